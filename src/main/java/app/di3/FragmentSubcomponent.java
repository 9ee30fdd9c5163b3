/*
 * Injector for InjectedFragment, created per fragment instance through the nested Builder factory.
 */
package app.di3;

import fragments.InjectedFragment;

import dagger.android.AndroidInjector;

public interface FragmentSubcomponent extends AndroidInjector<InjectedFragment> {
  public interface Builder extends AndroidInjector.Factory<InjectedFragment> {}
}
