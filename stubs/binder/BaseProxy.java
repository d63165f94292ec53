// Stand-in (compile-only): a library-internal type that the copied library code in src/main/java names;
// no served artifact holds it under this name, and the app never runs the code that uses it.
package binder;

public class BaseProxy {
    public static <T> T obtainData(Object... a) { return null; }
    public static <T> T transact(Object... a) { return null; }
}
