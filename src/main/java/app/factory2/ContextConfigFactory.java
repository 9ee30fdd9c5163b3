/*
 * Produces a ConfigurationSource from an Android Context by way of the indoor map module's
 * provideAccessibilityModeProvider. The context is resolved on each get call and the result is
 * null-checked.
 */
package app.factory2;

import accessibility.ConfigurationSource;
import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

public final class ContextConfigFactory implements Factory<ConfigurationSource> {
  private final Provider<Context> contextProvider;

  public ContextConfigFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static ContextConfigFactory create(Provider<Context> contextProvider) {
    return new ContextConfigFactory(contextProvider);
  }

  /**
   * This binding supplies its return type, ConfigurationSource, whatever the module method is
   * named. A null return throws NullPointerException.
   */
  public static ConfigurationSource provide(Context context) {
    return Preconditions.checkNotNullFromProvides(IndoorMapModule.INSTANCE.provideAccessibilityModeProvider(context));
  }

  @Override
  public ConfigurationSource get() {
    return provide(contextProvider.get());
  }
}
