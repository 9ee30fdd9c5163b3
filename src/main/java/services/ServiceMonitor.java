package services;

/**
 * Monitors the instance's services (AppModule.provideServiceMonitor, from EnvironmentManager.getServiceMonitor). No caller reads a member of it yet.
 */
public interface ServiceMonitor {
}
