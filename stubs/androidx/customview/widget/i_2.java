// Stand-in (compile-only): a library-internal type that the copied library code in src/main/java names;
// no served artifact holds it under this name, and the app never runs the code that uses it.
package androidx.customview.widget;

public class i_2 {
    public void s(int state) { }

    public boolean v(android.view.View child, int left, int top) { return false; }

    public int getEdgeSize() { return 0; }
}
