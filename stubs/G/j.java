// Stand-in (compile-only): a library-internal type that the copied library code in src/main/java names;
// no served artifact holds it under this name, and the app never runs the code that uses it.
package G;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.provider.FontsContractCompat;

public class j {
    public static Typeface a(Context context, FontsContractCompat.FontInfo[] fonts, int style) {
        return null;
    }
}
