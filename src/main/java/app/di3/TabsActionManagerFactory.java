/*
 * Dagger factory for the ActionManager of a TabsActivity, delegating to
 * ActivityModule.TabsActionsModule. get resolves the activity and throws a NullPointerException on
 * a null manager. There is no create method, so callers use the constructor.
 */
package app.di3;

import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.mobilesky.utils.ActionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
public final class TabsActionManagerFactory implements Factory<ActionManager> {
  private final javax.inject.Provider<TabsActivity> activityProvider;

  public TabsActionManagerFactory(javax.inject.Provider<TabsActivity> activityProvider) {
    this.activityProvider = activityProvider;
  }

  @Override
  public ActionManager get() {
    return provideActionManager(activityProvider.get());
  }

  public static ActionManager provideActionManager(TabsActivity activity) {
    return Preconditions.checkNotNullFromProvides(ActivityModule.TabsActionsModule.provideActionManager(activity));
  }
}
