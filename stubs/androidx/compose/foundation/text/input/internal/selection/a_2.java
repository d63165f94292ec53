// Stand-in (compile-only): a library-internal type that the copied library code in src/main/java names;
// no served artifact holds it under this name, and the app never runs the code that uses it.
package androidx.compose.foundation.text.input.internal.selection;

public class a_2 {
    public static String B(String first, Object second) { return first + second; }
}
