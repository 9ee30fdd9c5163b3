package app.injection.ui;

import androidx.lifecycle.LiveData;

import app.model.ThemeColors;

import com.zennetec.mobilesky.ui.debug.DebugDrawerTransactionDetailFragment;
import com.zennetec.sdk.ApiVersion;

/**
 * Static setters for the transaction detail fragment: the navigator and the theme state.
 */
public final class TransactionDetailFragmentInjector implements
    dagger.MembersInjector<DebugDrawerTransactionDetailFragment> {
  public static void injectNavigator(DebugDrawerTransactionDetailFragment instance,
      ApiVersion navigator) {
    instance.navigator = navigator;
  }

  public static void injectState(DebugDrawerTransactionDetailFragment instance,
      LiveData<ThemeColors> state) {
    instance.state = state;
  }
}
