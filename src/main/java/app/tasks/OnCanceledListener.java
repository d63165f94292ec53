/*
 * Callback run when a task ends by cancellation.
 */
package app.tasks;

public interface OnCanceledListener {
    void onCanceled();
}
