package tracing;

/**
 * Whether tracing is on (AppModule.isTracingEnabled reads it).
 */
public interface TracingConfig {
    boolean isEnabled();
}
