// Stand-in (compile-only): a library-internal type that the copied library code in src/main/java names;
// no served artifact holds it under this name, and the app never runs the code that uses it.
package app.profileinstaller;

public class ProfileDatabase {
    public static <T> T start(Object... a) { return null; }
    public static <T> T cleanUp(Object... a) { return null; }
    public static <T> T prepare(Object... a) { return null; }
    public static <T> T finish(Object... a) { return null; }
    public static <T> T isEnabled(Object... a) { return null; }
    public static <T> T getWritableDb(Object... a) { return null; }
    public static <T> T getLogger(Object... a) { return null; }
    public ProfileDatabase(Object... a) { }
}
