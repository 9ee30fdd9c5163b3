/*
 * Drives the homepage RecyclerView. It holds an ordered list of section models and asks a
 * SectionViewTypeMapper for each position's view type. onCreateViewHolder builds the matching
 * holder for that type, and onBindViewHolder gives it the section. New data enters only through
 * updateSections, which diffs against the current list and dispatches fine-grained change events.
 * Offline state, the collapsed flag and the compact flag all shape binding, and an offline
 * emission or a collapse change rebinds every row. Holders that implement SectionLifecycleAware
 * are registered with one shared SectionStateManager when created and linked to it after each
 * bind, so saveState and restoreState can carry their state through a Bundle.
 */
package app.clp.sections;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.ui.homepage.sections.AlpVisualizationSectionViewHolder;
import com.zennetec.mobilesky.utils.OfflineAttachmentResolver;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.properties.ChartAccessibilityRepo;
import com.zennetec.sdk.rest.models.clp.sections.AlpCardSectionModel;
import com.zennetec.sdk.rest.models.clp.sections.AlpCarouselSectionModel;
import com.zennetec.sdk.rest.models.clp.sections.AlpChartSectionModel;
import com.zennetec.sdk.rest.models.clp.sections.AlpItemSectionModel;
import com.zennetec.sdk.rest.models.clp.sections.AlpMediaSectionModel;
import com.zennetec.sdk.rest.models.clp.sections.AlpNavigationSectionModel;
import com.zennetec.sdk.rest.models.clp.sections.AlpSectionModel;
import com.zennetec.sdk.rest.models.clp.sections.AlpVisualizationSectionModel;
import com.zennetec.sdk.rest.models.clp.sections.SectionOrientation;

import app.res.OfflineModeManager;
import app.res.ResourceIdsMain;

import java.util.ArrayList;
import java.util.List;

import app.trace.Trace2;

import app.databinding.AlpChartSectionBinding;
import app.databinding.AlpVisualizationSectionBinding;
import app.databinding.BaseSectionBinding;
import app.databinding.CarouselSectionBinding;
import app.databinding.LoadingItemBinding;
import app.databinding.MediaSectionBinding;
import app.databinding.SectionHeaderBindingBase;

import app.debugdrawer.PerformanceTraceReporter;

import app.homepage.ItemViewTypeProvider;
import app.homepage.ActionSheetFragment;
import app.homepage.ItemActionListener;
import app.homepage.SectionLifecycleAware;
import app.homepage.SectionStateManager;

import app.reports.ActionCacheKeyResolver;

import app.model.ThemeColors;

import app.injection.ui.DebugPreferences;

import obrelia.NotificationSettings;

import navigation.items.NavigationSectionHolder;

import diff.ParamDiffCallback;

