/*
 * Abstract task API: callers read completion state, result and exception, attach success, failure
 * or completion listeners on chosen executors, and chain further work with a ThrowingCallable or a
 * Continuation; every attaching method returns a CompletableTask.
 */
package app.tasks;

import java.util.concurrent.Executor;

public abstract class Task {
    public abstract CompletableTask addOnCompleteListener(Executor executor, OnCompleteListener onCompleteListener);

    public abstract CompletableTask addOnFailureListener(Executor executor, OnFailureListener onFailureListener);

    public abstract CompletableTask addOnSuccessListener(Executor executor, OnSuccessListener onSuccessListener);

    public abstract CompletableTask continueWith(Executor executor, ThrowingCallable throwingCallable);

    public abstract CompletableTask continueWithCallable(Executor executor, ThrowingCallable throwingCallable);

    public abstract Exception getException();

    public abstract Object getResult();

    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract CompletableTask continueWithTask(Executor executor, Continuation continuation);
}
