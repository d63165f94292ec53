// Stand-in (compile-only): a library-internal type that the copied library code in src/main/java names;
// no served artifact holds it under this name, and the app never runs the code that uses it.
package fonts;

public class FontResultCallback {
    public static <T> T onFontRetrieved(Object... a) { return null; }
}
