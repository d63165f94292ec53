// Stand-in (compile-only): a library-internal type that the copied library code in src/main/java names;
// no served artifact holds it under this name, and the app never runs the code that uses it.
package app.api;

public class ApiClient {
    public static <T> T requiresSignIn(Object... a) { return null; }
    public static <T> T getRemoteService(Object... a) { return null; }
    public static <T> T getScopesForConnectionlessNonSignIn(Object... a) { return null; }
    public static <T> T disconnect(Object... a) { return null; }
}
