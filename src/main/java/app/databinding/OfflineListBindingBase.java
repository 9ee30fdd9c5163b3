/*
 * Abstract data binding for a list screen. It holds a banner view, a progress view, a
 * pull-to-refresh layout, several LinearLayout containers, a root RelativeLayout, a nested
 * CabrilloToolbarBinding for an included toolbar and a ViewStubProxy. After the ViewDataBinding
 * set-up, the constructor stores these nine references in final fields. There are two bindable
 * variables, a LiveData of ThemeColors named state and a primitive refreshing flag, and each has a
 * plain getter and an abstract setter.
 */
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
import app.model.ThemeColors;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.nowviews.ProgressView;

/**
 * Binding base of offline_list (OfflineListBinding): the offline list screen with its banner,
 * toolbar include, progress view, pull-to-refresh and the stub the list inflates into.
 */
public abstract class OfflineListBindingBase extends ViewDataBinding {
  @NonNull
  public final BannerMessageView bannerView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final LinearLayout emptyContainer;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final CabrilloToolbarBinding includeLayout;

  @NonNull
  public final RelativeLayout rootLayout;

  /**
   * A ViewStubProxy stands in for a ViewStub that may not be inflated yet. The stub's views exist
   * only after inflation, so code reaching them has to check isInflated first.
   */
  @NonNull
  public final ViewStubProxy stubView;

  @NonNull
  public final LinearLayout listContainer;

  @Bindable
  protected LiveData<ThemeColors> state;

  /**
   * Unlike the boxed variables in this package, this is a primitive boolean, so it starts as false
   * and can never be null.
   */
  @Bindable
  protected boolean refreshing;

  protected OfflineListBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      BannerMessageView bannerView,
      LinearLayout contentContainer,
      ProgressView progressView,
      LinearLayout emptyContainer,
      SwipeRefreshLayout swipeRefreshLayout,
      CabrilloToolbarBinding includeLayout,
      RelativeLayout rootLayout,
      ViewStubProxy stubView,
      LinearLayout listContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerView = bannerView;
    this.contentContainer = contentContainer;
    this.progressView = progressView;
    this.emptyContainer = emptyContainer;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.includeLayout = includeLayout;
    this.rootLayout = rootLayout;
    this.stubView = stubView;
    this.listContainer = listContainer;
  }

  public abstract void setState(@Nullable LiveData<ThemeColors> state);

  @Nullable
  public LiveData<ThemeColors> getState() {
    return state;
  }

  public abstract void setRefreshing(boolean refreshing);

  /**
   * Returns the field as it stands, which is false until a value has been assigned.
   */
  public boolean getRefreshing() {
    return refreshing;
  }
}
