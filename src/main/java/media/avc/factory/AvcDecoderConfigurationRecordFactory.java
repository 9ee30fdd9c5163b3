package media.avc.factory;

import avc.AvcConfig;
import dagger.internal.Factory;

/**
 * Stateless factory held as a lazily created singleton; each get() returns a new AvcConfig.
 */
public final class AvcDecoderConfigurationRecordFactory implements Factory<AvcConfig> {
  public static AvcDecoderConfigurationRecordFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static AvcConfig newInstance() {
    return new AvcConfig();
  }

  @Override
  public AvcConfig get() {
    return newInstance();
  }

  private static final class InstanceHolder {
    static final AvcDecoderConfigurationRecordFactory INSTANCE = new AvcDecoderConfigurationRecordFactory();
  }
}
