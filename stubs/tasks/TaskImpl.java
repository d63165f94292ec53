// Stand-in (compile-only): a library-internal type that the copied library code in src/main/java names;
// no served artifact holds it under this name, and the app never runs the code that uses it.
package tasks;

public class TaskImpl extends app.tasks.CompletableTask {
    public static TaskImplListenerQueue listenerQueue;
    public static <T> T flushIfComplete(Object... a) { return null; }
}
