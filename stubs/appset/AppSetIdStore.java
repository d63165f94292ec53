// Stand-in (compile-only): a library-internal type that the copied library code in src/main/java names;
// no served artifact holds it under this name, and the app never runs the code that uses it.
package appset;

public class AppSetIdStore {
    public static android.content.Context context;
    public static android.content.SharedPreferences preferences(Object... a) { return null; }
    public static void touchLastUsed(android.content.Context context) throws AppSetIdException { }
}
