/*
 * IllegalStateException for task misuse, built either with no message or with a message and a
 * cause.
 */
package app.tasks;

public final class IllegalTaskStateException extends IllegalStateException {
    public static final int code;

    static {
        code = 0;
    }

    public IllegalTaskStateException() {
    }

    public IllegalTaskStateException(String str, Throwable cause) {
        super(str, cause);
    }
}
