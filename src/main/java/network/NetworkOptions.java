package network;

/**
 * Whether the instance's version is supported and the network feature is on (AppModule2.provideNetworkOptions).
 */
public final class NetworkOptions {
    private final boolean versionSupported;
    private final boolean featureEnabled;

    private NetworkOptions(boolean versionSupported, boolean featureEnabled) {
        this.versionSupported = versionSupported;
        this.featureEnabled = featureEnabled;
    }

    public static NetworkOptions create(boolean versionSupported, boolean featureEnabled) {
        return new NetworkOptions(versionSupported, featureEnabled);
    }
}
