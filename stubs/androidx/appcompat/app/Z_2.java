// Stand-in (compile-only): a library-internal type that the copied library code in src/main/java names;
// no served artifact holds it under this name, and the app never runs the code that uses it.
package androidx.appcompat.app;

public class Z_2 {
    public static android.view.Window.Callback b;
    public static <T> T l(Object... a) { return null; }
}
