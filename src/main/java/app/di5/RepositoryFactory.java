/*
 * Supplies a RemoteLogSender by handing a GlobalSearchViewModel from its provider to the held
 * AppModule's bindConfig. Nothing is resolved until get() is called.
 */
package app.di5;

import app.crashreport.GlobalSearchViewModel;
import app.logging.RemoteLogSender;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Despite the name, this supplies a RemoteLogSender, built from a GlobalSearchViewModel.
 */
public final class RepositoryFactory implements Factory<RemoteLogSender> {
  private final AppModule module;

  /**
   * Despite its name, this provides a GlobalSearchViewModel, which bindConfig takes as its only
   * input.
   */
  private final Provider<GlobalSearchViewModel> schedulerProvider;

  public RepositoryFactory(AppModule module, Provider<GlobalSearchViewModel> schedulerProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public RemoteLogSender get() {
    return provideRepository(module, schedulerProvider.get());
  }

  public static RepositoryFactory create(AppModule module, Provider<GlobalSearchViewModel> schedulerProvider) {
    return new RepositoryFactory(module, schedulerProvider);
  }

  public static RemoteLogSender provideRepository(AppModule instance, GlobalSearchViewModel scheduler) {
    // checkNotNullFromProvides throws a NullPointerException when bindConfig returns null, so a
    // RemoteLogSender from here is never null.
    return Preconditions.checkNotNullFromProvides(instance.bindConfig(scheduler));
  }
}
