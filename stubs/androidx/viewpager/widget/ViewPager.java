// Stand-in (compile-only) for ViewPager: the app doesn't use it, so its library is left out of the build; the copied
// library code in src/main/java calls this member, which the real class keeps private.
package androidx.viewpager.widget;

public class ViewPager {
    /**
     * Ignores the state; the library's private method stores it and notifies listeners.
     */
    public void setScrollState(int state) { }
}
