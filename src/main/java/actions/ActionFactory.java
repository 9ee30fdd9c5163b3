package actions;

/**
 * Builds the actions an ActionExecutor runs (AppModule.provideActionExecutor).
 */
public interface ActionFactory {
}
