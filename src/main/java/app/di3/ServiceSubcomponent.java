/*
 * AndroidInjector for ServiceNowService, created for each service instance by its Builder.
 */
package app.di3;

import dagger.android.AndroidInjector;
import services.ServiceNowService;

public interface ServiceSubcomponent extends AndroidInjector<ServiceNowService> {

    interface Builder extends AndroidInjector.Factory<ServiceNowService> {
    }
}
