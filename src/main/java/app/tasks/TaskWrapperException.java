/*
 * Unchecked wrapper whose cause TaskRunnable unwraps when a continuation throws it.
 */
package app.tasks;

public final class TaskWrapperException extends RuntimeException {
    public TaskWrapperException(Throwable th) {
        super(th);
    }
}
