package notifications;

/**
 * The service that issues the push token (AppModule2.createPushHandler). No caller reads a member of it yet.
 */
public interface PushTokenService {
}
