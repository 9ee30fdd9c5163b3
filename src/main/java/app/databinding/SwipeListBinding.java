/*
 * Declares the views of a refreshable notification list: a banner, a swipe-refresh layout with its
 * list and progress bar, title and subtitle texts, and an included toolbar binding. Two bindable
 * inputs, a notification list view model and theme colours, are set through abstract setters that
 * a subclass implements. The getters return what is stored.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.view.View;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.model.ThemeColors;
import app.notifications.NotificationListViewModel;

import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class SwipeListBinding extends ViewDataBinding {
  public final BannerMessageView bannerMessage;

  public final ConstraintLayout rootLayout;

  public final ProgressBar progressBar;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefresh;

  /**
   * Holds the binding of an included layout rather than a view.
   */
  public final ScreenHeaderBinding toolbarBinding;

  public final TextView titleText;

  public final TextView subtitleText;

  @Bindable
  protected NotificationListViewModel mViewModel;

  @Bindable
  protected LiveData<ThemeColors> mStatus;

  protected SwipeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerMessageView bannerMessage, ConstraintLayout rootLayout, ProgressBar progressBar,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, ScreenHeaderBinding toolbarBinding,
      TextView titleText, TextView subtitleText) {
    // Each view is stored as passed. The subclass must pass them in this order, since several
    // share a type and a swap would still compile.
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerMessage = bannerMessage;
    this.rootLayout = rootLayout;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbarBinding = toolbarBinding;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  public abstract void setStatus(LiveData<ThemeColors> status);

  public abstract void setViewModel(NotificationListViewModel viewModel);

  @Nullable
  public NotificationListViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public LiveData<ThemeColors> getStatus() {
    return mStatus;
  }
}
