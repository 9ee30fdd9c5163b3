/*
 * Shows a search screen for one CellFilter, hosting a FilterValueListFragment as a child and
 * passing each search-text change to it. The filter lives in the fragment arguments under
 * "cellFilter". newInstance or updateFilter must run before onCreate, which reads it to seed the
 * FilterViewModel and the child. The header back icon and the title both close an open search, or
 * else pop the whole parent back stack; the close button opens the search view. Theme colors come
 * from the injected LiveData, which must already hold a value when the view is built.
 */
package app.filter;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.databinding.SearchScreenBinding;
import app.model.ThemeColors;
import app.res.DrawableIds2;
import app.res.IdResources;
import app.res.ResourceIdsMain;

import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter;
import app.ui4.ColorUtils2;
import com.zennetec.sdk.utils.IconDrawables;

import javax.inject.Inject;

import org.jetbrains.annotations.NotNull;
import org.parceler.Parcels;

import com.lapism.searchview.Search.OnOpenCloseListener;
import com.lapism.searchview.Search.OnQueryTextListener;

public class FilterSearchFragment extends BaseFilterFragment {
  public static final String TAG = "m1";

  @Inject ViewModelProvider.Factory viewModelFactory;
  @Inject LiveData<ThemeColors> stateLiveData;

  private FilterViewModel viewModel;
  private SearchScreenBinding binding;
  private FilterValueListFragment valueListFragment;

  public static FilterSearchFragment newInstance(CellFilter cellFilter) {
    FilterSearchFragment fragment = new FilterSearchFragment();
    fragment.updateFilter(cellFilter);
    return fragment;
  }

  private void handleBack() {
    if (binding.searchView.isOpen()) {
      binding.searchView.close();
    } else {
      // A null name with POP_BACK_STACK_INCLUSIVE pops every entry on the parent manager's back
      // stack, not just this fragment.
      getParentFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
    }
  }

  private void forwardQuery(String query) {
    // Needs onCreate to have run, since that is where valueListFragment is set; the query listener
    // that calls this is only installed later, in onCreateView.
    valueListFragment.onQueryChanged(query);
  }

  private void initViewModel() {
    viewModel = new ViewModelProvider(this, viewModelFactory).get(FilterViewModel.class);
    viewModel.setFilter(getCellFilter());
  }

  private void addValueListFragment() {
    FragmentManager manager = getChildFragmentManager();
    // Looking up by tag first reuses a child the manager restored after recreation, so a second
    // copy is not added.
    valueListFragment = (FilterValueListFragment) manager.findFragmentByTag("filter_value_list");

    if (valueListFragment == null) {
      valueListFragment = FilterValueListFragment.newInstance(getCellFilter());
    }

    // A child found by tag is already added, so only a newly built one is committed into
    // list_container.
    if (!valueListFragment.isAdded()) {
      manager
        .beginTransaction()
        .add(IdResources.list_container, valueListFragment, "filter_value_list")
        .commit();
    }
  }

  @Nullable private CellFilter getCellFilter() {
    Bundle bundle = getSafeArguments();
    return bundle != null
      ? (CellFilter) Parcels.unwrap(bundle.getParcelable("cellFilter"))
      : null;
  }

  @NotNull
  @Override
  public View onCreateView(
    @NotNull final LayoutInflater inflater,
    final ViewGroup container,
    Bundle savedInstanceState) {
    binding = DataBindingUtil.inflate(inflater, ResourceIdsMain.search_screen, container, false);

    binding.setRoute(stateLiveData);
    setUpSearchView();

    binding.icon.setOnClickListener(this::onBackClick);
    binding.titleView.setOnClickListener(this::onCancelClick);
    binding.closeButton.setOnClickListener(this::onClearClick);

    return binding.getRoot();
  }

  private void setUpSearchView() {
    //create icon drawable with the right color variant
    Drawable icon = ColorUtils2
      .tintedDrawableFromResource(
        getContext(),
        DrawableIds2.ic_back,
        stateLiveData.getValue().getPositiveButtonColor());
    binding.searchView.setLogoIcon(icon);

    binding.searchView.setOnQueryTextListener(new OnQueryTextListener() {

      @Override
      public boolean onQueryTextSubmit(CharSequence charSequence) {
        // Returning true marks submit as handled; filtering already happens on every text change.
        return true;
      }

      @Override
      public void onQueryTextChange(CharSequence charSequence) {
        forwardQuery(charSequence.toString());
      }
    });
    binding.searchView.setOnOpenCloseListener(new OnOpenCloseListener() {
      @Override
      public void onOpen() {
        binding.searchView.setIconColor(stateLiveData.getValue().getNegativeButtonColor());
        // Each open of the search view starts from an empty query.
        binding.searchView.setQuery("", false);
      }

      @Override
      public void onClose() {
        binding.searchView.setIconColor(stateLiveData.getValue().getTitleTextColor());
      }
    });

    CellFilter cellFilter = getCellFilter();
    binding.subtitleView.setText(cellFilter != null ? cellFilter.getTitle() : "");
  }

  private void onBackClick(View v) {
    handleBack();
  }

  private void onCancelClick(View v) {
    handleBack();
  }

  private void onClearClick(View v) {
    // The clear button opens the search view rather than editing the text itself.
    binding.searchView.open(null);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The view model must exist and the child must be attached before onCreateView wires the
    // search listener to forwardQuery.
    initViewModel();
    addValueListFragment();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The binding belongs to the view, so it is dropped here while the fragment and its child may
    // live on.
    if (binding != null) {
      binding.unbind();
      binding = null;
    }
  }

  public void updateFilter(CellFilter cellFilter) {
    Bundle newArgs = new Bundle();
    newArgs.putParcelable("cellFilter", Parcels.wrap(cellFilter));
    setSafeArguments(newArgs);

    // Before onCreate there is no view model and nothing is attached, so newInstance only stores
    // the arguments. Later calls also push the filter to the view model and to the existing child.
    if (viewModel != null) {
      viewModel.setFilter(cellFilter);
    }

    if (isAdded()) {
      valueListFragment = (FilterValueListFragment) getChildFragmentManager()
        .findFragmentByTag("filter_value_list");
      if (valueListFragment != null) {
        valueListFragment.setCellFilter(cellFilter);
      }
    }
  }
}
