package nass;

/**
 * The session's NASS client (AppModule.provideNassClient, from ServiceNowSession.getNassClient). No caller reads a member of it yet.
 */
public interface NassClient {
}
