package app.search;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import app.databinding.SearchFragmentBinding;
import app.model.ThemeColors;
import app.report.list.BaseDocumentFragment;
import app.res.ColorIds;
import app.res.ResourceIds;
import app.res.ResourceIdsMain;

import logging.Logger;

import com.zennetec.mobilesky.utils.ActionManager;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.rest.models.application.report.documents.templates.homepage_resource.SearchTemplateModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.StringParamValue;
import com.zennetec.sdk.rest.models.clp.AlpNavigationModel;
import com.zennetec.sdk.rest.models.general.UrlModel;

import java.util.Collections;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Generic fragment that shows a search page with a toolbar and a search field.
 * <p>
 * It uses {@link SearchViewModel} to supply data for search fields, it is internally initialized by document id.
 * <p>
 * Clicking an item passes its action to the view model. The search action of the search field navigates to the
 * template's search redirection, adding a search param from search field if available.
 */
public class SearchFragment extends BaseDocumentFragment
{
    @Inject
    protected NavigationAdapter adapter;
    @Inject
    protected InputMethodManager inputMethodManager;
    @Inject
    Provider<AppseeAnalyticsTracker> analyticsProvider;
    @Inject
    LiveData<ThemeColors> searchLiveData;

    protected ActionManager actionManager;

    private SearchFragmentBinding binding;
    private SearchViewModel viewModel;

    /**
     * Builds search parameters from given value
     * @param value value for the search field object by id from template
     *
     * @return list of param values, null if cannot create them
     */
    private List<ParamValue<?>> buildSearchParams(String value)
    {
        // Returns null when the view model, template or search field id is missing, so the caller
        // can refuse to navigate.
        if (createViewModel() != null && createViewModel().getTemplate() != null && createViewModel().getTemplate().getSearchFieldId() != null)
        {
            return Collections.singletonList(new StringParamValue(createViewModel().getTemplate().getSearchFieldId(), value));
        }
        return null;
    }

    /**
     * Sets toolbar for top container
     */
    private void setupToolbar()
    {
        // Make the toolbar the ActionBar for the fragment
        AppCompatActivity activity = (AppCompatActivity)requireActivity();
        activity.setSupportActionBar(binding.toolbar);

        ActionBar bar = activity.getSupportActionBar();
        if (bar != null)
        {
            bar.setDisplayHomeAsUpEnabled(true);
        }
    }

    /**
     * Observes the viewModel to listen to live data
     */
    private void observeViewModel()
    {
        viewModel.isEmpty.observe(getViewLifecycleOwner(), this::focusSearchField);
    }

