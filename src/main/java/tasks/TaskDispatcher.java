package tasks;

/**
 * Dispatcher of background tasks; TaskDispatchers.getDefault() gives the shared one.
 */
public interface TaskDispatcher {
}
