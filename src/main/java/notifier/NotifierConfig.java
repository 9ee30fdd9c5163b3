package notifier;

/**
 * How the action executor notifies (AppModule.provideActionExecutor).
 */
public interface NotifierConfig {
}
