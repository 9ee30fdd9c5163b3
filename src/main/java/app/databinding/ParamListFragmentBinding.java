/*
 * Holds the list-picker screen's views, passed once to the constructor, and two bindable
 * variables. It offers no getters: mThemeColors and mViewModel are reachable only from subclasses
 * and this package, and both setters are left abstract.
 */
package app.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zennetec.mobilesky.ui.params.input.list.ParamsSearchView;

import app.listpicker.ParamListViewModel2;
import app.model.ThemeColors;

/**
 * Base of the list-picker screen's binding (layout fragment_param_picker_list): toolbar with its
 * title, search bar, select-all box, the list and the confirm button; variables are the theme and
 * the list's view model.
 */
public abstract class ParamListFragmentBinding extends ViewDataBinding {
    @NonNull
    public final Toolbar toolbar;

    /**
     * This is android.widget.TextView, the platform class, unlike the SDK TextView imported by
     * other bindings in this package.
     */
    @NonNull
    public final TextView toolbarTitle;

    @NonNull
    public final ParamsSearchView searchView;

    @NonNull
    public final CheckBox selectAllCheckbox;

    @NonNull
    public final RecyclerView itemsList;

    @NonNull
    public final FloatingActionButton confirmButton;

    @Bindable
    protected LiveData<ThemeColors> mThemeColors;

    @Bindable
    protected ParamListViewModel2 mViewModel;

    /**
     * The subclass supplies _localFieldCount, the number of observable fields it tracks, which
     * goes straight to ViewDataBinding.
     */
    protected ParamListFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            Toolbar toolbar, TextView toolbarTitle, ParamsSearchView searchView, CheckBox selectAllCheckbox,
            RecyclerView itemsList, FloatingActionButton confirmButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.toolbar = toolbar;
        this.toolbarTitle = toolbarTitle;
        this.searchView = searchView;
        this.selectAllCheckbox = selectAllCheckbox;
        this.itemsList = itemsList;
        this.confirmButton = confirmButton;
    }

    public abstract void setThemeColors(@Nullable LiveData<ThemeColors> themeColors);

    public abstract void setViewModel(@Nullable ParamListViewModel2 viewModel);
}
