/*
 * Dagger factory for the ActionManager of a SingleTabActivity, delegating to
 * ActivityModule.SingleTabActionsModule. get resolves the activity, and the static
 * provideActionManager throws a NullPointerException on a null manager. It takes a
 * javax.inject.Provider and has no create method, so callers use the constructor.
 */
package app.di3;

import com.zennetec.mobilesky.ui.SingleTabActivity;
import com.zennetec.mobilesky.utils.ActionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
public final class SingleTabActionManagerFactory implements Factory<ActionManager> {
  private final javax.inject.Provider<SingleTabActivity> activityProvider;

  public SingleTabActionManagerFactory(javax.inject.Provider<SingleTabActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public ActionManager get() {
    return provideActionManager(activityProvider.get());
  }

  public static ActionManager provideActionManager(SingleTabActivity activity) {
    return Preconditions.checkNotNullFromProvides(ActivityModule.SingleTabActionsModule.provideActionManager(activity));
  }
}
