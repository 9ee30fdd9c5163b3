/*
 * Dagger factory for TabVisibilityTracker. Each get calls the module's createTracker, so whether
 * trackers are shared depends on the module and on scoping. A null makes checkNotNullFromProvides
 * throw a NullPointerException.
 */
package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import tabs.visibility.TabVisibilityTracker;

public final class TabVisibilityTrackerFactory implements Factory<TabVisibilityTracker> {
  private final AppModule component;

  public TabVisibilityTrackerFactory(AppModule component) {
    this.component = component;
  }

  public static TabVisibilityTrackerFactory create(AppModule component) {
    return new TabVisibilityTrackerFactory(component);
  }

  public static TabVisibilityTracker provideTabVisibilityTracker(AppModule component) {
    return Preconditions.checkNotNullFromProvides(component.createTracker());
  }

  @Override
  public TabVisibilityTracker get() {
    return provideTabVisibilityTracker(component);
  }
}
