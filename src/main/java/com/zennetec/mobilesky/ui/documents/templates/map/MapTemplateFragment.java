/*
 * Shows document items as pins on a Google map with a horizontal card carousel, as a vertical
 * list, and in a bottom list sheet for pins that share one spot. Items come from the view model's
 * map-items live data: onItemsLoaded fills the carousel adapter, and once the map is ready
 * onMarkersRefresh rebuilds the pins from those carousel items, with each pin's rank holding its
 * carousel index. Pin clicks scroll the carousel through scrollToItem. When a carousel scroll
 * settles, carouselScrollListener picks a card and selectMarker highlights its pin and moves the
 * camera. Both sheets are driven through view model live data: setColumnCount for the card sheet
 * and setPageSize for the list sheet. Sheet callbacks write settled states back. Pins and camera
 * calls need onMapReady to have run first.
 */
package com.zennetec.mobilesky.ui.documents.templates.map;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.res.ResourcesCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.sgv.SgvAdapter;
import viewmodel.ActionSheetFragment;

import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.tabs.TabLayout;
import com.zennetec.mobilesky.utils.CustomSnackbar;
import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.application.report.documents.EmptyStateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionType;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.AttachmentActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.RedirectionActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.list.ListTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.map.CardModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.map.MapTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData;
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.general.UrlModel;
import com.zennetec.sdk.rest.models.sgv.ItemView;
import com.zennetec.sdk.utils.AccessibilityUtils;
import com.zennetec.sdk.utils.VideoProgressStore;

import app.ui.components.AppNotifier;
import app.ui.components.ToolbarHelper;

import app.res.OfflineModeTracker;
import app.res.DrawableIds;
import app.res.ResourceIds;
import app.res.DrawableIds2;
import app.res.IdResources;
import app.res.ResourceIdsMain;
import app.res.ResourceIds2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.databinding.DocumentMapBinding;

import app.feedback.Severity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;

import app.alertdialog.SettingsRedirectDialogFragment;

import listtemplate.ListTemplateFragment;

import app.model.ThemeColors;

import app.wiring.BoundsListener;
import wiring.CarouselAdapterFactory;
import app.wiring.SlideOffsetCallback;
import app.wiring.StateChangeCallback;

import app.ui4.ColorUtils2;
import app.util.DimensionUtils;

import kotlin.Unit;

import app.permission.PermissionController;

import app.mapcluster.ClusterRenderer;
import app.mapcluster.MapMarkerItem;

import app.offline3.OfflineMapVisibilityUpdater;

import obrelia.NotificationSettings;

import app.logging.Logs;

public class MapTemplateFragment extends ListTemplateFragment implements BaseMapAdapter.ItemActionListener, OnMapReadyCallback, GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnMapClickListener, ClusterManager.OnClusterClickListener<MapMarkerItem>, ClusterManager.OnClusterItemClickListener<MapMarkerItem>, BoundsListener {

    /**
     * Null until onMapReady runs; methods reached before that check it or rely on callers that
     * only run later.
     */
    private GoogleMap googleMap;

    /**
     * Set in onCreateView and cleared in onDestroyView; scroll and layout callbacks that can
     * outlive the view test it for null.
     */
    private DocumentMapBinding binding2;
    /**
     * The same instance the base class sees as viewModel, created in setupContent.
     */
    private MapTemplateViewModel viewModel6;
    /**
     * Behaviour of the card sheet (infoLayout); package-private so NonHideableSheetCallback can
     * change its hideable flag.
     */
    BottomSheetBehavior<View> cardSheetBehavior;
    /**
     * One marker per carousel item that has coordinates, in carousel order; null until
     * rebuildMarkers first runs, and emptied on each rebuild.
     */
    private List<MapMarkerItem> mapItems;
    private BaseMapAdapter carouselAdapter;
    /**
     * Card layout mappings from the latest loaded state; null until the first load, in which case
     * marker titles stay empty.
     */
    private MapTemplateModel.ViewMappings viewMappings;
    private ClusterManager<MapMarkerItem> clusterManager;
    private ClusterRenderer clusterRenderer;

    /**
     * Map padding values in pixels, read by loadDimensions; the expanded and collapsed bottom
     * paddings already include sheetOffset.
     */
    private int mapPaddingBottom;
    private int mapPaddingBottomOpen;
    private int mapPaddingHorizontal;
    private int sheetOffset;
    private int expandedBottomPadding;
    private int collapsedBottomPadding;

    /**
     * Behaviour of the hideable list sheet (toolbarLayout) that lists the pins of a stacked
     * cluster.
     */
    private BottomSheetBehavior listSheetBehavior;
    private SgvAdapter listAdapter;
    /**
     * Address text to number of pins at it, rebuilt with the markers and read only for the
     * screen-open analytics event.
     */
    private final HashMap<String, Integer> pinCountByAddress = new HashMap<>();

