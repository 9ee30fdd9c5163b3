package actions;

/**
 * Runs the session's actions (AppModule.provideActionExecutor).
 */
public interface ActionExecutor {
}
