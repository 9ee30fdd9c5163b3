/*
 * Static setters that store a storage object, an intent factory, a loading LiveData and a theme
 * LiveData provider into a DebugPanel's fields. The class holds no providers of its own, so
 * callers supply each value.
 */
package app.injection.ui;

import androidx.lifecycle.LiveData;

import app.model.ThemeColors;

import com.zennetec.mobilesky.ui.debug.DebugPanel;
import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.storage.SecureStorage;

public final class DebugPanelInjector implements dagger.MembersInjector<DebugPanel> {
  public static void injectStorage(DebugPanel instance, SecureStorage storage) {
    instance.storage = storage;
  }

  public static void injectIntentFactory(DebugPanel instance, IntentFactory intentFactory) {
    instance.intentFactory = intentFactory;
  }

  public static void injectLoading(DebugPanel instance, LiveData<Boolean> loading) {
    instance.loading = loading;
  }

  /**
   * The items field receives the provider itself, unresolved.
   */
  public static void injectItems(DebugPanel instance, javax.inject.Provider<LiveData<ThemeColors>> items) {
    instance.items = items;
  }
}
