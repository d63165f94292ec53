/*
 * Adapts one listener, or a Continuation, to task completion. The constructor fixes kind from 0 to
 * 4 by argument type, and onTaskCompleted filters by outcome: cancel for 0, any completion for 1,
 * failure that is not a cancel for 2, success for 3. Kinds 1 to 3 post a MultiTaskRunnable to the
 * executor, and kind 4 posts a TaskRunnable that runs the Continuation. For kind 4 the object also
 * listens on the task the Continuation returns and copies its outcome into target.
 */
package app.tasks;

import java.util.concurrent.Executor;

import app.tasks2.MultiTaskRunnable;

public final class TaskListenerDispatcher implements TaskCompletionCallback, OnSuccessListener, OnFailureListener, OnCanceledListener {

    // Lock for kinds 0 to 3; holds the Continuation for kind 4.
    public final Object lock;
    public final Executor executor;
    public final int kind;
    public final Object target;

    public TaskListenerDispatcher(MainExecutor executor, OnCanceledListener target) {
        this.kind = 0;
        this.lock = new Object();
        this.executor = executor;
        this.target = target;
    }

    public TaskListenerDispatcher(Executor executor, OnCompleteListener target) {
        this.kind = 1;
        this.lock = new Object();
        this.executor = executor;
        this.target = target;
    }

    public TaskListenerDispatcher(Executor executor, OnFailureListener target) {
        this.kind = 2;
        this.lock = new Object();
        this.executor = executor;
        this.target = target;
    }

    public TaskListenerDispatcher(Executor executor, OnSuccessListener target) {
        this.kind = 3;
        this.lock = new Object();
        this.executor = executor;
        this.target = target;
    }

    /**
     * Kind 4 gets no lock object; the Continuation is stored in lock, where TaskRunnable reads it
     * back.
     */
    public TaskListenerDispatcher(Executor executor, Continuation continuation, CompletableTask target) {
        this.kind = 4;
        this.executor = executor;
        this.lock = continuation;
        this.target = target;
    }

    /**
     * Only a successful task is passed on, and only while the success listener is non-null; the
     * listener is checked under lock but run later by the executor.
     */
    private final void dispatchSuccess(Task task) {
        if (task.isSuccessful()) {
            synchronized (this.lock) {
                OnSuccessListener onSuccessListener = (OnSuccessListener) target;
                if (onSuccessListener == null) {
                    return;
                }
            }
            this.executor.execute(new MultiTaskRunnable(29, this, false, task));
        }
    }

    @Override
    public final void onTaskCompleted(Task task) {
        switch (this.kind) {
            case 0:
                CompletableTask completableTask = (CompletableTask) task;
                // Any outcome other than cancellation is ignored for kind 0.
                if (!completableTask.canceled) {
                    return;
                }
                synchronized (this.lock) {
                    OnCanceledListener onCanceledListener = (OnCanceledListener) target;
                    if (onCanceledListener == null) {
                        return;
                    }
                }
                MainExecutor mainExecutor = (MainExecutor) executor;
                mainExecutor.getClass();
                // Kind 0 calls the cancel listener directly on the calling thread while holding
                // lock, not through the executor.
                synchronized (this.lock) {
                    OnCanceledListener onCanceledListener2 = (OnCanceledListener) target;
                    if (onCanceledListener2 != null) {
                        onCanceledListener2.onCanceled();
                    }
                }
                return;
            case 1:
                synchronized (this.lock) {
                }
                this.executor.execute(new MultiTaskRunnable(27, this, false, task));
                return;
            case 2:
                // A canceled task also fails isSuccessful, so canceled is checked to keep
                // cancellation away from the failure listener.
                if (!task.isSuccessful() && !((CompletableTask) task).canceled) {
                    synchronized (this.lock) {
                        OnFailureListener onFailureListener = (OnFailureListener) target;
                        if (onFailureListener == null) {
                            return;
                        }
                    }
                    this.executor.execute(new MultiTaskRunnable(28, this, false, task));
                }
                return;
            case 3:
                dispatchSuccess(task);
                return;
            default:
                this.executor.execute(new TaskRunnable(0, this, task));
                return;
        }
    }

    /**
     * Used only for kind 4, where target is a CompletableTask; these three methods copy the
     * chained task's outcome into it.
     */
    @Override
    public void onCanceled() {
        ((CompletableTask)target).cancel();
    }


    @Override
    public void onSuccess(Object resultk) {
        ((CompletableTask)target).setResult(resultk);
    }


    @Override
    public void onFailure(Exception exc) {
        ((CompletableTask)target).setException(exc);
    }

}
