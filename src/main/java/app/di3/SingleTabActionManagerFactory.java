package app.di3;

import com.zennetec.mobilesky.ui.SingleTabActivity;
import com.zennetec.mobilesky.utils.ActionManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
/**
 * Static-only provider of the action manager for a SingleTabActivity; null results throw.
 */
public final class SingleTabActionManagerFactory implements Factory<ActionManager> {
  public static ActionManager provideActionManager(SingleTabActivity activity) {
    return Preconditions.checkNotNullFromProvides(ActivityModule.SingleTabActionsModule.provideActionManager(activity));
  }
}
