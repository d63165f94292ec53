// Stand-in (compile-only): a library-internal type that the copied library code in src/main/java names;
// no served artifact holds it under this name, and the app never runs the code that uses it.
package scheduling;

public class DelayedWorkSchedulerScheduler {
    public static <T> T schedule(Object... a) { return null; }
}
