/*
 * Token source owning one fresh CompletableTask, which TaskCompletionSource listens to.
 */
package app.tasks;

public final class TaskImpl extends TaskTokenSource {
    public final CompletableTask task = new CompletableTask();
}