    /**
     * Sets up RecyclerView.
     * Assigns adapter and layout manager
     */
    private void setupRecyclerView()
    {
        binding.recyclerView.setAdapter(adapter);

        // We support GridLayoutManager, for tablet mode
        LinearLayoutManager layoutManager;
        // Tablet layouts use a 3 column grid whose span lookup keeps the footer on a full row.
        if (getResources().getBoolean(ColorIds.TABLET_MODE))
        {
            int columnCounts = 3;
            GridLayoutManager gridLayoutManager = new GridLayoutManager(requireContext(), columnCounts);
            gridLayoutManager.setSpanSizeLookup(adapter.createSpanSizeLookup(columnCounts));

            layoutManager = gridLayoutManager;
        }
        else
        {
            layoutManager = new LinearLayoutManager(requireContext());
        }

        binding.recyclerView.addItemDecoration(new SpacingItemDecoration());
        binding.recyclerView.setLayoutManager(layoutManager);

        binding.swipeRefresh.setProgressViewOffset(false,
                getResources().getDimensionPixelSize(ResourceIds.START_SWIPE_OFFSET),
                getResources().getDimensionPixelSize(ResourceIds.END_SWIPE_OFFSET));

        binding.swipeRefresh.setOnRefreshListener(this::loadInitialResults);

        // Change animations are turned off so updating the footer or a row rebinds in place
        // without a cross-fade flicker.
        RecyclerView.ItemAnimator animator = binding.recyclerView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator)
        {
            ((SimpleItemAnimator)animator).setSupportsChangeAnimations(false);
        }
    }

    /**
     * Add action listener for search field to detect click when search should be performed
     */
    private void setupSearchField()
    {
        binding.searchField.setOnEditorActionListener(this::onSearchAction);
    }

    /**
     * Sets focus on a search field if the search field is empty, so user can easily enter the text
     *
     * @param isEmpty indicates weither the search field is empty
     */
    private void focusSearchField(Boolean isEmpty)
    {
        // A null value from LiveData counts as not empty, so focus and keyboard are left alone.
        if (isEmpty != null && isEmpty)
        {
            // Focus search field and show keyboard
            binding.searchField.requestFocus();
            inputMethodManager.showSoftInput(binding.searchField, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Handles the SEARCH action button by sending a search redirection with a search text parameter
     * from search field
     *
     * @param v        view that was clicked
     * @param actionId id of clicked action
     * @param event    key event
     * @return true if action was handled
     */
    private boolean onSearchAction(TextView v, int actionId, KeyEvent event)
    {
        // Handles both the keyboard's search button and a hardware Enter key, which arrives as
        // IME_NULL with a key event.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_NULL && event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)
        {
            String text = binding.searchField.getText().toString();

            SearchTemplateModel template = viewModel.getTemplate();

            if (template != null && template.getSearchRedirection() != null)
            {
                // Send search request
                List<ParamValue<?>> params = buildSearchParams(text);
                // Return if we cannot create search param value
                if (params == null)
                {
                    Logger.error("Can't launch search string, unable to create search param value");

                    // Returning false leaves the editor action unhandled so the default behaviour
                    // still runs.
                    return false;
                }

                actionManager.navigateToRedirection(template.getSearchRedirection(), params, null, null);

                return true;
            }
        }

        return false;
    }

    /**
     * Catches a click on an item by passing its action to view model to be handled
     *
     * @param model the model for the clicked item
     * @throws Exception if any error occurs
     */
    private void onItemClicked(AlpNavigationModel model) throws Exception
    {
        // The item title is passed as the action label; the other arguments are left null or
        // false.
        viewModel.executeAction(model.getActionModel(), model.getTitle(), null, getLabel(), null, null, null, null, false, null, null);
    }

    /**
     * Handles state change in search view model.
     * Fills the view state with items, title and footer
     * Updates the existing adapter to add / remove all of the the items if necessary
     */
    private void onStateChanged(SearchViewModel.SearchState searchState)
    {
        if (searchState != null)
        {
            binding.titleView.setTitle(searchState.getTitle());
            // The footer is set after the list, so its position is worked out from the new item
            // count.
            adapter.submitList(searchState.getIcons());
            adapter.setFooterText(searchState.getFooter());
        }
    }

    /**
     * Creates new fragment and passes document id.
     *
     * @param documentId document id
     * @return new instance of {@link SearchFragment}
     */
    public static SearchFragment newInstance(String documentId)
    {
        SearchFragment fragment = new SearchFragment();

        Bundle args = new Bundle();
        args.putString("DOCUMENT_ID", documentId);

        fragment.setSafeArguments(args);

        return fragment;
    }

    /**
     * Refreshes the document, on first creation and on swipe to refresh.
     */
    private void loadInitialResults()
    {
        viewModel.refreshDocument();
    }

    @Override
    public SearchViewModel createViewModel()
    {
        return viewModel;
    }

    @Override
    public void onConfirmed(String actionId, String pageElementId, String actionLabel)
    {
        AppseeAnalyticsTracker analyticsTracker = analyticsProvider.get();
        if (analyticsTracker != null)
        {
            analyticsTracker.trackAction(actionId, pageElementId, actionLabel, analyticsTracker.getScreenName(), AppseeAnalyticsTracker.ScreenType.SEARCH);
        }
    }
    
    @Override
    public String getLabel()
    {
        return AppseeAnalyticsTracker.ScreenType.SEARCH.screenName();
    }

    /**
     * Not supported
     * @param action url
     */
    @Override
    public UrlModel getUrlModel(String action)
    {
        return null;
    }

    @Override
    public void onSecondaryAction()
    {
        // Not supported
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The view model is keyed by this class name, so it survives configuration changes under
        // that key.
        viewModel = new ViewModelProvider(this, viewModelFactory).get(SearchFragment.class.getSimpleName(), SearchViewModel.class);

        initViewModel();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        binding = DataBindingUtil.inflate(inflater, ResourceIdsMain.SEARCH_FRAGMENT, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(viewModel);
        binding.setSearchState(searchLiveData);

        // Setup action manager with redirections
        actionManager = new ActionManager(this, getTag());

        setupRecyclerView();
        setupToolbar();
        setupSearchField();
        observeViewModel();

        return binding.getRoot();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        // The binding is dropped with the view so the old view tree is not kept alive by the
        // fragment.
        if (binding != null)
        {
            binding.unbind();
            binding = null;
        }
    }

    @Override
    public boolean isHomeNavigationHandled()
    {
        return false;
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item)
    {
        // The up button acts like back; true is returned even when the activity is gone, so the
        // event is consumed.
        if (item.getItemId() == android.R.id.home)
        {
            if (getActivity() != null)
            {
                // Handle home button click
                getActivity().getOnBackPressedDispatcher().onBackPressed();
            }
            return true;
        }
        return super.onMenuItemSelected(item);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        // Loading runs only on the first creation; after recreation the retained view model
        // already holds the state.
        if (savedInstanceState == null)
        {
            loadInitialResults();
        }
    }

    private void initViewModel()
    {
        // Loading is flagged as standalone only when this fragment is not embedded.
        viewModel.setDocument(getDocumentId(), null, null, null, null, !isEmbedded());

        adapter.setClickListener(this::onItemClicked);

        // Observed with the fragment as owner, not the view, because this runs in onCreate before
        // any view exists.
        viewModel.searchState.observe(this, this::onStateChanged);
    }

    public class SpacingItemDecoration extends RecyclerView.ItemDecoration
    {
        private final int spacing;

        public SpacingItemDecoration()
        {
            spacing = getResources().getDimensionPixelSize(ResourceIds.SIDE_MARGIN);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state)
        {
            super.getItemOffsets(outRect, view, parent, state);

            // Each item gets full spacing below and half on each side, so two neighbouring cells
            // are a full spacing apart.
            outRect.top = 0;
            outRect.bottom = spacing;
            outRect.left = spacing / 2;
            outRect.right = spacing / 2;
        }
    }
}
