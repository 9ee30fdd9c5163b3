/*
 * Declares the views of a toolbar layout: a themed toolbar, a title, a logo, a menu icon, a search
 * icon view, an actions container and an embedded user header binding. It has three bindable
 * inputs: a view model, a LiveData of ThemeColors and a user model. A subclass receives the views
 * in the constructor and implements the three setters. The getters here return the fields as last
 * stored, or null before any set.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.zennetec.nowviews.ThemedToolbar;
import com.zennetec.sdk.mam.ui.views.TextView;
import com.zennetec.sdk.nass.compose.SearchIconWithTooltipComposeView;
import com.zennetec.sdk.rest.models.general.UserModel;
import com.zennetec.sdk.ui.views.NowImageView;

import app.homepage.AlpViewModel;
import app.model.ThemeColors;

public abstract class ToolbarBinding4 extends ViewDataBinding {
    @NonNull
    public final UserHeaderBinding header;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final LinearLayout actionsContainer;
    @NonNull
    public final SearchIconWithTooltipComposeView searchIcon;
    @NonNull
    public final AppCompatImageView menuIcon;
    @NonNull
    public final NowImageView logoImage;
    @NonNull
    public final ThemedToolbar toolbar;
    @NonNull
    public final TextView titleView;
    @Bindable
    protected AlpViewModel mViewData;
    /**
     * Kept as a LiveData reference; observing it and reading its value are left to the subclass.
     */
    @Bindable
    protected LiveData<ThemeColors> mStatusData;
    @Bindable
    protected UserModel mUser;

    /**
     * localFieldCount is passed straight to ViewDataBinding, which sizes its table of observed
     * values from it.
     */
    protected ToolbarBinding4(Object _bindingComponent, View _root, int _localFieldCount,
            UserHeaderBinding header, ConstraintLayout rootLayout, LinearLayout actionsContainer,
            SearchIconWithTooltipComposeView searchIcon, AppCompatImageView menuIcon,
            NowImageView logoImage, ThemedToolbar toolbar, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.rootLayout = rootLayout;
        this.actionsContainer = actionsContainer;
        this.searchIcon = searchIcon;
        this.menuIcon = menuIcon;
        this.logoImage = logoImage;
        this.toolbar = toolbar;
        this.titleView = titleView;
    }

    public abstract void setViewData(@Nullable AlpViewModel viewData);

    public abstract void setStatusData(@Nullable LiveData<ThemeColors> statusData);

    public abstract void setUser(@Nullable UserModel user);

  @Nullable
  public AlpViewModel getViewData() {
    return mViewData;
  }

  @Nullable
  public LiveData<ThemeColors> getStatusData() {
    return mStatusData;
  }

  @Nullable
  public UserModel getUser() {
    return mUser;
  }
}
