/*
 * Two shared executors, one general and one main, created once for all task code.
 */
package app.tasks;

import app.concurrent.SharedExecutor;

public abstract class TaskExecutors {
    public static final SharedExecutor sharedExecutor = new SharedExecutor();

    public static final MainExecutor mainExecutor = new MainExecutor();
}
