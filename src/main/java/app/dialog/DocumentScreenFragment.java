/*
 * A form-style document screen. The fragment gets a view model from the injected factory and seeds
 * it from its arguments in one of four ways: a record lookup, live document parameters, a full
 * network document, or a parceled template. It then observes the view model's LiveData to draw the
 * toolbar title, an optional action header built from SGV views, and the form's embedded templates
 * as ViewPager pages. A TabLayout or a horizontal segment strip (with an optional sticky preview)
 * drives those pages, and the view model's selected segment keeps tabs, strip and pager in step.
 * Favorites, a screen-alert item and a top-nav action live in the options menu, and a fragment
 * lifecycle callback, registered only between onResume and onPause, reloads the screen alert when
 * bottom sheets or web fragments pause or resume.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.MenuProvider;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.ActivityStreamFragment;
import com.zennetec.mobilesky.ui.documents.templates.embedded.BasicEmbeddedTemplateModel;
import com.zennetec.mobilesky.ui.documents.templates.embedded.EmbeddedTemplateMapper;
import com.zennetec.mobilesky.ui.documents.templates.embedded.RedirectEmbeddedTemplateModel;
import com.zennetec.mobilesky.ui.documents.templates.embedded.StaticEmbeddedTemplateModel;
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen;
import com.zennetec.mobilesky.utils.ActionDispatcher;
import com.zennetec.mobilesky.utils.CustomSnackbar;
import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.mobilesky.utils.ThemeColorHelper;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.sdk.rest.bodies.RecordBody;
import com.zennetec.sdk.rest.models.application.report.documents.ActionHeader;
import com.zennetec.sdk.rest.models.application.report.documents.EmbeddedTemplate;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.BaseTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.ScreenAlertModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionType;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.AttachmentActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.RedirectionActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.ActivityStreamTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.cells.CellsTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.form.FormScreenTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.list.ListTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData;
import com.zennetec.sdk.rest.models.application.report.documents.templates.redirections.RedirectionsTemplateModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.general.IconModel;
import com.zennetec.sdk.rest.models.general.Phone;
import com.zennetec.sdk.rest.models.general.UrlModel;
import com.zennetec.sdk.rest.models.sgv.ItemView;
import com.zennetec.sdk.rest.models.sgv.views.SGVModel;
import com.zennetec.sdk.rest.responces.AppScopeInfo;
import com.zennetec.sdk.ui.sgv.views.BaseSGVView;
import com.zennetec.sdk.ui.sgv.views.RootSGViewContainer;
import com.zennetec.sdk.ui.sgv.views.SGViewFactory;
import com.zennetec.sdk.ui.sgv.views.SGViewGroup;
import com.zennetec.sdk.ui.views.IconView;
import com.zennetec.sdk.utils.AccessibilityUtils;
import com.zennetec.sdk.utils.ColorUtils2;
import com.zennetec.sdk.utils.IconDrawables;
import com.zennetec.sdk.utils.ViewUtils;

import org.parceler.Parcels;

import com.zennetec.mobilesky.R;
import app.attachment.CabrilloWebFragment;
import app.alertdialog.FavoriteDialogFragment;
import app.alertdialog.ScreenAlertDialog;
import app.databinding.BaseOfflineTabScreenBinding;
import app.debugdrawer.PerformanceTraceReporter;
import app.feedback.Severity;
import app.model.ThemeColors;
import app.report.list.PhoneOptionsDialogFragment;
import app.trace.ScreenLoadTrace;
import app.trace.Trace2;
import app.trace.TraceMetadataBundle;
import app.trace.TraceMetadataFactory;
import app.ui.components.ToolbarHelper;
import app.ui.components.ToolbarTextUtils;
import javax.inject.Inject;
import javax.inject.Provider;
import kotlin.Unit;
import loader.ContentLoader;
import logging.Logger;
import metadata.PlacementType;
import obrelia.SearchSettings;
import pager.FragmentChangeListener;
import app.sgv.SgvStyle;
import ui.signature.AcknowledgeDialogFragment;
import ui.signature.TextInputDialogFragment;
import app.version.ApiVersionProvider;
import viewmodel.AbstractDocumentFragment;
import viewmodel.ActionConfirmDialogFragment;
import viewmodel.ActionSheetFragment;
import viewmodel.FavoriteMenuController;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Fragment that displays a list of embedded documents as multiple tabs using a {@link TemplatePagerAdapter}.
 */
public class DocumentScreenFragment extends AbstractDocumentFragment<FormDocumentViewModel> implements DocumentNavigator, PhoneOptionsDialogFragment.PhoneNumberOptionListener, ActionConfirmDialogFragment.Listener, TextInputDialogFragment.TextInputListener, AcknowledgeDialogFragment.AcknowledgeListener, ActionSheetFragment.Listener, FavoriteDialogFragment.Listener, ParentFragmentListener, app.homepage.ActionSheetFragment.ActionClickListener, app.homepage.ActionSheetFragment.ButtonsCallback {

    /**
     * Used once in onCreate to get the FormDocumentViewModel scoped to this fragment.
     */
    @Inject
    ViewModelProvider.Factory viewModelFactory;
    /**
     * Each tracking method fetches the tracker from this provider at call time, and most of them
     * skip the event when it yields null.
     */
    @Inject
    Provider<AppseeAnalyticsTracker> analyticsLazy;

    /**
     * Set in onCreateView and unbound and nulled in onDestroyView; every method that touches views
     * assumes it is set.
     */
    private BaseOfflineTabScreenBinding binding;

    @Inject
    PerformanceTraceReporter traceReporter;

    @Inject
    IntentFactory intentFactory;

    @Inject
    SearchSettings deviceConfig;

    /**
     * Its current value is read only in setupHeader, where it is passed to the header background
     * colouring.
     */
    @Inject
    LiveData<Boolean> headerVisible;

    /**
     * Created in onCreate, so it already exists when onCreateView binds it to the layout and when
     * the options menu is built.
     */
    private FormDocumentViewModel viewModel;

    /**
     * Horizontal manager for the segment strip, created in setupSectionsRecycler;
     * scrollToEmbeddedPage uses it to put the strip back at the last saved scroll offset.
     */
    private LinearLayoutManager layoutManager;

    /**
     * Stays null until the segment strip is first configured, which is why the scroll and
     * selection code checks it before use.
     */
    private SegmentAdapter segmentAdapter = null;

    /**
     * Added to the ViewPager in setupPager and bound to the current template's page model in
     * showEmbeddedTemplates.
     */
    @Inject
    FragmentChangeListener pageChangeListener;

    /**
     * Created in setupPager, before any template arrives, so showEmbeddedTemplates and setupHeader
     * can configure it later.
     */
    private TemplatePagerAdapter pagerAdapter;

    /**
     * Passed into the pager adapter so embedded templates report their models back to
     * countTemplateItems.
     */
    private BaseTemplateModel.TemplateListener templateListener;

    /**
     * Running total of rows across embedded templates, incremented per reported model; nothing in
     * this class resets it during the fragment's lifetime.
     */
    private int visibleCellCount = 0;
    /**
     * Guards trackFormScreen so the form-opened event is sent at most once per fragment instance.
     */
    private boolean formLogged = false;

    /**
     * Stays -1 until configureLayoutAndStyles asks the view model for the segment size; used as
     * the height layout parameter for segment cells.
     */
    private int cellHeight = -1;

    /**
     * Width counterpart of cellHeight, filled and used the same way.
     */
    private int cellWidth = -1;

    /**
     * Selected-background style derived from the theme header map; passed to segment cells and the
     * sticky preview border.
     */
    private String borderStyle;

    /**
     * Selected-text style derived from the theme header map, passed along with borderStyle when
     * segment cells are built.
     */
    private String contentStyle;

    /**
     * Last horizontal scroll offset of the segment strip, updated on every scroll and selection.
     * For example, after scrolling 240 px, scrollToEmbeddedPage calls
     * scrollToPositionWithOffset(0, -240), which puts the strip back where it was.
     */
    private int scrollOffset = 0;

    public boolean isFavoriteSelected() {
        return favoriteSelected;
    }

    public void setFavoriteSelected(boolean favoriteSelected) {
        this.favoriteSelected = favoriteSelected;
    }

    private boolean favoriteSelected;
    /**
     * Created in onCreateMenu only when a context is available, and removed and nulled in
     * onDestroyView, so every user checks it for null.
     */
    private FavoriteMenuController favoriteMenu;

    /**
     * Despite its name, this item carries the screen alert: its custom action view shows the alert
     * icon and badge, and selecting it asks the view model for the alert button.
     */
    private MenuItem favoriteMenuItem;

    private ContentLoader contentLoader;

    /**
     * Set when a bottom sheet pauses while not flagged open. It is consumed by the next matching
     * web-fragment pause or DocumentScreenFragment resume, which reloads the screen alert and
     * clears it.
     */
    private boolean shouldRefreshOnResume;

