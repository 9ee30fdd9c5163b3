/*
 * Injector for TabsActivity, created per activity instance through the nested Builder factory.
 */
package app.di3;

import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;

import dagger.android.AndroidInjector;

public interface TabsActivitySubcomponent extends AndroidInjector<TabsActivity> {
  public interface Builder extends AndroidInjector.Factory<TabsActivity> { }
}
