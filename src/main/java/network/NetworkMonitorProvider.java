package network;

/**
 * Gives the process's NetworkMonitor (AppModule2.provideNetworkMonitor).
 */
public interface NetworkMonitorProvider extends javax.inject.Provider<com.zennetec.sdk.utils.NetworkMonitor> {
}
