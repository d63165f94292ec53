// Stand-in (compile-only) for DrawerLayout: the app has no drawer, so its library is left out of the build;
// the copied library code in src/main/java names these renamed members of it.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

public class DrawerLayout extends ViewGroup {
    public WindowInsets P;
    public boolean Q;
    public boolean J;

    public DrawerLayout(Context context) {
        super(context);
    }

    /**
     * Empty; the real DrawerLayout positions content and drawer children.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    public View e(int gravity) {
        return null;
    }

    public int h(View drawerView) {
        return 0;
    }

    public void c(View drawerView, boolean animate) {
    }

    public static class a_2 extends ViewGroup.LayoutParams {
        public boolean c;

        public a_2(int width, int height) {
            super(width, height);
        }
    }
}
