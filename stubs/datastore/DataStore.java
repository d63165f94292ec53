// Stand-in (compile-only): a library-internal type that the copied library code in src/main/java names;
// no served artifact holds it under this name, and the app never runs the code that uses it.
package datastore;

public class DataStore {
    public static <T> T runBlock(Object... a) { return null; }
    public static <T> T getData(Object... a) { return null; }
}
