/*
 * Abstract data binding for fragment_calendar2_template, holding the toolbar, agenda list, filter
 * bar, drawer, Compose hosts, quick-action button and nested sticky date title, along with the
 * view model and theme variables. A subclass finds the views, passes them all into the protected
 * constructor and implements the two setters. The static inflate methods go through the data
 * binding library, which returns the concrete binding it has registered for this layout. The
 * getters return whatever the subclass setters last stored.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;

import app.model.ThemeColors;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zennetec.mobilesky.R;

/**
 * Declares the view model and theme variables of the calendar2 template screen
 * (layout fragment_calendar2_template); subclasses implement the setters.
 */
public abstract class FragmentCalendar2TemplateBinding extends ViewDataBinding {
  @Bindable
  protected ViewModel mViewModel;

  @Bindable
  protected LiveData<ThemeColors> mThemeColors;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Unlike most views here this one is marked nullable, as are drawerBackground and drawerContent,
   * so callers must check it before use.
   */
  @Nullable
  public final View sidePanel;

  @NonNull
  public final ComposeView agendaHeader;

  @NonNull
  public final LinearLayout filterBar;

  @NonNull
  public final TextView tvFilterText;

  @NonNull
  public final Calendar2StickyDateTitleBinding stickyDateTitle;

  @NonNull
  public final RecyclerView rvAgenda;

  @NonNull
  public final FrameLayout calendarDrawer;

  @Nullable
  public final View drawerBackground;

  @NonNull
  public final ComposeView calendarContainer;

  @Nullable
  public final ComposeView drawerContent;

  @NonNull
  public final FloatingActionButton fabQuickActions;

  @NonNull
  public final ProgressBar fabProgress;

  /**
   * _localFieldCount goes straight to ViewDataBinding, and each view argument is stored as given,
   * so a subclass must pass the views in exactly this parameter order.
   */
  protected FragmentCalendar2TemplateBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Toolbar toolbar, View sidePanel, ComposeView agendaHeader, LinearLayout filterBar,
      TextView tvFilterText, Calendar2StickyDateTitleBinding stickyDateTitle, RecyclerView rvAgenda,
      FrameLayout calendarDrawer, View drawerBackground, ComposeView calendarContainer,
      ComposeView drawerContent, FloatingActionButton fabQuickActions, ProgressBar fabProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.sidePanel = sidePanel;
    this.agendaHeader = agendaHeader;
    this.filterBar = filterBar;
    this.tvFilterText = tvFilterText;
    this.stickyDateTitle = stickyDateTitle;
    this.rvAgenda = rvAgenda;
    this.calendarDrawer = calendarDrawer;
    this.drawerBackground = drawerBackground;
    this.calendarContainer = calendarContainer;
    this.drawerContent = drawerContent;
    this.fabQuickActions = fabQuickActions;
    this.fabProgress = fabProgress;
  }

  /**
   * getViewModel returns mViewModel, so an implementation has to store the value there for the
   * getter to see it; setThemeColors likewise feeds mThemeColors.
   */
  public abstract void setViewModel(@Nullable ViewModel viewModel);

  public abstract void setThemeColors(@Nullable LiveData<ThemeColors> themeColors);

  @NonNull
  public static FragmentCalendar2TemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Uses the globally configured default binding component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component is handed to inflateInternal, which inflates the layout, attaches it to parent
   * when asked, and returns the binding built for it.
   */
  @NonNull
  @Deprecated
  public static FragmentCalendar2TemplateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<FragmentCalendar2TemplateBinding>inflateInternal(inflater, R.layout.fragment_calendar2_template, parent, attachToParent, component);
  }

  /**
   * Returns only what a subclass setter last stored, and null before any call.
   */
  @Nullable
  public ViewModel getViewModel() {
    return mViewModel;
  }

  @Nullable
  public LiveData<ThemeColors> getThemeColors() {
    return mThemeColors;
  }
}
