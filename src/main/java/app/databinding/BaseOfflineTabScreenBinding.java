/*
 * Holds the views of a tabbed document screen: an app bar with toolbar and tab bar, a banner, an
 * offline badge, a segment row with a sticky preview, a pull-to-refresh area, an empty state and a
 * pager. The constructor stores each view passed in once, after the superclass has taken the root.
 * There are six bindable variables: a view model, theme colours and four nullable flags. They are
 * set through abstract setters left to the concrete binding and read back through plain getters.
 * Four helper methods change view visibility directly, outside any binding expression.
 */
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
  public final AppBarLayout appBarLayout;

  @NonNull
  public final BannerMessageView bannerView;

  @NonNull
  public final FrameLayout banner;

  @NonNull
  public final CoordinatorLayout container;

  @NonNull
  public final CornerOfflineCloudView offlineCloud;

  @NonNull
  public final View headerDivider;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final FrameLayout rootFrame;

  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final RecyclerView segmentRecycler;

  @NonNull
  public final LinearLayout segmentPreview;

  @NonNull
  public final FrameLayout headerContainer;

  @NonNull
  public final FrameLayout emptyStateView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ThemedToolbar toolbar;

  @NonNull
  public final SwipelessViewPager viewPager;

  @Bindable
  protected FormDocumentViewModel viewModel;

  /**
   * The flags are boxed Booleans, so each one can be null as well as true or false. How null is
   * treated is up to the concrete binding.
   */
  @Bindable
  protected Boolean showOffline;

  @Bindable
  protected Boolean showEmpty;

  @Bindable
  protected Boolean showBanner;

  @Bindable
  protected LiveData<ThemeColors> themeColors;

  @Bindable
  protected Boolean highlighted;

  protected BaseOfflineTabScreenBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout,
      BannerMessageView bannerView,
      FrameLayout banner,
      CoordinatorLayout container,
      CornerOfflineCloudView offlineCloud,
      View headerDivider,
      NestedScrollView scrollView,
      FrameLayout rootFrame,
      LinearLayout rootLayout,
      RecyclerView segmentRecycler,
      LinearLayout segmentPreview,
      FrameLayout headerContainer,
      FrameLayout emptyStateView,
      SwipeRefreshLayout swipeRefresh,
      TabLayout tabLayout,
      TextView statusText,
      ThemedToolbar toolbar,
      SwipelessViewPager viewPager) {
    // Java requires the superclass call first. It takes the root and the number of observable
    // local fields that the concrete binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.bannerView = bannerView;
    this.banner = banner;
    this.container = container;
    this.offlineCloud = offlineCloud;
    this.headerDivider = headerDivider;
    this.scrollView = scrollView;
    this.rootFrame = rootFrame;
    this.rootLayout = rootLayout;
    this.segmentRecycler = segmentRecycler;
    this.segmentPreview = segmentPreview;
    this.headerContainer = headerContainer;
    this.emptyStateView = emptyStateView;
    this.swipeRefresh = swipeRefresh;
    this.tabLayout = tabLayout;
    this.statusText = statusText;
    this.toolbar = toolbar;
    this.viewPager = viewPager;
  }

  /**
   * The concrete binding implements each abstract setter here. The getter after it returns the
   * protected field, which may be null.
   */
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

  public abstract void setThemeColors(@Nullable LiveData<ThemeColors> themeColors);

  @Nullable
  public LiveData<ThemeColors> getThemeColors() {
    return themeColors;
  }

  public abstract void setHighlighted(@Nullable Boolean highlighted);

  @Nullable
  public Boolean getHighlighted() {
    return highlighted;
  }

  /** Shows the tab bar above the pager. */
  public void setTabsVisible(boolean tabsVisible) {
    // Uses GONE rather than INVISIBLE, so a hidden tab bar takes no layout space.
    tabLayout.setVisibility(tabsVisible ? View.VISIBLE : View.GONE);
  }

  /** Shows the row of segments under the header. */
  public void setSegmentsVisible(boolean segmentsVisible) {
    // Follows the same pattern: false removes the segment row from layout, and true shows it
    // again.
    segmentRecycler.setVisibility(segmentsVisible ? View.VISIBLE : View.GONE);
  }

  /** Shows the preview of the sticky segment. */
  public void setSegmentPreviewVisible(boolean segmentPreviewVisible) {
    // The preview is toggled separately from the segment row. Callers that want both hidden or
    // both shown must call both methods.
    segmentPreview.setVisibility(segmentPreviewVisible ? View.VISIBLE : View.GONE);
  }

  /** Marks the screen as showing a record changed while offline: the offline badge shows. */
  public void setModifiedOffline(boolean modifiedOffline) {
    // Sets visibility straight on the badge view. In this class it is not linked to the bindable
    // showOffline variable.
    offlineCloud.setVisibility(modifiedOffline ? View.VISIBLE : View.GONE);
  }
}
