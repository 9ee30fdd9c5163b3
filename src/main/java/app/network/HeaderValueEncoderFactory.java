/*
 * Dagger factory for the dependency-free HeaderValueEncoder. A single lazily initialised factory
 * returns a new encoder from every get().
 */
package app.network;

public final class HeaderValueEncoderFactory implements dagger.internal.Factory<HeaderValueEncoder> {
  public static HeaderValueEncoderFactory getInstance() {
    return HeaderValueEncoderFactory.InstanceHolder.instance;
  }

  public static HeaderValueEncoder newInstance() {
    return new HeaderValueEncoder();
  }

  @Override
  public HeaderValueEncoder get() {
    return newInstance();
  }

  /**
   * Created on the first getInstance() call.
   */
  private static final class InstanceHolder {
    static final HeaderValueEncoderFactory instance = new HeaderValueEncoderFactory();
  }
}
