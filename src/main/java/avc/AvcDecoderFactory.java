package avc;

import media.avc.factory.BaseBinding;

/**
 * Makes the one-time code generators for one AvcConfig.
 */
public final class AvcDecoderFactory {
  private final AvcConfig config;

  public AvcDecoderFactory(AvcConfig config) {
    this.config = config;
  }

  public BaseBinding create() {
    return new BaseBinding(config);
  }
}
