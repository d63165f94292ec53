/*
 * Lets producer code complete a CompletableTask that consumers see through getTask, either with a
 * value or with an exception.
 */
package app.tasks;

import app.config.ConsentConfig;

import com.google.android.gms.common.internal.x_2;

public final class TaskCompletionSource {

    public final CompletableTask task = new CompletableTask();

    public TaskCompletionSource() {
    }

    /**
     * Registers, on the token's task and via the shared executor, a ConsentConfig listener built
     * around another ConsentConfig that holds this source.
     */
    public TaskCompletionSource(TaskTokenSource source) {
        OnSuccessListener listener = new ConsentConfig(this, 21);
        ((TaskImpl) source).task.addOnSuccessListener(TaskExecutors.sharedExecutor, new ConsentConfig(listener, 19));
    }

    // Sets the exception unless the task is already complete.
    public final void finishWithException(Exception exception) {
        CompletableTask task = this.task;
        x_2.j(exception, "Exception must not be null");
        // A call after completion returns here and keeps the first outcome; listeners are flushed
        // only after the lock is released.
        synchronized (task.lock) {
            if (task.complete) {
                return;
            }
            task.complete = true;
            task.exception = exception;
        }
        task.listeners.flush(task);
    }

    public final void finishWithResult(Object result) {
        this.task.trySetResult(result);
    }

    public Task getTask() {
        return this.task;
    }

    public void setException(Exception exception) {
        this.task.setException(exception);
    }

    public void setResult(Object result) {
        this.task.setResult(result);
    }
}
