/*
 * Receives a task when it completes; the dispatchers and forwarders in this package implement it.
 */
package app.tasks;

public interface TaskCompletionCallback {
    void onTaskCompleted(Task task);
}
