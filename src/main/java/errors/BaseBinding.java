package errors;

/**
 * Holds the throwable of a failed operation.
 */
public final class BaseBinding {

    private final Throwable throwable;

    public BaseBinding(Throwable throwable) {
        this.throwable = throwable;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}
