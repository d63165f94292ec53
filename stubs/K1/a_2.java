// Stand-in (compile-only): a library-internal type that the copied library code in src/main/java names;
// no served artifact holds it under this name, and the app never runs the code that uses it.
package K1;

import android.content.Context;
import android.net.Uri;

import java.nio.ByteBuffer;

public class a_2 {
    public static ByteBuffer s(Context context, Uri uri) {
        return null;
    }
}
