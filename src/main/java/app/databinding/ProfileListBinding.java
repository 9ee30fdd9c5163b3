/*
 * Declares the views of a list screen: frame and linear containers, a banner message view, a
 * recycler view, a nested ScreenHeaderBinding held as emptyState, and a title. It also declares
 * two bindable variables, a folders view model and theme colors in LiveData. The views are fixed
 * at construction, and both variables are assigned through abstract setters that a subclass
 * implements.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ThemeColors;

import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.sdk.mam.ui.views.TextView;

import folders.FoldersViewModel;

public abstract class ProfileListBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final BannerMessageView banner;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * This is a nested binding of an included header layout, not a View.
   */
  @NonNull
  public final ScreenHeaderBinding emptyState;

  @NonNull
  public final TextView titleView;

  @Bindable
  protected FoldersViewModel profile;

  @Bindable
  protected LiveData<ThemeColors> viewModelData;

  protected ProfileListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameContainer, LinearLayout linearContainer, BannerMessageView banner,
      RecyclerView recyclerView, ScreenHeaderBinding emptyState, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameContainer = frameContainer;
    this.linearContainer = linearContainer;
    this.banner = banner;
    this.recyclerView = recyclerView;
    this.emptyState = emptyState;
    this.titleView = titleView;
  }

  public abstract void setProfile(@Nullable FoldersViewModel profile);

  public abstract void setLiveViewModel(@Nullable LiveData<ThemeColors> viewModelData);

  @Nullable
  public FoldersViewModel getProfile() {
    return profile;
  }
}
