/*
 * Passes top window insets on to a drawer layout and consumes them.
 */
package drawer;

import android.view.View;
import android.view.WindowInsets;

import androidx.drawerlayout.widget.DrawerLayout;

public final class DrawerInsetsListener implements View.OnApplyWindowInsetsListener
{
    @Override
    public final WindowInsets onApplyWindowInsets(View view, WindowInsets windowInsets)
    {
        DrawerLayout drawerLayout = (DrawerLayout) view;
        int systemWindowInsetTop = windowInsets.getSystemWindowInsetTop();
        boolean hasTopInset = (systemWindowInsetTop > 0);
        drawerLayout.P = windowInsets;
        drawerLayout.Q = hasTopInset;
        // Drawing is turned off only when there is neither a top inset nor a background, because
        // then nothing would be painted.
        drawerLayout.setWillNotDraw(!hasTopInset && drawerLayout.getBackground() == null);
        drawerLayout.requestLayout();
        return windowInsets.consumeSystemWindowInsets();
    }
}