    /**
     * Together with bottomSheetDismissing, forms a two-flag cycle driven by
     * onBottomSheetStateChanged; the callbacks read it to decide whether to reload the alert at
     * once or defer it.
     */
    private boolean bottomSheetOpen;

    /**
     * Set by onActionSelected so that the next sheet state change is treated as closing rather
     * than opening.
     */
    private boolean bottomSheetDismissing;

    /**
     * Decides whether swipe refresh is allowed for the currently selected tab, in
     * onEnabledChanged.
     */
    @Inject
    DocumentCallbacks documentCallbacks;

    /**
     * Handed to the pager adapter at construction; this class does nothing else with it.
     */
    @Inject
    ApiVersionProvider embeddedRouter;
    // Reloads the template when bottom sheets and web fragments of the parent manager pause or resume.
    private final FragmentManager.FragmentLifecycleCallbacks fragmentCallbacks = new FragmentManager.FragmentLifecycleCallbacks() {
        @Override
        public void onFragmentPaused(@NonNull FragmentManager fm, @NonNull Fragment f) {
            super.onFragmentPaused(fm, f);

            // A bottom sheet that pauses while flagged open reloads the alert right away. One that
            // pauses while not flagged open only arms shouldRefreshOnResume, so the reload waits
            // for a later web-fragment pause or document-screen resume.
            if (f instanceof BottomSheetDialogFragment) {
                if (bottomSheetOpen) {
                    viewModel.observeScreenAlert(viewModel.getTemplate());
                    shouldRefreshOnResume = false;
                } else {
                    shouldRefreshOnResume = true;
                }
            }

            // Needs a loaded template, since the alert is evaluated against it; clearing the flag
            // keeps one pending reload from firing twice.
            if (viewModel.getTemplate() != null && f instanceof CabrilloWebFragment && shouldRefreshOnResume) {
                viewModel.observeScreenAlert(viewModel.getTemplate());
                shouldRefreshOnResume = false;
            }
        }

        @Override
        public void onFragmentResumed(@NonNull FragmentManager fm, @NonNull Fragment f) {
            super.onFragmentResumed(fm, f);

            // Matches any DocumentScreenFragment resumed in the parent manager, or in its
            // descendants because the callbacks are registered recursively, but only while a
            // deferred reload is pending and a template exists.
            if (viewModel.getTemplate() != null && f instanceof DocumentScreenFragment && shouldRefreshOnResume) {
                viewModel.observeScreenAlert(viewModel.getTemplate());
                shouldRefreshOnResume = false;
            }

            // Every bottom-sheet resume lets the view model run a refresh it had queued.
            if (f instanceof BottomSheetDialogFragment) {
                viewModel.refreshIfPending();
            }
        }
    };
    private MenuItem topNavMenuItem;

    /**
     * Cast helper for the stream in refreshActivityStreams; only called after
     * isActivityStreamFragment has filtered the element.
     */
    private static ActivityStreamFragment asActivityStreamFragment(Fragment fragment) {
        return (ActivityStreamFragment) fragment;
    }

    private static boolean isActivityStreamFragment(Fragment fragment) {
        return fragment instanceof ActivityStreamFragment;
    }

    /**
     * Stores the given bundle through setSafeArguments; its keys must match the string keys the
     * getters below read back.
     */
    public static DocumentScreenFragment newInstance(Bundle args) {
        DocumentScreenFragment fragment = new DocumentScreenFragment();
        fragment.setSafeArguments(args);
        return fragment;
    }

    /**
     * Builds arguments for a static screen backed by a full network document. Params, parameter
     * data and context are added only when non-null, while the full-document key is always
     * written. Its presence makes initViewModel take the loadDocumentModel path and
     * getTemplateModelArgument read the template from it.
     */
    public static Bundle createDocumentArgs(String documentId, List<? extends ParamValue<?>> params, ParameterData parameterData, String documentContext, FullDocumentNetworkModel fullDocumentNetworkModel, String previousDocumentId, String masterItemId, String groupId, String parentRedirectedDocumentId, String offlineDataSourceCacheKey) {
        Logger.info("documentId: " + documentId + " previousDocumentId: " + previousDocumentId + " parentRedirectedDocumentId: " + parentRedirectedDocumentId);
        Bundle args = new Bundle();
        args.putString("DOCUMENT_ID", documentId);
        if (params != null) {
            args.putParcelable("DOCUMENT_PARAMS", ParamValue.wrapParcelList(params));
        }
        if (parameterData != null) {
            args.putParcelable("DOCUMENT_PARAMETER_DATA", Parcels.wrap(parameterData));
        }
        if (documentContext != null) {
            args.putString("DOCUMENT_CONTEXT", documentContext);
        }
        args.putBoolean("IS_STATIC", true);
        args.putString("PREVIOUS_DOCUMENT_ID", previousDocumentId);
        args.putString("MASTER_ITEM_ID", masterItemId);
        args.putString("ARG_GROUP_ID", groupId);
        args.putParcelable("ARG_FULL_DOCUMENT_NETWORK_MODEL", Parcels.wrap(fullDocumentNetworkModel));
        args.putString("ARG_PARENT_REDIRECTED_DOCUMENT_ID", parentRedirectedDocumentId);
        args.putString("OFFLINE_DATA_SOURCE_DOCUMENT_CACHE_KEY", offlineDataSourceCacheKey);
        return args;
    }

    /**
     * Builds arguments for a static screen from an in-memory template. There is no full-document
     * key, so getTemplateModelArgument falls back to the parceled TEMPLATE_MODEL.
     */
    public static Bundle createTemplateArgs(String documentId, List<? extends ParamValue<?>> params, String documentContext, TemplateModel templateModel, String previousDocumentId, String masterItemId, String groupId) {
        Bundle args = new Bundle();
        args.putString("DOCUMENT_ID", documentId);
        if (params != null) {
            args.putParcelable("DOCUMENT_PARAMS", ParamValue.wrapParcelList(params));
        }
        if (documentContext != null) {
            args.putString("DOCUMENT_CONTEXT", documentContext);
        }
        args.putParcelable("TEMPLATE_MODEL", Parcels.wrap(templateModel));
        args.putBoolean("IS_STATIC", true);
        args.putString("PREVIOUS_DOCUMENT_ID", previousDocumentId);
        args.putString("MASTER_ITEM_ID", masterItemId);
        args.putString("ARG_GROUP_ID", groupId);
        return args;
    }

    /**
     * Template-only destination: no document id, params or context, so the screen is built
     * entirely from the given model.
     */
    public static DestinationScreen createTemplateDestination(TemplateModel model, String previousDocumentId, String masterItemId) {
        return createStaticDestination(null, null, null, model, previousDocumentId, masterItemId);
    }

    /**
     * Wraps createTemplateArgs into a FORM destination; the group id is always null on this path.
     */
    public static DestinationScreen createStaticDestination(String documentId, List<ParamValue<?>> params, String documentContext, TemplateModel templateModel, String previousDocumentId, String masterItemId) {
        return new DestinationScreen.StaticDestinationScreen(
                DestinationScreen.StaticDestinationScreen.Type.FORM,
                createTemplateArgs(documentId, params, documentContext, templateModel, previousDocumentId, masterItemId, null)
        );
    }

    /**
     * Carries only the lookup flag plus table and record id. Because initViewModel checks the
     * lookup flag first, such a screen goes straight to setupAlertSource and skips the other
     * loading paths.
     */
    public static DestinationScreen createRecordDestination(RecordBody params) {
        Bundle args = new Bundle();
        args.putBoolean("IS_REQUIRES_SCREEN_MAPPING_LOOK_UP", true);
        args.putString("TABLE", params.getTableName());
        args.putString("RECORD_ID", params.getRecordId());
        return new DestinationScreen.StaticDestinationScreen(DestinationScreen.StaticDestinationScreen.Type.FORM, args);
    }

    /**
     * Arguments for a live document. IS_STATIC is not written here, params and parameter data are
     * wrapped unconditionally, and the favorite id and home-as-up flag are included.
     */
    public static DocumentScreenFragment newDocumentInstance(String documentId, List<ParamValue<?>> params, ParameterData parameterData, String documentContext, String previousDocumentId, String masterItemId, boolean shouldDisplayHomeAsUpEnabled, String favoriteId, String offlineDataSourceCacheKey) {
        DocumentScreenFragment fragment = new DocumentScreenFragment();
        Bundle args = new Bundle();
        args.putString("DOCUMENT_ID", documentId);
        args.putString("FAVORITE_ID", favoriteId);
        args.putParcelable("DOCUMENT_PARAMS", ParamValue.wrapParcelList(params));
        args.putParcelable("DOCUMENT_PARAMETER_DATA", Parcels.wrap(parameterData));
        args.putString("DOCUMENT_CONTEXT", documentContext);
        args.putString("PREVIOUS_DOCUMENT_ID", previousDocumentId);
        args.putString("MASTER_ITEM_ID", masterItemId);
        args.putBoolean("SHOULD_DISPLAY_HOME_AS_UP_ENABLED", shouldDisplayHomeAsUpEnabled);
        args.putString("OFFLINE_DATA_SOURCE_DOCUMENT_CACHE_KEY", offlineDataSourceCacheKey);
        fragment.setSafeArguments(args);
        return fragment;
    }

