// Stand-in (compile-only): a library-internal type that the copied library code in src/main/java names;
// no served artifact holds it under this name, and the app never runs the code that uses it.
package app.profileinstaller;

public class ProfileRequestGetConfig {
    public static int getVersionCode(Object... a) { return 0; }
}
