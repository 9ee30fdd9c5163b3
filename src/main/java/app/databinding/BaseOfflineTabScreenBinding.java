package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.dialog.FormDocumentViewModel;
import app.model.ThemeColors;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.zennetec.mobilesky.ui.core.views.CornerOfflineCloudView;
import com.zennetec.mobilesky.ui.core.views.SwipelessViewPager;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.nowviews.ThemedToolbar;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Base of OfflineTabScreenBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class BaseOfflineTabScreenBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout BindingAdapters;

  @NonNull
  public final BannerMessageView ViewAdapters;

  @NonNull
  public final FrameLayout banner;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final CornerOfflineCloudView offlineCloud;

  @NonNull
  public final View divider;

  @NonNull
  public final NestedScrollView toolbar;

  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FrameLayout headerFrame;

  @NonNull
  public final FrameLayout emptyFrame;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ThemedToolbar viewPager;

  @NonNull
  public final SwipelessViewPager view13;

  @Bindable
  protected FormDocumentViewModel viewModel;

  @Bindable
  protected Boolean showOffline;

  @Bindable
  protected Boolean showEmpty;

  @Bindable
  protected Boolean showBanner;

  @Bindable
  protected LiveData<ThemeColors> theme;

  @Bindable
  protected Boolean highlighted;

  protected BaseOfflineTabScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout BindingAdapters,
      BannerMessageView ViewAdapters,
      FrameLayout banner,
      CoordinatorLayout container,
      CornerOfflineCloudView offlineCloud,
      View divider,
      NestedScrollView toolbar,
      FrameLayout rootFrame,
      LinearLayout rootLayout,
      RecyclerView recyclerView,
      LinearLayout contentLayout,
      FrameLayout headerFrame,
      FrameLayout emptyFrame,
      SwipeRefreshLayout refreshLayout,
      TabLayout tabLayout,
      TextView statusText,
      ThemedToolbar viewPager,
      SwipelessViewPager view13) {
    super(_bindingComponent, _root, _localFieldCount);
    this.BindingAdapters = BindingAdapters;
    this.ViewAdapters = ViewAdapters;
    this.banner = banner;
    this.container = container;
    this.offlineCloud = offlineCloud;
    this.divider = divider;
    this.toolbar = toolbar;
    this.rootFrame = rootFrame;
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.contentLayout = contentLayout;
    this.headerFrame = headerFrame;
    this.emptyFrame = emptyFrame;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
    this.statusText = statusText;
    this.viewPager = viewPager;
    this.view13 = view13;
  }

  public abstract void setViewModel(@Nullable FormDocumentViewModel viewModel);

  @Nullable
  public FormDocumentViewModel getViewModel() {
    return viewModel;
  }

  public abstract void setShowOffline(@Nullable Boolean showOffline);

  @Nullable
  public Boolean getShowOffline() {
    return showOffline;
  }

  public abstract void setShowEmpty(@Nullable Boolean showEmpty);

  @Nullable
  public Boolean getShowEmpty() {
    return showEmpty;
  }

  public abstract void setShowBanner(@Nullable Boolean showBanner);

  @Nullable
  public Boolean getShowBanner() {
    return showBanner;
  }

  public abstract void setTheme(@Nullable LiveData<ThemeColors> theme);

  @Nullable
  public LiveData<ThemeColors> getTheme() {
    return theme;
  }

  public abstract void setHighlighted(@Nullable Boolean highlighted);

  @Nullable
  public Boolean getHighlighted() {
    return highlighted;
  }
}
