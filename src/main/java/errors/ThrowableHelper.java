/*
 * Returns the Throwable a BaseBinding holds, read through its getThrowable.
 */
package errors;

public final class ThrowableHelper {
    public static Throwable unwrap(BaseBinding e) {
        return e.getThrowable();
    }
}
