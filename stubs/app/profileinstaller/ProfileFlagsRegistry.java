// Stand-in (compile-only): a library-internal type that the copied library code in src/main/java names;
// no served artifact holds it under this name, and the app never runs the code that uses it.
package app.profileinstaller;

public class ProfileFlagsRegistry {
    public static Object TRIGGER_BG;
    public static app.profileinstaller.ProfileFlag BACKGROUND_UPLOAD;
    public static app.profileinstaller.ProfileFlag STALE_TRIGGER_TTL;
}
