/*
 * Dagger factory for UniversalLinkScreenMapper, which takes no dependencies. One shared factory
 * object comes from the lazily loaded holder class, yet every get() creates a new mapper.
 */
package app.deeplink;

import dagger.internal.Factory;

public final class UtilsFactory implements Factory<UniversalLinkScreenMapper> {
  @Override
  public UniversalLinkScreenMapper get() {
    return newInstance();
  }

  public static UtilsFactory instance() {
    return InstanceHolder.INSTANCE;
  }

  public static UniversalLinkScreenMapper newInstance() {
    return new UniversalLinkScreenMapper();
  }

  private static final class InstanceHolder {
    private static final UtilsFactory INSTANCE = new UtilsFactory();
  }
}
