package errors;

/**
 * Error consumer for Rx subscriptions whose failure needs no handling beyond the log.
 */
public final class ErrorHandler {

    private ErrorHandler() {
    }

    public static void logError(Throwable throwable) {
        timber.log.Timber.e(throwable);
    }
}
