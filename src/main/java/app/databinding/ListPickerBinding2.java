/*
 * Binds a parameter search screen: a root ConstraintLayout, a progress view, empty and error
 * texts, the RecyclerView of parameters, a search view and a floating action button. It also
 * carries a theme LiveData and a ParamListViewModel as nullable variables. The constructor
 * forwards the binding component, root and local field count to ViewDataBinding before storing
 * each view in a final field. Each variable has an abstract setter for a subclass and a getter
 * that returns the protected field.
 */
package app.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import app.listpicker.ParamListViewModel;
import app.model.ThemeColors;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zennetec.mobilesky.ui.params.input.list.ParamsSearchView;
import com.zennetec.nowviews.ProgressView;
import com.zennetec.sdk.mam.ui.views.TextView;

/**
 * Base of ParamsSearchBinding3: the views it binds, set once by the constructor, and its variables.
 */
public abstract class ListPickerBinding2 extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ProgressView progressView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView paramsList;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ParamsSearchView paramsSearchView;

  @NonNull
  public final FloatingActionButton fab;

  /**
   * Backs getData, which returns it unchanged, so it is null until a subclass's setData assigns
   * it.
   */
  @Bindable
  protected LiveData<ThemeColors> themeLiveData;

  /**
   * Protected so a subclass's setViewModel can assign it; getViewModel reads it back as is.
   */
  @Bindable
  protected ParamListViewModel viewModel;

  protected ListPickerBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout,
      ProgressView progressView,
      TextView emptyText,
      RecyclerView paramsList,
      TextView errorText,
      ParamsSearchView paramsSearchView,
      FloatingActionButton fab) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.progressView = progressView;
    this.emptyText = emptyText;
    this.paramsList = paramsList;
    this.errorText = errorText;
    this.paramsSearchView = paramsSearchView;
    this.fab = fab;
  }

  public abstract void setData(@Nullable LiveData<ThemeColors> Data);

  @Nullable
  public LiveData<ThemeColors> getData() {
    return themeLiveData;
  }

  public abstract void setViewModel(@Nullable ParamListViewModel ViewModel);

  @Nullable
  public ParamListViewModel getViewModel() {
    // Returns the field directly, so null means no view model has been assigned yet.
    return viewModel;
  }
}
