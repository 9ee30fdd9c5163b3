/*
 * Injector type for ModalWebViewActivity, created for each instance by its Builder factory.
 */
package app.di3;

import com.zennetec.mobilesky.ui.ModalWebViewActivity;

import dagger.android.AndroidInjector;

public interface ModalWebViewActivitySubcomponent extends AndroidInjector<ModalWebViewActivity> {
  interface Builder extends AndroidInjector.Factory<ModalWebViewActivity> {
  }
}
