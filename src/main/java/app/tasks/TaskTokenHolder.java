/*
 * Creates one TaskImpl and hands it out as its token.
 */
package app.tasks;

public final class TaskTokenHolder {
    public final TaskImpl source;

    public TaskTokenHolder() {
        this.source = new TaskImpl();
    }

    public TaskTokenSource getToken() {
        return this.source;
    }
}
