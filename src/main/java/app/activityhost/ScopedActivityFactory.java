/*
 * Adapts an AppComponentFactory to ActivityHostFactory: create hands each activity class straight
 * to the delegate's build and returns its PopupManager, and newFactory packages one adapter for
 * injection.
 */
package app.activityhost;

import android.app.Activity;

import app.action2.AppComponentFactory;
import app.action2.PopupManager;

import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

public final class ScopedActivityFactory implements ActivityHostFactory {
  private final AppComponentFactory delegate;

  ScopedActivityFactory(AppComponentFactory delegate) {
    this.delegate = delegate;
  }

  /**
   * InstanceFactory returns this single adapter on every get, so all requests share one delegate.
   */
  public static Provider<ActivityHostFactory> newFactory(AppComponentFactory delegate) {
    return InstanceFactory.create(new ScopedActivityFactory(delegate));
  }

  @Override
  public PopupManager create(Class<? extends Activity> activity) {
    return delegate.build(activity);
  }
}
