/*
 * Holds the views of an offline screen: a banner message view, title, subtitle and footer text, a
 * content layout inside a scroll view, a navigation view and an included header binding. Its only
 * bindable input is a LiveData of theme colors. That input is set through an abstract setter that
 * a concrete subclass provides, and read back through getStatus.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.model.ThemeColors;
import com.google.android.material.navigation.NavigationView;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class OfflineBannerBinding4 extends ViewDataBinding {
    @NonNull
    public final BannerMessageView bannerView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final NavigationView navigationView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView footerView;
    /**
     * Nested binding for the included header layout, kept next to the plain views so callers can
     * reach its own views and variables.
     */
    public final ScreenHeaderBinding toolbarBinding;
    @Bindable
    protected LiveData<ThemeColors> status;

    /**
     * Only assigns the passed references. _localFieldCount goes to ViewDataBinding, which sizes
     * its observer slots from it.
     */
    protected OfflineBannerBinding4(Object _bindingComponent, View _root, int _localFieldCount
        , BannerMessageView bannerView
        , TextView titleView
        , LinearLayout contentLayout
        , ScrollView scrollView
        , NavigationView navigationView
        , TextView subtitleView
        , TextView footerView
        , ScreenHeaderBinding toolbarBinding
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerView = bannerView;
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.navigationView = navigationView;
        this.subtitleView = subtitleView;
        this.footerView = footerView;
        this.toolbarBinding = toolbarBinding;
    }
    public abstract void setStatus(@Nullable LiveData<ThemeColors> status);

  @Nullable
  public LiveData<ThemeColors> getStatus() {
    return status;
  }
}
