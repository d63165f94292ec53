// Stand-in (compile-only): a library-internal type that the copied library code in src/main/java names;
// no served artifact holds it under this name, and the app never runs the code that uses it.
package app.profileinstaller;

public class ProfileLogger {
    public static app.profileinstaller.ProfileLogChannel debugLog;
    public static app.profileinstaller.ProfileLogChannel warnLog;
    public static app.profileinstaller.ProfileLogChannel verboseLog;
    public static app.profileinstaller.ProfileLogChannel infoLog;
    public static app.profileinstaller.ProfileLogChannel traceLog;
}
