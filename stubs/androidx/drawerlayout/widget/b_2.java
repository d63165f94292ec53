// Stand-in (compile-only): a library-internal type that the copied library code in src/main/java names;
// no served artifact holds it under this name, and the app never runs the code that uses it.
package androidx.drawerlayout.widget;

public class b_2 {
    public int a;
    public androidx.customview.widget.i_2 b;
    public DrawerLayout d;
}
