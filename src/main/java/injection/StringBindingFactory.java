/*
 * Supplies a String derived from AdaptiveAuthHost through ProviderModule.INSTANCE.bindString. The
 * component stores it as instanceUrl and feeds it to CacheKeyBuilder.
 */
package injection;

import adaptiveauth.AdaptiveAuthHost;

public final class StringBindingFactory implements dagger.internal.Factory<String> {
  private final dagger.internal.Provider<AdaptiveAuthHost> application;

  public StringBindingFactory(dagger.internal.Provider<AdaptiveAuthHost> application) {
    this.application = application;
  }

  @Override
  public String get() {
    return provide(application.get());
  }

  public static StringBindingFactory create(dagger.internal.Provider<AdaptiveAuthHost> application) {
    return new StringBindingFactory(application);
  }

  public static String provide(AdaptiveAuthHost application) {
    // Unlike the other bindings here, this has no null check and caches nothing, so each get()
    // calls bindString again.
    return ProviderModule.INSTANCE.bindString(application);
  }
}
