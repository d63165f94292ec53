// Stand-in (compile-only): a library-internal type that the copied library code in src/main/java names;
// no served artifact holds it under this name, and the app never runs the code that uses it.
package appset;

public class AppSetIdInfo {
    public static android.content.Context context;
    public static android.content.SharedPreferences getPrefs(android.content.Context context) { return context.getSharedPreferences("app_set_id_storage", 0); }
}
