// Stand-in (compile-only): a library-internal type that the copied library code in src/main/java names;
// no served artifact holds it under this name, and the app never runs the code that uses it.
package app.profileinstaller;

public class ProfileRequest {
    public static boolean isUsable(Object... a) { return false; }
    public static ProfileRequestGetConfig getConfig(Object... a) { return null; }
    public static <T> T toTask(Object... a) { return null; }
    public static <T> T enqueue(Object... a) { return null; }
}
