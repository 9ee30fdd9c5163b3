package app.di5;

import crashreport.CrashReportScheduler;
import app.logging.RemoteLogSender;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * Despite the name, this supplies a RemoteLogSender, built from a CrashReportScheduler.
 */
public final class RepositoryFactory implements Factory<RemoteLogSender> {
  private final AppModule module;

  private final Provider<CrashReportScheduler> schedulerProvider;

  public RepositoryFactory(AppModule module, Provider<CrashReportScheduler> schedulerProvider) {
    this.module = module;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public RemoteLogSender get() {
    return provideRepository(module, schedulerProvider.get());
  }

  public static RepositoryFactory create(AppModule module, Provider<CrashReportScheduler> schedulerProvider) {
    return new RepositoryFactory(module, schedulerProvider);
  }

  public static RemoteLogSender provideRepository(AppModule instance, CrashReportScheduler scheduler) {
    // The result of AppModule.bindConfig passes through Preconditions.f.
    return Preconditions.checkNotNullFromProvides(instance.bindConfig(scheduler));
  }
}
