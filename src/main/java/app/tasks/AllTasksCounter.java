/*
 * Waits for a fixed number of tasks by acting as success, failure and cancel listener for all of
 * them, and settles one CompletableTask when the counts add up. Each callback updates its counter
 * under lock and then calls checkComplete, so the callback that brings the sum to totalCount
 * decides the outcome: any failure wins over any cancel, which wins over plain success.
 */
package app.tasks;

import java.util.concurrent.ExecutionException;

public final class AllTasksCounter implements OnSuccessListener, OnFailureListener, OnCanceledListener {
    public final int totalCount;
    public final CompletableTask task;
    public int successCount;
    public int cancelCount;
    public Exception lastException;
    public boolean hadCancel;
    public int failureCount;

    public final Object lock = new Object();

    public AllTasksCounter(int i, CompletableTask task) {
        this.totalCount = i;
        this.task = task;
    }

    /**
     * Each shown call runs under lock. Example: totalCount 3 with two successes and one failure
     * gives "1 out of 3 underlying tasks failed" with the last failure as cause; a callback past
     * totalCount makes the sum overshoot, so the task is not settled twice.
     */
    public final void checkComplete() {
        if (this.successCount + this.failureCount + this.cancelCount == this.totalCount) {
            if (this.lastException != null) {
                int i = this.failureCount;
                int i2 = this.totalCount;
                StringBuilder sb = new StringBuilder();
                sb.append(i);
                sb.append(" out of ");
                sb.append(i2);
                sb.append(" underlying tasks failed");
                this.task.setException(new ExecutionException(sb.toString(), this.lastException));
            } else if (this.hadCancel) {
                this.task.cancel();
            } else {
                this.task.setResult(null);
            }
        }
    }

    @Override
    public final void onCanceled() {
        synchronized (this.lock) {
            this.cancelCount++;
            this.hadCancel = true;
            checkComplete();
        }
    }

    @Override
    public final void onSuccess(Object t) {
        synchronized (this.lock) {
            this.successCount++;
            checkComplete();
        }
    }

    @Override
    public final void onFailure(Exception exception) {
        synchronized (this.lock) {
            this.failureCount++;
            this.lastException = exception;
            checkComplete();
        }
    }
}
