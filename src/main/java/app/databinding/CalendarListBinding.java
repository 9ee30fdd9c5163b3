/*
 * Declares the view references and bindable variables for a screen that combines a calendar, a
 * refreshable list, a toolbar, a header and an error area. Each final field is set once in the
 * constructor from views or nested bindings found in the inflated layout. The two protected
 * variables are left to a subclass, which fills them through the abstract setters. Callers use the
 * views directly and read the document view model through getViewState.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.model.ThemeColors;
import app.report.list.DocumentViewModel;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.zennetec.mobilesky.ui.offline.BannerMessageView;
import com.zennetec.sdk.mam.ui.views.TextView;

public abstract class CalendarListBinding extends ViewDataBinding {
  @NonNull
  public final BannerMessageView banner;

  @NonNull
  public final FrameLayout containerFrame;

  @NonNull
  public final MaterialCalendarView calendarView;

  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * This is a nested binding for an included toolbar layout, not a View; its own variables are set
   * through it.
   */
  @NonNull
  public final LogSettingToolbarBinding toolbarBinding;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final FloatingActionButton floatingButton;

  /**
   * Nested binding of the included header layout.
   */
  @NonNull
  public final ScreenHeaderBinding header;

  @NonNull
  public final TextView titleView;

  /** The part that changes height between month and week mode. */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageButton calendarModeButton;

  /**
   * Nested binding of the included error layout.
   */
  @NonNull
  public final ListSegmentErrorBinding errorLayout;

  /**
   * The field is protected so a subclass setter can assign it. The Bindable annotation makes it
   * take part in property-change notification.
   */
  @Bindable
  protected DocumentViewModel viewState;

  /**
   * Theme colors wrapped in LiveData. setLiveViewModel is the setter declared for it, and no
   * getter is declared here.
   */
  @Bindable
  protected LiveData<ThemeColors> viewModelData;

  protected CalendarListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BannerMessageView banner, FrameLayout containerFrame, MaterialCalendarView calendarView,
      CoordinatorLayout coordinator, DrawerLayout drawerLayout, FrameLayout contentFrame,
      LogSettingToolbarBinding toolbarBinding, ConstraintLayout rootLayout,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh,
      FloatingActionButton floatingButton, ScreenHeaderBinding header, TextView titleView,
      ConstraintLayout contentLayout, ImageButton calendarModeButton, ListSegmentErrorBinding errorLayout) {
    // _localFieldCount tells the base class how many observable slots the subclass will register.
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.containerFrame = containerFrame;
    this.calendarView = calendarView;
    this.coordinator = coordinator;
    this.drawerLayout = drawerLayout;
    this.contentFrame = contentFrame;
    this.toolbarBinding = toolbarBinding;
    this.rootLayout = rootLayout;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.floatingButton = floatingButton;
    this.header = header;
    this.titleView = titleView;
    this.contentLayout = contentLayout;
    this.calendarModeButton = calendarModeButton;
    this.errorLayout = errorLayout;
  }

  public abstract void setViewState(@Nullable DocumentViewModel viewState);

  public abstract void setLiveViewModel(@Nullable LiveData<ThemeColors> viewModelData);

  @Nullable
  public DocumentViewModel getViewState() {
    return viewState;
  }
}
