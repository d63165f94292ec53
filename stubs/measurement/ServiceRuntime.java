// Stand-in (compile-only): a library-internal type that the copied library code in src/main/java names;
// no served artifact holds it under this name, and the app never runs the code that uses it.
package measurement;

public class ServiceRuntime {
    public static <T> T appMetadata(Object... a) { return null; }
    public static <T> T clearConditionalProperty(Object... a) { return null; }
    public static <T> T setConditionalProperty(Object... a) { return null; }
    public static <T> T ensureStarted(Object... a) { return null; }
    public static ServiceRuntimeScheduler scheduler(Object... a) { return null; }
    public static java.util.List pendingTasks;
    public static <T> T processPendingTasks(Object... a) { return null; }
}
