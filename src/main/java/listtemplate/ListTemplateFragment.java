/*
 * Shows a list-template document as a scrolling list, with an optional header list, tabs for its
 * groups, pull-to-refresh, a paging footer and an empty-state slot. Arguments that newInstance
 * stores in the fragment's bundle feed initViewModel, which asks ListTemplateViewModel either to
 * load the document by id or to use a template carried in the arguments. The view model's LiveData
 * streams, observed in observeViewModel, then drive the adapters, tabs, titles and loading flag.
 * Taps, swipes, action-sheet picks and tab changes go back into the view model and are reported to
 * the analytics tracker. The view model must exist before onCreateView, because the binding,
 * toolbar and adapters read it.
 */
package listtemplate;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import viewmodel.ActionConfirmDialogFragment;
import viewmodel.ActionSheetFragment;

import app.res.DrawableIds;
import app.res.OfflineModeManager;
import app.res.ResourceIdsMain;

import databinding.ListBinding;

import footer.FooterActionListener;
import footer.FooterControl;
import footer.SecondaryActionListener;
import app.di4.ListTemplateViewModel;

import app.homepage.ItemActionListener;

import app.filter.ItemStreamFragment;

import logging.Logger;

import obrelia.NotificationSettings;

import app.offlinecheck.ActionAvailability;

import app.debugdrawer.PerformanceTraceReporter;

import app.report.list.FilterableListViewModel;
import app.report.list.PhoneOptionsDialogFragment;

import app.sgv.SgvAdapter;

import app.model.ThemeColors;

import app.ui.components.ToolbarHelper;

import app.trace.TraceMetadataBundle;
import app.trace.TraceMetadataFactory;

import com.google.android.material.tabs.TabLayout;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabBarViewModel;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationFactory;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen;
import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.analytics.AppScopeResolver;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.application.report.documents.EmptyStateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.BaseTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateType;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionType;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.AttachmentActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.RedirectionActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.list.ListTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData;
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.rest.models.general.UrlModel;
import com.zennetec.sdk.rest.responces.AppScopeInfo;
import com.zennetec.sdk.utils.EndlessScrollListener;
import com.zennetec.sdk.utils.VideoProgressStore;

import org.parceler.Parcels;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Implements the adapter, dialog, tab, footer and action-sheet listener interfaces, so each of
 * those components calls back into this one fragment for ListTemplateItem rows.
 */
