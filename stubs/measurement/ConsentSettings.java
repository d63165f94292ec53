// Stand-in (compile-only): a library-internal type that the copied library code in src/main/java names;
// no served artifact holds it under this name, and the app never runs the code that uses it.
package measurement;

public class ConsentSettings {
    public static boolean canOverride(Object... a) { return false; }
    public static int source;
    public static <T> T fromBundle(Object... a) { return null; }
    public static ConsentSettingsStatuses statuses;
    public ConsentSettings(Object... a) { }
    public static boolean isGranted(Object... a) { return false; }
}
