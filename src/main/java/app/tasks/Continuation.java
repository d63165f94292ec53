/*
 * A step that turns a finished task's result into the next task to wait on.
 */
package app.tasks;

import java.util.concurrent.ExecutionException;

import org.json.JSONException;

public interface Continuation {
    Task then(Object obj) throws InterruptedException, ExecutionException, JSONException;
}