public class ListTemplateFragment extends ItemStreamFragment<ListTemplateItem> implements ItemActionListener,
        PhoneOptionsDialogFragment.PhoneNumberOptionListener, SgvAdapter.SgvActionListener<ListTemplateItem>,
        ActionSheetFragment.Listener, TabLayout.OnTabSelectedListener, SecondaryActionListener, FooterActionListener,
        ActionConfirmDialogFragment.Listener {
    /**
     * Supplies the property store used for the online offline flag and the adapter properties; the
     * store can be null, and each use here checks for that.
     */
    @Inject
    protected EnvironmentManager session;
    /**
     * Its isOffline answer picks the branch in isOfflineAvailable and is added to every analytics
     * event sent from this fragment.
     */
    @Inject
    OfflineModeManager offlineMode;
    /**
     * A Provider, so the resolver is looked up when trackSegmentOpen runs, not when the fragment
     * is injected.
     */
    @Inject
    Provider<AppScopeResolver> analyticsProvider;
    /**
     * Attached to the footer container in setupPagination and bound to each list template's
     * footer; whether it is shown feeds the loading flag in updateEmptyState.
     */
    @Inject
    protected FooterControl footerLoader;

    /**
     * Handed unchanged to both SgvAdapter instances.
     */
    @Inject
    NotificationSettings imageLoader;
    /**
     * Only its current value is read, once, when each adapter is built.
     */
    @Inject
    LiveData<Boolean> isLoading;

    @Inject
    ApiVersion sdkClient;

    /**
     * Created in setupContent from viewModelFactory; createViewModel returns this same instance,
     * so the base class and this fragment share it.
     */
    protected ListTemplateViewModel viewModel;

    @Inject
    protected ViewModelProvider.Factory viewModelFactory;

    @Inject
    DocumentRepository documentRepository;

    @Inject
    TabBarViewModel destinationNavigator;

    /**
     * Gets one trace bundle on the first list update, acts as the main adapter's section filter
     * and is passed to applySearchQuery.
     */
    @Inject
    PerformanceTraceReporter dataSource;

    @Inject
    IntentFactory intentFactory;

    /**
     * Guards loadDataSourceOnce so the open trace goes out at most once per fragment instance; it
     * turns false only after a send.
     */
    private boolean needsInitialLoad = true;

    /**
     * Main list adapter, built anew by setupRecyclerView on each onCreateView.
     */
    private SgvAdapter adapter;

    /**
     * Adapter for the header group above the list; its recycler is hidden when a template has no
     * header group.
     */
    private SgvAdapter headerAdapter;
    /**
     * Null before onCreateView and after onDestroyView; onSecondaryAction checks for null, while
     * the view accessors expect a live view.
     */
    private ListBinding binding;

    /**
     * Set only when setupRecyclerView runs with paginated true, so every use checks it for null.
     */
    private EndlessScrollListener scrollTracker;

    /**
     * Told about each ListTemplateModel the view model publishes; when null, templates are bound
     * without notice.
     */
    private BaseTemplateModel.TemplateListener templateListener;

    /**
     * Returns -1 for an empty arguments bundle; otherwise the stored ordinal, or 0 when the key is
     * absent, as Bundle.getInt defaults.
     */
    private int getOrdinal() {
        Bundle arguments = getSafeArguments();
        if (arguments.isEmpty()) {
            Logger.error("Fragment without arguments");
            return -1;
        }
        return arguments.getInt("ARG_ORDINAL");
    }

    /**
     * Reads the Parceler-wrapped template under TEMPLATE_MODEL, used by the loadTemplate branch of
     * initViewModel.
     */
    private ListTemplateModel getTemplateModel() {
        Bundle arguments = getSafeArguments();
        if (arguments.isEmpty()) {
            Logger.error("Fragment without arguments");
        }
        return Parcels.unwrap(arguments.getParcelable("TEMPLATE_MODEL"));
    }

    /**
     * Reads false when the flag is absent, as Bundle.getBoolean defaults; syncDynamicOrdinal is
     * its only caller.
     */
    private boolean isDynamic() {
        Bundle arguments = getSafeArguments();
        if (arguments.isEmpty()) {
            Logger.error("Fragment without arguments");
        }
        return arguments.getBoolean("ARG_IS_DYNAMIC");
    }

    /**
     * Returns true if the document is a Redirections template.
     */
    private boolean isRedirectionDocument(String documentId) {
        // A document the repository does not know yields null, which counts as not a redirections
        // template.
        DocumentMetadata doc = documentRepository.getDocumentMetadata(documentId);
        return doc != null && doc.getTemplateType() == TemplateType.REDIRECTIONS;
    }

    /**
     * Online, this follows the property store flag. Offline, redirection documents
     * are never available and the rest depend on ActionAvailability.
     */
    private boolean isOfflineAvailable(String documentId) {
        // Online, the result is just the property store flag, and a missing store means false.
        if (!offlineMode.isOffline()) {
            return session.getPropertyStore() != null && session.getPropertyStore().isOfflineEnabled();
        }

        if (isRedirectionDocument(documentId)) {
            return false;
        }

        // Offline and not a redirection document, the result is exactly what ActionAvailability
        // returns for the offline manager and property store.
        boolean allowOfflineFallback = ActionAvailability.isOfflineFallbackAllowed(
                offlineMode, session.getPropertyStore());
        if (!allowOfflineFallback) {
            return false;
        }

        return true;
    }

    /**
     * Static helper behind the adapter's tracker supplier; each time the supplier is called it
     * asks this fragment for its current tracker.
     */
    private static AppseeAnalyticsTracker analyticsOfFragment(ListTemplateFragment it) {
        return it.getAnalytics();
    }

    /**
     * Pulls the list back 200 pixels toward the top after a jump to a row.
     */
    private static void nudgeScrollToTop(RecyclerView recyclerView) {
        recyclerView.scrollBy(0, -200);
    }

    /**
     * Item-selected listener of the main adapter. With no saved state or a zero count it jumps to
     * the given position, and for a non-zero one such as 12 it also posts a 200-pixel nudge
     * upward; with saved state and a non-zero count, the saved layout state is restored and the
     * position is ignored.
     */
    private void restoreListPosition(int itemCount) {
        RecyclerView recycler = getRecyclerView();
        RecyclerView.LayoutManager layoutManager = recycler.getLayoutManager();
        if (layoutManager == null) return;

        Parcelable savedState = viewModel.getSavedScrollState();
        Logger.debug("ListState : defaultItemListener : position = %d", itemCount);
        if (itemCount == 0 || savedState == null) {
            recycler.scrollToPosition(itemCount);
            if (itemCount != 0) {
                // Posted instead of called directly, so the nudge runs on a later turn of the UI
                // message queue, after the position jump has been requested.
                recycler.post(() -> nudgeScrollToTop(recycler));
            }
        } else {
            layoutManager.onRestoreInstanceState(savedState);
        }
    }

    /**
     * Footer action of the paged adapter; it delegates to refreshOnConnectivity on the view model.
     */
    private void onLoadMoreRequested() {
        viewModel.refreshOnConnectivity();
    }

    /**
     * Load-more callback from the scroll tracker; only lists for which isNotStatic holds ask the
     * view model to refresh the selected group.
     */
    private void loadMoreIfNeeded(int previousTotal, int oldSize) {
        if (isNotStatic()) viewModel.refreshSelectedGroup();
    }

    /**
     * Any template that is not a ListTemplateModel only clears loading. A list template goes first
     * to the listener, then to the header recycler, then to the footer, with this fragment as
     * footer callback.
     */
    private void onTemplateReceived(TemplateModel template) {
        if (!(template instanceof ListTemplateModel)) {
            viewModel.setLoading(false);
        } else {
            ListTemplateModel listTemplate = (ListTemplateModel) template;
            if (templateListener != null) {
                templateListener.onTemplateLoaded(listTemplate);
            }

            bindHeaderGroup(listTemplate);
            footerLoader.bind(listTemplate.getFooter(), null, this);
        }
    }

    /**
     * Only a true value re-applies the filters, keyed by the previous document id.
     */
    private void onFilterStateChanged(Boolean changed) {
        if (changed) viewModel.applyFilters(getPreviousDocumentId());
    }

    /**
     * Worked cases: empty list, footer shown and last page gives loading true; empty with more
     * pages to come gives false; a non-empty list gives loading equal to whether the footer is
     * shown.
     */
    private void updateEmptyState(Boolean isEmpty) {
        if (isEmpty) {
            viewModel.setLoading(footerLoader.isShown() && viewModel.getPaginationState().isLastPage());
        } else viewModel.setLoading(footerLoader.isShown());
    }

    /**
     * The colors argument is not read here; any theme change makes both adapters redraw every row.
     */
    private void notifyAdapters(ThemeColors colors) {
        if (adapter != null) adapter.notifyDataSetChanged();
        if (headerAdapter != null) headerAdapter.notifyDataSetChanged();
    }

    /**
     * The filter title and the filter button both lead to openFilters.
     */
    private void onPrimaryActionClicked(View view) {
        openFilters();
    }

    private void onSecondaryActionClicked(View view) {
        openFilters();
    }

    /**
     * Tints the rounded button background with the theme's primary color; it does nothing when the
     * fragment has no context or the drawable cannot be loaded.
     */
    private void applyBackground(ThemeColors colors) {
        Context context = getContext();
        if (context == null) return;
        Drawable drawable = AppCompatResources.getDrawable(context,
                DrawableIds.rounded_button_background);
        if (drawable == null) return;
        drawable.setTint(colors.getPrimaryColor());
        binding.filterButton.setBackgroundDrawable(drawable);
    }

    /**
     * The retry button on the error layout runs the same reload as pull-to-refresh.
     */
    private void onRefreshClicked(View view) {
        reloadItems();
    }

    private static AppseeAnalyticsTracker analyticsOfList(ListTemplateFragment it) {
        return it.getAnalytics();
    }

    /**
     * Stores each argument under the key its getter reads; parameter and filter lists are wrapped
     * with ParamValue.wrapParcelList, and parameter data with Parceler. No ordinal, dynamic flag
     * or template is stored, so an instance built here reads as non-dynamic with ordinal 0 and
     * carries no embedded template.
     */
    public static ListTemplateFragment newInstance(String documentId, List<? extends ParamValue<?>> paramList,
                                                   ParameterData parameterData, String documentContext,
                                                   String previousDocumentId, String autoRedirectionItemId,
                                                   boolean shouldDisplayHomeAsUpEnabled, String favoriteId,
                                                   List<ListParamFilterValue> filterParams, String offlineCacheKey) {
        ListTemplateFragment fragment = new ListTemplateFragment();
        Bundle bundle = new Bundle();
        bundle.putString("DOCUMENT_ID", documentId);
        bundle.putParcelable("DOCUMENT_PARAMS", ParamValue.wrapParcelList(paramList));
        bundle.putParcelable("DOCUMENT_PARAMETER_DATA", Parcels.wrap(parameterData));
        bundle.putString("DOCUMENT_CONTEXT", documentContext);
        bundle.putString("PREVIOUS_DOCUMENT_ID", previousDocumentId);
        bundle.putString("FAVORITE_ID", favoriteId);
        bundle.putString("AUTO_REDIRECTION_ITEM_ID", autoRedirectionItemId);
        bundle.putParcelable("ARG_DOCUMENT_FILTERS", ParamValue.wrapParcelList(filterParams));
        bundle.putBoolean("SHOULD_DISPLAY_HOME_AS_UP_ENABLED", shouldDisplayHomeAsUpEnabled);
        bundle.putString("OFFLINE_DATA_SOURCE_DOCUMENT_CACHE_KEY", offlineCacheKey);
        fragment.setSafeArguments(bundle);
        return fragment;
    }

    /**
     * Pushes the argument ordinal into the view model before actions and empty states run, but
     * only for dynamic fragments and only once the view model exists.
     */
    private void syncDynamicOrdinal() {
        if (viewModel != null && isDynamic()) viewModel.setOrdinal(getOrdinal());
    }

    /**
     * Sends the open trace on the first list update: a favorite trace when a favorite id was
     * given, otherwise a document-open trace. A null reporter leaves the flag set, so a later call
     * can still send it.
     */
    private void loadDataSourceOnce() {
        if (!needsInitialLoad) return;
        if (dataSource == null) return;
        TraceMetadataBundle metadata = getFavoriteId() == null
                ? TraceMetadataFactory.INSTANCE.bundleForDocumentOpen(getDocumentId())
                : TraceMetadataFactory.INSTANCE.bundleForFavorite(getFavoriteId());

        dataSource.sendTraceMetadata(metadata);
        needsInitialLoad = false;
    }

    /**
     * Builds a LIST_SEGMENT_OPEN event. The segment id, name, 1-based order (tab 0 gives order 1)
     * and offline flag are always sent; screen name, id and type only when the document metadata
     * is found; scope id and name only when the resolver also returns scope info.
     */
    private void trackSegmentOpen(int tabIndex) {
        AppseeAnalyticsTracker tracker = getAnalytics();
        if (tracker == null) return;

        Map<String, Object> data = new HashMap<>();
        String parentId = getEmbeddedParentId();

        data.put(AppseeAnalyticsTracker.ScopeKey.SEGMENT_ID.getKey(), parentId);
        data.put(AppseeAnalyticsTracker.ScopeKey.SEGMENT_NAME.getKey(), getSegmentName());
        data.put(AppseeAnalyticsTracker.ScopeKey.SEGMENT_ORDER.getKey(), tabIndex + 1);
        data.put(AppseeAnalyticsTracker.ScopeKey.OFFLINE_MODE.getKey(), offlineMode.isOffline());

        String documentId = getDocumentId();
        if (documentId != null) {
            DocumentMetadata doc = documentRepository.getDocumentMetadata(documentId);
            if (doc != null) {
                data.put(AppseeAnalyticsTracker.ScopeKey.SCREEN_NAME.getKey(), doc.getName());
                data.put(AppseeAnalyticsTracker.ScopeKey.SCREEN_ID.getKey(), doc.getId());
                data.put(AppseeAnalyticsTracker.ScopeKey.SCREEN_TYPE.getKey(),
                        AppseeAnalyticsTracker.ScreenType.LIST.getValue());

                if (analyticsProvider.get() != null) {
                    AppScopeInfo scopeInfo = analyticsProvider.get().appScopeForDocument(documentId);
                    if (scopeInfo != null) {
                        data.put(AppseeAnalyticsTracker.ScopeKey.SCOPE_ID.getKey(), scopeInfo.getScope());
                        data.put(AppseeAnalyticsTracker.ScopeKey.SCOPE_NAME.getKey(), scopeInfo.getName());
                    }
                }
            }
        }

        tracker.trackEvent(AppseeAnalyticsTracker.EventType.LIST_SEGMENT_OPEN.getValue(), data);
    }

    /**
     * Sends nothing when there is no tracker or no button model.
     */
    private void trackActionButtonClick(ActionButtonModel buttonModel) {
        AppseeAnalyticsTracker tracker = getAnalytics();
        if (tracker == null || buttonModel == null) return;
        tracker.trackActionButton(AppseeAnalyticsTracker.ScreenType.LIST, buttonModel, getParentDocumentId(),
                offlineMode.isOffline());
    }

    /**
     * These accessors read the binding, so they may only be called while the view exists.
     */
    public TabLayout getTabLayout() {
        return binding.tabLayout;
    }

    public RecyclerView getHeaderRecycler() {
        return binding.headerRecyclerView;
    }

    public RecyclerView getRecyclerView() {
        return binding.recyclerView;
    }

    public ViewGroup getContentContainer() {
        return binding.emptyStateContainer;
    }

    public ViewGroup getFooterContainer() {
        return binding.footerContainer;
    }

    /**
     * Syncs the ordinal first, then replaces anything in the empty-state container with the given
     * view, centered at its own size.
     */
    @Override
    protected void bindEmptyState(View emptyView, EmptyStateModel emptyStateModel) {
        syncDynamicOrdinal();
        getContentContainer().removeAllViews();
        getContentContainer().addView(emptyView,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Builds a static LIST destination carrying only the document id and context, a smaller bundle
     * than the one newInstance fills.
     */
    public static DestinationScreen createListDestination(String documentId, String documentContext) {
        Bundle arguments = new Bundle();
        arguments.putString("DOCUMENT_ID", documentId);
        arguments.putString("DOCUMENT_CONTEXT", documentContext);
        return DestinationFactory.create(DestinationScreen.StaticDestinationScreen.Type.LIST, arguments);
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return binding.swipeRefreshLayout;
    }

    /**
     * Null actions are ignored; otherwise the ordinal is synced first, so the view model holds it
     * when the action runs.
     */
    @Override
    public void onActionClicked(ActionModel actionModel) {
        if (actionModel == null) return;
        syncDynamicOrdinal();
        performAction(actionModel);
    }

    /**
     * The item is selected in the view model before the sheet opens, so it is already set when the
     * sheet calls back; the sheet is a child fragment tagged actions.
     */
    @Override
    public void onActionButtons(ListTemplateItem listTemplateItem, List<ActionButtonModel> list) {
        viewModel.setSelectedItem(listTemplateItem);
        ActionSheetFragment.newInstance(list).show(getChildFragmentManager(), "actions");
    }

    /**
     * Takes the bundle as given; its keys are not checked.
     */
    public static ListTemplateFragment newInstanceFromBundle(Bundle bundle) {
        ListTemplateFragment fragment = new ListTemplateFragment();
        fragment.setSafeArguments(bundle);
        return fragment;
    }

    @Override
    public ListTemplateViewModel createViewModel() {
        return viewModel;
    }

    @Override
    public void onDismissed() {
    }

    /**
     * Standalone, the binding's toolbar becomes the activity's action bar, which requires an
     * AppCompatActivity host or the cast fails. The toolbar's title view shows the view model
     * title. Embedded, the toolbar is hidden.
     */
    protected void setupToolbar() {
        if (!isEmbedded()) {
            AppCompatActivity appCompatActivity = (AppCompatActivity) requireActivity();
            appCompatActivity.setSupportActionBar(binding.toolbarLayout.toolbar);
            binding.toolbarLayout.toolbarTitle.setText(viewModel.getTitle());
            ActionBar supportActionBar = appCompatActivity.getSupportActionBar();
            if (supportActionBar != null) {
                configureActionBar(supportActionBar, binding.toolbarLayout.toolbarTitle);
            }
        } else {
            binding.toolbarLayout.toolbar.setVisibility(View.GONE);
        }
    }

    /**
     * Connects the main adapter to this fragment for actions, paging and phone options and gives
     * it a vertical LinearLayoutManager. Item animations are off, and motion-event splitting is
     * disabled so a touch goes to only one row at a time.
     */
    protected void setupRecyclerView(boolean paginated) {
        adapter = new SgvAdapter(
                screenTitleProvider, imageLoader, isLoading.getValue(),
                () -> analyticsOfFragment(this));
        adapter.setActionListener(this);
        adapter.setSectionFilter(dataSource);
        // A null session gives the adapter null properties.
        adapter.setProperties(session != null ? session.getPropertyStore() : null);
        adapter.setPaginator(this);
        // The adapter reports a position, and restoreListPosition decides whether to restore the
        // saved state or jump to it.
        SgvAdapter.OnItemSelectedListener defaultItemListener = (position) -> restoreListPosition(position);
        adapter.setItemSelectedListener(defaultItemListener);
        adapter.setPhoneOptionListener(this);
        adapter.setPagingEnabled(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        getRecyclerView().setLayoutManager(layoutManager);
        getRecyclerView().setAdapter(adapter);
        getRecyclerView().setItemAnimator(null);
        getRecyclerView().setMotionEventSplittingEnabled(false);

        // Only paged lists get the footer load-more action and the endless scroll tracker.
        if (paginated) {
            adapter.setFooterAction(this::onLoadMoreRequested);

            scrollTracker = new EndlessScrollListener(layoutManager, this::loadMoreIfNeeded,
                    new EndlessScrollListener.OnScrollDirectionListener() {
                        @Override
                        public void onScrolledUp(int dy, int layoutFirstVisible) {
                            // Scrolling up asks the view model to publish a cached page for the
                            // first visible position; scrolling down is left to the tracker's
                            // load-more callback.
                            viewModel.publishCachedPage(layoutFirstVisible);
                        }

                        @Override
                        public void onScrolledDown(int dy, int layoutLastVisible) {
                        }
                    });
            getRecyclerView().addOnScrollListener(scrollTracker);
        }

        // Added for every list, paged or not, so each scroll state change reaches the shared video
        // progress store.
        getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                VideoProgressStore.INSTANCE.onScrollStateChanged();
            }
        });
    }

    /**
     * Pull-to-refresh is enabled only when isNotStatic holds, and it runs reloadItems.
     */
    protected void setupSwipeRefresh() {
        getSwipeRefreshLayout().setEnabled(isNotStatic());
        getSwipeRefreshLayout().setOnRefreshListener(this::reloadItems);
    }

    /**
     * Tab selections come back to onTabSelected on this fragment.
     */
    protected void setupTabs() {
        getTabLayout().addOnTabSelectedListener(this);
    }

    @Override
    public boolean isItemClickable(ListTemplateItem listTemplateItem) {
        return listTemplateItem.getActionModel() != null || canOpenItem(listTemplateItem);
    }

    /**
     * Every observer uses the view lifecycle owner, so each stops with the view and is added again
     * for the next view. The theme provider is observed both here, for adapter redraws, and in
     * onCreateView, for the button tint.
     */
    @Override
    protected void observeViewModel() {
        super.observeViewModel();
        viewModel.getHeaderTitle().observe(getViewLifecycleOwner(), this::onHeaderTitleChanged);
        viewModel.getListItems().observe(getViewLifecycleOwner(), this::onListStateChanged);
        viewModel.getTabTitles().observe(getViewLifecycleOwner(), this::bindTabs);
        viewModel.getTemplateLiveData().observe(getViewLifecycleOwner(), this::onTemplateReceived);
        viewModel.getSelectedItem().observe(getViewLifecycleOwner(), this::onItemClick);
        viewModel.getFiltersChanged().observe(getViewLifecycleOwner(), this::onFilterStateChanged);
        viewModel.getLoadingFinished().observeTrigger(getViewLifecycleOwner(), this::showOfflineWarning);
        viewModel.getEmptyStateLiveData().observe(getViewLifecycleOwner(), this::updateEmptyState);
        screenHeaderProvider.observe(getViewLifecycleOwner(), this::notifyAdapters);
    }

    /**
     * Scrolls smoothly to the top only when refresh returns true.
     */
    @Override
    protected void reloadItems() {
        if (viewModel.refresh()) {
            getRecyclerView().smoothScrollToPosition(0);
        }
    }

    /**
     * Only records the confirmation in analytics, with the list screen type and the offline flag.
     */
    @Override
    public void onConfirmed(String actionName, String table, String displayField) {
        AppseeAnalyticsTracker analytics = getAnalytics();
        if (analytics != null)
            analytics.trackConfirmation(actionName, table, displayField, offlineMode.isOffline(), AppseeAnalyticsTracker.ScreenType.LIST);
    }

    @Override
    public String getLabel() {
        return AppseeAnalyticsTracker.ScreenType.LIST.getValue();
    }

    @Override
    public UrlModel getUrlModel(String bookmarkUrl) {
        return null;
    }

    /**
     * An empty title makes the container INVISIBLE rather than GONE, so it keeps its space in the
     * layout.
     */
    @Override
    protected void setTitleText(String title) {
        binding.filterTitle.setText(title);
        binding.filterTitleContainer.setVisibility(title.isEmpty() ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * Attachments go straight to startAttachmentAction. Any other action first records the item as
     * last opened, syncs the ordinal and runs in the view model. Only taps, not swipes, on
     * redirection actions are tracked as redirections.
     */
    @Override
    public void onActionClick(ListTemplateItem listTemplateItem, ActionModel actionModel, boolean isSwipe) {
        // Set before the null check, so a click with no action still selects the item.
        viewModel.setSelectedItem(listTemplateItem);
        if (actionModel == null) return;
        if (actionModel.getType() == ActionType.ATTACHMENT) {
            startAttachmentAction((AttachmentActionModel) actionModel);
        } else {
            if (listTemplateItem != null)
                viewModel.setLastOpenedItem(listTemplateItem.getId(), listTemplateItem.getViewId());

            syncDynamicOrdinal();
            viewModel.performAction(actionModel);

            AppseeAnalyticsTracker tracker = getAnalytics();
            if (!isSwipe && tracker != null && actionModel instanceof RedirectionActionModel) {
                tracker.trackRedirection((RedirectionActionModel) actionModel, offlineMode.isOffline());
            }
        }
    }

    /** A long press is not handled: the list shows its actions on tap and swipe only. */
    @Override
    public boolean onItemLongClick(ListTemplateItem listTemplateItem) {
        return false;
    }

    /** No footer button asks for an acknowledgement on a list. */
    @Override
    public void onAcknowledged(String functionId, String functionName, String acceptance) {
    }

    @Override
    public void onItemClick(ListTemplateItem listTemplateItem) {
        // Save the scroll position before opening the item so it can be restored later.
        Parcelable listState = getRecyclerView().getLayoutManager().onSaveInstanceState();
        // This saved state is what restoreListPosition later passes to onRestoreInstanceState;
        // setupRecyclerView installs the layout manager read above.
        viewModel.saveScrollState(listState);
        viewModel.setSelectedItem(listTemplateItem);

        // Called after the state is saved, so the saved position reflects the list before the item
        // opens.
        onItemClicked(listTemplateItem);
    }

    /**
     * wasAtTop is measured before the adapter update: from the tracker when paging, otherwise from
     * the first fully visible row being 0. If the list was at the top and updateItems reports no
     * change, it is pinned back to row 0. The tracker is then reset and its current load is marked
     * finished.
     */
    protected void onListStateChanged(FilterableListViewModel.ListItems listItems) {
        if (listItems == null) {
            return;
        }
        boolean wasAtTop = scrollTracker != null
                ? scrollTracker.isAtTop()
                : (getRecyclerView().getLayoutManager() instanceof LinearLayoutManager
                && ((LinearLayoutManager) getRecyclerView().getLayoutManager())
                .findFirstCompletelyVisibleItemPosition() == 0);

        // The first non-null list update sends the open trace.
        loadDataSourceOnce();

        boolean hasChanged = adapter.updateItems(listItems.getItems(), listItems.getItemViews());

        if (wasAtTop && !hasChanged) {
            getRecyclerView().scrollToPosition(0);
        }

        if (scrollTracker != null) {
            scrollTracker.reset();

            scrollTracker.finishLoading();
        }
    }

    @Override
    public void onRedirect(Redirection redirection) {
    }

    /**
     * Embedded lists change neither title; standalone ones set both the toolbar title and the
     * activity title.
     */
    protected void onHeaderTitleChanged(String title) {
        if (!isEmbedded()) {
            setHeaderTitle(title);
            updateActivityTitle(title);
        }
    }

    /**
     * Returns early when the view model has already loaded or been restored, so an existing view
     * model is not loaded again. Otherwise lists for which isNotStatic holds load the document by
     * id with params, filters, context, favorite and cache key, and the rest load the template
     * from the arguments; the settings that follow run only on this first path.
     */
    @Override
    protected void initViewModel() {
        super.initViewModel();
        if (viewModel.loaded || viewModel.restored) {
            return;
        }

        // The previous document id is only passed on when it differs from the root document id.
        String previousDocumentId = TextUtils.equals(getPreviousDocumentId(), getParentDocumentId())
                ? null : getPreviousDocumentId();

        if (isNotStatic()) {
            viewModel.loadDocument(getDocumentId(), getDocumentParams(),
                    getDocumentArgumentFilters(), getDocumentContext(), previousDocumentId, isEmbedded(), getFavoriteId(),
                    getOfflineDataSourceCacheKey());
        } else {
            viewModel.loadTemplate(getDocumentId(), getDocumentParams(), getDocumentContext(), previousDocumentId,
                    getTemplateModel(), isEmbedded());
        }
        viewModel.setEmbedded(isEmbedded());
        viewModel.setRootDocumentId(getParentDocumentId());
        viewModel.applySearchQuery(dataSource, getFavoriteId());
        viewModel.setLoading(false);
        // Offline availability is computed from the same previousDocumentId passed to the load
        // above.
        viewModel.offlineAvailable = isOfflineAvailable(previousDocumentId);
    }

    /** The toolbar's own title view shows the title, so the action bar shows none. */
    private void configureActionBar(ActionBar actionBar, TextView titleView) {
        actionBar.setDisplayShowTitleEnabled(false);
        titleView.setVisibility(View.VISIBLE);
    }

    /** The host activity's title follows the list's header title. */
    private void updateActivityTitle(String title) {
        requireActivity().setTitle(title);
    }

    /**
     * A null or empty query means no search is active.
     */
    private boolean isSearchActive() {
        return !TextUtils.isEmpty(viewModel.getSearchQuery());
    }

    /**
     * Goes through the back dispatcher, so registered back callbacks are consulted before the
     * default back handling.
     */
    protected void navigateBack() {
        requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }

    protected void setHeaderTitle(String title) {
        binding.toolbarLayout.toolbarTitle.setText(title);
    }

    @Override
    public boolean isHomeNavigationHandled() {
        return isEmbedded();
    }

    protected void setupPagination() {
        footerLoader.attach(getFooterContainer(), this);
    }

    /**
     * Only redirections are handled here, and only for analytics: the SWIPE_ACTION event carries
     * the name, trigger screen, doneOn and offline flag. The function id is the redirection's own
     * id when non-empty, else the destination's action id, else it is left out; the tracker's
     * screen title then becomes the redirection title.
     */
    @Override
    public void onActionSelected(ActionModel selectedAction, String doneOn, String number) {
        if (selectedAction.getType() != ActionType.REDIRECTION) return;

        RedirectionActionModel redirection = (RedirectionActionModel) selectedAction;
        Redirection.Destination mDestination = redirection.getRedirection().getDestination();

        AppseeAnalyticsTracker tracker = getAnalytics();
        if (tracker != null) {
            Map<String, Object> data = new HashMap<>();
            data.put(AppseeAnalyticsTracker.ScopeKey.FUNCTION_NAME.getKey(), redirection.getName());
            data.put(AppseeAnalyticsTracker.ScopeKey.SCREEN_TYPE_TRIGGER.getKey(), tracker.getScreenTrigger());
            data.put(AppseeAnalyticsTracker.ScopeKey.SWIPE.getKey(), doneOn);
            data.put(AppseeAnalyticsTracker.ScopeKey.OFFLINE_MODE.getKey(), offlineMode.isOffline());
            if (redirection.getId() != null && !redirection.getId().isEmpty()) {
                data.put(AppseeAnalyticsTracker.ScopeKey.FUNCTION_ID.getKey(), redirection.getId());
            } else if (mDestination != null) {
                data.put(AppseeAnalyticsTracker.ScopeKey.FUNCTION_ID.getKey(), mDestination.getActionId());
            }
            tracker.addScopeInfo(redirection.getActionAppScopeInfo(), data);
            tracker.trackEvent(AppseeAnalyticsTracker.EventType.SWIPE_ACTION.getValue(), data);
            tracker.setScreenTitle(redirection.getRedirection().getTitle());
        }
    }

    /**
     * Built like the main adapter, but only the action listener is set: no paging, phone-option or
     * item-selected listener.
     */
    protected void setupHeaderAdapter() {
        headerAdapter = new SgvAdapter(
                screenTitleProvider,
                imageLoader,
                isLoading.getValue(),
                () -> analyticsOfList(this));
        headerAdapter.setActionListener(this);
        getHeaderRecycler().setAdapter(headerAdapter);
    }

    /**
     * Action-sheet path: the button is tracked first, then attachments start directly and any
     * other action runs in the view model.
     */
    @Override
    public void onActionSelected(ActionModel selectedAction, ActionButtonModel button) {
        if (selectedAction == null) return;
        trackActionButtonClick(button);

        if (selectedAction.getType() == ActionType.ATTACHMENT) {
            startAttachmentAction((AttachmentActionModel) selectedAction);
        } else {
            viewModel.performAction(selectedAction);
        }
    }

    @Override
    protected String getEmbeddedParentId() {
        return viewModel.getSegmentId();
    }

    protected String getSegmentName() {
        return viewModel.getSegmentName();
    }

    /**
     * For home with an active search, a true handleBack ends with the base handling alone.
     * Otherwise, or with no search, navigateBack runs and then the base handling. Other items go
     * straight to the base class.
     */
    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            if (isSearchActive()) {
                if (viewModel.handleBack()) return super.onMenuItemSelected(item);
            }

            navigateBack();
        }
        return super.onMenuItemSelected(item);
    }

    /**
     * Each header item is wrapped as an SGV entry and shown with the template's item views; with
     * no header group the recycler is hidden and the header adapter is left as it was.
     */
    protected void bindHeaderGroup(ListTemplateModel template) {
        SGVGroup<ListTemplateItem> headerGroup = template.getHeaderGroup();
        if (headerGroup == null) {
            getHeaderRecycler().setVisibility(View.GONE);
            return;
        }

        getHeaderRecycler().setVisibility(View.VISIBLE);
        List<SgvAdapter.Entry2> entries = new ArrayList<>();
        for (ListTemplateItem item : headerGroup.getItems()) entries.add(SgvAdapter.Entry2.newSgvItem(item));
        headerAdapter.updateItems(entries, template.getItemViews());
    }

    /**
     * Tabs appear only for two or more titles and never when embedded; up to three use fixed mode,
     * four or more scroll. Existing tabs are relabeled, missing ones added and extras removed,
     * then the stored index is clamped: index 5 with 3 tabs selects tab 2.
     */
    protected void bindTabs(List<String> tabs) {
        int tabCount = tabs == null || isEmbedded() ? 0 : tabs.size();
        if (tabCount > 1) {
            getTabLayout().setVisibility(View.VISIBLE);
            getTabLayout().setTabMode(tabCount > 3
                    ? TabLayout.MODE_SCROLLABLE
                    : TabLayout.MODE_FIXED);
            for (int i = 0; i < tabCount; i++) bindTab(i, tabs.get(i));
            removeTabsFrom(tabCount);

            int selected = viewModel.getSelectedTabIndex();
            selectTab(selected >= tabCount ? tabCount - 1 : selected);
        } else getTabLayout().setVisibility(View.GONE);
    }

    /**
     * Counts down, so each removal leaves the positions of the tabs still to remove unchanged.
     */
    protected void removeTabsFrom(int index) {
        for (int i = getTabLayout().getTabCount() - 1; i >= index; i--)
            getTabLayout().removeTabAt(i);
    }

    /**
     * Stops the pull-to-refresh spinner before the base class shows the warning.
     */
    @Override
    public void showOfflineWarning() {
        getSwipeRefreshLayout().setRefreshing(false);
        super.showOfflineWarning();
    }

    /**
     * An index with no tab is ignored.
     */
    protected void selectTab(int index) {
        TabLayout.Tab tab = getTabLayout().getTabAt(index);
        if (tab != null) tab.select();
    }

    /**
     * Reuses a tab already at this index; new ones are added unselected, so adding them does not
     * fire onTabSelected.
     */
    protected void bindTab(int index, String label) {
        TabLayout.Tab tab = getTabLayout().getTabAt(index);
        if (tab != null) {
            tab.setText(label);
            return;
        }

        tab = getTabLayout().newTab().setText(label);
        getTabLayout().addTab(tab, false);
    }

    /**
     * Only templates that arrive after this call reach the listener.
     */
    protected void setTemplateListener(BaseTemplateModel.TemplateListener listener) {
        this.templateListener = listener;
    }

    /** The listener the segment reports its template to (the subclass's layout binds it). */
    protected BaseTemplateModel.TemplateListener getListener() {
        return templateListener;
    }

    /**
     * selectTab reports whether the tab changed. Every selection is tracked, but the scroll
     * tracker is reset only on a change, so its counts start over for the new tab's list.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        boolean isNewTab = viewModel.selectTab(tab.getPosition());
        trackSegmentOpen(tab.getPosition());
        if (isNewTab && scrollTracker != null) {
            scrollTracker.reset();
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * Moves focus to the first image button in the toolbar; skipped once the view is gone.
     */
    @Override
    public void onSecondaryAction() {
        if (binding != null)
            ToolbarHelper.focusFirstImageButton(binding.toolbarLayout.toolbar, getContext());
    }

    @Override
    public void onAnalyticsEvent(String eventName, Map<String, Object> eventData) {

    }

    /**
     * Scopes the view model to this fragment through the injected factory.
     */
    @Override
    protected void setupContent() {
        viewModel = new ViewModelProvider(this, viewModelFactory).get(ListTemplateViewModel.class);
    }

    /**
     * Order matters: the view model and theme go into the binding first, the toolbar then reads
     * the view model title, and the header adapter, tabs, main list, refresh and footer are set up
     * before the cached items are shown.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, ResourceIdsMain.list_template_fragment, container, false);
        binding.setViewModel(viewModel);
        binding.setThemeColors(screenHeaderProvider);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.filterTitleContainer.setOnClickListener(this::onPrimaryActionClicked);
        binding.filterButton.setOnClickListener(this::onSecondaryActionClicked);
        setupToolbar();
        setupHeaderAdapter();
        setupTabs();
        setupRecyclerView(true);
        setupSwipeRefresh();
        setupPagination();
        screenHeaderProvider.observe(getViewLifecycleOwner(), this::applyBackground);
        binding.errorLayout.retryButton.setOnClickListener(this::onRefreshClicked);

        if (adapter != null) {
            // Shows the items the view model has cached, so a recreated view has rows before the
            // next list update, and clears the search query.
            adapter.setItems(viewModel.getCachedItems(), false);
            viewModel.setSearchQuery("");
        }
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        // Unbinding releases the binding's views and observers; nulling it marks the view as gone
        // for onSecondaryAction.
        super.onDestroyView();
        if (binding != null) {
            binding.unbind();
            binding = null;
        }
    }
}
