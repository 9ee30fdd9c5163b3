/*
 * Shows an optional header followed by a list of cells in a RecyclerView, mapping each position to
 * a numeric view type and creating and binding a matching view holder for it. When header is
 * non-null it takes position 0, so getItemCount, getItemViewType and getCell all shift by one.
 * updateCells replaces the list through a DiffUtil diff and passes the new list to the fulfillment
 * updater. Listeners, the lifecycle owner and the properties provider are set after construction
 * and are handed to holders only when those holders are created, so they must be set before the
 * first holders are built. Offline mode changes how HTML and workflow cells are built and bound.
 */
package app.cells;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import app.auth.networktoken.WebViewClientNetworkTokenHandler;
import app.databinding.CellPdfMediaBinding;
import app.databinding.SgvRootBinding;
import app.model.ThemeColors;
import app.res.OfflineModeManager;
import app.res.ResourceIdsMain;
import app.ui.components.PdfPageRenderer;

import activitystream.LinkClickHandler;

import app.webview2.WebViewClientDelegates;

import com.zennetec.mobilesky.deeplink.DeepLinkNavigator;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.ui.core.views.PdfRecyclerView;
import com.zennetec.mobilesky.ui.dynamic_menu.core.FragmentStackManager;
import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.mobilesky.utils.OfflineAttachmentResolver;
import com.zennetec.mobilesky.utils.UrlLinkHandler;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.offline.OfflineCacheManager;
import com.zennetec.sdk.offline.OfflineMediaRewriter;
import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.sdk.rest.models.application.report.documents.Header;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.LocationActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.cells.CellsTemplateModel;
import com.zennetec.sdk.rest.models.general.Location;
import com.zennetec.sdk.rest.models.general.MediaModel;
import com.zennetec.sdk.rest.models.general.UrlModel;
import com.zennetec.sdk.rest.models.general.UserModel;
import com.zennetec.sdk.rest.models.sgv.cells.AttachmentCell;
import com.zennetec.sdk.rest.models.sgv.cells.BooleanCell;
import com.zennetec.sdk.rest.models.sgv.cells.Cell;
import com.zennetec.sdk.rest.models.sgv.cells.ChecklistCell;
import com.zennetec.sdk.rest.models.sgv.cells.ImageCell;
import com.zennetec.sdk.rest.models.sgv.cells.MediaCell;
import com.zennetec.sdk.rest.models.sgv.cells.PdfMediaCell;
import com.zennetec.sdk.rest.models.sgv.cells.RatingCell;
import com.zennetec.sdk.rest.models.sgv.cells.WorkflowCell;
import com.zennetec.sdk.rest.models.sgv.views.SGVModel;
import com.zennetec.sdk.ui.sgv.views.RootSGViewContainer;
import com.zennetec.sdk.ui.sgv.views.SGViewFactory;
import com.zennetec.storage.SecureStorage;

import diff.ParamDiffCallback;

import obrelia.SearchSettings;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Provider;