    /**
     * -1 in uniqueAddressCount means the screen-open analytics event has not been sent yet;
     * updateMostCommonAddress sets it to at least 1, so the event fires once per fragment
     * instance.
     */
    private Integer maxPinCount = 0;
    private Integer uniqueAddressCount = -1;
    /**
     * Largest distance in metres seen by computeBounds; it only grows, never resets.
     */
    private float maxDistance = 0;
    /**
     * One of "All", "Some" or "None", set by computeBounds for the analytics event.
     */
    private String radiusLabel = "All";
    /**
     * True while fitMapToPins animates the camera, so onCameraMoveStarted does not treat that move
     * as a user move.
     */
    private boolean cameraAnimating;
    /**
     * Shared by the carousel (firstList) and the vertical list (fourthList), told apart by
     * reference. On the carousel it waits for the scroll to stop, then picks the card to settle
     * on. It snaps that card to centre or, if already centred, selects it and its pin.
     */
    private final RecyclerView.OnScrollListener carouselScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int i) {
            super.onScrollStateChanged(recyclerView, i);
            // Runs for every scroll state change before the idle check, so video progress is told
            // about drags and flings too.
            VideoProgressStore.INSTANCE.onScrollStateChanged();

            if (i != RecyclerView.SCROLL_STATE_IDLE) return;
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

            int first = layoutManager.findFirstCompletelyVisibleItemPosition();
            int last = layoutManager.findLastCompletelyVisibleItemPosition();

            // NO_POSITION means no card is fully visible; nothing is picked until a later idle.
            if (first == RecyclerView.NO_POSITION) return;

            if (viewModel6.isMapDefaultView() && recyclerView == binding2.firstList) {
                int targetIndex = first;
                boolean shouldSnap = false;

                // One fully visible card. Snapping here is only needed on tablets or in landscape,
                // where attachSnapHelper added no PagerSnapHelper.
                if (first == last) {
                    shouldSnap = DimensionUtils.isTablet(recyclerView.getContext()) || DimensionUtils.isLandscape(recyclerView.getContext());
                } else if (first == 0) {
                    // Every card fits at once, so scrolling cannot move the selection; instead it
                    // steps forward and wraps. Example: 3 cards with card 2 selected gives 3,
                    // which equals the count and becomes 0.
                    if (last == layoutManager.getItemCount() - 1) {
                        targetIndex = viewModel6.getSelectedIndex() + 1;
                        if (targetIndex == layoutManager.getItemCount()) {
                            targetIndex = 0;
                        }
                    } else if (last != 1 && viewModel6.getSelectedIndex() != 0 && viewModel6.getSelectedIndex() != 1) {
                        recyclerView.scrollBy(50, 0);
                        targetIndex = 1;
                    }
                } else if (last == layoutManager.getItemCount() - 1) {
                    // At the right edge: target the second-to-last card and nudge left, unless it
                    // is already selected or the last card is selected or only two cards show, in
                    // which case target the last card.
                    if (first != layoutManager.getItemCount() - 2 && viewModel6.getSelectedIndex() != last) {
                        int selectedIndex = viewModel6.getSelectedIndex();
                        targetIndex = last - 1;
                        if (selectedIndex != targetIndex) {
                            recyclerView.scrollBy(-50, 0);
                        } else {
                            targetIndex = last;
                        }
                    } else {
                        targetIndex = last;
                    }
                } else {
                    // Cards in the middle: with two visible, pick the one whose centre is nearer
                    // the pivot; with more, pick the middle index. Example: first 3 and last 5
                    // gives 4.
                    shouldSnap = true;
                    if (last - first == 1) {
                        float offsetFirst = getItemCenterOffset(first);
                        float offsetLast = getItemCenterOffset(last);
                        targetIndex = Math.abs(offsetFirst) > Math.abs(offsetLast) ? last : first;
                    } else {
                        targetIndex = (last + first) / 2;
                    }
                }

                if (shouldSnap) {
                    // A card with no view holder yields a huge offset that casts to
                    // Integer.MAX_VALUE. After smoothScrollBy returns here, the next idle callback
                    // runs this logic again and selects.
                    int needsSmooth = (int) getItemCenterOffset(targetIndex);
                    if (needsSmooth != 0 && recyclerView.canScrollHorizontally(needsSmooth)) {
                        recyclerView.smoothScrollBy((int) needsSmooth, 0);
                        return;
                    }

                }
                // Selecting the card that is already selected is skipped, so settled scrolls do
                // not redraw the same pin.
                if (targetIndex != viewModel6.getSelectedIndex()) {
                    selectMarker(targetIndex, true);
                    setCurrentPosition(targetIndex);
                }
            } else if (!viewModel6.isMapDefaultView() && binding2 != null && recyclerView == binding2.fourthList) {
                viewModel6.setInitialLoad(false);
                viewModel6.setFromCache(false);
                viewModel6.setSelectedIndex(first);
            }
        }
    };
    /**
     * Request code compared in onActivityResult on return from location settings.
     */
    private static final int REQUEST_LOCATION_SETTINGS = 5925;

    /**
     * Shows the user's location on the map but hides the map's own locate button; shareButton,
     * through centerOnUserLocation, takes its place.
     */
    @SuppressLint("MissingPermission")
    private void enableMyLocation() {
        if (hasLocationPermission()) {
            googleMap.setMyLocationEnabled(true);
            googleMap.getUiSettings().setMyLocationButtonEnabled(false);
        }
    }

    @javax.inject.Inject
    ViewModelProvider.Factory viewModelFactory5;
    @javax.inject.Inject
    CarouselAdapterFactory documentsPresenter;
    @javax.inject.Inject
    PermissionController permissionManager;
    @javax.inject.Inject
    IntentFactory intentFactory4;
    /**
     * Dimensions are loaded as soon as resources are reachable, before views or the map ask for
     * padding.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        loadDimensions();
    }
    @javax.inject.Inject
    OfflineModeTracker connectivity;
    @javax.inject.Inject
    OfflineMapVisibilityUpdater stateBinder;
    @javax.inject.Inject
    NotificationSettings resourceProvider;
    /**
     * The binding must exist before the setup calls. setupViews sets the carousel's layout
     * manager, which attachSnapHelper then needs. The base setup hooks (toolbar, header,
     * pagination, recycler, tabs, refresh) are pointed at this layout's views.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {

        binding2 = DataBindingUtil.inflate(layoutInflater, ResourceIdsMain.fragmentMapTemplate, viewGroup, false);
        binding2.setMapOptions(viewModel6);

        binding2.setColors(screenHeaderProvider);
        binding2.setLoadingState(darkMode);
        binding2.setEnabled(resourceProvider.getIsNotificationsEnabled());
        screenHeaderProvider.observe(getViewLifecycleOwner(), theme -> applyTheme(theme));
        binding2.setLifecycleOwner(getViewLifecycleOwner());

        binding2.subtitleLayout.setOnClickListener(view -> onSecondaryActionClicked(view));

        binding2.titleView.setOnClickListener(view -> onBackClick(view));

        setupToolbar();
        setupHeaderAdapter();
        setupViews();
        setupPagination();
        setupRecyclerView(connectivity.isOffline());

        attachSnapHelper();
        setupTabs();
        setupSwipeRefresh();

        updateFilterVisibility();

        binding2.retryLayout.refreshButton.setOnClickListener(view -> onRefreshClicked(view));

        return binding2.getRoot();
    }

    /**
     * Starts the async map load, sets up both sheets and wires the buttons. Both view-mode buttons
     * run the same toggle. Tints come from the current theme value, which must already be set.
     */
    private void setupViews() {
        setupMap();
        setupCardSheet();
        setupListSheet();

        binding2.primaryButton.setOnClickListener(view -> {
            onViewModeToggleClick(view);

        });
        binding2.secondaryButton.setOnClickListener(view -> {
            onViewModeToggleClick(view);
        });
        binding2.secondaryButton.getBackground().setTint(((ThemeColors)themeProvider.getValue()).getDialogBackgroundColor());
        binding2.primaryButton.getBackground().setTint(isDarkMode() ? ((ThemeColors)themeProvider.getValue()).getAccentColor() : ((ThemeColors)themeProvider.getValue()).getDialogBackgroundColor());
        // The binding's selectedIndex variable receives a colour here: text colour in dark mode,
        // title text colour otherwise.
        binding2.setSelectedIndex(isDarkMode() ? ((ThemeColors)themeProvider.getValue()).getTextColor() : ((ThemeColors)themeProvider.getValue()).getTitleTextColor());

        // menuButton fits the camera to all pins; shareButton centres on the user.
        binding2.menuButton.setOnClickListener(view -> {
            onFitAllClick(view);

        });
        binding2.shareButton.setOnClickListener(view -> {
            onLocateClick(view);
        });
        setupCarousel();
        setupList();
        attachCarouselScroll();
    }

    @javax.inject.Inject
    LiveData<Boolean> darkMode;
    /**
     * False when the injected live data or its value is null.
     */
    private boolean isDarkMode() {
        return darkMode != null && darkMode.getValue() != null ? darkMode.getValue() : false;
    }

    /**
     * Adds the carousel listener to the vertical list as well; the listener checks which list
     * called it.
     */
    private void attachCarouselScroll() {
        binding2.fourthList.addOnScrollListener(carouselScrollListener);
    }

    /**
     * Horizontal distance between the center of the carousel item and the pivot of the list.
     *
     * @param position adapter position of the item
     * @return negative if the item is left of the center, positive if right of it, or a very large
     * value when the item has no view holder.
     */

    private float getItemCenterOffset(int position) {
        // Example: an item at x=100 with width 200 has its centre at 200; with pivotX 540 the
        // result is -340, a scroll of 340 px to the left.
        float pivotX = binding2.firstList.getPivotX();

        RecyclerView.ViewHolder holder = binding2.firstList.findViewHolderForAdapterPosition(position);

        if (holder == null) return 2.1474836E09F; // becomes Integer.MAX_VALUE when cast to int

        View view = holder.itemView;
        float viewCenter = view.getX() + (view.getWidth() / 2f);

        return viewCenter - pivotX;
    }

    /**
     * expanded and collapsed paddings each add sheetOffset; setMapPadding adds sheetOffset once
     * more in fit-all mode.
     */
    private void loadDimensions() {
        Resources resources = getResources();

        mapPaddingBottom = resources.getDimensionPixelSize(ResourceIds.dimenMapPaddingBottom);
        mapPaddingBottomOpen = resources.getDimensionPixelSize(ResourceIds.dimenMapPaddingBottomOpen);
        mapPaddingHorizontal = resources.getDimensionPixelSize(ResourceIds.dimenMapPaddingHorizontal);
        sheetOffset = resources.getDimensionPixelSize(ResourceIds.dimenBottomSheetOffset);
        expandedBottomPadding = resources.getDimensionPixelSize(ResourceIds.dimenExpandedPadding) + sheetOffset;
        collapsedBottomPadding = resources.getDimensionPixelSize(ResourceIds.dimenCollapsedPadding) + sheetOffset;
    }

    /**
     * Writes the wanted state to the view model rather than to the behaviour; setCardSheetState
     * applies it through the live data observer. Skipped while loading or if already expanded.
     */
    private void expandSheet() {
        if (viewModel6.isLoading() || cardSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            return;
        }
        viewModel6.setColumnCount(BottomSheetBehavior.STATE_EXPANDED);
    }

    /**
     * Same path as expandSheet, for the collapsed state.
     */
    private void collapseSheet() {
        if (viewModel6.isLoading() || cardSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            return;
        }
        viewModel6.setColumnCount(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * Page-like snapping only on phones in portrait; on tablets and in landscape several cards
     * show and the scroll listener does its own centring.
     */
    private void attachSnapHelper() {
        Context context = getContext();
        if (context == null) return;
        boolean isLandscapeOrTablet = DimensionUtils.isTablet(context) || DimensionUtils.isLandscape(context);

        if (!(isLandscapeOrTablet))
            new PagerSnapHelper().attachToRecyclerView(binding2.firstList);

    }

    private boolean isSheetExpanded() {
        return cardSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED;
    }

    /**
     * A cluster whose items all share one point cannot be split by zooming, so its items go to the
     * list sheet. Returning false lets the map do its default marker click handling. Any other
     * cluster zooms to fit its items and consumes the click.
     */
    @Override
    public boolean onClusterClick(Cluster<MapMarkerItem> cluster) {
        if (isClusterAtSamePosition(cluster)) {

            // A stacked cluster at the view model's first-marker position gets no list update.
            if (cluster.getPosition().equals(viewModel6.getFirstMarkerPosition())) {
                return false;
            }

            // With the list sheet hidden, the items go in and the list shows at once. Otherwise
            // the sheet is hidden first, and only when its slide offset reaches -1 (fully hidden)
            // is it collapsed again with the new items. The one-shot callback then removes itself.
            if (listSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {

                viewModel6.setMarkers(cluster.getItems());
                viewModel6.saveColumnCountAndShowList();
            } else {

                viewModel6.setPageSize(BottomSheetBehavior.STATE_HIDDEN);
                listSheetBehavior.addBottomSheetCallback(new SlideOffsetCallback() {
                    @Override
                    public void onSlideOffsetChanged(float slide) {
                        if (slide == -1) {
                            listSheetBehavior.removeBottomSheetCallback(this);
                            viewModel6.setPageSize(BottomSheetBehavior.STATE_COLLAPSED);
                            viewModel6.setMarkers(cluster.getItems());
                        }
                    }
                });
            }

            // Collapses the card sheet so the list sheet is not covered.
            collapseSheet();
            return false;
        }
        // Fit-all padding during the zoom; both finish and cancel restore normal padding so an
        // interrupted zoom does not leave it.
        setMapPadding(true);

        googleMap.animateCamera(
                CameraUpdateFactory.newLatLngBounds(boundsOf(cluster.getItems()), 0),
                new GoogleMap.CancelableCallback() {
                    @Override
                    public void onFinish() {
                        setMapPadding(false);
                    }

                    @Override
                    public void onCancel() {
                        setMapPadding(false);
                    }
                });
        return true;
    }

    /**
     * True when every item sits exactly on the cluster's position (exact LatLng equality).
     */
    private boolean isClusterAtSamePosition(Cluster<MapMarkerItem> cluster) {
        return cluster.getItems().stream().allMatch(item -> hasSamePosition(cluster, item));
    }

    private static boolean hasSamePosition(Cluster<MapMarkerItem> lhs, MapMarkerItem rhs) {
        return rhs.getPosition().equals(lhs.getPosition());
    }

    /**
     * Hides the list sheet, then scrolls the carousel to the pin's card with smooth scrolling; the
     * pin is selected once that scroll settles. A click on the already selected pin only hides the
     * list. Returning true stops the map's default handling.
     */
    @Override
    public boolean onClusterItemClick(MapMarkerItem item) {
        viewModel6.setPageSize(BottomSheetBehavior.STATE_HIDDEN);

        int index = item.getRank();
        if (index == viewModel6.getSelectedIndex()) {
            return true;
        }

        expandSheet();
        scrollToItem(index, true, false);
        return true;
    }

    /**
     * Smallest bounds that hold every item's position.
     */
    private LatLngBounds boundsOf(Collection<MapMarkerItem> items) {
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (MapMarkerItem item : items) {
            builder.include(item.getPosition());
        }
        return builder.build();
    }

    private void onLocateClick(View view) {
        centerOnUserLocation();
    }

    /**
     * Tapping the list header hides the list sheet and expands the card sheet.
     */
    private void onListToggleClick(View view) {
        viewModel6.setPageSize(BottomSheetBehavior.STATE_HIDDEN);
        expandSheet();
    }


    private void onFitAllClick(View view) {
        fitMapToPins();
    }

    /**
     * Offline, the mode stays as it is and a snackbar explains why.
     */
    private void onViewModeToggleClick(View view) {
        if (connectivity.isOffline()) {
            CustomSnackbar
                    .makeFromText(getString(ResourceIds2.offlineToggleMessage), Severity.INFO, (ThemeColors) themeProvider.getValue())
                    .makeSnackbarFor(getView());
        } else {
            viewModel6.toggleMapView();
        }
    }

    /**
     * Fills the list sheet (secondList). Selecting an entry there scrolls the vertical list
     * (fourthList) to the same index. The adapter reads analytics through a supplier at the time
     * it needs them.
     */
    private void setupList() {
        listAdapter = new SgvAdapter(screenTitleProvider, false, resourceProvider, darkMode.getValue(), () -> {
            return getAnalyticsScreenOf(this);
        });

        listAdapter.setPaginator(this);
        listAdapter.setItemSelectedListener(index -> {
            scrollListTo(index);
        });

        listAdapter.setActionListener(this);

        binding2.secondList.setAdapter(listAdapter);
        binding2.secondList.setHasFixedSize(true);
        binding2.secondList.setLayoutManager(new LinearLayoutManager(getActivity()));
        binding2.secondList.setBackgroundColor(((ThemeColors) themeProvider.getValue()).getDialogBackgroundColor());

        binding2.headerLayout.setOnClickListener(view -> {
            onListToggleClick(view);
        });
    }

    /**
     * Packs every argument into the bundle under fixed keys; parameter data is wrapped with
     * Parceler and parameter lists with ParamValue.wrapParcelList.
     */
    public static MapTemplateFragment newInstance(String documentId,
                                                  List<ParamValue<?>> paramValues,
                                                  ParameterData parameterData,
                                                  String context,
                                                  String autoRedirectionItemId,
                                                  boolean shouldDisplayHomeAsUpEnabled,
                                                  List<ListParamFilterValue> filtersParamValues,
                                                  String favoriteId,
                                                  String offlineDataSourceDocumentCacheKey) {

        MapTemplateFragment fragment = new MapTemplateFragment();

        Bundle bundle = new Bundle();
        bundle.putString("DOCUMENT_ID", documentId);
        bundle.putString("FAVORITE_ID", favoriteId);
        bundle.putParcelable("DOCUMENT_PARAMS", ParamValue.wrapParcelList(paramValues));
        bundle.putParcelable("DOCUMENT_PARAMETER_DATA", org.parceler.Parcels.wrap(parameterData));
        bundle.putString("DOCUMENT_CONTEXT", context);
        bundle.putString("AUTO_REDIRECTION_ITEM_ID", autoRedirectionItemId);
        bundle.putParcelable("ARG_DOCUMENT_FILTERS", ParamValue.wrapParcelList(filtersParamValues));
        bundle.putBoolean("SHOULD_DISPLAY_HOME_AS_UP_ENABLED", shouldDisplayHomeAsUpEnabled);
        bundle.putString("OFFLINE_DATA_SOURCE_DOCUMENT_CACHE_KEY", offlineDataSourceDocumentCacheKey);
        fragment.setSafeArguments(bundle);
        return fragment;
    }

    /**
     * For a bundle already built with the same keys.
     */
    public static MapTemplateFragment newInstance(Bundle bundle) {
        MapTemplateFragment fragment = new MapTemplateFragment();
        fragment.setSafeArguments(bundle);
        return fragment;
    }

    /**
     * Mirrors settled list-sheet states into the view model, resets map state when the list hides,
     * and moves screen-reader focus so only the open sheet is readable. The handle is clickable,
     * with a background, only while the list is expanded.
     */
    private void setupListSheet() {
        listSheetBehavior = BottomSheetBehavior.from(binding2.toolbarLayout);
        listSheetBehavior.setHideable(true);
        listSheetBehavior.setUpdateImportantForAccessibilityOnSiblings(true);
        listSheetBehavior.addBottomSheetCallback(new StateChangeCallback() {
            @Override
            public void onStateChanged(int state) {
                // Only settled states are written back, because the page-size observer passes them
                // to setState, which rejects dragging and settling.
                if (!(state == BottomSheetBehavior.STATE_SETTLING || state == BottomSheetBehavior.STATE_DRAGGING)) {
                    viewModel6.setPageSize(state);
                }

                // Hidden list: the list is hidden from accessibility and the card sheet and toggle
                // button become readable again.
                if (state == BottomSheetBehavior.STATE_HIDDEN) {
                    viewModel6.resetMapState();
                    if (AccessibilityUtils.isAccessibilityServiceEnabled(requireContext())) {
                        binding2.toolbarLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                        binding2.infoLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                        binding2.secondaryButton.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                    }
                }

                if (state == BottomSheetBehavior.STATE_EXPANDED) {
                    if (AccessibilityUtils.isAccessibilityServiceEnabled(requireContext())) {
                        binding2.toolbarLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                        binding2.infoLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                        binding2.secondaryButton.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                    }
                    binding2.listHandle.setClickable(true);
                    binding2.listHandle.setBackgroundResource(DrawableIds.drawableInfo);
                } else if (state == BottomSheetBehavior.STATE_COLLAPSED) {
                    binding2.listHandle.setClickable(false);
                    binding2.listHandle.setBackground(null);
                    if (AccessibilityUtils.isAccessibilityServiceEnabled(requireContext())) {
                        binding2.toolbarLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                        binding2.infoLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                        binding2.secondaryButton.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                    }
                } else if (state != BottomSheetBehavior.STATE_SETTLING && state != BottomSheetBehavior.STATE_DRAGGING) {
                    binding2.listHandle.setClickable(false);
                    binding2.listHandle.setBackground(null);
                    if (AccessibilityUtils.isAccessibilityServiceEnabled(requireContext())) {
                        binding2.toolbarLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                        binding2.infoLayout.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                        binding2.secondaryButton.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                    }
                }
            }
        });

        // Peek height is half the handle's measured height (a 96 px handle peeks 48 px). The
        // listener stays until a non-zero height is measured, then removes itself so this runs
        // once.
        binding2.listHandle.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int height = binding2.listHandle.getHeight();
                if (height != 0) {
                    binding2.listHandle.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    listSheetBehavior.setPeekHeight(height / 2);
                }

            }
        });
    }

    /**
     * The adapter comes from the injected factory and sizes cards from a dimension. Its selection
     * listener stores the card index as the view model's scroll position, which onMapStateChanged
     * and updateScreenState later read back.
     */
    private void setupCarousel() {
        Context context = requireContext();
        carouselAdapter = documentsPresenter.createMapTemplate(context, themeProvider, resourceProvider);
        carouselAdapter.setItemWidthFromDimen(context, ResourceIds.dimenCarouselSpacing);
        carouselAdapter.setListener(this);

        carouselAdapter.setSelectionListener(index -> {
            setSelectedCarouselItem(index);
        });

        LinearLayoutManager layoutManager = new CenterZoomLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

        binding2.firstList.setLayoutManager(layoutManager);
        binding2.firstList.setAdapter(carouselAdapter);
        binding2.firstList.addOnScrollListener(carouselScrollListener);
    }

    private void setSelectedCarouselItem(int index) {
        viewModel6.setScrollPosition(index);
    }

    /**
     * With the list sheet showing, a tap only hides it; otherwise each tap toggles the card sheet
     * between expanded and collapsed.
     */
    @Override
    public void onMapClick(LatLng latLng) {
        if (listSheetBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN) {
            viewModel6.setPageSize(BottomSheetBehavior.STATE_HIDDEN);
            return;
        }
        if (isSheetExpanded()) {
            collapseSheet();
        } else {
            expandSheet();
        }
    }

    /**
     * ClusterManager must receive the map's camera-idle and marker-click events to re-cluster and
     * route clicks, so it is set as both listeners. Items are observed only after the map is
     * ready; each new state rebuilds pins from the carousel adapter, which onItemsLoaded fills
     * from the same live data.
     */
    @Override
    public void onMapReady(GoogleMap map) {
        loadDimensions();

        // Starts with fit-all style padding and the expanded bottom padding.
        map.setPadding(mapPaddingHorizontal, mapPaddingBottomOpen, mapPaddingHorizontal, expandedBottomPadding);

        Context context = requireContext();
        clusterManager = new ClusterManager<>(context, map);
        clusterManager.setOnClusterClickListener(this);
        clusterManager.setOnClusterItemClickListener(this);

        clusterRenderer = new ClusterRenderer(
                context,
                map,
                clusterManager,
                screenTitleProvider,
                resourceProvider,
                () -> getAnalyticsScreen());

        clusterManager.setRenderer(clusterRenderer);

        googleMap = map;
        map.getUiSettings().setMapToolbarEnabled(false);
        googleMap.setOnCameraMoveStartedListener(this);
        googleMap.setOnMapClickListener(this);
        googleMap.setOnCameraIdleListener(clusterManager);
        googleMap.setOnMarkerClickListener(clusterManager);
        clusterRenderer.setHost(this);

        enableMyLocation();
        viewModel6.setMapReady(true);

        viewModel6.getMapItemsLiveData().observe(getViewLifecycleOwner(), state -> onMarkersRefresh(state));
    }

    private void onMarkersRefresh(MapTemplateViewModel.MapState state) {
        rebuildMarkers();
    }

    /**
     * Highlights the card and records it as the view model's selected index.
     */
    private void setCurrentPosition(int position) {
        if (carouselAdapter != null) {
            carouselAdapter.setSelectedPosition(position);
        }
        viewModel6.setSelectedIndex(position);
    }

    /**
     * Clears clustered items and any raw map markers, then makes one marker per carousel item that
     * has coordinates. Rank holds the carousel index and snippet the item id, which buildListItems
     * uses to find the item again. An empty carousel leaves mapItems empty, and fitMapToPins then
     * does nothing.
     */
    @SuppressLint("PrintStackTraceIssue")
    private void rebuildMarkers() {
        if (googleMap == null || clusterManager == null) return;

        clusterManager.clearItems();
        googleMap.clear();

        mapItems = new ArrayList<>();
        if (carouselAdapter == null || carouselAdapter.getItems().isEmpty()) return;

        int visibleRange = viewModel6.getSelectedIndex();
        // A selected index of -1 (none) marks the first item's pin as selected.
        int markerIndex = visibleRange < 0 ? 0 : visibleRange;

        List<ListTemplateItem> items = carouselAdapter.getItems();
        int count = items.size();

        if (count > 0) {
            // Counts restart on each rebuild, so reloading the same items does not double them.
            pinCountByAddress.clear();
        }

        for (int i = 0; i < count; i++) {
            ListTemplateItem item = items.get(i);

            if (item.getLocation() == null || item.getLocation().getCoordinates() == null) {
                continue;
            }

            com.zennetec.sdk.rest.models.general.Location.Coordinates coordinates = item.getLocation().getCoordinates();
            LatLng address = new LatLng(coordinates.getLatitude(), coordinates.getLongitude());

            MapMarkerItem marker = new MapMarkerItem(address);

            marker.setRank(i);
            marker.setTemplateItem(item);
            marker.setSnippet(item.getId());
            marker.setLabel(item.getLocation().getAddress());

            // Two items at the same address text give that address a count of 2.
            pinCountByAddress.put(item.getLocation().getAddress(), pinCountByAddress.getOrDefault(item.getLocation().getAddress(), 0) + 1);


            // Falls back to the theme's positive button colour when the item's pin colour is
            // missing or cannot be parsed.
            marker.setColor(ColorUtils2.parseColorOrDefault(item.getPinColor(), ((ThemeColors) themeProvider.getValue()).getPositiveButtonColor()));
            marker.setSelected(i == markerIndex);
            updateMarkerTitle(item, marker);
            mapItems.add(marker);
        }

        // cluster() redraws with the new items; adding alone does not.
        clusterManager.addItems(mapItems);
        clusterManager.cluster();
    }

    /**
     * Title comes from the card model built with the current mappings, else empty. Address is the
     * item's address text, else its coordinates when neither is zero, else empty. Example:
     * latitude 0 gives no coordinate text. Selected pins use the title-with-address format and
     * others the no-address format; both receive title and address.
     */
    private void updateMarkerTitle(ListTemplateItem item, MapMarkerItem marker) {
        String address = "";
        String title = "";
        if (viewMappings != null) {
            CardModel model = CardModel.from(item, viewMappings, requireContext(), 0, 0);
            if (model.getTitle() != null) {
                title = model.getTitle();
            }
        }
        if (item.getLocation() != null && item.getLocation().getAddress() != null) {
            address = item.getLocation().getAddress();
        } else if (item.getLocation() != null && item.getLocation().getCoordinates() != null && item.getLocation().getCoordinates().getLongitude() != 0 && item.getLocation().getCoordinates().getLatitude() != 0) {
            address = String.format(getString(ResourceIds2.coordinatesLabel), String.valueOf(item.getLocation().getCoordinates().getLatitude()), String.valueOf(item.getLocation().getCoordinates().getLongitude()));
        }

        marker.setTitle(marker.isSelected() ? String.format(getString(ResourceIds2.cardTitleWithAddress), title, address) : String.format(getString(ResourceIds2.cardTitleNoAddress), title, address));
    }

    /**
     * Pagination footer content goes into legendLayout.
     */
    @Override
    public ViewGroup getFooterContainer() {
        return binding2.legendLayout;
    }

    @Override
    public void onBoundsChanged(LatLngBounds latLngBounds) {
        updateLocateButtonVisibility(latLngBounds);
    }

    /**
     * The locate button (shareButton) is hidden only when the user's position is known and inside
     * the bounds; with no known position it stays visible. Null bounds means the map's current
     * visible region.
     */
    private void updateLocateButtonVisibility(LatLngBounds bounds) {
        LatLng latLng = getUserLatLng();
        if (binding2 == null || googleMap == null) return;

        if (bounds == null) {
            bounds = googleMap.getProjection().getVisibleRegion().latLngBounds;
        }
        binding2.shareButton.setVisibility((latLng != null && bounds.contains(latLng)) ? View.GONE : View.VISIBLE);
    }

    /**
     * Null without GPS and location permission, or when no location fix is found.
     */
    private LatLng getUserLatLng() {
        if (hasLocationPermission()) {
            Location ownLocation = AppNotifier.findBestLocation(getContext());
            if (ownLocation != null) {
                return new LatLng(ownLocation.getLatitude(), ownLocation.getLongitude());
            }
        }
        return null;
    }

    /**
     * Centres the fit on the user when a location is known; otherwise computeBounds starts from
     * the first pin.
     */
    private LatLngBounds getFitBounds() {
        if (hasLocationPermission()) {
            Location location = AppNotifier.findBestLocation(getContext());
            if (location != null) {
                return computeBounds(location);
            }
        }

        return computeBounds(null);
    }

    /**
     * Runs only with the list sheet hidden or the card sheet expanded. Otherwise it hides the list
     * sheet and retries once the card sheet reports expanded, with a one-shot callback. When no
     * location is available it asks for permission.
     */
    private void centerOnUserLocation() {
        if (listSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN || isSheetExpanded()) {
            LatLng userLatLng = getUserLatLng();
            if (userLatLng != null) {
                googleMap.animateCamera(CameraUpdateFactory.newLatLng(userLatLng));
                return;
            }
            ensureLocationPermission();
        } else {
            viewModel6.setPageSize(BottomSheetBehavior.STATE_HIDDEN);
            cardSheetBehavior.addBottomSheetCallback(
                new StateChangeCallback() {
                    @Override
                    public void onStateChanged(int newState) {
                        if (newState != BottomSheetBehavior.STATE_EXPANDED) {
                            return;
                        }
                        cardSheetBehavior.removeBottomSheetCallback(this);
                        centerOnUserLocation();
                    }
                });
        }
    }

    /**
     * If a rationale is due, a dialog points the user to settings; otherwise the permission is
     * requested directly.
     */
    private void ensureLocationPermission() {
        if (permissionManager.shouldShowRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
            showLocationDialog();
        } else {
            requestLocationPermission();
        }
    }

    private void setListSheetState(int state) {
        listSheetBehavior.setState(state);
    }

    /**
     * Jumps the carousel to the pin's card and selects it at once, moving the camera without
     * animation.
     */
    private void selectItem(MapMarkerItem tag) {
        int newIndex = tag.getRank();
        scrollToItem(newIndex, false, false);
    }

    /**
     * Same wait-and-retry as centerOnUserLocation when the list sheet is open over a collapsed
     * card sheet. Skipped while the error trigger is set, with no pins, or before the map view has
     * a height.
     */
    private void fitMapToPins() {
        if (listSheetBehavior.getState() != BottomSheetBehavior.STATE_HIDDEN && !isSheetExpanded()) {
            viewModel6.setPageSize(BottomSheetBehavior.STATE_HIDDEN);
            cardSheetBehavior.addBottomSheetCallback(new StateChangeCallback() {
                @Override
                public void onStateChanged(int newState) {
                    if (newState != BottomSheetBehavior.STATE_EXPANDED) return;
                    cardSheetBehavior.removeBottomSheetCallback(this);
                    fitMapToPins();
                }
            });
            return;
        }

        if (viewModel6.getErrorTrigger().get() || mapItems == null || mapItems.isEmpty())
            return;

        Fragment mapFragment = getChildFragmentManager().findFragmentById(IdResources.mapFragmentId);
        if (mapFragment == null || mapFragment.getView() == null || mapFragment.getView().getHeight() <= 0)
            return;

        LatLngBounds bounds = getFitBounds();

        try {
            // Set before the animation starts so the camera-move callback it triggers does not
            // reset map state.
            cameraAnimating = true;
            setMapPadding(true);

            googleMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 0), new GoogleMap.CancelableCallback() {
                @Override
                public void onFinish() {
                    setMapPadding(false);
                    cameraAnimating = false;
                    viewModel6.setErrorFlag(false);

                    // Only the first fit in map default view goes on to the check: from-cache is
                    // then set, so later fits return early. The check shows the location filter
                    // message when the user's location is known and any pin lies outside the final
                    // camera view.
                    if (viewModel6.isMapDefaultView()) {
                        boolean wasFromCache = viewModel6.isFromCache();
                        viewModel6.setFromCache(true);

                        if (wasFromCache) {
                            return;
                        }

                        LatLngBounds cameraBounds = googleMap.getProjection().getVisibleRegion().latLngBounds;
                        boolean webInBounds = mapItems.stream().allMatch(mapItem -> isInBounds(cameraBounds, mapItem));

                        if (hasLocationPermission() && !webInBounds) {
                            CustomSnackbar
                                    .makeFromText(getString(ResourceIds2.locationFilterMessage), Severity.INFO, (ThemeColors) themeProvider.getValue())
                                    .setAction(ResourceIds2.snackbarActionText, BaseTransientBottomBar::dismiss)
                                    .makeSnackbarFor(binding2.snackbarLayout);
                        }
                    }
                }

                private static  boolean isInBounds(LatLngBounds bounds, MapMarkerItem mapItem) {
                    return bounds.contains(mapItem.getPosition());
                }

                @Override
                public void onCancel() {
                    setMapPadding(false);
                    cameraAnimating = false;
                }

            });
        } catch (IllegalStateException e) {
            setMapPadding(false);
            cameraAnimating = false;
            timber.log.Timber.e(e);
        }
    }

    /**
     * Example, expanded card sheet with fitAll: bottom = expandedBottomPadding + sheetOffset, top
     * = mapPaddingBottomOpen, sides = mapPaddingHorizontal. Without fitAll: bottom =
     * expandedBottomPadding, top = mapPaddingBottom, sides 0.
     */
    private void setMapPadding(boolean fitAll) {
        int bottom = isSheetExpanded() ? expandedBottomPadding : collapsedBottomPadding;
        bottom += fitAll ? sheetOffset : 0;
        int top = fitAll ? mapPaddingBottomOpen : mapPaddingBottom;
        int horizontal = fitAll ? mapPaddingHorizontal : 0;
        googleMap.setPadding(horizontal, top, horizontal, bottom);
    }

    /**
     * Mirrors settled card-sheet states into the view model, skipping dragging and settling, which
     * setState rejects. Once the map exists, each expanded or collapsed state resets map flags,
     * restores normal padding and rechecks the locate button.
     */
    private void setupCardSheet() {
        cardSheetBehavior = BottomSheetBehavior.from(binding2.infoLayout);
        cardSheetBehavior.addBottomSheetCallback(
            new StateChangeCallback() {
                @Override
                public void onStateChanged(int state) {
                    if (!(state == BottomSheetBehavior.STATE_SETTLING || state == BottomSheetBehavior.STATE_DRAGGING)) {
                        viewModel6.setColumnCount(state);
                    }

                    if (googleMap == null) return;
                    if (state == BottomSheetBehavior.STATE_EXPANDED || state == BottomSheetBehavior.STATE_COLLAPSED) {
                        resetMapState();
                        setMapPadding(false);
                        updateLocateButtonVisibility(null);
                    }
                }
            });
    }

    /**
     * Origin is the user's location, or the first pin when none is given; mapItems must not be
     * empty. Pins within 4,000 km (4,000,000 m) are kept. Example: a user in Paris with pins in
     * Lyon (~390 km) and New York (~5,800 km) gets "Some", with bounds covering Paris and Lyon.
     */
    private LatLngBounds computeBounds(Location ownLocation) {
        Location origin;
        if (ownLocation != null) {
            origin = ownLocation;
        } else {
            origin = new Location("");
        }

        if (ownLocation == null) {
            LatLng firstItem = mapItems.get(0).getPosition();
            origin.setLatitude(firstItem.latitude);
            origin.setLongitude(firstItem.longitude);
        }

        LatLngBounds.Builder builder = new LatLngBounds.Builder();

        List<LatLng> pinsWithinRadius = new ArrayList<LatLng>();
        for (MapMarkerItem pin : mapItems) {
            Location otherLocation = new Location("");
            otherLocation.setLatitude(pin.getPosition().latitude);
            otherLocation.setLongitude(pin.getPosition().longitude);

            float distance = origin.distanceTo(otherLocation);
            // Distance from Location.distanceTo is in metres.
            if (distance < 4000 * 1000f) {
                pinsWithinRadius.add(pin.getPosition());
            }

            if (maxDistance < distance) {
                maxDistance = distance;
            }

        }

        // "None" covers both no user location and no pins near the user.
        if (ownLocation != null && !(pinsWithinRadius.size() == 0)) {
            if (pinsWithinRadius.size() == mapItems.size()) {
                radiusLabel = "All";
            } else {
                radiusLabel = "Some";
            }
        } else {
            radiusLabel = "None";
        }

        // With no pin within range of the user, the method retries from the first pin. That pin is
        // 0 m from itself, so the retry always has a pin and does not recurse again; the label
        // ends as "None".
        if (pinsWithinRadius.isEmpty()) {
            return computeBounds(null);
        } else {

            if (ownLocation != null) {
                LatLng location = new LatLng(ownLocation.getLatitude(), ownLocation.getLongitude());
                builder.include(location);
            }

            for (LatLng pin : pinsWithinRadius) {
                builder.include(pin);
            }

            return builder.build();
        }
    }

    /**
     * Retry hides the list sheet before reloading.
     */
    private void onRefreshClicked(View view) {
        viewModel6.setPageSize(BottomSheetBehavior.STATE_HIDDEN);
        reloadItems();
    }

    /**
     * Scrolls the vertical list (fourthList), not the carousel.
     */
    private void scrollListTo(int index) {
        getRecyclerView().scrollToPosition(index);
    }

    private void onBackClick(View view) {
        navigateBack();
    }

    private AppseeAnalyticsTracker getAnalyticsScreen() {
        return this.getAnalytics();
    }

    private static AppseeAnalyticsTracker getAnalyticsScreenOf(MapTemplateFragment self) {
        return self.getAnalytics();
    }

    /**
     * The title view gets a rounded background tinted with the theme's positive button colour.
     */
    private void applyTheme(ThemeColors theme) {
        Context context = getContext();
        if (context != null) {
            Drawable background = AppCompatResources.getDrawable(context, DrawableIds2.roundedBackground);
            if (background != null) {
                background.setTint(theme.getPositiveButtonColor());
                binding2.titleView.setBackgroundDrawable(background);
            }
        }
    }

    /**
     * The permission controller is also told, so it can handle results for its own requests.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        permissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * Asks only if fine location is missing, using the rationale string and request code 1010.
     */
    private void requestLocationPermission() {
        String[] permissions = {
            Manifest.permission.ACCESS_FINE_LOCATION
        };

        if (!permissionManager.hasPermissions(permissions)) {
            permissionManager.requestFragmentPermissions(this, getString(ResourceIds2.locationPermissionRationale), permissions, 1010);
        }
    }

    /**
     * Clears the from-cache flag and sets the error flag; called after user camera moves and
     * settled card-sheet states.
     */
    private void resetMapState()
    {
        viewModel6.setFromCache(false);
        viewModel6.setErrorFlag(true);
    }

    /**
     * Shows the map-mode or list-mode toggle icon for the current mode. In dark mode with the list
     * shown, the text and background are recoloured from the theme. Animated icons are started.
     */
    private void styleActionButton(AppCompatButton button) {
        int backgroundDrawableResId = viewModel6.isMapDefaultView() ? DrawableIds2.toggleIconMapMode : DrawableIds2.toggleIconListMode;
        Drawable listIcon = ResourcesCompat.getDrawable(getResources(), backgroundDrawableResId, null);

        if (isDarkMode() && !viewModel6.isMapDefaultView()) {
            button.setTextColor(Color.parseColor(ColorUtils2.toArgbHex(((ThemeColors)themeProvider.getValue()).getTextColor())));
            button.getBackground().setColorFilter(Color.parseColor(ColorUtils2.toArgbHex(((ThemeColors)themeProvider.getValue()).getAccentColor())),PorterDuff.Mode.SRC_ATOP);

        }

        button.setCompoundDrawablesRelativeWithIntrinsicBounds(listIcon, null, null, null);
        if (listIcon instanceof android.graphics.drawable.AnimatedVectorDrawable) {
            android.graphics.drawable.AnimatedVectorDrawable anim = (android.graphics.drawable.AnimatedVectorDrawable) listIcon;

            if (isDarkMode() && !viewModel6.isMapDefaultView()) {
                anim.setColorFilter(Color.parseColor(ColorUtils2.toArgbHex(((ThemeColors)themeProvider.getValue()).getTextColor())),PorterDuff.Mode.SRC_ATOP);
            }
            anim.start();
        }

    }

    /**
     * Shows a dialog that sends the user to the settings screen, given the location settings
     * message.
     */
    private void showLocationDialog() {
        int resId = ResourceIds2.locationSettingsMessage;
        SettingsRedirectDialogFragment dialogFragment = SettingsRedirectDialogFragment.create(requireContext(), resId);
        dialogFragment.show(getChildFragmentManager(), SettingsRedirectDialogFragment.tag);
    }

    /**
     * Filters show only when server filters are enabled and either active or loaded; in list mode
     * there must also be items and no empty-filter state.
     */
    private void updateFilterVisibility() {
        boolean isVisible = viewModel6.serverFiltersEnabled
                && (viewModel6.isFilterActive() || viewModel6.isServerFiltersLoaded());

        if (!viewModel6.isMapDefaultView()) {
            isVisible = isVisible && viewModel6.getTemplateItemCount() > 0 && !viewModel6.isEmptyFilterState();
        }

        int visibility = isVisible ? View.VISIBLE : View.GONE;
        binding2.actionsLayout.setVisibility(visibility);
    }

    private void onSecondaryActionClicked(View view) {
        navigateBack();
    }

    /**
     * The button for the current mode gets its plain icon; the other gets the styled toggle icon.
     */
    private void updateViewModeIcons() {
        if (viewModel6.isMapDefaultView()) {
            Drawable mapIcon = ResourcesCompat.getDrawable(getResources(), DrawableIds2.mapIcon, null);
            binding2.primaryButton.setCompoundDrawablesRelativeWithIntrinsicBounds(mapIcon, null, null, null);
            styleActionButton(binding2.secondaryButton);
        } else {
            Drawable listIcon = ResourcesCompat.getDrawable(getResources(), DrawableIds2.listIcon, null);
            binding2.secondaryButton.setCompoundDrawablesRelativeWithIntrinsicBounds(listIcon, null, null, null);
            styleActionButton(binding2.primaryButton);
        }
    }

    @Override
    protected void initViewModel() {
        super.initViewModel();
        // The loading flag is set after the base class has initialised the view model.
        viewModel6.setLoadingFlag(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        String[] permissions = {
            Manifest.permission.ACCESS_FINE_LOCATION
        };

        // On return from location settings with permission now granted, the location layer is
        // turned on and the camera centred.
        if (requestCode == REQUEST_LOCATION_SETTINGS && permissionManager.hasPermissions(permissions)) {
            enableMyLocation();
            centerOnUserLocation();
        }
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        // Any toolbar menu choice hides the list sheet first.
        viewModel6.setPageSize(BottomSheetBehavior.STATE_HIDDEN);
        return super.onMenuItemSelected(item);
    }

    /**
     * Running item animations are ended so the offset reflects final card positions. If the card
     * has a view holder, it scrolls now. Otherwise it jumps to the position and waits until the
     * card is fully visible to measure its offset; that one-shot listener then removes itself.
     */
    private void scrollToItem(int scrollIndex, boolean updateMap, boolean fitBounds) {
        RecyclerView.ItemAnimator animator = binding2.firstList.getItemAnimator();
        if (binding2.firstList.isAnimating() && animator != null) {
            animator.endAnimations();
        }

        int scrollDx = (int) getItemCenterOffset(scrollIndex);
        if (scrollDx != Integer.MAX_VALUE) {
            smoothScrollAndSelect(scrollDx, scrollIndex, updateMap, fitBounds);
            return;
        }

        binding2.firstList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) binding2.firstList.getLayoutManager();

                int firstPosition = layoutManager.findFirstCompletelyVisibleItemPosition();
                int lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();

                if (firstPosition == scrollIndex || lastPosition == scrollIndex) {
                    recyclerView.removeOnScrollListener(this);
                    int newScrollDx = (int) getItemCenterOffset(scrollIndex);
                    smoothScrollAndSelect(newScrollDx, scrollIndex, updateMap, fitBounds);
                }

            }
        });
        binding2.firstList.scrollToPosition(scrollIndex);
    }

    /**
     * When smoothScroll is set and the list can move, the scroll runs and selection waits for the
     * idle callback. Otherwise the card is selected now: forceState fits all pins, or else the pin
     * is selected, animated if smoothScroll was asked. scrollBy then centres the card.
     */
    private void smoothScrollAndSelect(int scrollDx, int targetIndex, boolean smoothScroll, boolean forceState) {
        if (smoothScroll && binding2.firstList.canScrollHorizontally(scrollDx)) {
            binding2.firstList.smoothScrollBy(scrollDx, 0);
        } else {
            setCurrentPosition(targetIndex);
            if (forceState) {
                fitMapToPins();
            } else {
                selectMarker(targetIndex, smoothScroll);
            }
            binding2.firstList.scrollBy(scrollDx, 0);
        }
    }

    /**
     * Unselects the pin recorded as the visible range, redrawing it small, and selects the pin at
     * index, redrawing it large. The camera moves only if that pin is out of view. Any running
     * camera animation is stopped first, which cancels a fit-all animation. Index values outside
     * the pins are still recorded.
     */
    private void selectMarker(int index, boolean animate) {
        if (mapItems == null) return;

        List<ListTemplateItem> items = carouselAdapter.getItems();
        int oldIndex = viewModel6.getVisibleRange();

        if (oldIndex >= 0 && oldIndex < mapItems.size() && oldIndex != index) {
            MapMarkerItem marker = mapItems.get(oldIndex);

            if (marker != null) {
                MapMarkerItem clusterMarker = marker;
                clusterMarker.setSelected(false);
                updateMarkerTitle(items.get(oldIndex), clusterMarker);
                clusterRenderer.refreshSmallMarker(clusterMarker, false);
            }
        }

        if (index >= 0 && index < mapItems.size()) {
            MapMarkerItem mapItem = mapItems.get(index);
            LatLngBounds cameraBounds = googleMap.getProjection().getVisibleRegion().latLngBounds;
            boolean isVisible = cameraBounds.contains(mapItem.getPosition());

            mapItem.setSelected(true);
            updateMarkerTitle(items.get(index), mapItem);

            clusterRenderer.refreshLargeMarker(mapItem, false);

            if (!isVisible) {
                googleMap.stopAnimation();
                if (animate) {
                    googleMap.animateCamera(CameraUpdateFactory.newLatLng(mapItem.getPosition()));
                } else {
                    googleMap.moveCamera(CameraUpdateFactory.newLatLng(mapItem.getPosition()));
                }
            }
        }

        viewModel6.setVisibleRange(index);
        viewModel6.setSelectedIndex(index);
    }

    /**
     * Needs the GPS provider to be on as well as fine location permission; requires an attached
     * context.
     */
    private boolean hasLocationPermission() {
        LocationManager locationManager = (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        boolean isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        String[] permissions = {
            Manifest.permission.ACCESS_FINE_LOCATION
        };

        return isGpsEnabled && permissionManager.hasPermissions(permissions);
    }

    /**
     * Switches between the vertical list (refreshLayout) and the map, then restores the selected
     * item; -1 means nothing to restore.
     */
    private void updateScreenState(boolean isMapViewActive) {
        timber.log.Timber.d("setScreenDisplay called");

        binding2.refreshLayout.setVisibility(isMapViewActive ? View.GONE : View.VISIBLE);
        binding2.setVisible(isMapViewActive);

        updateFilterVisibility();

        int position = viewModel6.getSelectedIndex();

        if (position == -1) return;

        if (isMapViewActive) {
            Fragment fragment = getChildFragmentManager().findFragmentById(IdResources.mapFragmentId);

            // On a later return to the map, when no error is set, the fragment waits until the
            // carousel and map both have a height. It then scrolls to the saved position, fitting
            // all pins when the state came from cache. The listener drops itself if initial load
            // starts again.
            if (!viewModel6.isInitialLoad()) {
                if (!viewModel6.getErrorTrigger().get()) {
                    int finalPosition = position;

                    binding2.firstList.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            if (viewModel6.isInitialLoad()) {
                                binding2.firstList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                return;
                            }

                            if (googleMap == null || fragment == null || fragment.getView() == null || fragment.getView().getHeight() == 0 || binding2.firstList.getHeight() == 0) {
                                return;
                            }
                            binding2.firstList.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                            if (viewModel6.isFromCache()) {
                                scrollToItem(finalPosition, false, true);
                            } else  {
                                scrollToItem(finalPosition, false, false);
                            }
                        }
                    });

                }
            } else {
                // First show: waits for the map view to get a height, then scrolls to the saved
                // carousel position (at least 0) and fits all pins.
                if (fragment == null || fragment.getView() == null || viewModel6.getErrorTrigger().get()) return;
                viewModel6.setInitialLoad(false);

                View fragmentView = fragment.getView();
                fragmentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        if (googleMap == null || fragmentView.getHeight() == 0) {
                            return;
                        }

                        fragmentView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int scrollPosition = Math.max(viewModel6.getScrollPosition(), 0);
                        scrollToItem(scrollPosition, false, true);
                    }
                });

            }
        } else {
            // The list scrolls to the selected item, or on initial load to the saved carousel
            // position, placed 20 px from the top.
            position = viewModel6.isInitialLoad() ? Math.max(viewModel6.getScrollPosition(), 0) : position;
            LinearLayoutManager layoutManager = (LinearLayoutManager) binding2.fourthList.getLayoutManager();
            layoutManager.scrollToPositionWithOffset(position, 20);
        }
    }

    @Override
    protected void bindHeaderGroup(ListTemplateModel listTemplate) {
        // No header group
    }

    @Override
    protected void bindTabs(List<String> tabs) {
        // No tabs
    }

    @Override
    protected void bindTab(int page, String tab) {
        // No tab
    }

    @Override
    protected void setupContent() {
        // One view model instance, stored both in the base field and here.
        viewModel = viewModel6 = new ViewModelProvider(this, viewModelFactory5).get(MapTemplateViewModel.class);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Asks for location only on a fresh start, not when the fragment is recreated with saved
        // state.
        if (savedInstanceState == null) {
            requestLocationPermission();
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // No tab
    }

    @Override
    protected void setupPagination() {
        // Pagination footer goes into legendLayout, the same container getFooterContainer returns.
        footerLoader.attach(binding2.legendLayout, this);
    }

    /**
     * The sheet is hideable only when it is told to hide, so any other target leaves it unable to
     * be swiped away. Example: EXPANDED sets hideable false, then expands.
     */
    private void setCardSheetState(int state) {
        cardSheetBehavior.setHideable(state == BottomSheetBehavior.STATE_HIDDEN);
        cardSheetBehavior.setState(state);

    }

    @Override
    protected void observeViewModel() {
        super.observeViewModel();
        // Wires view model live data to the screen: mode, icons, items, loading, stacked-cluster
        // markers and both sheet states. Connectivity changes are wired in as well.
        viewModel6.getMapViewModeLiveData().observe(getViewLifecycleOwner(), isMapView -> updateScreenState(isMapView));

        viewModel6.getMapUpdateTrigger().observeTrigger(getViewLifecycleOwner(), () -> updateViewModeIcons());

        viewModel6.getMapLoadTrigger().observe(getViewLifecycleOwner(), state -> onMapStateChanged(state));

        viewModel6.attachMapEvents();

        viewModel6.getMapItemsLiveData().observe(getViewLifecycleOwner(), state -> onItemsLoaded(state));
        viewModel6.getLoadingLiveData().observe(getViewLifecycleOwner(), enabled -> onFullScreenChanged(enabled));
        viewModel6.getMarkersLiveData().observe(getViewLifecycleOwner(), e -> onPinsChanged(e));
        viewModel6.getColumnCountLiveData().observe(getViewLifecycleOwner(), idx -> setCardSheetState(idx));
        viewModel6.getPageSizeLiveData().observe(getViewLifecycleOwner(), idx -> setListSheetState(idx));
        connectivity.getOfflineState().observe(getViewLifecycleOwner(), value -> onConnectivityChanged(value));

    }

    private void onConnectivityChanged(boolean value) {
        // Map visibility for the current mode and offline state is left to the injected updater.
        stateBinder.updateMapVisibility(binding2, (Boolean) viewModel6.getMapViewModeLiveData().getValue(), viewModel6, value);
    }

    /**
     * Markers set from a stacked cluster: the first one is selected in the carousel and the list
     * sheet is refilled.
     */
    private void onPinsChanged(Collection<MapMarkerItem> e) {
        if (e != null) {
            e.stream().findFirst().ifPresent(tag -> selectItem(tag));
        }
        updateResultCount(e);
    }

    /**
     * The flag turns map gestures and map clicks on or off and sets negative bottom margins from
     * dimensions. When true and the card sheet is hidden, a one-shot callback makes it
     * non-hideable once expanded, and then it expands. When false, the card sheet is hidden.
     */
    private void onFullScreenChanged(Boolean loading) {
        if (googleMap != null) {
            googleMap.getUiSettings().setAllGesturesEnabled(loading);
            googleMap.setOnMapClickListener(loading ? this : null);
        }

        int buttonDimension = getResources().getDimensionPixelSize(loading ? ResourceIds.dimenFabBottomFull : ResourceIds.dimenFabBottomCollapsed) * -1;
        ((ViewGroup.MarginLayoutParams) binding2.secondaryButton.getLayoutParams()).bottomMargin = buttonDimension;

        buttonDimension = getResources().getDimensionPixelSize(loading ? ResourceIds.dimenFabBottomCollapsed : ResourceIds.dimenSheetBottomCollapsed) * -1;
        ((ViewGroup.MarginLayoutParams) binding2.sheetFrame.getLayoutParams()).bottomMargin = buttonDimension;

        if (loading) {
            if (cardSheetBehavior.getState() == BottomSheetBehavior.STATE_HIDDEN) {
                cardSheetBehavior.addBottomSheetCallback(new NonHideableSheetCallback(this));
                expandSheet();
            }
        } else {
            viewModel6.setColumnCount(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    /**
     * Updates the carousel and empty state from each loaded state. The analytics event is sent
     * once, on the first load after markers exist. A non-empty pinCountByAddress means
     * rebuildMarkers has run, so mapItems is non-null here. getFitBounds is called only for
     * maxDistance and radiusLabel.
     */
    private void onItemsLoaded(MapTemplateViewModel.MapState state) {

        updateFilterVisibility();
        List<ListTemplateItem> items = state.getItems();
        List<ItemView> itemViews2 = state.getItemViews();
        viewMappings = state.getViewMappings();

        carouselAdapter.updateData(items, itemViews2, viewMappings);
        if (items.size() > 0 && uniqueAddressCount == -1 && !pinCountByAddress.isEmpty() && mapItems.size() > 0) {
            // computes maxDistance and radiusLabel for the analytics event
            getFitBounds();
            updateMostCommonAddress();
            trackFiltersDialogOpen(this.getAnalytics(), new HashMap<>());
        }

        setEmptyVisible(items.size() == 0);
        viewModel6.registerMapTags();
    }

    /**
     * Keeps the highest count; ties keep the first entry met, since equal counts are skipped.
     * Example: {A:3, B:1, C:3} gives maxPinCount 3 and uniqueAddressCount 3.
     */
    private void updateMostCommonAddress() {
        Map.Entry<String, Integer> mostCommonAddress = null;
        for (Map.Entry<String, Integer> address : pinCountByAddress.entrySet()) {
            if (mostCommonAddress != null && address.getValue().compareTo(mostCommonAddress.getValue()) <= 0)
                continue;
            mostCommonAddress = address;
        }

        if (mostCommonAddress != null) {
            maxPinCount = mostCommonAddress.getValue();
        }
        uniqueAddressCount = pinCountByAddress.size();
    }

    /**
     * The list sheet is used only for two or more markers; the message shows how many markers
     * matched an item. Fewer than two empties the list and hides the sheet.
     */
    private void updateResultCount(Collection<MapMarkerItem> e) {
        if (e != null && e.size() >= 2) {
            List<SgvAdapter.Entry2> entries = buildListItems(e);
            listAdapter.updateItems(entries, carouselAdapter.getItemViews());
            String msg = getString(ResourceIds2.resultCountFormat, entries.size());
            binding2.errorText.setText(msg);
        } else {
            listAdapter.updateItems(new ArrayList<>(), carouselAdapter.getItemViews());
            viewModel6.setPageSize(BottomSheetBehavior.STATE_HIDDEN);
        }
    }

    /**
     * Finds each marker's item by id (kept in the snippet). With duplicate ids the last item wins;
     * markers with no match are logged and left out.
     */
    private List<SgvAdapter.Entry2> buildListItems(Collection<MapMarkerItem> e) {
        Map<String, SgvAdapter.Entry2> templateItem = new HashMap<>();

        for (ListTemplateItem item : carouselAdapter.getItems()) {
            templateItem.put(item.getId(), SgvAdapter.Entry2.newSgvItem(item));
        }

        List<SgvAdapter.Entry2> entries = new ArrayList<>();
        for (MapMarkerItem marker : e) {
            if (!templateItem.containsKey(marker.getSnippet())) {
                Logs.log("MapTemplateFragment: Lookup failed");
                continue;
            }

            entries.add(templateItem.get(marker.getSnippet()));
        }

        return entries;
    }

    /**
     * Restores the saved carousel position (at least 0) as the selection, then redraws for the
     * current mode.
     */
    private void onMapStateChanged(Unit tag) {
        int firstVisibleIdx = viewModel6.getScrollPosition();

        viewModel6.setSelectedIndex(Math.max(firstVisibleIdx, 0));

        updateScreenState(viewModel6.isMapDefaultView());
    }

    /**
     * The map fragment must be in the layout, else this throws. Its view is hidden from screen
     * readers and the map is delivered to onMapReady.
     */
    private void setupMap() {
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(IdResources.mapFragmentId);
        Objects.requireNonNull(mapFragment, "Failed to find SupportMapFragment");

        mapFragment.getMapAsync(this);
        View view = mapFragment.getView();

        if (view != null) {
            view.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
        }

        moveWatermark(mapFragment);
    }

    private void moveWatermark(SupportMapFragment mapFragment) {
        // Moves the map's watermark into the sheet frame and shows a copy of it over the map
        if (mapFragment.getView() == null) return;

        // Looks up the view tagged "GoogleWatermark" inside the map view; if found it is expected
        // to be an ImageView.
        ViewGroup parent = (ViewGroup) mapFragment.getView();
        View watermark = parent.findViewWithTag("GoogleWatermark");

        if (watermark != null) {
            ((ViewGroup) watermark.getParent()).removeView(watermark);
            // Removes it from the map hierarchy and adds it to sheetFrame; a new ImageView with a
            // mutated copy of its drawable goes into overlayFrame.
            binding2.sheetFrame.addView(watermark);

            Drawable image = ((ImageView) watermark).getDrawable().mutate();
            ImageView view = new ImageView(getContext());
            view.setImageDrawable(image);
            binding2.overlayFrame.addView(view);
        }
    }

    /**
     * Passes the flag to the binding's busy variable, which the layout binds to.
     */
    private void setEmptyVisible(boolean visible) {
        binding2.setBusy(visible);
    }

    @Override
    public void onItemClick(ListTemplateItem item) {
        onItemClicked(item);
    }

    @Override
    protected void setupToolbar() {
        // isHomeNavigationHandled returns false here, so this fragment always installs its own
        // toolbar as the action bar.
        if (isHomeNavigationHandled()) {
            binding2.footerInclude.toolbar.setVisibility(View.GONE);
        } else {
            AppCompatActivity activity = (AppCompatActivity) requireActivity();
            activity.setSupportActionBar(binding2.footerInclude.toolbar);

            binding2.footerInclude.titleView.setText(viewModel6.getMapTitle());

            ActionBar actionBar = activity.getSupportActionBar();

            if (actionBar != null) {
                setupActionBarTitle(actionBar, binding2.footerInclude.titleView);
            }

            setHomeContentDescription(viewModel6.getMapTitle());
        }
    }

    @Override
    protected void onHeaderTitleChanged(String headerTitle) {
        // A non-null title while visible rebuilds the toolbar so it shows the map title again.
        if (headerTitle != null && !isHidden()) {
            setupToolbar();
        }
    }

    @Override
    protected void setTitleText(String titleText) {
        binding2.subtitleView.setText(titleText);
        // INVISIBLE keeps the subtitle's space in the layout; titleText must not be null.
        binding2.subtitleLayout.setVisibility(titleText.isEmpty() ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    protected void setupHeaderAdapter() {
        getHeaderRecycler().setVisibility(View.GONE);
    }

    @Override
    protected void setupSwipeRefresh() {
        getSwipeRefreshLayout().setEnabled(true);
        // A pull only mirrors the view model's refreshing flag onto the spinner.
        getSwipeRefreshLayout().setOnRefreshListener(() -> updateRefreshing());
    }

    private void updateRefreshing() {
        SwipeRefreshLayout layout = getSwipeRefreshLayout();
        layout.setRefreshing(viewModel6.isRefreshing());
    }

    @Override
    public void onActionClick(ListTemplateItem item, ActionModel action, boolean clearSelection) {
        // Hides the list sheet before the base class runs the action.
        viewModel6.setPageSize(BottomSheetBehavior.STATE_HIDDEN);
        super.onActionClick(item, action, clearSelection);
    }

    @Override
    protected void setupTabs() {
        getTabLayout().setVisibility(View.GONE);
    }

    @Override
    protected void removeTabsFrom(int startIndex) {
        // no tabs
    }

    @Override
    protected void selectTab(int position) {
        // no tabs
    }

    /** A card's action buttons: shown in the action sheet, as the list template does. */
    @Override
    public void onActionButtons(List<ActionButtonModel> buttons) {
        ActionSheetFragment.newInstance(buttons).show(getChildFragmentManager(), "actions");
    }

    /**
     * Attachment actions start here; all others go to the view model. Redirections are also
     * tracked with the offline state.
     */
    @Override
    public void onItemActionClick(ListTemplateItem item, ActionModel actionModel) {
        if (actionModel.getType() == ActionType.ATTACHMENT) {
            startAttachmentAction((AttachmentActionModel) actionModel);
        } else {
            viewModel6.performAction(actionModel);
        }

        final AppseeAnalyticsTracker analytics = getAnalytics();
        if(analytics != null && actionModel instanceof RedirectionActionModel){
            analytics.trackRedirection((RedirectionActionModel) actionModel, connectivity.isOffline());
        }
    }

    @Override
    public void onSecondaryAction() {
        // Moves focus to the first image button in the toolbar.
        ToolbarHelper.focusFirstImageButton(binding2.footerInclude.toolbar, getContext());
    }

    /**
     * Builds the screen-open event properties: most pins at one address, radius label and max
     * distance (-1 without location), plus record count, distinct address count, initial view and
     * offline state. It then loads app scope info and sends the event.
     */
    private void trackFiltersDialogOpen(AppseeAnalyticsTracker analytics, Map<String, Object> properties) {
        properties.put(AppseeAnalyticsTracker.ScopeKey.APPLICATION_NAME.getKey(), analytics.getApplicationName());
        properties.put(AppseeAnalyticsTracker.ScopeKey.SCREEN_NAME.getKey(), this.getAnalytics().getScreenName());
        properties.put(AppseeAnalyticsTracker.ScopeKey.SCREEN_ID.getKey(), this.getAnalytics().getScreenId());
        properties.put(AppseeAnalyticsTracker.ScopeKey.SCREEN_TYPE.getKey(), this.getLabel());
        properties.put(AppseeAnalyticsTracker.ScopeKey.MAP_MRP.getKey(), maxPinCount);
        properties.put(AppseeAnalyticsTracker.ScopeKey.MAP_MRP_RADIUS.getKey(), radiusLabel);
        properties.put(AppseeAnalyticsTracker.ScopeKey.MAP_POI_MAX_DISTANCE.getKey(), hasLocationPermission() ? maxDistance : -1.0F);
        properties.put(AppseeAnalyticsTracker.ScopeKey.MAP_NUMBER_OF_RECORDS.getKey(), carouselAdapter.getItems().size());
        properties.put(AppseeAnalyticsTracker.ScopeKey.MAP_NUMBER_OF_PINS.getKey(), uniqueAddressCount);
        properties.put(AppseeAnalyticsTracker.ScopeKey.MAP_INITIAL_VIEW.getKey(), viewModel6.getTemplate().isMapDefaultView() ? "Map" : "List");
        properties.put(AppseeAnalyticsTracker.ScopeKey.OFFLINE_MODE.getKey(), connectivity.isOffline());

        DocumentMetadata metadata = viewModel6.getMetadata();
        analytics.loadAppScopeInfo(this.getDocumentId(), metadata);
        analytics.trackEvent(AppseeAnalyticsTracker.Disabled.MAP_SCREEN_OPEN.getEventName(), properties);
    }

    @Override
    protected void showUploadError() {
        CustomSnackbar
                .makeFromRes(ResourceIds2.uploadErrorMessage, Severity.ERROR, (ThemeColors) themeProvider.getValue())
                .makeSnackbarFor(binding2.getRoot());
    }

    @Override
    public void showOfflineWarning() {
        // Loading is cleared before the base class shows the offline warning.
        viewModel6.setLoadingFlag(false);
        super.showOfflineWarning();
    }

    @Override
    public void onDestroyView() {
        // Unbinding and nulling the binding lets pending callbacks that check binding2 skip their
        // work.
        super.onDestroyView();

        if (binding2 != null) {
            binding2.unbind();
            binding2 = null;
        }
    }

    @Override
    public ViewGroup getContentContainer() {
        return binding2.bottomFrame;
    }

    public ViewGroup getEmptyStateContainer() {
        return binding2.footerFrame;
    }

    @Override
    protected void bindEmptyState(View noResults, EmptyStateModel emptyStateModel) {
        // The base class binds a newly created empty-state view; the container is then emptied and
        // shows noResults centred.
        super.bindEmptyState(createEmptyStateView(emptyStateModel), emptyStateModel);
        getEmptyStateContainer().removeAllViews();
        getEmptyStateContainer().addView(noResults, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    @Override
    public void onCameraMoveStarted(int reason) {
        // Camera moves not started by fitMapToPins's own animation reset map state.
        if (!cameraAnimating) {
            resetMapState();
        }

        // 1: camera movement started by a user gesture
        if (reason == 1 && isSheetExpanded()) {
            collapseSheet();
        }
    }

    /**
     * Returns the instance made in setupContent instead of making another.
     */
    @Override
    public MapTemplateViewModel createViewModel() {
        return viewModel6;
    }

    @Override
    public SwipeRefreshLayout getSwipeRefreshLayout() {
        // These getters point the base class at this layout's views; fourthList is the vertical
        // list used in list mode.
        return binding2.refreshLayout;
    }

    @Override
    public RecyclerView getHeaderRecycler() {
        return binding2.thirdList;
    }

    @Override
    public TabLayout getTabLayout() {
        return binding2.tabLayout;
    }

    @Override
    public RecyclerView getRecyclerView() {
        return binding2.fourthList;
    }

    @Override
    public boolean isHomeNavigationHandled() {
        return false;
    }

    @Override
    public boolean isEmbedded() {
        return false;
    }

    @Override
    public String getLabel() {
        return AppseeAnalyticsTracker.ScreenType.MAP.getValue();
    }

    @Override
    public UrlModel getUrlModel(String url) {
        // No URL model for this screen.
        return null;
    }

}
