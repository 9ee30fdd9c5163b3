package push;

/**
 * Builds the PushHandler of a token service (AppModule2.createPushHandler).
 */
public interface PushHandlerFactory {
    PushHandler create(notifications.PushTokenService tokenService);
}