public class CellsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Visible cells in display order, header excluded; a cell's index is its adapter position
     * minus one when a header is present.
     */
    private final List<Cell> cells = new ArrayList<>();
    private final OfflineModeManager featureFlags;
    private final DocumentRepository documentRepository;
    private final Provider<ThemeColors> configProvider;
    private final IntentFactory intentFactory;
    private final UrlLinkHandler preferences;
    private final SecureStorage storage;
    private final Resources resources;
    private final String baseUrl;
    private final View parentView;
    private final ViewGroup container;
    private final OfflineMediaRewriter offlineStore;
    private final String instanceUrl;
    private final OfflineCacheManager offlineSync;
    private final UserModel user;
    private final DeepLinkNavigator deepLinkRouter;
    private final LinkClickHandler navigator;
    private final FragmentStackManager menuProvider;
    private final WebViewClientNetworkTokenHandler workflowRunner;
    private final PdfPageRenderer pdfLoader;
    private final OfflineAttachmentResolver downloadManager;
    private final WebViewClientDelegates imageLoader;
    private final SearchSettings deviceConfig;
    private final boolean allowEditing;
    /**
     * Receives the live cells list after every updateCells call, which calls it without a null
     * check.
     */
    private CellFulfillmentUpdater updateCallback;
    private final Provider<AppseeAnalyticsTracker> analyticsProvider;
    /**
     * When non-null, shown at position 0 with view type 1; creating that holder reads
     * header.getItemView().getRootView().
     */
    private Header header;
    private CellActionListener cellHandler;
    /**
     * May stay null; then serverProperties is null, copying is allowed, the locale codes are null
     * and external users get no attachment access.
     */
    private Provider<ServerPropertiesStore> propertiesProvider;
    private UrlListener urlListener;
    private MediaListener mediaListener;
    private ChecklistListener checklistListener;
    private ActionListener actionListener;
    private PdfRecyclerView.ItemListener pdfListener;
    private LifecycleOwner lifecycleOwner;
    private RatingListener ratingListener;

    /**
     * Handed to every attachment holder (view type 6) when it is created.
     */
    public interface ActionListener {
        void onAttachmentAction(ActionModel action, AttachmentAdapter.AttachmentAction download, Bundle bundle);
    }

    /**
     * Handed to checklist holders (view type 14).
     */
    public interface ChecklistListener {
        void onChecklistChanged(ChecklistCell cell, String option, boolean value, boolean completed);
    }

    /**
     * Handed to UrlMediaBinder holders, which serve media cells of type IMAGE (view type 12).
     */
    public interface MediaListener {
        void onMediaSelected(MediaModel media);
    }

    /**
     * Handed to rating holders (view type 15), which serve both rating cell types.
     */
    public interface RatingListener {
        void onRatingChanged(RatingCell cell, int rating);
    }

    /**
     * Handed to MediaCellViewHolder, which serves media cells of type VIDEO (view type 11).
     */
    public interface UrlListener {
        void onUrlSelected(MediaCell cell, UrlModel url);
    }

    /**
     * Stores only the collaborators; listeners, lifecycle owner and properties provider come from
     * the setters, and updateCallback must be non-null because updateCells calls it directly.
     */
    CellsAdapter(OfflineModeManager featureFlags,
        DocumentRepository documentRepository, Provider<ThemeColors> configProvider,
        IntentFactory intentFactory, UrlLinkHandler preferences, SecureStorage storage, Resources resources,
        String baseUrl, View parentView, ViewGroup container,
        OfflineMediaRewriter offlineStore, String instanceUrl, OfflineCacheManager offlineSync,
        UserModel user, DeepLinkNavigator deepLinkRouter, LinkClickHandler navigator, FragmentStackManager menuProvider, WebViewClientNetworkTokenHandler workflowRunner, PdfPageRenderer pdfLoader, OfflineAttachmentResolver downloadManager, WebViewClientDelegates imageLoader, final SearchSettings deviceConfig, final CellFulfillmentUpdater updateCallback, boolean allowEditing, Provider<AppseeAnalyticsTracker> analyticsProvider) {
        this.featureFlags = featureFlags;
        this.documentRepository = documentRepository;
        this.configProvider = configProvider;
        this.intentFactory = intentFactory;
        this.preferences = preferences;
        this.storage = storage;
        this.resources = resources;
        this.baseUrl = baseUrl;
        this.parentView = parentView;
        this.container = container;
        this.offlineStore = offlineStore;
        this.instanceUrl = instanceUrl;
        this.offlineSync = offlineSync;
        this.user = user;
        this.deepLinkRouter = deepLinkRouter;
        this.navigator = navigator;
        this.menuProvider = menuProvider;
        this.workflowRunner = workflowRunner;
        this.pdfLoader = pdfLoader;
        this.downloadManager = downloadManager;
        this.imageLoader = imageLoader;
        this.deviceConfig = deviceConfig;
        this.allowEditing = allowEditing;
        this.updateCallback = updateCallback;
        this.analyticsProvider = analyticsProvider;
    }

    // The header, when present, occupies position 0.
    private Cell getCell(int position) {
        // With a header, position 3 reads cells index 2; without one it reads index 3. Position 0
        // with a header would give index -1, which getItemViewType avoids by checking for the
        // header first.
        return cells.get(position - (header == null ? 0 : 1));
    }

    /**
     * Picks a holder for a media cell from its media type: FILE shares view type 9 with MEDIA_PDF
     * cells, so both go through the PDF holder; HTML, VIDEO and IMAGE get 10, 11 and 12.
     */
    private int getMediaViewType(final MediaCell cell) {
        final MediaModel media = cell.getMedia();
        if (media != null) {
            switch (media.getType()) {
                case FILE -> {
                    return 9;
                }
                case HTML -> {
                    return 10;
                }
                case VIDEO -> {
                    return 11;
                }

                case IMAGE -> {
                    return 12;
                }
            }
        }
        // A null media model or any other media type falls back to the plain text holder.
        return 2;
    }

    void setCellHandler(final CellActionListener cellHandler) {
        this.cellHandler = cellHandler;
    }

    void setChecklistListener(final ChecklistListener checklistListener) {
        this.checklistListener = checklistListener;
    }

    void setActionListener(final ActionListener actionListener) {
        this.actionListener = actionListener;
    }

    void setPdfListener(final PdfRecyclerView.ItemListener pdfListener) {
        this.pdfListener = pdfListener;
    }

    @Override
    public int getItemCount() {
        // Five cells and a header give six rows; with no header, five.
        return cells.size() + (header == null ? 0 : 1);
    }

    @Override
    public int getItemViewType(final int position) {
        // Checked before getCell so the header row never maps to a cell index.
        if ((position == 0) && (header != null)) {
            return 1;
        }
        final Cell cell = getCell(position);
        // A location action with coordinates wins over the cell's own type: a BOOLEAN cell
        // carrying such an action gets the map holder (4), not the boolean holder (5). A location
        // action without a location or coordinates falls through to the type switch.
        if (cell.getAction() instanceof LocationActionModel) {
            final Location location = ((LocationActionModel) cell.getAction()).getLocation();
            if ((location != null) && (location.getCoordinates() != null)) {
                return 4;
            }
        }
        // MEDIA cells are refined by their media type, both rating variants share one holder, and
        // any type not listed here is shown as text.
        return switch (cell.getType()) {
            case BOOLEAN -> 5;
            case MEDIA_PDF -> 9;
            case IMAGE -> 3;
            case ATTACHMENT -> 6;
            case MEDIA -> getMediaViewType((MediaCell) cell);
            case WORKFLOW -> 13;
            case CHECKLIST -> 14;
            case SPANNABLE_RATING, SELECT_RATING -> 15;
            default -> 2;
        };
    }

    void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        this.lifecycleOwner = lifecycleOwner;
    }

    void setMediaListener(final MediaListener mediaListener) {
        this.mediaListener = mediaListener;
    }

    void setPropertiesProvider(final Provider<ServerPropertiesStore> propertiesProvider) {
        this.propertiesProvider = propertiesProvider;
    }

    /**
     * A null template yields an empty list, so every row is removed.
     */
    public void updateCells(CellsTemplateModel template) {
        List<Cell> newCells;
        DiffUtil.DiffResult diffResult;
        newCells = (template != null) ? template.getVisibleCells() : new ArrayList<>();
        // The diff reads the old contents from the cells list itself, so it must run before the
        // list is cleared; clearing first would make every new cell look like an insert.
        diffResult = DiffUtil.calculateDiff(new ParamDiffCallback(cells, newCells));
        cells.clear();
        cells.addAll(newCells);
        // Gets the live list object, updated before the adapter is notified.
        this.updateCallback.updateFulfillment(this.cells);
        // Dispatched only after the list holds the new cells, so rows rebound during the update
        // read the new data through getCell.
        diffResult.dispatchUpdatesTo(this);
    }

    void setUrlListener(final UrlListener urlListener) {
        this.urlListener = urlListener;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // The type is recomputed from the current cell, so each cast below matches the holder type
        // onCreateViewHolder returned for the same number.
        final int viewType = getItemViewType(position);
        switch (viewType) {
            case 1 -> ((HeaderCellViewHolder) holder).bindHeader(header);
            case 2 -> ((TextCellViewHolder) holder).bind(getCell(position));
            case 3 -> ((ImageCellViewHolder) holder).bind((ImageCell) getCell(position));
            case 4 -> ((LocationCellBinder) holder).bind(getCell(position));
            case 5 -> ((BooleanCellViewHolder) holder).bind((BooleanCell) getCell(position));
            case 6 -> ((AttachmentCellViewHolder) holder).bind((AttachmentCell) getCell(position));
            case 9 -> ((PdfMediaCellBinder) holder).bind((PdfMediaCell) getCell(position));
            case 10 -> {
                final MediaCell cell = (MediaCell) getCell(position);
                // Offline, the cell's HTML is rewritten with the offline store, instance URL and
                // resources on every bind, before the binder sees it.
                if (featureFlags.isOffline()) {
                    cell.rewriteHtml(offlineStore, instanceUrl, resources);
                }
                ((HtmlMediaBinder) holder).bind(cell);
            }
            case 11 -> ((MediaCellViewHolder) holder).bind((MediaCell) getCell(position));
            case 12 -> ((UrlMediaBinder) holder).bind((MediaCell) getCell(position));
            // Mirrors case 13 in onCreateViewHolder, which returns a text holder while offline, so
            // the cast matches the holder built for that mode.
            case 13 -> {
                // Workflow cells fall back to plain text cells while offline.
                if (featureFlags.isOffline()) {
                    ((TextCellViewHolder) holder).bind(getCell(position));
                } else {
                    ((WorkflowCellViewHolder) holder).bind((WorkflowCell) getCell(position));
                }
            }
            case 14 -> ((ChecklistCellViewHolder) holder).bind((ChecklistCell) getCell(position));
            case 15 -> ((RatingCellViewHolder) holder).bind((RatingCell) getCell(position));
        }
    }

    void setRatingListener(final RatingListener ratingListener) {
        this.ratingListener = ratingListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup group, final int viewType) {
        final Context context = group.getContext();
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Resolved again for every new holder, so holders built later pick up the provider's
        // current value.
        final ServerPropertiesStore serverProperties = propertiesProvider != null ? propertiesProvider.get() : null;
        // Copying is allowed unless server properties ask to clear the clipboard in the
        // background; with no properties it is allowed.
        final boolean allowCopy = serverProperties == null || !serverProperties.isSecurityClearingClipboardInBackground();
        return switch (viewType) {
            case 1 -> {
                // Only reached when header is non-null, since getItemViewType returns 1 only then.
                final SGVModel viewModel = header.getItemView().getRootView();
                final SgvRootBinding binding = DataBindingUtil.inflate(inflater, ResourceIdsMain.sgv_root, group, false);
                // True when the device time format need not be honored, or when it must be and the
                // device uses 24-hour time; a device in 12-hour time with the setting on gives
                // false.
                final boolean honorDeviceFormat = !deviceConfig.shouldHonorDeviceTimeFormat() || DateFormat.is24HourFormat(context);
                final RootSGViewContainer rootSGView = SGViewFactory.createRootContainer(context, viewModel, configProvider, deviceConfig.getIsCardsEnabled(), deviceConfig.getIsSearchEnabled(), honorDeviceFormat, analyticsProvider);
                // Inserted at index 0 so the root view sits ahead of any views the inflated layout
                // already holds.
                binding.containerLayout.addView(rootSGView, 0);
                yield new HeaderCellViewHolder(rootSGView, binding, configProvider);
            }
            case 2 -> {
                // Locale language and country codes are null when no server properties are
                // available.
                yield new TextCellViewHolder(DataBindingUtil.inflate(inflater, ResourceIdsMain.cell_text, group, false),
                    documentRepository, cellHandler, configProvider, serverProperties != null ? serverProperties.getFormattingLocaleLanguageCode() : null,
                    serverProperties != null ? serverProperties.getFormattingLocaleCountryCode() : null,
                    menuProvider, navigator, deviceConfig, allowEditing, preferences, allowCopy);
            }

            case 3 ->
                new ImageCellViewHolder(DataBindingUtil.inflate(inflater, ResourceIdsMain.cell_image, group, false), cellHandler, configProvider);
            case 4 ->
                new LocationCellBinder(DataBindingUtil.inflate(inflater, ResourceIdsMain.cell_map_screen, group, false), cellHandler, configProvider);
            case 5 ->
                new BooleanCellViewHolder(DataBindingUtil.inflate(inflater, ResourceIdsMain.cell_boolean, group, false), cellHandler, configProvider);
            case 6 -> {
                // Without server properties the admin setting counts as false.
                final boolean adminSetting = serverProperties != null && serverProperties.isAttachmentAccessAllowedForExtUsers();
                // Attachment access is granted to non-external users always, and to external users
                // only when the admin setting is on; an external user with no properties gets
                // none.
                yield new AttachmentCellViewHolder(DataBindingUtil.inflate(inflater, ResourceIdsMain.cell_attachment, group, false), actionListener, configProvider, downloadManager, !user.isUserExt() || adminSetting);
            }
            case 9 -> {
                final CellPdfMediaBinding binding = DataBindingUtil.inflate(inflater, ResourceIdsMain.cell_pdf_media, group, false);
                // Uses whatever lifecycle owner is set at creation time, so setLifecycleOwner must
                // come first.
                binding.setLifecycleOwner(lifecycleOwner);
                yield new PdfMediaCellBinder(binding, pdfListener, featureFlags, configProvider, intentFactory, storage, context, pdfLoader);
            }
            case 10 -> {
                // Each HTML holder gets its own web view client, combining offline sync, offline
                // mode state, link handling, deep link routing, menu stack and network token
                // handling.
                final OfflineWebViewClient webViewClient = new OfflineWebViewClient(offlineSync, featureFlags, preferences, deepLinkRouter, menuProvider, workflowRunner);
                // Registered with the lifecycle so the client follows it; lifecycleOwner must be
                // set before any HTML cell is shown or this call has nothing to read.
                lifecycleOwner.getLifecycle().addObserver(webViewClient);
                // The clipboard flag is the reverse of allowCopy, with missing properties treated
                // as false.
                yield new HtmlMediaBinder(context, DataBindingUtil.inflate(inflater, ResourceIdsMain.cell_html_media, group, false),
                    parentView, container, configProvider, serverProperties != null && serverProperties.isSecurityClearingClipboardInBackground(), baseUrl, instanceUrl, webViewClient, imageLoader);
            }
            case 11 ->
                new MediaCellViewHolder(DataBindingUtil.inflate(inflater, ResourceIdsMain.cell_video_media, group, false), urlListener, documentRepository, featureFlags, configProvider);
            case 12 ->
                new UrlMediaBinder(DataBindingUtil.inflate(inflater, ResourceIdsMain.cell_media, group, false), mediaListener, configProvider);
            case 13 -> {
                if (featureFlags.isOffline()) {
                    // Offline, a workflow cell reuses the plain text holder by building the type 2
                    // holder, matching the offline branch in onBindViewHolder.
                    yield onCreateViewHolder(group, 2);
                } else {
                    yield new WorkflowCellViewHolder(DataBindingUtil.inflate(inflater, ResourceIdsMain.cell_workflow, group, false), configProvider, allowCopy);
                }
            }

            case 14 ->
                new ChecklistCellViewHolder(DataBindingUtil.inflate(inflater, ResourceIdsMain.cell_checklist, group, false), checklistListener, configProvider);
            case 15 ->
                new RatingCellViewHolder(DataBindingUtil.inflate(inflater, ResourceIdsMain.cell_rating, group, false), ratingListener, configProvider);
            // Any number not returned by getItemViewType or getMediaViewType lands here.
            default -> throw new IllegalArgumentException("Unsupported view type");
        };
    }
}