    /**
     * Only direct children of this fragment's child manager (the pager pages) are checked;
     * non-stream fragments are dropped by the filter and each stream fragment is asked to refresh.
     */
    @Override
    public void refreshActivityStreams() {
        getChildFragmentManager()
                .getFragments()
                .stream()
                .filter(DocumentScreenFragment::isActivityStreamFragment)
                .map(DocumentScreenFragment::asActivityStreamFragment)
                .forEach(ActivityStreamFragment::requestRefresh);
    }

    /**
     * Favorite name dialog result: only the label is saved, and the description is ignored.
     */
    @Override
    public void onSubmit(String label, String description) {
        viewModel.saveFavorite(label);
    }

    /**
     * The first call marks the sheet open. Once onActionSelected sets dismissing, the next call
     * clears both flags. Example: sheet shown → open = true; button picked → dismissing = true;
     * sheet closes → open = false, dismissing = false.
     */
    @Override
    public void onBottomSheetStateChanged() {
        if (bottomSheetDismissing) {
            bottomSheetOpen = false;
            bottomSheetDismissing = false;
        } else {
            bottomSheetOpen = true;
        }
    }

    /**
     * The decision combines the pager adapter, the selected tab index, the feature flags and
     * whether the document is static; the result only toggles swipe refresh.
     */
    @Override
    public void onEnabledChanged(boolean isNotStatic) {
        boolean isSubmitButtonEnabled = documentCallbacks.canNavigateToTab(binding.viewPager.getAdapter(), binding.tabLayout.getSelectedTabPosition(), featureFlags, isNotStatic);
        binding.swipeRefresh.setEnabled(isSubmitButtonEnabled);
    }

    /**
     * Every observer is tied to the view lifecycle, so all of them detach when the view is
     * destroyed and re-attach on the next onCreateView.
     */
    private void observeViewModel() {
        LifecycleOwner viewLifecycleOwner = getViewLifecycleOwner();

        viewModel.getTemplateLiveData().observe(viewLifecycleOwner, this::showFormTemplate);
        viewModel.getSegmentedVisible().observe(viewLifecycleOwner, this::updateSegmentsVisible);
        viewModel.getFavoriteLoading().observe(viewLifecycleOwner, this::updateFavoriteMenuVisible);
        viewModel.getFavoriteButtonEnabled().observe(viewLifecycleOwner, this::updateFavoriteMenuEnabled);
        viewModel.getFavoriteState().observe(viewLifecycleOwner, this::updateFavoriteState);
        viewModel.getFavoriteMessage().observe(viewLifecycleOwner, this::showFavoriteInputModal);
        viewModel.getErrorMessage().observe(viewLifecycleOwner, this::showErrorSnackbar);
        viewModel.getFavoriteTitle().observe(viewLifecycleOwner, this::showSuccessSnackbar);

        // Alert Observers
        viewModel.getAlertModel().observe(viewLifecycleOwner, this::showScreenAlert);
        // The alert button goes to executeActionButton, the alert subject controls the alert
        // item's visibility, and alert visibility drives its badge.
        viewModel.getAlertButton().observe(viewLifecycleOwner, this::executeActionButton);
        viewModel.getAlertSubject().observe(viewLifecycleOwner, this::setFavoriteMenuItemVisible);
        viewModel.getAlertVisible().observe(viewLifecycleOwner, this::updateFavoriteIcon);

        // Called after all observers are registered, so whatever the refresh emits reaches them.
        viewModel.refreshOrReload();
    }

    /**
     * Non-form templates are ignored. The order is: form analytics and trace metadata, toolbar
     * title, header, load traces, embedded pages, and finally screen-alert evaluation against the
     * same model.
     */
    private void showFormTemplate(TemplateModel model) {
        if (!(model instanceof FormScreenTemplateModel)) {
            return;
        }

        trackFormScreen();

        FormScreenTemplateModel formModel = (FormScreenTemplateModel) model;

        traceReporter.sendTraceMetadata(TraceMetadataFactory.INSTANCE.bundleForFormScreen(formModel.getName()));

        String title = formModel.getTitle();
        binding.toolbar.setTitle(title);
        ToolbarTextUtils.markTitleAsHeading(binding.toolbar, title);
        // Gives the up button the screen title as its spoken description.
        setHomeContentDescription(title);

        setupHeader(formModel.getActionHeader());

        traceReporter.sendPerformanceTrace(Trace2.TelemScreenLoadTrace.INSTANCE);
        traceReporter.sendPerformanceTrace(ScreenLoadTrace.RecordScreenLoadTrace.INSTANCE);

        showEmbeddedTemplates(formModel);
        viewModel.observeScreenAlert(model);
    }

    /**
     * Every true emission rebuilds the preview and segment adapter through
     * configureLayoutAndStyles; a false one only flips the binding flag.
     */
    private void updateSegmentsVisible(Boolean isVisible) {
        binding.setSegmentsVisible(isVisible);
        if (isVisible) {
            configureLayoutAndStyles();
        }
    }

    /**
     * Adds the row count of each known template type, and other types add nothing. For example, a
     * cells template with 3 visible cells followed by a list of 5 items leaves the total at 8.
     */
    private void countTemplateItems(TemplateModel model) {
        if (model instanceof CellsTemplateModel) {
            visibleCellCount += ((CellsTemplateModel) model).getVisibleCells().size();
        } else if (model instanceof ActivityStreamTemplateModel) {
            visibleCellCount += ((ActivityStreamTemplateModel) model).getGroups().size();
        } else if (model instanceof ListTemplateModel) {
            visibleCellCount += ((ListTemplateModel) model).getItems().size();
        } else if (model instanceof RedirectionsTemplateModel) {
            visibleCellCount += ((RedirectionsTemplateModel) model).getContentRedirections().size();
        }
    }

    private void setupRefresh() {
        binding.swipeRefresh.setOnRefreshListener(this::onRefresh);
    }

    /**
     * Returns null when the key is absent. An empty bundle is only logged, and the key check then
     * returns null.
     */
    private FullDocumentNetworkModel getFullDocumentModel() {
        @NonNull Bundle args = getSafeArguments();

        if (args.isEmpty()) {
            Logger.error("Fragment without arguments");
        }
        if (!args.containsKey("ARG_FULL_DOCUMENT_NETWORK_MODEL")) {
            return null;
        }

        return Parcels.unwrap(args.getParcelable("ARG_FULL_DOCUMENT_NETWORK_MODEL"));
    }

    /**
     * Segment name comes from the template title for static pages and from the redirection title
     * for redirect pages; any other model is sent with empty id and name. The order is 1-based, so
     * tab position 0 is reported as order 1, and scope keys are added only when the model has
     * scope info.
     */
    private void trackEmbeddedTabSelected(int position) {
        BasicEmbeddedTemplateModel model = pagerAdapter.getModel(position);
        if (model == null) {
            return;
        }

        String segmentId = "";
        String segmentName = "";
        AppScopeInfo scopeInfo = null;

        if (model instanceof StaticEmbeddedTemplateModel) {
            StaticEmbeddedTemplateModel staticModel = (StaticEmbeddedTemplateModel) model;
            scopeInfo = staticModel.getAppScopeInfo();
            segmentId = staticModel.getId();
            segmentName = staticModel.getTemplate().getTitle();
        } else if (model instanceof RedirectEmbeddedTemplateModel) {
            RedirectEmbeddedTemplateModel redirectModel = (RedirectEmbeddedTemplateModel) model;
            scopeInfo = redirectModel.getAppScopeInfo();
            segmentId = redirectModel.getId();
            segmentName = redirectModel.getRedirectionTitle();
        }

        // Tracking is skipped entirely when the provider yields no tracker.
        AppseeAnalyticsTracker tracker = analyticsLazy.get();
        if (tracker != null) {
            Map<String, Object> args = new HashMap<>();
            args.put(AppseeAnalyticsTracker.ScopeKey.SEGMENT_ID.getValue(), segmentId);
            args.put(AppseeAnalyticsTracker.ScopeKey.SEGMENT_NAME.getValue(), segmentName);
            args.put(AppseeAnalyticsTracker.ScopeKey.SEGMENT_ORDER.getValue(), position + 1);
            args.put(AppseeAnalyticsTracker.ScopeKey.SCREEN_NAME.getValue(), viewModel.getModelTitle());
            args.put(AppseeAnalyticsTracker.ScopeKey.SCREEN_ID.getValue(), getDocumentId());
            args.put(AppseeAnalyticsTracker.ScopeKey.OFFLINE_MODE.getValue(), featureFlags.isOffline());

            if (scopeInfo != null) {
                args.put(AppseeAnalyticsTracker.ScopeKey.SCOPE_ID.getValue(), scopeInfo.getScope());
                args.put(AppseeAnalyticsTracker.ScopeKey.SCOPE_NAME.getValue(), scopeInfo.getName());
            }

            tracker.trackEvent(AppseeAnalyticsTracker.EventType.RECORD_SEGMENT_OPEN.getValue(), args);
        }
    }

