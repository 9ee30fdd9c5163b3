/*
 * Base of the search page binding, keeping fixed references to the result list, the search field,
 * the refresh layout, the collapsing title and the toolbar. It carries two variables: the
 * SearchViewModel and the theme colours as LiveData. The getters return the fields directly, and
 * the abstract setters have to assign them for the getters to see new values.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.model.ThemeColors;
import app.search.SearchViewModel;
import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Base binding of search_fragment, the search page: its toolbar and collapsing title, the search
 * field and the pull-to-refresh result list; its variables are the search view model and the
 * theme LiveData.
 */
public abstract class SearchFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchField;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final CollapsingToolbarLayout titleView;

  @NonNull
  public final Toolbar toolbar;

  @Bindable
  protected SearchViewModel mViewModel;

  @Bindable
  protected LiveData<ThemeColors> mSearchState;

  protected SearchFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, EditText searchField, SwipeRefreshLayout swipeRefresh,
      CollapsingToolbarLayout titleView, Toolbar toolbar) {
    // All five view references are final and set only here. The local field count reserves slots
    // for observed fields such as the theme LiveData.
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.searchField = searchField;
    this.swipeRefresh = swipeRefresh;
    this.titleView = titleView;
    this.toolbar = toolbar;
  }

  public abstract void setViewModel(@Nullable SearchViewModel viewModel);

  @Nullable
  public SearchViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Either variable can be null, in which case its getter returns null rather than an empty
   * object.
   */
  public abstract void setSearchState(@Nullable LiveData<ThemeColors> searchState);

  @Nullable
  public LiveData<ThemeColors> getSearchState() {
    return mSearchState;
  }
}
