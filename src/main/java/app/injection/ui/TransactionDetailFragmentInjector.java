/*
 * Fills a DebugDrawerTransactionDetailFragment with an ApiVersion and a theme LiveData.
 * injectMembers resolves both providers, navigator first, and passes each to a static setter that
 * writes a single field. It follows ExpandedTraceFragmentInjector's pattern without the view-model
 * factory.
 */
package app.injection.ui;

import androidx.lifecycle.LiveData;

import app.model.ThemeColors;

import com.zennetec.mobilesky.ui.debug.DebugDrawerTransactionDetailFragment;
import com.zennetec.sdk.ApiVersion;

public final class TransactionDetailFragmentInjector implements
    dagger.MembersInjector<DebugDrawerTransactionDetailFragment> {
  private final javax.inject.Provider<ApiVersion> navigatorProvider;

  private final javax.inject.Provider<LiveData<ThemeColors>> stateProvider;

  public TransactionDetailFragmentInjector(javax.inject.Provider<ApiVersion> navigatorProvider, javax.inject.Provider<LiveData<ThemeColors>> stateProvider) {
    this.navigatorProvider = navigatorProvider;
    this.stateProvider = stateProvider;
  }

  public static TransactionDetailFragmentInjector create(javax.inject.Provider<ApiVersion> navigatorProvider, javax.inject.Provider<LiveData<ThemeColors>> stateProvider) {
    return new TransactionDetailFragmentInjector(navigatorProvider, stateProvider);
  }

  /**
   * If the navigator provider throws, the state member is never assigned.
   */
  @Override
  public void injectMembers(DebugDrawerTransactionDetailFragment instance) {
    injectNavigator(instance, navigatorProvider.get());
    injectState(instance, stateProvider.get());
  }

  /**
   * The ApiVersion value is stored in the field navigator.
   */
  public static void injectNavigator(DebugDrawerTransactionDetailFragment instance,
      ApiVersion navigator) {
    instance.navigator = navigator;
  }

  /**
   * The LiveData reference is kept, not a ThemeColors snapshot, so later theme values reach the
   * fragment.
   */
  public static void injectState(DebugDrawerTransactionDetailFragment instance,
      LiveData<ThemeColors> state) {
    instance.state = state;
  }
}
