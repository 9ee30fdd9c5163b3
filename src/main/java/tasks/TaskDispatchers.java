/*
 * Keeps one anonymous TaskDispatcher in a static final field and always hands out that same
 * instance.
 */
package tasks;

/**
 * Gives the process-wide default TaskDispatcher (AppModule.provideTaskDispatcher).
 */
public final class TaskDispatchers {
    private static final TaskDispatcher DEFAULT = new TaskDispatcher() {
    };

    private TaskDispatchers() {
    }

    public static TaskDispatcher getDefault() {
        return DEFAULT;
    }
}
