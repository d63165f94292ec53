// Stand-in (compile-only): a library-internal type that the copied library code in src/main/java names;
// no served artifact holds it under this name, and the app never runs the code that uses it.
package measurement;

public class LogChannel {
    public static <T> T logValue(Object... a) { return null; }
    public static <T> T log(Object... a) { return null; }
    public static <T> T logValues(Object... a) { return null; }
}
