// Stand-in (compile-only): a library-internal type that the copied library code in src/main/java names;
// no served artifact holds it under this name, and the app never runs the code that uses it.
package drawer;

public interface DrawerListener {
    /**
     * Declares no onDrawerOpened or onDrawerClosed, unlike DrawerLayout.DrawerListener, which also
     * requires both.
     */
    void onDrawerSlide(android.view.View drawerView, float slideOffset);
    void onDrawerStateChanged(int newState);
}
