package network;

/**
 * The session's REST service, created by Retrofit from the session's adapter (AppModule2.bindAuthService). It declares no call yet.
 */
public interface SessionApi {
}
