/*
 * Holds the views of a parameter search layout (a root ConstraintLayout, a RecyclerView and a
 * search view) with two bindable fields: a LiveData of ThemeColors and a list view model. Concrete
 * subclasses supply setLiveData. getLiveData returns the stored LiveData, which may be null.
 */
package app.databinding;

import androidx.annotation.Nullable;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.mobilesky.ui.params.input.list.ParamsSearchView;

import app.listpicker.ParamListViewModel;
import app.model.ThemeColors;

abstract public class ParamsSearchBinding extends ViewDataBinding {
    public final RecyclerView recyclerView;
    public final ConstraintLayout rootLayout;
    @Bindable
    protected LiveData<ThemeColors> liveData;
    public final ParamsSearchView paramsSearchView;
    @Bindable
    protected ParamListViewModel viewModel;

    protected ParamsSearchBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RecyclerView recyclerView
        , ConstraintLayout rootLayout
        , ParamsSearchView paramsSearchView
    ) {
        // The local field count goes to ViewDataBinding unchanged; the three view references are
        // fixed at construction.
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerView = recyclerView;
        this.rootLayout = rootLayout;
        this.paramsSearchView = paramsSearchView;
    }
    abstract public void setLiveData(LiveData<ThemeColors> liveData);

  @Nullable
  public LiveData<ThemeColors> getLiveData() {
    return liveData;
  }
}
