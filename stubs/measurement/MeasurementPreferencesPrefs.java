// Stand-in (compile-only): a library-internal type that the copied library code in src/main/java names;
// no served artifact holds it under this name, and the app never runs the code that uses it.
package measurement;

public class MeasurementPreferencesPrefs {
    public static <T> T getString(Object... a) { return null; }
    public static <T> T edit(Object... a) { return null; }
    public static <T> T getInt(Object... a) { return null; }
    public static <T> T contains(Object... a) { return null; }
    public static <T> T getBoolean(Object... a) { return null; }
}
