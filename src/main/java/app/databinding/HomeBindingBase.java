/*
 * Keeps the home screen's views as final fields: the coordinator and frame around it, a banner, a
 * floating action button, the list with swipe refresh, progress and message text, and nested
 * bindings for the included header and update layouts. A subclass passes all eleven in once
 * through the constructor. Two bindable variables, a theme colours LiveData and the home view
 * model, are written only by the subclass's abstract setters. The getters return null before any
 * set.
 */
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
  public final CoordinatorLayout coordinatorLayout;

  /**
   * A FrameLayout despite its name; coordinatorLayout is the CoordinatorLayout.
   */
  @NonNull
  public final FrameLayout coordinator;

  @NonNull
  public final BannerMessageView banner;

  @NonNull
  public final FloatingActionButton homeFab;

  /**
   * Included layouts are held as their own bindings, so their views are reached through these
   * objects' fields and not from this class.
   */
  @NonNull
  public final ToolbarBinding4 headerLayout;

  @NonNull
  public final LayoutNewUpdateMessageBinding updateLayout;

  @NonNull
  public final ProgressView progress;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout homeContent;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final TextView messageText;

  /**
   * Holds the LiveData itself, so its colours come from getValue, which stays null until a value
   * is set.
   */
  @Bindable
  protected LiveData<ThemeColors> homeData;

  @Bindable
  protected AlpViewModel viewModel;

  protected HomeBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout coordinatorLayout,
      FrameLayout coordinator,
      BannerMessageView banner,
      FloatingActionButton homeFab,
      ToolbarBinding4 headerLayout,
      LayoutNewUpdateMessageBinding updateLayout,
      ProgressView progress,
      RecyclerView list,
      LinearLayout homeContent,
      SwipeRefreshLayout swipeRefresh,
      TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinatorLayout = coordinatorLayout;
    this.coordinator = coordinator;
    this.banner = banner;
    this.homeFab = homeFab;
    this.headerLayout = headerLayout;
    this.updateLayout = updateLayout;
    this.progress = progress;
    this.list = list;
    this.homeContent = homeContent;
    this.swipeRefresh = swipeRefresh;
    this.messageText = messageText;
  }

  public abstract void setHomeData(@Nullable LiveData<ThemeColors> HomeData);

  @Nullable
  public LiveData<ThemeColors> getHomeData() {
    return homeData;
  }

  /**
   * Abstract, so the concrete binding decides how the model is stored and what it rebinds.
   */
  public abstract void setViewModel(@Nullable AlpViewModel ViewModel);

  @Nullable
  public AlpViewModel getViewModel() {
    return viewModel;
  }
}