public class HomepageAdapter extends
        RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Handed unchanged to each carousel holder when it is created; the adapter itself never reads
     * it.
     */
    private final String sectionKey;
    /**
     * Source of offline state: its LiveData is observed from the constructor, and isOffline() is
     * read again on every bind.
     */
    private final OfflineModeManager viewModel;
    private final OfflineAttachmentResolver offlineAttachmentResolver;
    private final javax.inject.Provider<ThemeColors> themeColorsProvider;
    private final Context context;

    private final PerformanceTraceReporter performanceTraceReporter;
    private final AppseeAnalyticsTracker analyticsTracker;
    /**
     * Turns a position into an integer view type. Both switch statements and isCarouselViewType
     * depend on the numbers it returns, and a number that onCreateViewHolder does not list makes
     * creation throw.
     */
    private final SectionViewTypeMapper viewTypeResolver;

    /**
     * Owned by the adapter and changed only inside updateSections, so the DiffUtil result
     * dispatched there matches its contents.
     */
    private final List<AlpSectionModel> sections = new ArrayList<>();

    /**
     * listener and viewListener are copied into holders when they are created, so a value set
     * after holders exist only reaches holders created later.
     */
    private ItemActionListener listener;
    private ActionSheetFragment.ButtonsCallback viewListener;

    private final LifecycleOwner lifecycleOwner;

    /**
     * Set in onAttachedToRecyclerView and passed to item-section holders on bind; it stays null
     * until the adapter is attached.
     */
    private RecyclerView recyclerView;
    /**
     * isCollapsed enters the singleCardOffsets value computed on each bind; isCompact is passed to
     * the view type mapper.
     */
    private boolean isCollapsed;
    private boolean isCompact;
    /**
     * Passed only to carousel holders.
     */
    private final LiveData<Boolean> loadingState;

    private final NotificationSettings diffCallbackFactory;

    /**
     * One manager shared by all holders: creation registers a holder, each bind links it, and
     * saveState and restoreState move the collected state through a Bundle.
     */
    private final SectionStateManager stateRestorer =
            new SectionStateManager();

    private final ChartAccessibilityRepo propertiesProvider;
    private final DocumentRepository repository;

    private final DebugPreferences debugPreferences;

    private final boolean isDarkTheme;

    private final ItemViewTypeProvider reporter;
    private final ActionCacheKeyResolver linkHandler;

    public HomepageAdapter(
            String sectionKey,
            OfflineModeManager viewModel,
            OfflineAttachmentResolver offlineAttachmentResolver,
            javax.inject.Provider<ThemeColors> themeColorsProvider,
            Context context,
            PerformanceTraceReporter performanceTraceReporter,
            AppseeAnalyticsTracker analyticsTracker,
            ChartAccessibilityRepo propertiesProvider,
            DocumentRepository repository,
            LifecycleOwner lifecycleOwner,
            LiveData<Boolean> loadingState,
            NotificationSettings diffCallbackFactory,
            DebugPreferences debugPreferences,
            boolean isDarkTheme,
            SectionViewTypeMapper viewTypeResolver,
            ItemViewTypeProvider reporter,
            ActionCacheKeyResolver linkHandler
    ) {
        this.sectionKey = sectionKey;
        this.viewModel = viewModel;
        this.offlineAttachmentResolver = offlineAttachmentResolver;
        this.themeColorsProvider = themeColorsProvider;
        this.context = context;
        this.performanceTraceReporter = performanceTraceReporter;
        this.analyticsTracker = analyticsTracker;
        this.propertiesProvider = propertiesProvider;
        this.repository = repository;
        this.lifecycleOwner = lifecycleOwner;
        this.loadingState = loadingState;
        this.diffCallbackFactory = diffCallbackFactory;
        this.debugPreferences = debugPreferences;
        this.isDarkTheme = isDarkTheme;
        this.viewTypeResolver = viewTypeResolver;
        this.reporter = reporter;
        this.linkHandler = linkHandler;

        // The observer is bound to lifecycleOwner, so LiveData drops it when that owner is
        // destroyed. Every emitted value, even a repeat of the same one, triggers a full refresh.
        viewModel.getOfflineState().observe(lifecycleOwner, this::onDataChanged);
    }

    /**
     * The Boolean is ignored; the refresh alone matters because onBindViewHolder reads isOffline()
     * again.
     */
    private void onDataChanged(Boolean isOffline) {
        notifyDataSetChanged();
    }

    /**
     * Both getters return the same tracker field; they are handed as method references to the card
     * and carousel holders.
     */
    private AppseeAnalyticsTracker getAnalyticsTracker() {
        return analyticsTracker;
    }

    private AppseeAnalyticsTracker getSectionAnalyticsTracker() {
        return analyticsTracker;
    }

    // Picks 13, 14 or 15 for the section at index, looking at that section and at the next one
    public int getSectionLayoutType(int index) {
        int carouselArrowRight = 13;

        // Out-of-range input, such as NO_POSITION (-1) or an index equal to the list size, yields
        // 13 without reading the list.
        if (index == RecyclerView.NO_POSITION || index >= sections.size()) {
            return carouselArrowRight;
        }
        AlpSectionModel section = sections.get(index);

        // Only view types 11 and 12 lead to this cast, so the mapper must give those types only to
        // carousel models. A carousel with 3 items, or one set to display over, yields 13. A
        // carousel with 0 or 1 item falls through to the checks below.
        if (isCarouselViewType(index)) {
            AlpCarouselSectionModel carousel = (AlpCarouselSectionModel) section;

            if ((carousel.getItems() != null && carousel.getItems().size() > 1)
                    || carousel.isDisplayTypeOver()) {
                return carouselArrowRight;
            }
        }

        // Looks one position ahead: if the next section is a carousel, this one gets 14, even when
        // it is a one-item carousel or a media section with hidden data.
        if (isCarouselViewType(index + 1)) {
            return 14;
        }

        // Reached only when the next section is not a carousel: a media section with hidden
        // additional data gets 13, and every other section gets 15.
        if (section instanceof AlpMediaSectionModel) {
            if (((AlpMediaSectionModel) section).isAdditionalDataHidden()) {
                return carouselArrowRight;
            }
        }

        return 15;
    }

    /**
     * Returns false for an index past the list size. Otherwise it defers to getItemViewType, so
     * the answer follows the mapper and the current compact flag.
     */
    public boolean isCarouselViewType(int i) {
        if (i > sections.size()) {
            return false;
        }
        int type = getItemViewType(i);
        return type == 12 || type == 11;
    }

    /**
     * RecyclerView calls this often, and each call also sends both shimmer-gone performance traces
     * before returning the size.
     */
    @Override
    public int getItemCount() {
        performanceTraceReporter.sendPerformanceTrace(
                Trace2.AppLaunchToShimmerGoneTrace.INSTANCE
        );
        performanceTraceReporter.sendPerformanceTrace(
                Trace2.UserLoginToShimmerGoneTrace.INSTANCE
        );
        return sections.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The mapper receives the whole list and isCompact, so a type may depend on neighbouring
        // sections as well as on the section at this position.
        return viewTypeResolver.viewTypeFor(position, sections, isCompact, context);
    }

    /**
     * restoreState and saveState pass the Bundle to the shared manager that registered and linked
     * the lifecycle-aware holders.
     */
    public void restoreState(Bundle savedInstanceState) {
        stateRestorer.restoreState(savedInstanceState);
    }

    public void saveState(Bundle savedInstanceState) {
        stateRestorer.saveState(savedInstanceState);
    }

    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    /**
     * Rebinds all rows only when the value actually changes, because the flag enters the
     * singleCardOffsets value computed on each bind.
     */
    public void setCollapsed(boolean collapsed) {
        if (collapsed != isCollapsed) {
            isCollapsed = collapsed;
            notifyDataSetChanged();
        }
    }

    /**
     * Does not notify the adapter; the new value takes effect the next time view types are read,
     * for example after updateSections or a full refresh.
     */
    public void setCompact(boolean compact) {
        this.isCompact = compact;
    }

    public void setViewListener(ActionSheetFragment.ButtonsCallback viewListener) {
        this.viewListener = viewListener;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Kept so item-section holders can be given the parent list on bind.
        this.recyclerView = recyclerView;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        AlpSectionModel section = sections.get(position);

        // True only when offline and not collapsed. Offline and expanded gives true, offline and
        // collapsed gives false, and online always gives false. The value goes to card, item,
        // media and navigation holders.
        boolean singleCardOffsets = viewModel.isOffline() && !isCollapsed;

        // The type is read again from the mapper rather than from the holder, so each cast below
        // depends on the mapper returning, for this position, the type the holder was created
        // with.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case 1:
                ((CardSectionViewHolder) holder).bind((AlpCardSectionModel) section, singleCardOffsets);
                break;
            case 11:
            case 12:
                ((AlpCarouselHolder) holder).bind((AlpCarouselSectionModel) section, themeColorsProvider);
                break;
            // Types 4 and 5 bind the same way, because vertical or horizontal orientation was
            // fixed when the holder was created. The see-all cache key is null when the section
            // has no see-all redirection.
            case 4:
                ((SectionViewHolder) holder).bind((AlpItemSectionModel) section, singleCardOffsets, viewModel
                        .isOffline(), null, ((AlpItemSectionModel) section).getSeeAllRedirection() != null
                        ? ((AlpItemSectionModel) section).getSeeAllRedirection().getCacheKey()
                        : null, null, recyclerView);
                break;
            case 5:
                ((SectionViewHolder) holder).bind((AlpItemSectionModel) section, singleCardOffsets, viewModel
                        .isOffline(), null, ((AlpItemSectionModel) section).getSeeAllRedirection() != null
                        ? ((AlpItemSectionModel) section).getSeeAllRedirection().getCacheKey()
                        : null, null, recyclerView);
                break;
            case 7:
                ((MediaSectionHolder) holder).bind((AlpMediaSectionModel) section, singleCardOffsets, viewModel
                        .isOffline());
                break;
            // The shimmer starts on every bind and is stopped in onViewDetachedFromWindow.
            case 6:
                ((ShimmerViewHolder) holder).startShimmer();
                break;
            // Types 8 and 9 share one holder class; they differ only in the false or true flag
            // passed at creation.
            case 8:
            case 9:
                ((ChartCarouselViewHolder) holder).bind((AlpChartSectionModel) section);
                break;
            case 10:
                ((ChartListViewHolder) holder).bind((AlpChartSectionModel) section);
                break;
            case 27:
                ((VisualizationSectionHolder) holder).bindSection((AlpVisualizationSectionModel) section);
                break;
            case 25:
            case 26:
                ((AlpVisualizationSectionViewHolder) holder).bind((AlpVisualizationSectionModel) section);
                break;
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
                ((NavigationSectionHolder) holder).bindSection((AlpNavigationSectionModel) section, singleCardOffsets);
                break;
            // A type with no bind step here is left as created. onCreateViewHolder throws for
            // numbers it does not list, so such a holder cannot be created in the first place.
            default:
                break;
        }

        // Runs after the type-specific bind, for every lifecycle-aware holder whatever its view
        // type.
        if (holder instanceof SectionLifecycleAware) {
            stateRestorer.bindHolder((SectionLifecycleAware) holder);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder result;
        // Every inflate below passes attachToParent false, leaving the attach step to
        // RecyclerView, which rejects a view that already has a parent.
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case 6:
                result = new ShimmerViewHolder(
                        (LoadingItemBinding) DataBindingUtil.inflate(layoutInflater, ResourceIdsMain.loading_item,
                                parent, false),
                        themeColorsProvider
                );
                break;
            // Card holders (type 1) and navigation holders (types 16 to 24) both inflate
            // section_header but are different holder classes.
            case 1:
                result = new CardSectionViewHolder(
                        (SectionHeaderBindingBase) DataBindingUtil.inflate(layoutInflater, ResourceIdsMain.section_header,
                                parent, false),
                        listener,
                        viewModel,
                        lifecycleOwner,
                        themeColorsProvider,
                        diffCallbackFactory,
                        this::getAnalyticsTracker
                );
                break;
            case 11:
            case 12:
                result = new AlpCarouselHolder(
                        (CarouselSectionBinding) DataBindingUtil.inflate(layoutInflater,
                                ResourceIdsMain.carousel_section, parent, false),
                        listener,
                        sectionKey,
                        performanceTraceReporter,
                        analyticsTracker,
                        lifecycleOwner,
                        loadingState,
                        themeColorsProvider,
                        diffCallbackFactory,
                        this::getSectionAnalyticsTracker
                );
                break;
            // Types 4 and 5 build the same holder class and differ only in the SectionOrientation
            // passed in.
            case 4:
                result = new SectionViewHolder(
                        (BaseSectionBinding) DataBindingUtil.inflate(layoutInflater, ResourceIdsMain.base_section,
                                parent, false),
                        SectionOrientation.VERTICAL,
                        listener,
                        viewListener,
                        themeColorsProvider,
                        analyticsTracker,
                        performanceTraceReporter,
                        viewModel,
                        lifecycleOwner,
                        diffCallbackFactory,
                        isDarkTheme,
                        linkHandler
                );
                break;
            case 5:
                result = new SectionViewHolder(
                        (BaseSectionBinding) DataBindingUtil.inflate(layoutInflater, ResourceIdsMain.base_section,
                                parent, false),
                        SectionOrientation.HORIZONTAL,
                        listener,
                        viewListener,
                        themeColorsProvider,
                        analyticsTracker,
                        performanceTraceReporter,
                        viewModel,
                        lifecycleOwner,
                        diffCallbackFactory,
                        isDarkTheme,
                        linkHandler
                );
                break;
            case 7:
                result = new MediaSectionHolder(
                        (MediaSectionBinding) DataBindingUtil.inflate(layoutInflater, ResourceIdsMain.media_section,
                                parent, false),
                        listener,
                        themeColorsProvider
                );
                break;
            case 16:
            case 17:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
                result = new NavigationSectionHolder(
                        (SectionHeaderBindingBase) DataBindingUtil.inflate(layoutInflater, ResourceIdsMain.section_header,
                                parent, false),
                        listener,
                        viewModel,
                        offlineAttachmentResolver,
                        lifecycleOwner,
                        themeColorsProvider,
                        debugPreferences

                );
                break;
            // Chart holders inflate through the generated binding class directly. Type 8 passes
            // false where type 9 passes true.
            case 8:
                result = new ChartCarouselViewHolder(
                        AlpChartSectionBinding.inflate(layoutInflater, parent, false),
                        false,
                        themeColorsProvider,
                        listener,
                        repository,
                        propertiesProvider,
                        performanceTraceReporter,
                        isDarkTheme,
                        debugPreferences.getChartDebugSetting(),
                        reporter
                );
                break;
            case 9:
                result = new ChartCarouselViewHolder(
                        AlpChartSectionBinding.inflate(layoutInflater, parent, false),
                        true,
                        themeColorsProvider,
                        listener,
                        repository,
                        propertiesProvider,
                        performanceTraceReporter,
                        isDarkTheme,
                        debugPreferences.getChartDebugSetting(),
                        reporter
                );
                break;
            // Types 26 and 25 build the same holder with false and true respectively. Type 27 uses
            // another class on the same layout.
            case 26:
                result = new AlpVisualizationSectionViewHolder(
                        (AlpVisualizationSectionBinding) DataBindingUtil.inflate(layoutInflater,
                                ResourceIdsMain.alp_visualization_section, parent, false),
                        false,
                        themeColorsProvider,
                        listener,
                        repository,
                        propertiesProvider,
                        performanceTraceReporter,
                        isDarkTheme,
                        debugPreferences.getChartDebugSetting()
                );
                break;
            case 10:
                result = new ChartListViewHolder(
                        AlpChartSectionBinding.inflate(layoutInflater, parent, false),
                        listener,
                        repository,
                        themeColorsProvider,
                        propertiesProvider,
                        performanceTraceReporter,
                        isDarkTheme,
                        debugPreferences.getChartDebugSetting(),
                        reporter
                );
                break;
            case 27:
                result = new VisualizationSectionHolder(
                        (AlpVisualizationSectionBinding) DataBindingUtil.inflate(layoutInflater,
                                ResourceIdsMain.alp_visualization_section, parent, false),
                        listener,
                        repository,
                        themeColorsProvider,
                        propertiesProvider,
                        performanceTraceReporter,
                        isDarkTheme,
                        debugPreferences.getChartDebugSetting()
                );
                break;
            case 25:
                result = new AlpVisualizationSectionViewHolder(
                        (AlpVisualizationSectionBinding) DataBindingUtil.inflate(layoutInflater,
                                ResourceIdsMain.alp_visualization_section, parent, false),
                        true,
                        themeColorsProvider,
                        listener,
                        repository,
                        propertiesProvider,
                        performanceTraceReporter,
                        isDarkTheme,
                        debugPreferences.getChartDebugSetting()
                );
                break;
            // Any number not listed above ends here, including 13, 14 and 15 from
            // getSectionLayoutType.
            default:
                throw new IllegalArgumentException("Unknown viewType received.");
        }

        // Each lifecycle-aware holder is registered once, here; bindHolder then links it again on
        // each bind.
        if (result instanceof SectionLifecycleAware) {
            stateRestorer.registerHolder((SectionLifecycleAware) result);
        }

        return result;
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Only shimmer rows need stopping. The cast holds because view type 6 is only ever created
        // as a ShimmerViewHolder.
        if (holder.getItemViewType() == 6) {
            ((ShimmerViewHolder) holder).stopShimmer();
        }
    }

    /**
     * Order matters. The diff is computed against the old contents before the list is cleared. The
     * list then takes the new items, and only after that are updates dispatched, so getItemCount
     * already returns the new size when RecyclerView applies the insert, remove, move and change
     * events.
     */
    public void updateSections(List<AlpSectionModel> newSections) {
        // calculateDiff runs synchronously on the calling thread, so its cost grows with the
        // length of both lists.
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new ParamDiffCallback(sections, newSections));
        sections.clear();
        sections.addAll(newSections);
        result.dispatchUpdatesTo(this);
    }
}
