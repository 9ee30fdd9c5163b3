/*
 * Dagger factory for Resources. Each get() asks the provider for a Context and passes it to
 * AppModule.getResources, which reads from that context's application context.
 */
package app.di5;

import android.content.Context;
import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
public final class ResourcesFactory implements Factory<Resources> {
  private final AppModule module;

  private final Provider<Context> contextProvider;

  public ResourcesFactory(AppModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Resources get() {
    return provideResources(module, contextProvider.get());
  }

  public static ResourcesFactory create(AppModule module, Provider<Context> contextProvider) {
    return new ResourcesFactory(module, contextProvider);
  }

  public static Resources provideResources(AppModule instance, Context context) {
    // Fails with NullPointerException if the module yields null, so consumers never receive a null
    // Resources.
    return Preconditions.checkNotNullFromProvides(instance.getResources(context));
  }
}
