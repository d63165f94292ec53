// Stand-in (compile-only): a library-internal type that the copied library code in src/main/java names;
// no served artifact holds it under this name, and the app never runs the code that uses it.
package app.profileinstaller;

public class ProfileService {
    public static <T> T prepare(Object... a) { return null; }
    public static app.profileinstaller.ProfileLogger getLogger(Object... a) { return null; }
    public static ProfileServicePrefs prefs(Object... a) { return null; }
    public static Object inBackground;
    public static app.profileinstaller.ProfileApp app;
    public static app.profileinstaller.ProfileScheduler scheduler;
    public static <T> T session(Object... a) { return null; }
}
