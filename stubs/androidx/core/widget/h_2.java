// Stand-in (compile-only): a library-internal type that the copied library code in src/main/java names;
// no served artifact holds it under this name, and the app never runs the code that uses it.
package androidx.core.widget;

public class h_2 {
    public boolean H;
    public boolean F;
    public boolean G;
    public a_2 e;
    public android.view.View v;
    public android.widget.ListView J;

    public boolean e() { return false; }
}
