// Stand-in (compile-only): a library-internal type that the copied library code in src/main/java names;
// no served artifact holds it under this name, and the app never runs the code that uses it.
package app.tasks;

public class CompletableTask extends Task {
    public CompletableTask addOnCompleteListener(java.util.concurrent.Executor executor, OnCompleteListener listener) { return this; }
    public CompletableTask addOnFailureListener(java.util.concurrent.Executor executor, OnFailureListener listener) { return this; }
    public CompletableTask addOnSuccessListener(java.util.concurrent.Executor executor, OnSuccessListener listener) { return this; }
    public CompletableTask continueWith(java.util.concurrent.Executor executor, ThrowingCallable callable) { return this; }
    public CompletableTask continueWithCallable(java.util.concurrent.Executor executor, ThrowingCallable callable) { return this; }
    public CompletableTask continueWithTask(java.util.concurrent.Executor executor, Continuation continuation) { return this; }
    public Exception getException() { return null; }
    public Object getResult() { return null; }
    public boolean isComplete() { return complete; }
    public boolean isSuccessful() { return false; }
    public static <T> T setException(Object... a) { return null; }
    public static <T> T cancel(Object... a) { return null; }
    public static <T> T setResult(Object... a) { return null; }
    public static Object lock;
    public static boolean complete;
    public static Object exception;
    public static CompletableTaskListeners listeners;
    public static <T> T trySetResult(Object... a) { return null; }
    public static boolean canceled;
    public static <T> T notifyIfComplete(Object... a) { return null; }
    public static <T> T setCanceled(Object... a) { return null; }
}
