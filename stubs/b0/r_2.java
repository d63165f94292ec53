// Stand-in (compile-only): a library-internal type that the copied library code in src/main/java names;
// no served artifact holds it under this name, and the app never runs the code that uses it.
package b0;

import android.content.Context;

import androidx.core.provider.FontsContractCompat;

public class r_2 {
    public final Object w = new Object();
    public Callback A;
    public Context e;

    public FontsContractCompat.FontInfo c() {
        return null;
    }

    public void b() {
    }

    public static class Callback {
        public void x(x_2 metadataRepo) {
        }

        public void w(Throwable error) {
        }
    }
}
