/*
 * AndroidInjector for FeatureService, with Builder as the factory that yields an injector for each
 * instance.
 */
package app.di3;

import app.di.factories.FeatureService;
import dagger.android.AndroidInjector;

public interface BaseActivitySubcomponent extends AndroidInjector<FeatureService> {

    interface Builder extends AndroidInjector.Factory<FeatureService> {
    }
}
