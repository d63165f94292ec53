// Stand-in (compile-only): a library-internal type that the copied library code in src/main/java names;
// no served artifact holds it under this name, and the app never runs the code that uses it.
package app.config;

public class ConsentConfig implements app.tasks.OnSuccessListener {
    public ConsentConfig(Object... a) { }
    public void onSuccess(Object result) { }
}
