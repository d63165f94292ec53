/*
 * Work run on a finished task that may throw any Exception.
 */
package app.tasks;

public interface ThrowingCallable {
    Object call(Task task) throws Exception;
}
