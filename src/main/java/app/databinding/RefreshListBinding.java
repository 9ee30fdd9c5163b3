package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LiveData;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.nowviews.ProgressView;

import app.model.ThemeColors;

/**
 * Binding contract for a swipe-to-refresh list screen. It has a toolbar, an offline banner, an
 * empty state and a no-image placeholder.
 */
public abstract class RefreshListBinding extends ViewDataBinding {
  @NonNull
  public final BannerMessageView bannerView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ProgressView emptyContainer;

  @NonNull
  public final LinearLayout emptyText;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final CabrilloToolbarBinding toolbar;

  @NonNull
  public final RelativeLayout viewNoImage;

  /**
   * The stub proxy wraps a ViewStub that inflates lazily, separate from the viewNoImage reference
   * passed in.
   */
  @NonNull
  public final ViewStubProxy viewNoImageStub;

  @NonNull
  public final LinearLayout viewNoImageText;

  @Bindable
  protected LiveData<ThemeColors> mState;

  /**
   * A plain boolean rather than LiveData, so the refreshing state changes only through
   * setRefreshing.
   */
  @Bindable
  protected boolean mRefreshing;

  /**
   * toolbar is the binding of an included layout, not a View. Its own views are reached through
   * that binding.
   */
  protected RefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerMessageView bannerView, LinearLayout contentContainer, ProgressView emptyContainer,
      LinearLayout emptyText, SwipeRefreshLayout swipeRefresh, CabrilloToolbarBinding toolbar,
      RelativeLayout viewNoImage, ViewStubProxy viewNoImageStub, LinearLayout viewNoImageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerView = bannerView;
    this.contentContainer = contentContainer;
    this.emptyContainer = emptyContainer;
    this.emptyText = emptyText;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
    this.viewNoImage = viewNoImage;
    this.viewNoImageStub = viewNoImageStub;
    this.viewNoImageText = viewNoImageText;
  }

  public abstract void setState(@Nullable LiveData<ThemeColors> state);

  public abstract void setRefreshing(boolean refreshing);

  @Nullable
  public LiveData<ThemeColors> getState() {
    return mState;
  }

  public boolean getRefreshing() {
    return mRefreshing;
  }
}
