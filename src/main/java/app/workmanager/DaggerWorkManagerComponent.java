package app.workmanager;

import android.app.Application;

import dagger.internal.Preconditions;

/**
 * Entry point for building the WorkManagerComponent; factory() hands back the only Factory.
 */
public final class DaggerWorkManagerComponent {
  private DaggerWorkManagerComponent() {
  }

  public static WorkManagerComponent.Factory factory() {
    return new Factory();
  }

  private static final class Factory implements WorkManagerComponent.Factory {
    @Override
    public WorkManagerComponent create(Application application) {
      // A null application fails here, before the component exists.
      Preconditions.checkNotNull(application);
      return new WorkManagerComponentImpl(application);
    }
  }

  private static final class WorkManagerComponentImpl implements WorkManagerComponent {
    private final WorkManagerComponentImpl workManagerComponentImpl = this;

    private final Application application;

    private WorkManagerComponentImpl(Application applicationParam) {
      this.application = applicationParam;
    }
  }
}
