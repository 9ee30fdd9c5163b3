/*
 * Declares the members injector for PdfViewActivity; its nested Builder is the
 * AndroidInjector.Factory.
 */
package app.di3;

import com.zennetec.mobilesky.ui.core.activity.PdfViewActivity;

import dagger.android.AndroidInjector;

public interface PdfViewActivitySubcomponent extends AndroidInjector<PdfViewActivity> {
    interface Builder extends AndroidInjector.Factory<PdfViewActivity> {
    }
}
