// Stand-in (compile-only) for a library class whose member here is private in the served library; a dead
// branch of DeferredTask (a merged library lambda) names it. The served class itself stays in use.
package hidden;

import android.widget.CompoundButton;

public class Chip {
    public static void a(Chip chip, CompoundButton button, boolean checked) {
    }
}
