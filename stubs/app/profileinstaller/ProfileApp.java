// Stand-in (compile-only): a library-internal type that the copied library code in src/main/java names;
// no served artifact holds it under this name, and the app never runs the code that uses it.
package app.profileinstaller;

public class ProfileApp {
    public static app.profileinstaller.ProfileFlags flags;
    public static app.profileinstaller.SettingsStore settingsStore;
    public static <T> T checkSettings(Object... a) { return null; }
    public static app.profileinstaller.ProfileSession session;
    public static <T> T checkSession(Object... a) { return null; }
    public static app.profileinstaller.ProfileLogger logger;
    public static <T> T checkLogger(Object... a) { return null; }
}
