/*
 * Declares the Dagger Android injector for ParameterActivity together with its factory interface.
 */
package app.di3;

import com.zennetec.mobilesky.parameter.ParameterActivity;
import dagger.android.AndroidInjector;

public interface ParameterActivityInjector extends AndroidInjector<ParameterActivity> {

  interface Builder extends AndroidInjector.Factory<ParameterActivity> {}
}
