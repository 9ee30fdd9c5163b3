/*
 * Supplies the Gson instance from ProviderModule.INSTANCE. The holder class creates the single
 * stateless factory on the first getInstance call, and a null result throws NullPointerException.
 */
package injection;

import com.google.gson.Gson;

public final class GsonFactory implements dagger.internal.Factory<Gson> {
  @Override
  public Gson get() {
    return provide();
  }

  public static GsonFactory getInstance() {
    return InstanceHolder.INSTANCE;
  }

  public static Gson provide() {
    return dagger.internal.Preconditions.checkNotNullFromProvides(ProviderModule.INSTANCE.gson());
  }

  private static final class InstanceHolder {
    static final GsonFactory INSTANCE = new GsonFactory();
  }
}
