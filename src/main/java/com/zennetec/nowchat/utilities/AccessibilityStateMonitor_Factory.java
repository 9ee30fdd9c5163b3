/*
 * Builds AccessibilityStateMonitor objects for Dagger from an AccessibilityManager provider. Each
 * get() call takes the manager from the stored provider and passes it to the static newInstance,
 * which runs the constructor.
 */
package com.zennetec.nowchat.utilities;

import android.view.accessibility.AccessibilityManager;

import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.Providers;

public final class AccessibilityStateMonitor_Factory implements Factory<AccessibilityStateMonitor> {
  private final Provider<AccessibilityManager> accessibilityManagerProvider;

  public AccessibilityStateMonitor_Factory(
      Provider<AccessibilityManager> accessibilityManagerProvider) {
    this.accessibilityManagerProvider = accessibilityManagerProvider;
  }

  @Override
  public AccessibilityStateMonitor get() {
    // The provider is asked on every call, so whether the manager is shared or fresh depends on
    // how that provider is bound, not on this factory.
    return newInstance(accessibilityManagerProvider.get());
  }

  public static AccessibilityStateMonitor_Factory create(
      javax.inject.Provider<AccessibilityManager> accessibilityManagerProvider) {
    // Wraps a javax.inject provider so it fits the dagger.internal.Provider field; the other
    // overload takes one that is already of that type.
    return new AccessibilityStateMonitor_Factory(Providers.asDaggerProvider(accessibilityManagerProvider));
  }

  public static AccessibilityStateMonitor_Factory create(
      Provider<AccessibilityManager> accessibilityManagerProvider) {
    return new AccessibilityStateMonitor_Factory(accessibilityManagerProvider);
  }

  public static AccessibilityStateMonitor newInstance(
      AccessibilityManager accessibilityManager) {
    return new AccessibilityStateMonitor(accessibilityManager);
  }
}
