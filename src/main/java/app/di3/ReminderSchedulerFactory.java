/*
 * Turns a BackgroundSyncController, resolved from its provider on every get, into the
 * BackgroundSyncManager binding. It does this through the static provideReminderScheduler, which
 * also serves callers that hold no factory instance.
 */
package app.di3;

import static dagger.internal.Preconditions.checkNotNullFromProvides;

import app.offline4.BackgroundSyncController;
import com.zennetec.sdk.BackgroundSyncManager;

import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * Supplies BackgroundSyncManager through AppModule.bindLoader from a BackgroundSyncController.
 */
public final class ReminderSchedulerFactory  implements Factory<BackgroundSyncManager>{
  private final AppModule module;

  /**
   * The controller is resolved again on each get; the factory caches none.
   */
  private final Provider<BackgroundSyncController> inputProvider;

  public ReminderSchedulerFactory(AppModule module,
      Provider<BackgroundSyncController> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }

  @Override
  public BackgroundSyncManager get() {
    return provideReminderScheduler(module , inputProvider.get());
  }

  public static ReminderSchedulerFactory create(AppModule module,
      Provider<BackgroundSyncController> inputProvider) {
    return new ReminderSchedulerFactory(module, inputProvider);
  }

  /**
   * A null manager from bindLoader throws a NullPointerException rather than being injected.
   */
  public static BackgroundSyncManager provideReminderScheduler(AppModule instance,
      BackgroundSyncController input) {
    return checkNotNullFromProvides(instance.bindLoader(input));
  }
}
