/*
 * Abstract data-binding holder for a refreshable list screen. It exposes a banner, a progress
 * view, a swipe-to-refresh container, empty and no-image views, an included toolbar binding, a
 * lazily inflated content stub and an environment label binding. Three bindable values drive it: a
 * theme-colour LiveData, a refreshing flag and a header-visibility flag. Subclasses implement
 * their setters, while the getters return the stored fields.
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

import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.nowviews.ProgressView;

import app.model.ThemeColors;

public abstract class RefreshListBinding extends ViewDataBinding {
  @NonNull
  public final BannerMessageView bannerView;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final ProgressView progressBar;

  @NonNull
  public final LinearLayout emptyText;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * Binding of an included toolbar layout; its views are reached through this object rather than
   * as direct fields here.
   */
  @NonNull
  public final CabrilloToolbarBinding header;

  @NonNull
  public final RelativeLayout viewNoImage;

  /**
   * Wraps a ViewStub whose layout is inflated only on demand; until then the proxy holds the stub
   * rather than the content view.
   */
  @NonNull
  public final ViewStubProxy contentStub;

  @NonNull
  public final LinearLayout viewNoImageText;

  /** The logo screen shown over the web content while a page loads. */
  @NonNull
  public final View loadingView;

  /** Holds the page's native buttons, under the web content. */
  @NonNull
  public final LinearLayout bottomButtonBar;

  /** The environment label the pre-login screen shows above the bottom bar. */
  @NonNull
  public final EnvironmentLabelBinding environmentLabelLayout;

  @Bindable
  protected LiveData<ThemeColors> mTheme;

  /**
   * Defaults to false, the starting value of a Java boolean field, until setRefreshing is
   * implemented to store a value.
   */
  @Bindable
  protected boolean mRefreshing;

  @Bindable
  protected boolean mHeaderVisible;

  protected RefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerMessageView bannerView, LinearLayout contentContainer, ProgressView progressBar,
      LinearLayout emptyText, SwipeRefreshLayout swipeRefreshLayout, CabrilloToolbarBinding header,
      RelativeLayout viewNoImage, ViewStubProxy contentStub, LinearLayout viewNoImageText,
      View loadingView, LinearLayout bottomButtonBar, EnvironmentLabelBinding environmentLabelLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerView = bannerView;
    this.contentContainer = contentContainer;
    this.progressBar = progressBar;
    this.emptyText = emptyText;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.header = header;
    this.viewNoImage = viewNoImage;
    this.contentStub = contentStub;
    this.viewNoImageText = viewNoImageText;
    this.loadingView = loadingView;
    this.bottomButtonBar = bottomButtonBar;
    this.environmentLabelLayout = environmentLabelLayout;
  }

  /**
   * Implementations receive the LiveData itself; getTheme returns mTheme, so it matches this
   * argument only if the implementation stores it there.
   */
  public abstract void setTheme(@Nullable LiveData<ThemeColors> theme);

  public abstract void setRefreshing(boolean refreshing);

  public abstract void setHeaderVisible(boolean headerVisible);

  @Nullable
  public LiveData<ThemeColors> getTheme() {
    return mTheme;
  }

  public boolean getRefreshing() {
    return mRefreshing;
  }

  public boolean getHeaderVisible() {
    return mHeaderVisible;
  }
}
