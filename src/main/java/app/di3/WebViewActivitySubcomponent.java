/*
 * AndroidInjector for WebViewActivity, whose Builder creates the injector for each activity
 * instance.
 */
package app.di3;

import com.zennetec.mobilesky.ui.WebViewActivity;
import dagger.android.AndroidInjector;

public interface WebViewActivitySubcomponent extends AndroidInjector<WebViewActivity> {
    interface Builder extends AndroidInjector.Factory<WebViewActivity> {}
}
