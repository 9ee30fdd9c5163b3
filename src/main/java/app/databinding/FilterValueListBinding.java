package app.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.FilterViewModel2;
import app.model.ThemeColors;

/**
 * Base of the filter values screen's binding (layout filter_value_list): the search bar (an
 * included search_screen), the filter button and the list of values; variables are the view model
 * and the theme.
 */
public abstract class FilterValueListBinding extends ViewDataBinding {
    @NonNull
    public final SearchScreenBinding searchBar;

    @NonNull
    public final Button filterButton;

    @NonNull
    public final RecyclerView recyclerView;

    @Bindable
    protected FilterViewModel2 mViewModel;

    @Bindable
    protected LiveData<ThemeColors> mThemeColors;

    protected FilterValueListBinding(Object _bindingComponent, View _root, int _localFieldCount,
            SearchScreenBinding searchBar, Button filterButton, RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchBar = searchBar;
        setContainedBinding(this.searchBar);
        this.filterButton = filterButton;
        this.recyclerView = recyclerView;
    }

    public abstract void setViewModel(@Nullable FilterViewModel2 viewModel);

    public abstract void setThemeColors(@Nullable LiveData<ThemeColors> themeColors);
}
