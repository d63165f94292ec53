// Stand-in (compile-only): a library-internal type that the copied library code in src/main/java names;
// no served artifact holds it under this name, and the app never runs the code that uses it.
package measurement;

public class DmaConsentSettings {
    public static measurement.DmaConsentSettings parse(Object... a) { return null; }
    public static int source;
    public static String serialized;
    public static <T> T fromBundle(Object... a) { return null; }
    public static DmaConsentSettingsStatuses statuses;
    public static <T> T personalizationFromBundle(Object... a) { return null; }
    public DmaConsentSettings(Object... a) { }
}
