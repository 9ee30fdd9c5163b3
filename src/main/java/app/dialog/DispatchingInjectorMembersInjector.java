/*
 * Assigns a DispatchingAndroidInjector to the androidInjector field of an InjectableFragment, as a
 * Dagger members-injection step.
 */
package app.dialog;

import dagger.MembersInjector;

import dagger.android.DispatchingAndroidInjector;

public final class DispatchingInjectorMembersInjector {
  public static void injectDispatchingAndroidInjector(InjectableFragment instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }
}
