/*
 * Declares the Dagger Android injector and its factory interface for MultiselectActivity, with no
 * members of its own.
 */
package app.di3;

import com.zennetec.mobilesky.ui.core.activity.MultiselectActivity;
import dagger.android.AndroidInjector;

public interface MultiselectActivityInjector extends AndroidInjector<MultiselectActivity> {

  interface Builder extends AndroidInjector.Factory<MultiselectActivity> {}
}
