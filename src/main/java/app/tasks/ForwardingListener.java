/*
 * Bridges a finished task to a MultiTaskRunnable on the given executor, and forwards success,
 * failure or cancellation into its own CompletableTask. onTaskCompleted picks the action from
 * kind, while the three listener methods copy an outcome straight into task.
 */
package app.tasks;

import java.util.concurrent.Executor;

import app.tasks2.MultiTaskRunnable;

public final class ForwardingListener implements TaskCompletionCallback, OnSuccessListener, OnFailureListener, OnCanceledListener {

    // Selects which MultiTaskRunnable action runs on completion.
    public final int kind;
    public final Executor executor;
    public final ThrowingCallable callable;

    public ForwardingListener(Executor executor, ThrowingCallable list, CompletableTask task, int kind) {
        this.kind = kind;
        this.executor = executor;
        this.callable = list;
        this.task = task;
    }

    /**
     * Receives every outcome forwarded by onSuccess, onFailure and onCanceled.
     */
    public final CompletableTask task;

    @Override
    public final void onTaskCompleted(Task task) {
        // Kind 0 selects action 25; any other value, not just 1, selects 26.
        switch (this.kind) {
            case 0:
                this.executor.execute(new MultiTaskRunnable(25, this, false, task));
                return;
            default:
                this.executor.execute(new MultiTaskRunnable(26, this, false, task));
                return;
        }
    }

    @Override
    public void onCanceled() {
        this.task.cancel();
    }


    @Override
    public void onSuccess(Object resultk) {
        this.task.setResult(resultk);
    }


    @Override
    public void onFailure(Exception exc) {
        this.task.setException(exc);
    }

}
