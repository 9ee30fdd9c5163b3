/*
 * Declares the data visualization screen's bound views and its two variables, the view model and a
 * LiveData of theme colours. The variable setters are left abstract, so the subclass chooses
 * whether setting them schedules a rebind. The constructor receives every view already resolved,
 * and the toolbar, header and filters arrive as bindings of their included layouts.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import android.widget.FrameLayout;

import app.chart2.DataVisualizationViewModel;
import app.model.ThemeColors;
import com.zennetec.mobilesky.ui.core.views.CustomSwipeToRefresh;

/**
 * Base of the data visualization screen's binding (fragment_now_data_visualization): the views it
 * binds, set once by the constructor, and its variables (the screen's view model and theme colours).
 */
public abstract class FragmentNowDataVisualizationBinding extends ViewDataBinding {
  /**
   * Included layouts are exposed as bindings, so their inner views are reached through these
   * fields rather than looked up by id.
   */
  @NonNull
  public final DataVisualizationToolbarBinding toolbarLayout;

  @NonNull
  public final CustomSwipeToRefresh swipeToRefresh;

  @NonNull
  public final DataVisualizationHeaderBinding header;

  @NonNull
  public final LinearLayout chartTools;

  @NonNull
  public final DataVisualizationFiltersBinding filters;

  @NonNull
  public final FrameLayout chartLayout;

  @NonNull
  public final LinearLayout errorContainer;

  @NonNull
  public final TextView errorTextView;

  @NonNull
  public final ProgressBar progressCircular;

  @Bindable
  protected DataVisualizationViewModel mViewModel;

  @Bindable
  protected LiveData<ThemeColors> mThemeColors;

  /**
   * The arguments follow the order of the fields; FragmentNowDataVisualizationBindingImpl passes 0
   * local fields, so no variable is observed.
   */
  protected FragmentNowDataVisualizationBinding(Object _bindingComponent, View _root,
      int _localFieldCount,
      DataVisualizationToolbarBinding toolbarLayout,
      CustomSwipeToRefresh swipeToRefresh,
      DataVisualizationHeaderBinding header,
      LinearLayout chartTools,
      DataVisualizationFiltersBinding filters,
      FrameLayout chartLayout,
      LinearLayout errorContainer,
      TextView errorTextView,
      ProgressBar progressCircular) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarLayout = toolbarLayout;
    this.swipeToRefresh = swipeToRefresh;
    this.header = header;
    this.chartTools = chartTools;
    this.filters = filters;
    this.chartLayout = chartLayout;
    this.errorContainer = errorContainer;
    this.errorTextView = errorTextView;
    this.progressCircular = progressCircular;
  }

  /**
   * FragmentNowDataVisualizationBindingImpl's setters only store the value in these protected
   * fields, and the getters return those fields as they are.
   */
  public abstract void setViewModel(@Nullable DataVisualizationViewModel viewModel);

  @Nullable
  public DataVisualizationViewModel getViewModel() {
    return mViewModel;
  }

  public abstract void setThemeColors(@Nullable LiveData<ThemeColors> themeColors);

  @Nullable
  public LiveData<ThemeColors> getThemeColors() {
    return mThemeColors;
  }
}
