package connectivity

/**
 * The network state of the session. The session hands it out through
 * EnvironmentManager.getNetworkState; no caller reads anything from it yet.
 */
interface NetworkState
