package platform

/**
 * Reports the metrics of one session (the active instance). The session hands it out through
 * EnvironmentManager.getMetricsReporter; no caller reads anything from it yet.
 */
interface MetricsReporter