    /**
     * Maps the form's embedded templates into pager models, and a null or empty list shows the
     * empty state instead. With more than one page, tabs are shown only when the segment strip is
     * not, and the saved selection is clamped to the last page. For example, a saved segment 5
     * with 3 pages becomes 2.
     */
    private void showEmbeddedTemplates(FormScreenTemplateModel model) {
        List<EmbeddedTemplate> embeddedTemplates = model.getEmbeddedTemplates();
        if (embeddedTemplates == null || embeddedTemplates.isEmpty()) {
            showEmptyState();
            return;
        }

        List<BasicEmbeddedTemplateModel> embeddedTemplateViewModels = EmbeddedTemplateMapper.buildModels(embeddedTemplates, model.getEmbeddedTemplatesDocumentMetadata(), null);
        hideEmptyState();

        int selectedTab = viewModel.getSelectedSegment();
        boolean showSegments = viewModel.isSegmentedVisible();
        pagerAdapter.setFullWidth(showSegments);
        pagerAdapter.setModels(embeddedTemplateViewModels);
        // The page change listener is bound before tabs are selected, so the selection below
        // reaches a listener that already knows the template.
        pageChangeListener.bindTemplate(this, pagerAdapter, pagerAdapter.getModel(selectedTab));

        int tabsize = pagerAdapter.getCount();
        if (tabsize > 1) { // don't show tabs for 1 segment
            binding.setTabsVisible(!showSegments);
            // With 4 or more pages tabs scroll; with 2 or 3 they share the width.
            binding.tabLayout.setTabMode((tabsize > 3 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED));
            if (selectedTab >= tabsize) selectedTab = tabsize - 1;
            // In segment mode the strip shows the selection; in tab mode the tab titles are filled
            // from the models. In both cases the matching tab is then selected.
            if (showSegments) {
                scrollToEmbeddedPage(selectedTab);
            } else {
                configureTabTitles(embeddedTemplateViewModels);
            }
            selectTab(selectedTab);
        } else {
            // A single page shows no tabs at all.
            binding.setTabsVisible(false);
        }
        // Only sends the form load and render traces.
        refreshHeaderState();
    }

    /**
     * Hides the pager and shows the empty-state view; hideEmptyState reverses it.
     */
    private void showEmptyState() {
        ViewUtils.hide(binding.viewPager);
        ViewUtils.show(binding.emptyStateView);
    }

    /**
     * Must run before setupPager, because the adapter receives this field's value when it is
     * constructed.
     */
    private void createTemplateListener() {
        templateListener = model -> countTemplateItems(model);
    }

    /**
     * The confirm dialog result is only tracked here, with offline mode and the record screen
     * type.
     */
    @Override
    public void onConfirmed(@NonNull String label, @NonNull String header, @NonNull String actionId) {
        AppseeAnalyticsTracker tracker = analyticsLazy.get();
        if (tracker != null) {
            tracker.trackAction(label, header, actionId, featureFlags.isOffline(), AppseeAnalyticsTracker.ScreenType.RECORD);
        }
    }

    /**
     * Swipe-refresh handler; it shares the view model's refresh-or-reload path with first load.
     */
    @Override
    public void onRefresh() {
        viewModel.refreshOrReload();
    }

    /**
     * The document screen keeps no state of its own for being shown or hidden.
     */
    @Override
    public void onShow() {
    }

    @Override
    public void onHide() {
    }

    /**
     * The action sheet closed; see onBottomSheetStateChanged.
     */
    @Override
    public void onDismissed() {
        onBottomSheetStateChanged();
    }

    /**
     * The credentials typed in the dialog ActionManager opens for a signed write-back are checked
     * by that ActionManager, as on the parameter screen.
     */
    @Override
    public void onTextSubmitted(@NonNull String text) {
        com.zennetec.mobilesky.utils.ActionManager actionManager = createViewModel().getActionManager();
        if (actionManager != null) {
            actionManager.validateCredentials(text);
        }
    }

    /**
     * The acknowledgement ActionManager shows before a write-back was accepted: the action waiting
     * for it goes on, as when the acknowledgement has no text.
     */
    @Override
    public void onAcknowledged() {
        com.zennetec.mobilesky.utils.ActionManager actionManager = createViewModel().getActionManager();
        if (actionManager != null) {
            actionManager.resumePendingAction();
        }
    }

    /**
     * Reports the record screen type as this screen's label.
     */
    @Override
    public String getLabel() {
        return AppseeAnalyticsTracker.ScreenType.RECORD.getAsString();
    }

    /**
     * Clicks on the custom action view do not go through normal menu selection, so they are
     * forwarded as a selection of the alert item.
     */
    private void onFavoriteClicked(View view) {
        onMenuItemSelected(favoriteMenuItem);
    }

    /**
     * Acts only when the sticky preview is not already selected. It then selects page 0, which is
     * the preview's page, stores that selection, and clears any strip selection.
     */
    private void onSegmentClicked(View view) {
        if (!binding.segmentPreview.isSelected()) {
            view.setSelected(!view.isSelected());
            selectTab(0);
            viewModel.setSelectedSegment(0);

            if (segmentAdapter != null) {
                segmentAdapter.clearSelection();
            }
        }
    }

    /**
     * Marks the sheet as dismissing so the state change that follows the pick closes the open
     * flag.
     */
    @Override
    public void onActionSelected(ActionModel actionModel, ActionButtonModel model) {
        super.onActionSelected(actionModel, model);
        trackActionButton(model);
        bottomSheetDismissing = true;
    }

    /**
     * A header item's quick actions open in an action sheet; a picked button comes back through
     * onActionSelected(ActionButtonModel).
     */
    @Override
    public void onActionButtons(List<ActionButtonModel> buttons) {
        // Header quick actions are shown in a sheet in the child manager, with offline mode passed
        // through.
        app.homepage.ActionSheetFragment.newInstance(buttons, featureFlags.isOffline())
                .show(getChildFragmentManager(), app.homepage.ActionSheetFragment.TAG);
    }

    /**
     * Attachment actions go to startAttachmentAction; every other action, including a null one,
     * goes to the view model's performAction.
     */
    @Override
    public void onActionSelected(ActionButtonModel actionButton) {
        ActionModel actionModel = actionButton.getActionModel();
        if (actionModel != null && actionModel.getType() == ActionType.ATTACHMENT) {
            startAttachmentAction((AttachmentActionModel) actionModel);
        } else {
            viewModel.performAction(actionButton.getActionModel());
        }
    }

    /**
     * Out-of-range positions are ignored, since getTabAt returns null for them.
     */
    private void selectTab(int position) {
        TabLayout.Tab tab = binding.tabLayout.getTabAt(position);
        if (tab != null) tab.select();
    }

    /**
     * Dismisses the snackbar, then switches to the host's default tab only when hosted by a
     * TabsActivity.
     */
    private void onSnackbarAction(Snackbar snackbar) {
        snackbar.dismiss();
        if (getActivity() instanceof TabsActivity) {
            ((TabsActivity) getActivity()).selectDefaultTab();
        }
    }

    /**
     * The error text comes from a string resource id and is styled with the current theme colours.
     */
    private void showErrorSnackbar(int msgId) {
        CustomSnackbar.makeFromRes(msgId, Severity.ERROR, screenTitleProvider.get()).makeSnackbarFor(getView());
    }

    /**
     * The success message names the favorite, and its dismiss action leads to onSnackbarAction.
     */
    private void showSuccessSnackbar(String title) {
        CustomSnackbar.makeFromText(getString(R.string.snackbar_title_added_to_favorites, title), Severity.SUCCESS, screenTitleProvider.get())
                .setAction(R.string.dismiss, this::onSnackbarAction)
                .makeSnackbarFor(getView());
    }

    /**
     * Returns to page 0. With a sticky preview, the preview is marked selected and the strip
     * cleared; without one, strip cell 0 is selected. The strip is then scrolled back to its
     * start.
     */
    private void selectFirstSegment() {
        // reset selection status for recycler view
        if (viewModel.hasStickyPresent()) {
            binding.segmentPreview.setSelected(true);
            segmentAdapter.clearSelection();
        } else {
            binding.segmentPreview.setSelected(false);
            segmentAdapter.setSelectedPosition(0);
        }
        selectTab(0);
        viewModel.setSelectedSegment(0);
        binding.segmentRecycler.scrollToPosition(0);
    }

