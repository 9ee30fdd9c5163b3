package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import app.homepage.AlpViewModel;
import app.model.ThemeColors;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.nowviews.ProgressView;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Base of HomeBinding: the views it binds, set once by the constructor, and its variables.
 */
public abstract class HomeBindingBase extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout ProgressView;

  @NonNull
  public final FrameLayout BindingAdapters;

  @NonNull
  public final BannerMessageView VisibilityAdapters;

  @NonNull
  public final FloatingActionButton coordinator;

  @NonNull
  public final HomepageHeaderBinding banner;

  @NonNull
  public final LayoutUpdateMessageBinding headerLayout;

  @NonNull
  public final ProgressView progress;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout updateLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView messageText;

  @Bindable
  protected LiveData<ThemeColors> homeData;

  @Bindable
  protected AlpViewModel viewModel;

  protected HomeBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout ProgressView,
      FrameLayout BindingAdapters,
      BannerMessageView VisibilityAdapters,
      FloatingActionButton coordinator,
      HomepageHeaderBinding banner,
      LayoutUpdateMessageBinding headerLayout,
      ProgressView progress,
      RecyclerView list,
      LinearLayout updateLayout,
      SwipeRefreshLayout swipeRefresh,
      TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ProgressView = ProgressView;
    this.BindingAdapters = BindingAdapters;
    this.VisibilityAdapters = VisibilityAdapters;
    this.coordinator = coordinator;
    this.banner = banner;
    this.headerLayout = headerLayout;
    this.progress = progress;
    this.list = list;
    this.updateLayout = updateLayout;
    this.swipeRefresh = swipeRefresh;
    this.messageText = messageText;
  }

  public abstract void setHomeData(@Nullable LiveData<ThemeColors> HomeData);

  @Nullable
  public LiveData<ThemeColors> getHomeData() {
    return homeData;
  }

  public abstract void setViewModel(@Nullable AlpViewModel ViewModel);

  @Nullable
  public AlpViewModel getViewModel() {
    return viewModel;
  }
}
