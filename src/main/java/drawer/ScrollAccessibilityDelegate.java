package drawer;

import O.f_2;
import O.n_2;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.widget.ScrollView;

import androidx.core.view.q0_2;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;

import java.util.WeakHashMap;

/**
 * mode picks the behaviour. In node info, any value other than 0 takes the nested-scroll path. For
 * events and actions, only 1 does, and other values just defer to super.
 */
public final class ScrollAccessibilityDelegate extends androidx.core.view.b_2
{

    // 0: drawer layout, 1: nested scroll view
    public final  int mode;

    public ScrollAccessibilityDelegate(int mode)
    {
        super();
        this.mode = mode;
    }
    @Override
    public final void onInitializeAccessibilityNodeInfo(View view, n_2 info)
    {

        switch (mode){
            case 0:
                super.onInitializeAccessibilityNodeInfo(view, info);
                int[] drawerArray = DrawerLayout.V;
                WeakHashMap viewMap = q0_2.a;
                // Views marked not important (2) or not important with hidden descendants (4) get
                // no parent in the node tree.
                if (view.getImportantForAccessibility() == 4 || view.getImportantForAccessibility() == 2)
                {
                    info.setParent(null);
                }
                return;
            default:

                super.onInitializeAccessibilityNodeInfo(view, info);
                NestedScrollView nestedScrollView = (NestedScrollView) view;
                // Reported as ScrollView so accessibility services treat it as a standard scroll
                // container.
                info.setClassName(ScrollView.class.getName());
                if (nestedScrollView.isEnabled())
                {
                    int scrollRange = nestedScrollView.getScrollRange();
                    // A range of 0 means the content fits, so the node stays non-scrollable with
                    // no scroll actions.
                    if (scrollRange > 0)
                    {
                        info.setScrollable(true);
                        int scrollY = nestedScrollView.getScrollY();
                        f_2 backwardAction = f_2.k;
                        f_2 forwardAction = f_2.j;
                        // Backward actions are offered only below the top, and forward actions
                        // only above the bottom.
                        if (scrollY > 0)
                        {
                            info.b(backwardAction);
                            info.b(f_2.o);
                        }
                        if (nestedScrollView.getScrollY() < scrollRange)
                        {
                            info.b(forwardAction);
                            info.b(f_2.q);
                        }
                    }
                }
        }

    }

    @Override
    public void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent)
    {
        switch (mode){
            default:
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
                break;
            case 1:
                super.onInitializeAccessibilityEvent(view, accessibilityEvent);
                NestedScrollView nestedScrollView = (NestedScrollView) view;
                accessibilityEvent.setClassName(ScrollView.class.getName());
                boolean scrollable = nestedScrollView.getScrollRange() > 0;
                accessibilityEvent.setScrollable(scrollable);
                accessibilityEvent.setScrollX(nestedScrollView.getScrollX());
                accessibilityEvent.setScrollY(nestedScrollView.getScrollY());
                // Horizontal scrolling is not tracked, so the current X also serves as the
                // maximum.
                accessibilityEvent.setMaxScrollX(nestedScrollView.getScrollX());
                accessibilityEvent.setMaxScrollY(nestedScrollView.getScrollRange());
                break;

        }

    }

    @Override
    public boolean performAccessibilityAction(View view, int action, Bundle bundle) {

        boolean ok = false;

        switch (mode)
        {


            default:
                return super.performAccessibilityAction(view, action, bundle);
            case 1:
                // super gets the action first. The view scrolls itself only when super did not
                // handle it.
                if (super.performAccessibilityAction(view, action, bundle)) {
                    ok = true;
                }
                else {
                    NestedScrollView nestedScrollView = (NestedScrollView) view;
                    int i = 0;

                    if (nestedScrollView.isEnabled()) {
                        int height = nestedScrollView.getHeight();
                        Rect rect = new Rect();
                        // The on-screen height is used only with an identity matrix, since a
                        // transformed view's screen rect differs from its own height.
                        if (nestedScrollView.getMatrix().isIdentity() && nestedScrollView.getGlobalVisibleRect(rect)) {
                            height = rect.height();
                        }
                        // 4096 and accessibilityActionScrollDown share the downward path below.
                        // 8192 and 16908344 scroll up, and any other action returns false.
                        if (action != 4096) {
                            if (action == 8192 || action == 16908344) {

                                // One page is the height minus vertical padding. Height 1000 with
                                // padding 20 and 30 gives 950, so from scrollY 600 the target is
                                // max(0, -350) = 0.
                                int paddingBottom = (height - nestedScrollView.getPaddingBottom()) - nestedScrollView.getPaddingTop();
                                int scrollY = nestedScrollView.getScrollY() - paddingBottom;
                                if (scrollY < 0) {
                                    scrollY = 0;
                                }
                                // Reports true only if the position actually changes, so at the
                                // top this returns false.
                                if (scrollY != nestedScrollView.getScrollY()) {
                                    nestedScrollView.p(0 - nestedScrollView.getScrollX(), scrollY - nestedScrollView.getScrollY(), true);
                                    i = 1;
                                }
                                return i != 0;
                            }
                            if (action != android.R.id.accessibilityActionScrollDown) {
                                return false;
                            }
                        }

                        int paddingBottom2 = (height - nestedScrollView.getPaddingBottom()) - nestedScrollView.getPaddingTop();
                        int scrollY2 = nestedScrollView.getScrollY() + paddingBottom2;
                        // Clamped to the range. Range 1200, scrollY 600 and page 950 give 1550,
                        // clamped to 1200.
                        int targetY = nestedScrollView.getScrollRange();
                        if (scrollY2 <= targetY) {
                            targetY = scrollY2;
                        }

                        if (targetY != nestedScrollView.getScrollY())
                        {
                            nestedScrollView.p(0 - nestedScrollView.getScrollX(), targetY - nestedScrollView.getScrollY(), true);
                            i = 1;
                        }

                        if (i != 0) {
                            ok = true;
                        }
                    }
                }
                break;
        }
        return ok;
    }
}