    private void scrollToEmbeddedPage(int position) {
        // The sticky preview row is position 0, so embedded cells shift by one.
        if (viewModel.hasStickyPresent()) { // show sticky preview
            // Page 0 belongs to the preview, so selection moves to the preview and the strip loses
            // its highlight.
            if (position == 0) { // move to preview
                binding.segmentPreview.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO_HIDE_DESCENDANTS);
                binding.segmentPreview.setSelected(true);
                binding.segmentPreview.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
                if (segmentAdapter != null) {
                    segmentAdapter.clearSelection();
                }
            } else {
                // Example: with a preview, page 3 maps to strip cell 2, while without one (below)
                // page 3 is strip cell 3.
                int scrollTo = position - 1;
                if (segmentAdapter != null) {
                    // Anchors item 0 at the negated saved offset, restoring the strip's scroll
                    // position before the cell is highlighted.
                    layoutManager.scrollToPositionWithOffset(0, scrollOffset * -1);
                    segmentAdapter.setSelectedPosition(scrollTo);
                }
            }
        } else {
            if (segmentAdapter != null) {
                layoutManager.scrollToPositionWithOffset(0, scrollOffset * -1);
                segmentAdapter.setSelectedPosition(position);
            }
        }
    }

    /**
     * Titles are matched by index. The tabs come from the same pager adapter that was filled from
     * this list, so counts line up; each tab also gets 20 px of horizontal padding.
     */
    private void configureTabTitles(List<BasicEmbeddedTemplateModel> embeddedTemplateViewModels) {
        if (embeddedTemplateViewModels == null)
            return;

        int tabCount = binding.tabLayout.getTabCount();
        for (int tabIndex = 0; tabIndex < tabCount; tabIndex++) {
            TabLayout.Tab tab = binding.tabLayout.getTabAt(tabIndex);
            if (tab != null) {
                tab.setText(embeddedTemplateViewModels.get(tabIndex).getTitle());
                tab.view.setPaddingRelative(20, 0, 20, 0);
            }
        }
    }

    /**
     * The adapter takes the document identity from the arguments, the request context, the
     * template listener and this fragment as parent. Keeping 3 offscreen pages holds up to three
     * neighbours on each side alive, and setupWithViewPager builds the tabs from the adapter.
     */
    private void setupPager() {
        pagerAdapter = new TemplatePagerAdapter(this.getChildFragmentManager(), getDocumentId(), getDocumentParams(), getDocumentContext(), getRequestContext(), getPreviousDocumentId(), getMasterItemId(), templateListener, getOfflineDataSourceCacheKey(), this, embeddedRouter);
        binding.viewPager.setOffscreenPageLimit(3);
        binding.viewPager.setAdapter(pagerAdapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        binding.viewPager.addOnPageChangeListener(pageChangeListener);
    }

    /**
     * Clears the dirty flag before notifying, so a later check does not redraw the same pages
     * again.
     */
    private void refreshEmbeddedContent() {
        if (viewModel.isDocumentDirty()) {
            viewModel.clearDocumentState();
            pagerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Tabs start hidden; showEmbeddedTemplates later decides visibility through the binding.
     */
    private void setupTabListener() {
        binding.tabLayout.setVisibility(View.GONE);
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs without text are logged with an empty title.
                CharSequence title = tab.getText() == null ? "" : tab.getText().toString();

                // The selection is tracked and stored before the dirty check, so the view model
                // holds the new segment when pages are refreshed.
                trackEmbeddedTabSelected(tab.getPosition());
                viewModel.setSelectedSegment(tab.getPosition());
                AppseeAnalyticsTracker tracker = analyticsLazy.get();
                // The text message is sent only in tab mode, not when the segment strip is
                // visible.
                if (tracker != null && (!viewModel.isSegmentedVisible())) {
                    tracker.trackMessage("Embedded screen \"" + title + "\" selected");
                }
                refreshEmbeddedContent();
                // Every tab change turns refresh back on when online, which overrides
                // onEnabledChanged.
                binding.swipeRefresh.setEnabled(!featureFlags.isOffline());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * Makes this fragment's toolbar the activity's support action bar. With home-as-up, it shows
     * the tinted back arrow described by the screen title; otherwise only content insets are
     * applied.
     */
    private void setupActionBar() {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        if (activity != null) {
            String title = viewModel.getModelTitle() == null ? "" : viewModel.getModelTitle();
            binding.toolbar.setTitle(title);
            activity.setSupportActionBar(binding.toolbar);
            ActionBar actionBar = activity.getSupportActionBar();
            if (actionBar != null) {
                if (shouldDisplayHomeAsUp()) {
                    applyHomeIcon(actionBar);
                    setHomeContentDescription(title); //announce screen title by default
                    actionBar.setDisplayHomeAsUpEnabled(true);
                    actionBar.setDisplayShowHomeEnabled(true);
                } else {
                    ToolbarTextUtils.applyContentInsets(binding.toolbar);
                }
            }
        }
    }

    /**
     * Each theme colour emission re-tints the home icon and, when possible, the favorite icon.
     */
    private void observeActionBarState() {
        screenHeaderProvider.observe(getViewLifecycleOwner(), themeColors -> refreshActionBar(themeColors));
    }

    private void setFavoriteMenuItemVisible(boolean isVisible) {
        if (favoriteMenuItem != null) {
            favoriteMenuItem.setVisible(isVisible);
        }
    }

    /**
     * Boolean.TRUE.equals treats a missing favorite state as not favorite; the favorite icon is
     * refreshed only when contentLoader is set.
     */
    private void refreshActionBar(ThemeColors themeColors) {
        AppCompatActivity activity = (AppCompatActivity) getActivity();
        ActionBar actionBar = activity.getSupportActionBar();
        applyHomeIcon(actionBar);
        if (contentLoader != null) {
            updateFavoriteState(Boolean.TRUE.equals(viewModel.getFavoriteState().getValue()));
        }
    }

    /**
     * Inflates the menu. The alert item gets its custom action view, a badge taken from the
     * current alert visibility, and stays hidden until its observer or onPrepareMenu shows it. The
     * favorite controller is attached when a context exists, every item title is prefixed with the
     * screen title, the top-nav item is set up, and favorite status is requested last.
     */
    @Override
    public void onCreateMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        super.onCreateMenu(menu, inflater);
        inflater.inflate(R.menu.document_screen_menu, menu);

        favoriteMenuItem = menu.findItem(R.id.favoriteMenuItem);
        favoriteMenuItem.setActionView(R.layout.favorite_button);
        updateFavoriteIcon(viewModel.getAlertVisible().getValue());
        favoriteMenuItem.setVisible(false);

        Context context = getContext();
        if (context != null) {
            favoriteMenu = new FavoriteMenuController(documentHelper);

            favoriteMenu.attach(
                    menu,
                    this::onMenuItemSelected,
                    screenHeaderProvider,
                    context
            );
        }

        // Covers every item in the menu at this point. For example, "Share" on a form titled
        // "Order 42" becomes "Order 42, Share".
        for (int i = 0; i < menu.size(); i++) {
            MenuItem menuItem = menu.getItem(i);
            CharSequence appendedMenuTitle = prependScreenTitle(menuItem.getTitle());
            menuItem.setTitle(appendedMenuTitle);
        }
        setupTopNavMenuItem(menu);
        viewModel.refreshFavoriteStatus();
    }

    /**
     * Looks up the top-nav item and the view model's top-nav action.
     */
    public void setupTopNavMenuItem(Menu menu) {
        topNavMenuItem = menu.findItem(R.id.topNavMenuItem);

        ActionButtonModel topNavBarAction;

        topNavBarAction = viewModel.getTopNavBarAction2();

        if (topNavBarAction != null) {
            String uiLocation = topNavBarAction.getUiLocation();
            // The location check is case-insensitive on the action side because it is upper-cased
            // before comparing; an action with another location leaves the item as inflated.
            if (uiLocation != null && uiLocation.toUpperCase().equals(PlacementType.TOP_ICON.getAsString())) {
                MenuItem item = topNavMenuItem;
                if (item == null) {
                    return;
                }

                String label = topNavBarAction.getTitle();
                // A missing title falls back to a fixed label, so the item still has text and a
                // spoken description.
                if (label == null) {
                    label = "Top Nav Bar Button";
                }

                item.setTitle(label);
                item.setContentDescription(label);
            }
        } else {
            // With no top-nav action the item is hidden.
            topNavMenuItem.setVisible(false);
        }
    }

        @Override
        public UrlModel getUrlModel(String iframeUrl) {
            return null;
        }

    /**
     * Both favorite ids toggle the favorite. The alert item asks the view model for its button,
     * which comes back through executeActionButton. The top-nav item performs and tracks its
     * action, and anything else goes to the parent class.
     */
    @Override
    public boolean onMenuItemSelected(MenuItem menuItem) {
        final int itemId = menuItem.getItemId();
        if (itemId == R.id.defaultMenuItem || itemId == R.id.action_favorite) {
            viewModel.toggleFavorite();
            return true;
        } else if (itemId == R.id.favoriteMenuItem) {
            viewModel.observeAlertButton(viewModel.getTemplate());
            return true;
        } else if (itemId == R.id.topNavMenuItem) {
            viewModel.performTopNavAction();
            trackPrimaryAction();
            return true;
        }

        return super.onMenuItemSelected(menuItem);
    }

    /**
     * Needs both the controller and a context; offline mode is passed so the icon can reflect it.
     */
    private void updateFavoriteState(boolean isFavorite) {
        Context context = getContext();

        if (favoriteMenu != null && context != null) {
            favoriteMenu.updateFavoriteIcon(
                    isFavorite,
                    context,
                    screenHeaderProvider,
                    featureFlags.isOffline()
            );
        }
    }

    private void updateFavoriteMenuVisible(boolean isVisible) {
        Logger.debug("Favorites Flow: setFavoriteMenuButtonVisible: was called. isVisible? " + isVisible + " | (favoriteMenuItem == null) ? " + (favoriteMenu == null));
        if (favoriteMenu != null) {
            favoriteMenu.setFavoriteMenuVisible(isVisible);
        }
    }

    /**
     * The favorite button is enabled only when online. For example, isEnabled true while offline
     * still disables it.
     */
    private void updateFavoriteMenuEnabled(boolean isEnabled) {
        Logger.debug("Favorites Flow: setFavoriteMenuButtonEnabled: was called. isEnabled? " + isEnabled + " | (favoriteMenuItem == null) ? " + (favoriteMenu == null));
        if (favoriteMenu != null) {
            favoriteMenu.setFavoriteMenuEnabled(isEnabled && (!featureFlags.isOffline()));
        }
    }

    /**
     * Formats as "title, menu title"; a null screen title leaves an empty prefix, so "Share"
     * becomes ", Share".
     */
    public CharSequence prependScreenTitle(CharSequence menuTitle) {
        String title = createViewModel().getModelTitle();
        //formatting: [FORM_Title, MENU_Title]
        String formatted = String.format("%s, %s", title == null ? "" : title, menuTitle);
        return formatted;
    }

    /**
     * The view model is obtained on every creation, but initViewModel runs only on first creation,
     * so a recreated fragment keeps the retained view model's state.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug("Favorites Flow : onCreate: was called");
        viewModel = new ViewModelProvider(this, viewModelFactory).get(FormDocumentViewModel.class);
        if (savedInstanceState == null) {
            initViewModel();
        }
    }

    private void refreshHeaderState() {
        traceReporter.sendPerformanceTrace(Trace2.LoadFormScreenTrace.INSTANCE);
        traceReporter.sendPerformanceTrace(Trace2.RenderFormScreenUITrace.INSTANCE);
    }

    /**
     * Each guard stops tracking early: no tracker, no view model, no top-nav action, or an action
     * without an action model.
     */
    private void trackPrimaryAction() {
        AppseeAnalyticsTracker tracker = analyticsLazy.get();
        if (tracker == null) {
            return;
        }
        if (viewModel == null)
            return;
        if (viewModel.getTopNavBarAction2() == null)
            return;
        if (viewModel.getTopNavBarAction2().getActionModel() == null)
            return;
        tracker.trackPrimaryActionEvent(
                AppseeAnalyticsTracker.ScreenType.RECORD,
                viewModel.getTopNavBarAction2().getActionModel(),
                getDocumentId());
    }

    private void trackPhoneCall() {
        AppseeAnalyticsTracker tracker = analyticsLazy.get();
        if (tracker != null) {
            tracker.trackPhoneCall(featureFlags.isOffline(), AppseeAnalyticsTracker.ScreenType.RECORD);
        }
    }

    /**
     * Only dialing is tracked. A blocked-intent exception shows a toast and stops, and a null
     * intent does nothing. A chooser is started only when some activity resolves the intent,
     * otherwise a no-dialer toast is shown.
     */
    @Override
    public void onPhoneOptionSelected(PhoneOptionsDialogFragment.PhoneAction action, Phone number) {
        Context context = requireContext();
        Intent intent;
        try {
            if (PhoneOptionsDialogFragment.PhoneAction.DIAL_NUMBER == action) {
                trackPhoneCall();
                intent = intentFactory.createDialIntentChecked(number);
            } else {
                intent = intentFactory.createSmsIntentChecked(number);
            }
        } catch (IntentFactory.MAMBlockedException e) {
            Toast.makeText(context, R.string.pdo_phone_intent_blocked_message, Toast.LENGTH_LONG).show();
            return;
        }

        if (intent == null) {
            return;
        }

        PackageManager pm = context.getPackageManager();

        if (intent.resolveActivity(pm) != null) {
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.dialog_choose_phone_action)));
        } else {
            Toast.makeText(context, R.string.no_default_dialer, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * The order matters. The view model from onCreate is bound to the layout, the template
     * listener exists before the pager adapter captures it, and the pager exists before observers
     * start, since showFormTemplate configures it. Tabs, segments and preview start hidden.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.base_offline_tab_screen, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setViewModel(viewModel);
        binding.setThemeColors(screenHeaderProvider);
        binding.setLifecycleOwner(this.getViewLifecycleOwner());
        binding.setTabsVisible(false);
        binding.setSegmentsVisible(false);
        binding.setSegmentPreviewVisible(false);

        createTemplateListener();

        setupRefresh();
        setupTabListener();
        setupPager();
        setupActionBar();

        // Logs the form here if the name is already known; otherwise showFormTemplate logs it once
        // the template arrives.
        trackFormScreen();
        setupHeaderTitle();
        observeViewModel();
        observeActionBarState();
        return binding.getRoot();
    }

    @Override
    public void onSecondaryAction() {
        // Moves accessibility focus to the toolbar's first image button.
        ToolbarHelper.focusFirstImageButton(binding.toolbar, getContext());
    }

    /**
     * Applies only when there is both a top-nav icon and a menu item. The icon is drawn at 24 sp
     * in its font colour (white when that cannot be parsed) and then tinted with the header text
     * colour, so the tint wins. It needs a current theme value.
     */
    public void onSecondaryActionSetup() {
        if (viewModel.getTopNavBarIcon() != null && topNavMenuItem != null) {
            float defaultSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, getResources().getDisplayMetrics());
            float iconSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, getResources().getDisplayMetrics());
            IconModel iconModel = viewModel.getTopNavBarIcon();

            Drawable iconDrawable = IconDrawables.createIconDrawable(getContext(), iconModel, iconSize, defaultSize, ColorUtils2.parseColor(iconModel.getFontColor(), Color.WHITE));

            topNavMenuItem.setIcon(iconDrawable);

            topNavMenuItem
                    .getIcon()
                    .setTint(screenHeaderProvider.getValue().getScreenHeaderTextColor());
        }
    }

    /**
     * The badge shows only for Boolean.TRUE; false or null hide it.
     */
    public void updateFavoriteIcon(Boolean isVisible) {
        if (favoriteMenuItem != null) {
            favoriteMenuItem.getActionView().findViewById(R.id.favorite_badge).setVisibility(isVisible == Boolean.TRUE ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Uses the document name, falling back to the template argument's name, only to send
     * load-trace metadata. The cast expects a form template argument.
     */
    private void setupHeaderTitle() {
        String title = viewModel.getDocumentName();
        BaseTemplateModel formScreen = ((FormScreenTemplateModel) getTemplateModelArgument());

        if(title == null && formScreen != null) {
            title = formScreen.getName();
        }

        TraceMetadataBundle bundle = TraceMetadataFactory.INSTANCE.bundleForFormScreenLoad(title);
        traceReporter.sendTraceMetadata(bundle);
    }

    /**
     * The favorite controller is removed before the parent tears down the view, and the binding is
     * unbound and dropped afterwards so no view is held past destruction.
     */
    @Override
    public void onDestroyView() {
        if (favoriteMenu != null) {
            favoriteMenu.removeFavoriteMenu();
            favoriteMenu = null;
        }
        super.onDestroyView();
        if (binding != null) {
            binding.unbind();
            binding = null;
        }
    }

    @Override
    public void onMenuClosed(@NonNull Menu menu) {
        super.onMenuClosed(menu);
    }

    /**
     * Unregistering here pairs with the registration in onResume, so the lifecycle callbacks are
     * active only while this fragment is resumed and are never registered twice.
     */
    @Override
    public void onPause() {
        super.onPause();

        getParentFragmentManager()
                .unregisterFragmentLifecycleCallbacks(fragmentCallbacks);
    }

    /**
     * With an alert icon, the icon is applied to the alert item, its action view gets the click
     * forwarder, and the inner icon view shows it. Visibility follows the alert subject once it
     * has a value, and the top-nav icon is applied last.
     */
    @Override
    public void onPrepareMenu(@NonNull Menu menu) {
        super.onPrepareMenu(menu);
        if (viewModel.getAlertIcon() != null) {
            float defaultSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, getResources().getDisplayMetrics());
            float iconSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24, getResources().getDisplayMetrics());
            IconModel iconModel = viewModel.getAlertIcon();

            Drawable iconDrawable = IconDrawables.createIconDrawable(getContext(), iconModel, iconSize, defaultSize, ColorUtils2.parseColor(iconModel.getFontColor(), Color.WHITE));

            favoriteMenuItem.setIcon(iconDrawable);
            View view = favoriteMenuItem.getActionView();
            view.setOnClickListener(this::onFavoriteClicked);
            IconView fav = view.findViewById(R.id.menu_item_view);
            fav.setIcon(iconModel, false);
        }

        if (viewModel.getAlertSubject().getValue() != null) {
            setFavoriteMenuItemVisible(viewModel.getAlertSubject().getValue());
        }

        onSecondaryActionSetup();
    }


    /**
     * Registers the callbacks recursively on the parent manager, then redraws dirty pages and runs
     * any queued refresh.
     */
    @Override
    public void onResume() {
        super.onResume();

        getParentFragmentManager()
                .registerFragmentLifecycleCallbacks(fragmentCallbacks, true);

        refreshEmbeddedContent();
        viewModel.refreshIfPending();
    }

    /**
     * Priority order: record lookup, then live parameters for non-static screens, then a full
     * network document, then the template argument. The offline cache key is set first on every
     * path.
     */
    private void initViewModel() {
        viewModel.setOfflineDataSourceCacheKey(getOfflineDataSourceCacheKey());

        if (isLookupRequired()) {
            viewModel.setupAlertSource(getTableName(), getRecordId());
            return;
        }

        if (isNotStatic()) {
            viewModel.bindDocumentParams(getDocumentId(), getDocumentParams(), getDocumentParameterData(), getDocumentContext(), getPreviousDocumentId(), getMasterItemId(), getFavoriteId(), getParentDocumentId());
        } else {
            FullDocumentNetworkModel fullDocumentModel = getFullDocumentModel();
            if (fullDocumentModel != null) {
                viewModel.loadDocumentModel(fullDocumentModel, getDocumentId(), getDocumentParams(), getDocumentContext(), getPreviousDocumentId(), getMasterItemId(), getGroupId(), getFavoriteId(), getParentRedirectedDocumentId());
            } else {
                viewModel.applyTemplate(getTemplateModelArgument(), getDocumentId(), getDocumentParams(), getDocumentContext(), getPreviousDocumentId(), getMasterItemId(), getGroupId(), getFavoriteId(), getParentRedirectedDocumentId());
            }
        }
    }

    /**
     * Called from both onCreateView and showFormTemplate; the first call that sees a non-null name
     * sends the event.
     */
    private void trackFormScreen() {
        String name = viewModel.getDocumentName();
        if (name != null && !formLogged) { //track only once
            formLogged = true;
            AppseeAnalyticsTracker tracker = analyticsLazy.get();
            if (tracker != null) {
                tracker.trackFormOpened("Form \"" + name + "\"");
            }
        }
    }

    /**
     * A null button or missing tracker skips tracking.
     */
    private void trackActionButton(ActionButtonModel button) {
        AppseeAnalyticsTracker tracker = analyticsLazy.get();
        if (tracker != null && button != null) {
            tracker.trackButtonClick(AppseeAnalyticsTracker.ScreenType.RECORD, button, getDocumentId(), featureFlags.isOffline());
        }
    }

    /**
     * A missing flag reads as false, so only bundles from createRecordDestination take the lookup
     * path.
     */
    private boolean isLookupRequired() {
        @NonNull Bundle args = getSafeArguments();
        if (args.isEmpty()) {
            Logger.error("Fragment without arguments");
        }
        return args.getBoolean("IS_REQUIRES_SCREEN_MAPPING_LOOK_UP");
    }

    private String getTableName() {
        return getSafeArguments().getString("TABLE");
    }

    private String getRecordId() {
        return getSafeArguments().getString("RECORD_ID");
    }

    private String getGroupId() {
        @NonNull Bundle args = getSafeArguments();

        if (args.isEmpty()) {
            Logger.error("Fragment without arguments");
        }

        return args.getString("ARG_GROUP_ID");
    }

    /**
     * Unlike the other argument getters, an empty bundle returns null here right after logging.
     */
    private String getParentRedirectedDocumentId() {
        @NonNull Bundle args = getSafeArguments();

        if (args.isEmpty()) {
            Logger.error("Fragment without arguments");
            return null;
        }

        return args.getString("ARG_PARENT_REDIRECTED_DOCUMENT_ID");
    }

    /**
     * Prefers the template inside a full network document and falls back to the parceled
     * TEMPLATE_MODEL; it yields null when neither is present.
     */
    private TemplateModel getTemplateModelArgument() {
        @NonNull Bundle args = getSafeArguments();
        if (args.isEmpty()) {
            Logger.error("Fragment without arguments");
        }

        FullDocumentNetworkModel networkModel = getFullDocumentModel();

        if (networkModel != null) {
            return networkModel.getContent().getTemplate();
        }

        return Parcels.unwrap(args.getParcelable("TEMPLATE_MODEL"));
    }

    /**
     * Shown only while the view model reports a visible alert. Confirm runs the primary button's
     * action with this document's id and marks the alert visited, and cancel does nothing.
     */
    private void showScreenAlert(ScreenAlertModel alertModel) {
        if (!viewModel.hasVisibleAlert()) {
            return;
        }
        ScreenAlertDialog dialog = ScreenAlertDialog.createFromModel(alertModel);
        dialog.setListener(new ScreenAlertDialog.ActionListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                ActionButtonModel primaryAction = alertModel.getPrimaryButton();
                if (primaryAction != null) {
                    createViewModel().executeAction(
                            primaryAction.getActionModel(),
                            primaryAction.getTitle(),
                            getDocumentId(),
                            null, null, null, null, null, false, null, null);
                    viewModel.markAlertVisited();
                }
            }
        });
        // Invalidating the menu makes onPrepareMenu re-apply the alert icon and visibility.
        getActivity().invalidateOptionsMenu();
        dialog.show(this.getChildFragmentManager(), null);
        // Called once the dialog has been handed to the child manager.
        viewModel.suppressAlert();
    }

    /**
     * Null buttons are ignored. Others run with this document's id, and the alert is marked
     * visited afterwards.
     */
    private void executeActionButton(ActionButtonModel actionButton) {
        if (actionButton != null) {
            createViewModel().executeAction(
                    actionButton.getActionModel(),
                    actionButton.getTitle(),
                    getDocumentId(),
                    null, null, null, null, null, false, null, null);
            viewModel.markAlertVisited();
        }
    }

    /**
     * Pre-fills the add-favorite dialog with the given text and shows it under a fixed tag.
     */
    private void showFavoriteInputModal(String input) {
        if (getParentFragmentManager().findFragmentByTag("FavoriteTextInputModal") == null) {
            FavoriteDialogFragment.newAddInstance(input).show(getChildFragmentManager(), "FavoriteTextInputModal");
        }
    }

    /**
     * Before the view model has a template, the request context comes from the full-document
     * argument. Only form templates supply one, and other cases return null.
     */
    private String getRequestContext() {
        TemplateModel model;
        if (viewModel.getTemplate() == null && getFullDocumentModel() != null) {
            model = getFullDocumentModel().getTemplate();
        } else {
            model = viewModel.getTemplate();
        }

        if (model instanceof FormScreenTemplateModel) {
            FormScreenTemplateModel formScreenTemplateModel = (FormScreenTemplateModel) model;
            return formScreenTemplateModel.getRequestContext();
        }

        return null;
    }

    @Override
    public boolean usesSharedToolbar() {
        // The screen uses its own toolbar, installed in setupActionBar.
        return false;
    }

    @Override
    public FormDocumentViewModel createViewModel() {
        // Returns the instance created in onCreate, so it is null before then.
        return viewModel;
    }

    /**
     * Reverses showEmptyState.
     */
    private void hideEmptyState() {
        ViewUtils.hide(binding.emptyStateView);
        ViewUtils.show(binding.viewPager);
    }

    /**
     * With no header or no item view, the pager adapter is told and the container and divider are
     * hidden. Otherwise the header is drawn from its SGV root view.
     */
    private void setupHeader(ActionHeader actionHeader) {
        if (actionHeader == null || actionHeader.getItemView() == null) {
            pagerAdapter.setHeaderVisible(false);
            binding.headerContainer.setVisibility(View.GONE);
            binding.headerDivider.setVisibility(View.GONE);
            return;
        }
        //for 24hours format
        boolean is24hrs = true;
        // Clocks are 24-hour unless the settings ask to follow the device, in which case the
        // device format decides.
        if (deviceConfig.shouldHonorDeviceTimeFormat()) {
            is24hrs = DateFormat.is24HourFormat(getContext());
        }
        RootSGViewContainer templateView = SGViewFactory.createRootContainer(
                getContext(),
                actionHeader.getItemView().getRootView(),
                screenTitleProvider,
                deviceConfig.getIsCardsEnabled(),
                deviceConfig.getIsSearchEnabled(),
                is24hrs,
                SGViewFactory.LayoutParamType.MATCH_WIDTH,
                null,
                null,
                null,
                (ServerPropertiesStore) createViewModel().getSettingsProvider().get(),
                analyticsLazy
        );

        // The background is coloured from the theme and the injected header-visibility value
        // before the view is bound with the theme style map.
        ThemeColorHelper.applyBackgroundColor(screenTitleProvider.get(), templateView, headerVisible.getValue(), false);
        Map<String, String> headers = SgvStyle.Companion.fromTheme(screenTitleProvider);

        templateView.bind(actionHeader, headers);

        binding.setModifiedOffline(actionHeader.isModifiedOffline());

        // Old header views are removed first so repeated templates do not stack headers.
        binding.headerContainer.removeAllViews();
        binding.headerContainer.addView(templateView);
        // The whole header is clickable only when it has its own action; otherwise its click is
        // cleared and it is marked disabled for accessibility.
        if (actionHeader.getActionModel() != null) {
            binding.headerContainer.setOnClickListener(view -> handleHeaderActionClick(actionHeader, view));
        } else {
            binding.headerContainer.setOnClickListener(null);
            AccessibilityUtils.setDisabledWithHint(binding.headerContainer, false, null, null);
        }
        // The adapter is told a header is present before the container becomes visible.
        pagerAdapter.setHeaderVisible(true);
        binding.headerContainer.setVisibility(View.VISIBLE);
        binding.headerContainer.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        binding.headerDivider.setVisibility(View.VISIBLE);

        // Item-level actions inside the header are dispatched separately from the header's own
        // click.
        templateView.setOnSGVIewClickListener((view, actions) -> {
            showSgvItemActions(view, actions);
        });

    }

    private void handleHeaderActionClick(ActionHeader header, View v) {
        performAction(header.getActionModel());
    }

    private void showSgvItemActions(BaseSGVView view, List<ActionButtonModel> actions) {
        new ActionDispatcher().dispatchButtons(actions, this::handleAction, this);
    }

    /**
     * Performs the action and also tracks redirections. Unit is returned because the dispatcher
     * takes a Kotlin function.
     */
    private Unit handleAction(ActionModel actionModel, SGVItem item) {
        performAction(actionModel);
        if (actionModel instanceof RedirectionActionModel) {
            analyticsLazy.get().trackRedirection((RedirectionActionModel) actionModel, featureFlags.isOffline());
        }
        return Unit.INSTANCE;
    }

    /**
     * Inflates the preview frame and builds a MATCH_BOTH SGV container with the selected styles.
     * The container sits at index 0 beneath any frame children, and the frame is sized cellWidth ×
     * cellHeight with the segment margin on both sides.
     */
    private FrameLayout createSegmentView(SGVModel model, SGVItem item) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.segment_preview_item, null, false);
        SGViewFactory.LayoutParamType sizing = SGViewFactory.LayoutParamType.MATCH_BOTH;
        boolean is24hrs = deviceConfig.shouldHonorDeviceTimeFormat() ? DateFormat.is24HourFormat(getContext()) : true;
        RootSGViewContainer container = SGViewFactory.createRootContainer(getContext(), model, screenTitleProvider, deviceConfig.getIsCardsEnabled(), deviceConfig.getIsSearchEnabled(),
                is24hrs, sizing, contentStyle, borderStyle, null, (ServerPropertiesStore) createViewModel().getSettingsProvider().get(), analyticsLazy);
        container.bind(item, SgvStyle.Companion.fromTheme(screenTitleProvider));
        container.setBorder(borderStyle);
        FrameLayout layout = (FrameLayout) view;
        layout.addView(container, 0);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(cellWidth, cellHeight);
        params.leftMargin = (int) getContext().getResources().getDimension(R.dimen.segment_item_margin);
        params.rightMargin = (int) getContext().getResources().getDimension(R.dimen.segment_item_margin);
        layout.setLayoutParams(params);
        return layout;
    }

    /**
     * Without a sticky segment the preview is hidden. Otherwise it is rebuilt from the view
     * matching the sticky segment's view id; if no such view exists, the preview flag stays on but
     * its content is not replaced.
     */
    private void showSegmentPreview() {
        if (viewModel.getStickySegment() == null) {
            binding.setSegmentPreviewVisible(false);
            return;
        }
        binding.setSegmentPreviewVisible(true);
        ItemView view = viewModel.getSegmentView(viewModel.getStickySegment().getViewId());
        if (view != null) {
            FrameLayout preview = createSegmentView(view.getRootView(), viewModel.getStickySegment());
            // The inner view is not clickable, so taps reach the outer preview container and its
            // onSegmentClicked listener.
            preview.setClickable(false);
            binding.segmentPreview.removeAllViews();
            binding.segmentPreview.setSelected(false);
            binding.segmentPreview.addView(preview);
            binding.segmentPreview.setVisibility(View.VISIBLE);
            binding.segmentPreview.setOnClickListener(this::onSegmentClicked);

            View segmentview = preview.getChildAt(0);
            if (segmentview instanceof RootSGViewContainer) {
                // Example: with 4 segments this reads "segment 1 out of 4", then the cell's
                // collected text, then "double tap to activate".
                segmentview.setContentDescription("segment 1 out of " + viewModel.getSegmentCount() + " " + AccessibilityUtils.collectText((SGViewGroup) ((RootSGViewContainer) segmentview).getRootSGView()) + " double tap to activate");
            }
        }
    }

    /**
     * The back arrow is tinted with the header text colour; a missing drawable is passed on as
     * null.
     */
    private void applyHomeIcon(ActionBar actionBar) {
        Drawable drawable = ResourcesCompat.getDrawable(binding.getRoot().getResources(), R.drawable.ic_arrow_back, null);
        if (drawable != null) {
            drawable.setTint(screenTitleProvider.get().getScreenHeaderTextColor());
        }
        actionBar.setHomeAsUpIndicator(drawable);
    }

    /**
     * Builds a fresh adapter on each call. It is enabled only when a sticky preview exists, and
     * filled from the view model's segment views and items.
     */
    private void setupSectionsRecycler() {
        layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        binding.segmentRecycler.setHasFixedSize(true);
        binding.segmentRecycler.setLayoutManager(layoutManager);
        binding.segmentRecycler.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                scrollOffset = binding.segmentRecycler.computeHorizontalScrollOffset();
            }
        });
        segmentAdapter = new SegmentAdapter(cellWidth, cellHeight, borderStyle, contentStyle, traceReporter, screenTitleProvider, deviceConfig, analyticsLazy, getContext());
        segmentAdapter.setEnabled(viewModel.hasStickyPresent());
        segmentAdapter.setListener(new SegmentAdapter.SegmentListener() {
            @Override
            public void onSelectionCleared() {
                // Clearing the strip selection falls back to the first segment, which is the
                // preview when one exists.
                selectFirstSegment();
            }

            @Override
            public void onSegmentSelected(SGVItem item, int position) {
                // The offset is saved before switching pages so scrollToEmbeddedPage can restore
                // it.
                scrollOffset = binding.segmentRecycler.computeHorizontalScrollOffset();
                if (viewModel.hasStickyPresent()) {
                    binding.segmentPreview.setSelected(false);
                    position++; //offset by segment preview item
                }
                // Example: with a preview, strip cell 0 selects page 1; without one it selects
                // page 0.
                selectTab(position);
                viewModel.setSelectedSegment(position);
            }
        });
        binding.segmentRecycler.setAdapter(segmentAdapter);
        segmentAdapter.updateItems(viewModel.getSegmentViews(), viewModel.getSegmentItems());
    }

    /**
     * Sizes and styles are set first because the preview and the segment adapter read these fields
     * when they are built.
     */
    private void configureLayoutAndStyles() {
        cellWidth = viewModel.getSegmentWidth(getContext());
        cellHeight = viewModel.getSegmentHeight(getContext());
        Map<String, String> headers = SgvStyle.Companion.fromTheme(screenTitleProvider);
        borderStyle = viewModel.getSelectedBackgroundColor(headers);
        contentStyle = viewModel.getSelectedTextColor(headers);
        showSegmentPreview();
        setupSectionsRecycler();
    }
}
