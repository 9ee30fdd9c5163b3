/*
 * Dagger-Android injector for FilterActivity, with a nested factory that builds one per activity.
 */
package app.di3;

import com.zennetec.mobilesky.ui.documents.templates.filters.FilterActivity;

import dagger.android.AndroidInjector;

public interface FilterActivitySubcomponent extends AndroidInjector<FilterActivity> {
  interface Builder extends AndroidInjector.Factory<FilterActivity> {}
}
