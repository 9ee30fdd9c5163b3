package push;

/**
 * Handles the push messages of a token service (AppModule2.createPushHandler). No caller reads a member of it yet.
 */
public interface PushHandler {
}
