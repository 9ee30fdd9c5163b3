/*
 * Shows an activity stream document as a scrolling list of groups, with ribbon buttons for work
 * notes, additional comments, attachments, images and a quick action. One of two factories stores
 * the fragment's arguments. onAttach then gets the view model, keyed in the parent's store when
 * embedded. onCreateView binds the layout, initializes the view model on a fresh start and
 * observes its template, and each emitted template passes through bindTemplate, which fills the
 * adapter and turns actions on. Comment text comes back from AddWorkNotesActivity under request
 * code 101 and is sent through the template's custom redirection. When offline mode is not active,
 * actions that need the server first check for a validated network.
 */
package com.zennetec.mobilesky.ui.documents.templates.activitystream;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.zennetec.mobilesky.attachment.AttachmentSelectionProperties;
import com.zennetec.mobilesky.ui.documents.templates.activitystream.input.AddWorkNotesActivity;
import com.zennetec.mobilesky.ui.dynamic_menu.core.FragmentStackManager;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationFactory;
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen;
import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.sdk.rest.models.application.report.documents.templates.BaseTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.ActivityStreamGroup;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.ActivityStreamTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.CollabChatDiscussionModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.general.Mention;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.rest.models.general.UrlModel;
import com.zennetec.sdk.utils.NetworkMonitor;

import activitystream.ActivityStreamAdapter;
import activitystream.ActivityStreamGroups;
import activitystream.CollabChatDiscussionListener;

import app.databinding.ActivityStreamFragmentBinding;

import app.dialog.ParentFragmentListener;

import app.report.list.BaseDocumentFragment;
import app.report.list.DocumentViewModel;

import host.DynamicMenuHost;
import app.ui.components.FragmentStackLocatorKt;

import org.parceler.Parcels;

import app.res.IdResources;
import app.res.OfflineModeManager;
import app.res.ResourceIdsMain;

import app.model.ThemeColors;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Renders data for {@link ActivityStreamTemplateModel}.
 *
 * <p> When embedded, the view model is shared through the parent fragment's view model store.
 */
public class ActivityStreamFragment extends BaseDocumentFragment implements
        CollabChatDiscussionListener, viewmodel.ActionConfirmDialogFragment.Listener {
    /**
     * Read only for isOfflineEnabled in the attachment buttons and handed to the attachment picker
     * in the quick action.
     */
    @javax.inject.Inject
    ApiVersion sdkConfig;

    /**
     * Supplies the timestamp preference and the background theme property that setupRecycler
     * copies into both the binding and the adapter.
     */
    @javax.inject.Inject
    EnvironmentManager documentRepository;

    /**
     * Gets the navigator in onCreateView, the row layout flags in setupRecycler and the groups in
     * bindTemplate.
     */
    @javax.inject.Inject
    ActivityStreamAdapter adapter;

    /**
     * A provider, so each use calls get() and checks the result for null before tracking.
     */
    @javax.inject.Inject
    javax.inject.Provider<AppseeAnalyticsTracker> analyticsProvider;

    @javax.inject.Inject
    Gson gson;

    /**
     * Bound into the layout as its status and observed by observeTheme to retint the buttons.
     */
    @javax.inject.Inject
    LiveData<ThemeColors> themeState;

    /**
     * Offline check used by bindTemplate and the attachment buttons, while the network checks use
     * featureFlags.
     */
    @javax.inject.Inject
    OfflineModeManager featureChecker;

    /**
     * Tells whether a validated network exists; consulted only when offline mode is not active.
     */
    @javax.inject.Inject
    NetworkMonitor connectivity;

    /**
     * Exists from onCreateView until onDestroyView, so anything touching the views must run in
     * that span.
     */
    private ActivityStreamFragmentBinding binding;

    /**
     * Assigned in onAttach, before onCreateView binds it, and null until then, which
     * refreshAttachmentSources checks for.
     */
    private ActivityStreamViewModel viewModel3;

    /**
     * Set only by the listener constructor, so after the system recreates the fragment with the
     * empty constructor it stays null and bindTemplate skips the callback.
     */
    private BaseTemplateModel.TemplateListener templateListener;

    /**
     * Copied from each bound template; null until the first one arrives, and then no comment
     * action opens or submits.
     */
    private ActivityStreamTemplateModel.CustomRedirections customRedirections;
    /**
     * Last visibility passed to setUserVisibleHint; refreshAttachmentSources acts only while it is
     * true.
     */
    private boolean userVisible;

    /**
     * Returns true in offline mode or with a validated network; for example, online mode without a
     * network shows the offline warning and returns false so the caller stops.
     */
    private boolean ensureConnected() {
        if (!featureFlags.isOffline() && !connectivity.hasValidatedNetwork()) {
            showOfflineWarning();
            return false;
        }
        return true;
    }

    public ActivityStreamFragment() {
        // Needed to support handling configuration changes - the system will
        // create a new instance of this class post-rotation on its own.
    }

    public ActivityStreamFragment(BaseTemplateModel.TemplateListener templateListener) {
        this();
        this.templateListener = templateListener;
    }

    /**
     * Linear layout manager on the hosting activity's context that describes each row to
     * accessibility services.
     */
    private class AccessibleLinearLayoutManager extends LinearLayoutManager {

        AccessibleLinearLayoutManager() {
            super(getActivity());
        }

        @Override
        public void onInitializeAccessibilityNodeInfoForItem(RecyclerView.Recycler recycler,
                                                             RecyclerView.State state, View host, AccessibilityNodeInfoCompat info) {
            // Views without RecyclerView layout params get the default description; the others are
            // reported as row getPosition(host) in column 0, spanning one row and one column,
            // marked heading when their id is heading_item and never selected, so the item at
            // position 3 becomes row 3, column 0.
            if (!(host.getLayoutParams() instanceof RecyclerView.LayoutParams)) {
                super.onInitializeAccessibilityNodeInfoForItem(recycler, state, host, info);
                return;
            }

            // Report each item as a row of a single-column collection and flag header items
            // as headings.
            info.setCollectionItemInfo(AccessibilityNodeInfoCompat.CollectionItemInfoCompat.obtain(
                    getPosition(host),
                    1,
                    0,
                    1,
                    host.getId() == IdResources.heading_item,
                    false));
        }
    }

    /**
     * Returns a new instance of {@link ActivityStreamFragment}.
     *
     * @param documentId          The document Id.
     * @param documentParams      The document parameters.
     * @param parentDocumentId    The parent document Id.
     * @param parentParamValues   The params of the parent document ID.
     * @param documentContext     The context from the screen this widget is in.
     * @param previousDocumentId  The document Id of the screen this widget is in.
     * @param templateListener    {@link BaseTemplateModel.TemplateListener}.
     * @param offlineDataSourceDocumentCacheKey The offline data source document cache key.
     * @return new instance of {@link ActivityStreamFragment}.
     */
    public static ActivityStreamFragment newDocumentInstance(String documentId,
                                                             List<? extends ParamValue<?>> documentParams,
                                                             String parentDocumentId,
                                                             List<? extends ParamValue<?>> parentParamValues,
                                                             String documentContext,
                                                             String previousDocumentId,
                                                             BaseTemplateModel.TemplateListener templateListener,
                                                             String offlineDataSourceDocumentCacheKey) {
        // Builds an embedded fragment that loads its document by id; the arguments outlive
        // recreation, but the listener given here does not.
        ActivityStreamFragment fragment = new ActivityStreamFragment(templateListener);

        // Param lists are wrapped into Parcelables so the Bundle can hold them.
        Bundle arguments = new Bundle();
        // Embedded document.
        arguments.putBoolean("IS_EMBEDDED", true);
        // Parent DocumentId
        arguments.putString("PARENT_DOCUMENT_ID", parentDocumentId);
        // Parent and document state params.
        arguments.putParcelable("PARENT_PARAM_VALUES", ParamValue.wrapParcelList(parentParamValues));
        // Document Id.
        arguments.putString("DOCUMENT_ID", documentId);
        // Document state params.
        arguments.putParcelable("DOCUMENT_PARAMS", ParamValue.wrapParcelList(documentParams));
        arguments.putString("DOCUMENT_CONTEXT", documentContext);
        arguments.putString("PREVIOUS_DOCUMENT_ID", previousDocumentId);
        arguments.putString("OFFLINE_DATA_SOURCE_DOCUMENT_CACHE_KEY",
                offlineDataSourceDocumentCacheKey);

        // Arguments go through setSafeArguments and are read back through getSafeArguments in
        // getTemplateModel.
        fragment.setSafeArguments(arguments);
        return fragment;
    }

    /**
     * Builds an embedded fragment that carries its whole template instead of a document id;
     * IS_STATIC makes initViewModel use that template, and stops reloadTemplate and the refresh
     * paths from fetching it.
     */
    public static ActivityStreamFragment newStaticInstance(ActivityStreamTemplateModel
                                                                   templateModel, String parentDocumentId,
                                                           String previousDocumentId,
                                                           BaseTemplateModel.TemplateListener
                                                                   templateListener,
                                                           String offlineDataSourceDocumentCacheKey) {
        ActivityStreamFragment fragment = new ActivityStreamFragment(templateListener);

        Bundle arguments = new Bundle();
        // Embedded document.
        arguments.putBoolean("IS_EMBEDDED", true);
        // The model is wrapped with Parceler so the Bundle can hold it; getTemplateModel unwraps
        // it.
        arguments.putParcelable("TEMPLATE_MODEL", Parcels.wrap(templateModel));
        // Parent Id
        arguments.putString("PARENT_DOCUMENT_ID", parentDocumentId);
        arguments.putBoolean("IS_STATIC", true);
        arguments.putString("PREVIOUS_DOCUMENT_ID", previousDocumentId);
        arguments.putString("OFFLINE_DATA_SOURCE_DOCUMENT_CACHE_KEY",
                offlineDataSourceDocumentCacheKey);

        fragment.setSafeArguments(arguments);
        return fragment;
    }

    /**
     * Reads the template stored by newStaticInstance back out of the arguments.
     */
    private ActivityStreamTemplateModel getTemplateModel() {
        Bundle arguments = getSafeArguments();
        // An empty Bundle is logged and yields null, which onAttach and initViewModel then meet.
        if (arguments.isEmpty()) {
            timber.log.Timber.e("Fragment without arguments");
            return null;
        }
        // Retrieve the templateModel from arguments.
        Parcelable parcelable = arguments.getParcelable("TEMPLATE_MODEL");
        ActivityStreamTemplateModel templateModel = (ActivityStreamTemplateModel) Parcels.unwrap(parcelable);
        return templateModel;
    }

    /**
     * Runs after onAttach, so viewModel3 already exists when it is bound.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, ResourceIdsMain.activity_stream_fragment, container,
                false);
        binding.setActivityStreamViewModel(viewModel3);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setStatus(themeState);

        // A retained view model still holds its document after a configuration change, so it is
        // only initialized when there is no saved state.
        if (savedInstanceState == null) {
            initViewModel();
        }

        // The adapter gets a navigator only when the hosting activity is a DynamicMenuHost;
        // otherwise none is set.
        if (getActivity() instanceof DynamicMenuHost) {
            FragmentStackManager destinationNavigator =
                    (FragmentStackManager) ((DynamicMenuHost) getActivity()).getStackManagerProvider().get();
            adapter.setNavigator(destinationNavigator);
        }

        observeTemplateModel();
        setupRecycler();
        setClickListeners();
        observeTheme();

        return binding.getRoot();
    }

    /**
     * Emissions go to bindTemplate only while the view exists, so bindTemplate never runs after
     * onDestroyView has dropped the binding.
     */
    private void observeTemplateModel() {
        viewModel3.getTemplateLiveData().
                observe(getViewLifecycleOwner(), this::bindTemplate);
    }

    /**
     * Applies the color held by screenTitleProvider at once, then follows later themeState
     * changes.
     */
    private void observeTheme() {
        applyThemeColors((ThemeColors) screenTitleProvider.get());
        themeState.observe(getViewLifecycleOwner(), this::applyThemeColors);
    }

    private void setupRecycler() {
        AccessibleLinearLayoutManager linear = new AccessibleLinearLayoutManager();
        binding.recyclerView.setLayoutManager(linear);
        // With no preferences the timestamp flags keep their defaults; the background theme flag
        // is treated the same way below.
        if (documentRepository.getPreferences() != null) {
            binding.setShowTimestamp(documentRepository.getPreferences().isTimestampEnabled());
            adapter.setShowTimestamp(documentRepository.getPreferences().isTimestampEnabled());
        }

        ServerPropertiesStore propertyStore = documentRepository.getPropertyStore();
        if (propertyStore != null) {
            binding.setUseBackgroundTheme(propertyStore.isBackgroundThemeEnabled());
            adapter.setUseBackgroundTheme(propertyStore.isBackgroundThemeEnabled());
        }

        // The adapter is attached after its flags are set so the first layout already uses them.
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * Any template that is not an activity stream is ignored; otherwise the steps run in order:
     * redirections, session id, context, listener, adapter groups, uploads, hidden sources and
     * action visibility.
     */
    private void bindTemplate(TemplateModel template) {
        if (!(template instanceof ActivityStreamTemplateModel)) {
            return;
        }

        final ActivityStreamTemplateModel activityStreamTemplateModel =
                (ActivityStreamTemplateModel) template;

        customRedirections = activityStreamTemplateModel.getCustomRedirections();

        // createViewModel returns viewModel3, so the add-attachment action id becomes that view
        // model's session id.
        createViewModel().setSessionId(activityStreamTemplateModel.getAddAttachmentActionId());

        viewModel3.setContext(activityStreamTemplateModel.getContext());

        if (templateListener != null) {
            templateListener.onTemplateLoaded(activityStreamTemplateModel);
        }

        // The attachments' offline sizes are not fetched while offline mode is active.
        List<ActivityStreamGroup> nonOfflineGroups = activityStreamTemplateModel.getGroups();
        // The adapter gets the list produced by copyOfflineFlags, while the list taken straight
        // from the template is the one passed to uploadAttachments.
        ActivityStreamGroups adapterGroups = new ActivityStreamGroups(
                ActivityStreamHelper.copyOfflineFlags(nonOfflineGroups));
        adapter.setGroups(adapterGroups, this);

        // Uploads start only when offline mode is not active.
        if (!featureChecker.isOffline()) {
            viewModel3.uploadAttachments(nonOfflineGroups);
        }

        // The hidden attachment sources go to the view model through setTitle, then the same value
        // drives updateActionVisibility.
        viewModel3.setTitle
                (activityStreamTemplateModel.getHiddenAttachmentSources());
        updateActionVisibility(activityStreamTemplateModel.getHiddenAttachmentSources());

        // Flushes pending bindings at once so the new action visibility shows without waiting for
        // the next frame.
        if (binding.hasPendingBindings()) {
            binding.executePendingBindings();
        }
    }

    /**
     * Both comment buttons open the same screen; the initial comment type comes from the available
     * redirections, not from the button pressed.
     */
    private void onWorkNoteClicked(View view) {
        openAddWorkNotes();
    }

    private void onAdditionalCommentClicked(View view) {
        openAddWorkNotes();
    }


    /**
     * The action is disabled only when offline mode is active and offline use is enabled together;
     * for example, offline mode on with offline enabled gives false, and any other combination
     * gives true. The code 105 is both the request code and the option in the properties.
     */
    private void onAddAttachmentClicked(View view) {
        boolean actionEnabled = !featureChecker.isOffline() || !sdkConfig.isOfflineEnabled();
        onOptionSelected(105,
                new AttachmentSelectionProperties(
                        105, actionEnabled, false));
    }

    /**
     * Same rule as the attachment button, with code 104 as both request code and option.
     */
    private void onImageAttachmentClicked(View view) {
        boolean actionEnabled = !featureChecker.isOffline() || !sdkConfig.isOfflineEnabled();
        onOptionSelected(104,
                new AttachmentSelectionProperties(
                        104, actionEnabled, false));
    }

    /**
     * Logs the tap with screen name, document id, record screen type and offline state when a
     * tracker exists, resets the hidden sources and opens the picker without a connectivity check.
     */
    private void onQuickActionClicked(View view) {
        AppseeAnalyticsTracker analyticsTracker = analyticsProvider.get();
        if (analyticsTracker != null) {
            Map<String, Object> params = new HashMap<>();
            params.put(AppseeAnalyticsTracker.ScopeKey.SCREEN_NAME_TRIGGER.getKey(),
                    viewModel3.getScreenName());
            params.put(AppseeAnalyticsTracker.ScopeKey.SCREEN_ID_TRIGGER.getKey(),
                    getDocumentId());
            params.put(AppseeAnalyticsTracker.ScopeKey.SCREEN_TYPE_TRIGGER.getKey(),
                    AppseeAnalyticsTracker.ScreenType.RECORD.getValue());
            params.put(AppseeAnalyticsTracker.ScopeKey.OFFLINE_MODE.getKey(),
                    featureFlags.isOffline());

            analyticsTracker.trackEvent(AppseeAnalyticsTracker.EventName.QUICK_ACTION_TAPPED.getValue(),
                    params);
        }
        clearHiddenAttachmentSources();
        viewModel3.openAttachmentPicker(this, sdkConfig);
    }

    private void setClickListeners() {
        binding.workNoteButton.setOnClickListener(this::onWorkNoteClicked);
        binding.commentButton.setOnClickListener(this::onAdditionalCommentClicked);
        binding.attachmentButton.setOnClickListener(this::onAddAttachmentClicked);
        binding.imageButton.setOnClickListener(this::onImageAttachmentClicked);
        binding.quickActionButton.setOnClickListener(this::onQuickActionClicked);
    }

    /**
     * The record screen type value, also stored as the current screen name by initViewModel.
     */
    @Override
    public String getLabel() {
        return AppseeAnalyticsTracker.ScreenType.RECORD.getValue();
    }

    /**
     * Refreshes in offline mode or with a validated network, and otherwise only shows the warning.
     */
    private void reloadTemplate() {
        if (featureFlags.isOffline() || connectivity.hasValidatedNetwork()) {
            viewModel3.refreshDocument();
        } else {
            showOfflineWarning();
        }
    }

    /**
     * Needs a connection and at least one redirection before AddWorkNotesActivity is started.
     */
    private void openAddWorkNotes() {
        if (!ensureConnected()) {
            return;
        }

        // With both redirections the screen opens on WORK_NOTE and bothTypesAvailable is true;
        // with only the additional comment redirection it opens on ADDITIONAL_COMMENT and
        // bothTypesAvailable is false.
        boolean customRedirectionProvided = customRedirections != null;
        boolean hasWorkNoteRedirection =
                customRedirectionProvided && customRedirections.getWorkNoteRedirection() != null;
        boolean hasAdditionalCommentRedirection =
                customRedirectionProvided && customRedirections.getAdditionalCommentRedirection() != null;
        boolean bothTypesAvailable = hasWorkNoteRedirection && hasAdditionalCommentRedirection;
        AddWorkNotesActivity.CommentType initialCommentType;
        if (hasWorkNoteRedirection) {
            initialCommentType = AddWorkNotesActivity.CommentType.WORK_NOTE;
        } else if (hasAdditionalCommentRedirection) {
            initialCommentType = AddWorkNotesActivity.CommentType.ADDITIONAL_COMMENT;
        } else {
            // Without a redirection the input can't be saved.
            return;
        }

        // Without a current template no mention URL is passed.
        ActivityStreamTemplateModel model = (ActivityStreamTemplateModel) viewModel3.getTemplate();
        UrlModel atMentionUrl = model != null ? model.getAtMentionUrl() : null;

        AppseeAnalyticsTracker analytics = analyticsProvider.get();
        if (analytics != null) {
            Map<String, Object> params = new HashMap<>();
            params.put(AppseeAnalyticsTracker.ScopeKey.APPLET_NAME.getKey(),
                    analytics.getAppletName());
            params.put(AppseeAnalyticsTracker.ScopeKey.FUNCTION_NAME.getKey(),
                    initialCommentType);
            params.put(AppseeAnalyticsTracker.ScopeKey.SCREEN_TYPE.getKey(),
                    analytics.getScreenType());

            analytics.trackEvent(AppseeAnalyticsTracker.EventName
                            .ACTIVITY_STREAM_RIBBON_ACTION.getValue(),
                    params);
        }

        // The view model is told before the screen starts; request code 101 is what
        // onActivityResult matches.
        viewModel3.onWorkNotesOpened();
        AddWorkNotesActivity.start(this, 101,
                initialCommentType, bothTypesAvailable, atMentionUrl);
    }

    @Override
    protected boolean isBatchSubmit() {
        return true;
    }

    /**
     * Only a successful result for request 101 that carries data is handled; the text, the comment
     * type and the Parceler-wrapped mention list are read from its extras.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode != 101 || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }

        String commentText = data.getStringExtra("input_text");
        AddWorkNotesActivity.CommentType commentType =
                (AddWorkNotesActivity.CommentType) data.getSerializableExtra("comment_type");

        Parcelable parcelable = data.getParcelableExtra("mentioned_users");
        // The unwrapped mention list is cast without a check.
        List<Mention> mentions = (List<Mention>) Parcels.unwrap(parcelable);

        onCommentSubmitted(commentText, commentType, mentions);
    }

    /**
     * Uses the redirections current at submission, not those from when the screen opened; any type
     * other than WORK_NOTE, null included, goes to the additional comment redirection.
     */
    private void onCommentSubmitted(String commentText,
                                    AddWorkNotesActivity.CommentType commentType, List<Mention> mentions) {
        ActivityStreamTemplateModel.CustomRedirections customRedirections = this.customRedirections;

        if (customRedirections == null) {
            return;
        }

        Redirection redirection;
        boolean isWorkNotes;
        if (commentType == AddWorkNotesActivity.CommentType.WORK_NOTE) {
            redirection = customRedirections.getWorkNoteRedirection();
            isWorkNotes = true;
        } else {
            redirection = customRedirections.getAdditionalCommentRedirection();
            isWorkNotes = false;
        }

        // Without a redirection for the chosen type the comment is dropped silently.
        if (redirection != null) {
            // Mentions are merged into the text first, and the result is applied as a param before
            // the redirect.
            String finalText = viewModel3.formatMentions(featureFlags, commentText, mentions);

            viewModel3.applyParamAndRedirect(redirection, finalText, isWorkNotes, true);
        }
    }

    /**
     * Always true, so initViewModel passes false as the last argument of setDocument.
     */
    @Override
    public boolean isEmbedded() {
        return true;
    }

    /**
     * Wraps the discussion's chat URL in a UrlModel under extra_url_model and opens it in the
     * webview destination.
     */
    @Override
    public void onCollabChatDiscussionSelected(CollabChatDiscussionModel collabChatDiscussionModel) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("extra_url_model",
                new UrlModel(collabChatDiscussionModel.getCollabChatUrl()));
        DestinationScreen currentScreen = DestinationFactory.create(DestinationScreen.StaticDestinationScreen.Type
                .CABRILLO_WEBVIEW, bundle);
        navigateTo(currentScreen);
    }

    /**
     * Does nothing when no host stack manager is found.
     */
    private void navigateTo(DestinationScreen source) {
        FragmentStackManager manager = FragmentStackLocatorKt.getDynamicMenuHost(this);
        if (manager != null) {
            manager.pushScreen(source);
        }
    }

    /**
     * Reports the confirmation with the offline state and the record screen type when a tracker
     * exists.
     */
    @Override
    public void onConfirmed(String eventId, String documentId, String scopeName) {
        AppseeAnalyticsTracker analyticsTracker = analyticsProvider.get();
        if (analyticsTracker != null) {
            analyticsTracker.trackConfirmation(eventId, documentId, scopeName, featureFlags.isOffline(),
                    AppseeAnalyticsTracker.ScreenType.RECORD);
        }
    }

    @Override
    public void onSecondaryAction() {
        // Not needed
    }

    /**
     * Any change refreshes, whatever the value passed.
     */
    @Override
    protected void onStatusChanged(String changesPresent) {
        requestRefresh();
    }

    /**
     * Hidden sources are reset even when there is no connection; the base class handles the option
     * only when connected.
     */
    @Override
    public void onOptionSelected(int requestCode, AttachmentSelectionProperties properties) {
        clearHiddenAttachmentSources();
        if (ensureConnected()) {
            viewModel3.onAttachmentSelectionOpened();
            super.onOptionSelected(requestCode, properties);
        }
    }

    /**
     * Sends the current template's hidden attachment sources to the view model again; with no
     * activity stream template nothing changes.
     */
    private void clearHiddenAttachmentSources() {
        TemplateModel widget = viewModel3.getTemplate();
        if (widget instanceof ActivityStreamTemplateModel) {
            ActivityStreamTemplateModel actStream = (ActivityStreamTemplateModel) widget;
            viewModel3.setTitle(actStream.getHiddenAttachmentSources());
        }
    }

    /**
     * Only turns actions on, never off: comment actions when either redirection exists,
     * attachments when the template has an upload URL; without a template it logs and returns.
     */
    @SuppressLint("VisibleForTests")
    private void updateActionVisibility(String hiddenAttachmentSources) {
        if (!(viewModel3.getTemplate()
                instanceof ActivityStreamTemplateModel)) {
            timber.log.Timber.e("Activity stream template model is null!");
            return;
        }

        ActivityStreamTemplateModel model = (ActivityStreamTemplateModel) viewModel3.getTemplate();
        // The model is non-null here because the instanceof check above has passed.
        boolean uploadAllowed = model != null && model.getUploadUrl() != null;

        boolean customRedirectionProvided = customRedirections != null;
        boolean hasWorkNoteRedirection =
                customRedirectionProvided && customRedirections.getWorkNoteRedirection() != null;
        boolean hasAdditionalCommentRedirection =
                customRedirectionProvided && customRedirections.getAdditionalCommentRedirection() != null;

        viewModel3.setAllowedSources(hiddenAttachmentSources);
        if (hasWorkNoteRedirection || hasAdditionalCommentRedirection) {
            viewModel3.setCommentActionsVisible(true);
        }

        if (uploadAllowed) {
            viewModel3.setAttachmentsVisible(true);
        }
    }

    /**
     * The parent's refresh takes priority, since the event belongs to the parent record; a static
     * stream without such a parent does nothing.
     */
    public void requestRefresh() {
        if (getParentFragment() instanceof ParentFragmentListener) {
            // Requested to refresh parent as this event is related to parent record.
            ((ParentFragmentListener) getParentFragment()).refresh();
        } else if (isNotStatic()) {
            // Don't load anything if this is the static Activity Stream
            reloadTemplate();
        }
    }

    /**
     * Ignores documentId and builds the URL from the current template's upload URL, casting
     * whatever template is held.
     */
    @Override
    public UrlModel getUrlModel(String documentId) {
        return new UrlModel(((ActivityStreamTemplateModel) viewModel3.getTemplate())
                .getUploadUrl());
    }

    /**
     * Embedded instances share their parent's view model store under a key built from the document
     * id, or the stored template's id, plus the record id. For example, document D with record R
     * gives key D-R, and without a record just D. Without a parent, or when no id is found, the
     * fragment's own store is used.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        String resolvedParentId = null;
        Fragment parent = getParentFragment();
        if (parent != null) {
            // Embedded fragments share the parent's view model store, so each one needs
            // a unique key built from its document ID and the record ID.
            if (getDocumentId() != null) {
                resolvedParentId = getDocumentId();
            } else if (getTemplateModel() != null) {
                resolvedParentId = getTemplateModel().getId();
            }

            String recordId = getRecordIdFromContext();

            if (resolvedParentId != null && recordId != null) {
                resolvedParentId += "-" + recordId;
            }
        }

        // A non-null key implies a parent, because it is only built inside the parent branch.
        if (resolvedParentId != null) {
            ViewModelStore store = parent.getViewModelStore();
            viewModel3 = new ViewModelProvider(store,
                    viewModelFactory).
                    get(resolvedParentId, ActivityStreamViewModel.class);
        } else {
            viewModel3 = new ViewModelProvider(this,
                    viewModelFactory).
                    get(ActivityStreamViewModel.class);
        }

        // Now that the view model exists, action visibility can be updated if the fragment is
        // already visible.
        refreshAttachmentSources();
    }

    /**
     * Sets the pending parent document and screen name, then either the document to fetch or, when
     * static, the document and its stored template.
     */
    private void initViewModel() {
        // Init Parent template model and view params
        viewModel3.setPendingDocument(getParentDocumentId(),
                getDocumentParams(), null);
        viewModel3.setCurrentScreen
                (getLabel());
        // Init Embedded fragments template and view model params if not static
        if (isNotStatic()) {
            // Because isEmbedded is always true, the last argument is always false.
            viewModel3.setDocument
                    (getDocumentId(),
                            getDocumentParams(), getDocumentParameterData(),
                            getDocumentContext(),
                            getPreviousDocumentId(), !isEmbedded());
        } else {
            // Init ViewModel with its Template Model and View Params if it's static
            viewModel3.setDocumentSilently(getDocumentId(),
                    getDocumentParams(),
                    getDocumentContext(), getPreviousDocumentId());
            // Static streams get their template straight from the arguments, so its observers
            // receive it without a fetch.
            viewModel3.setTemplate(getTemplateModel());
        }
    }

    /**
     * Loads only on a fresh creation and only for non-static streams.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (savedInstanceState == null && isNotStatic()) {
            // The onViewCreated() will get called also after a configuration change.
            // The savedInstanceState will be non-null in this case.
            // Don't load anything if this is the static Activity Stream
            reloadTemplate();
        }
    }

    /**
     * Unbinds and drops the binding so no views are held after the view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (binding != null) {
            binding.unbind();
            binding = null;
        }
    }

    @Override
    public boolean isHomeNavigationHandled() {
        return true;
    }

    /**
     * Becoming visible refreshes the action visibility through refreshAttachmentSources; becoming
     * hidden while attached updates it directly.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        userVisible = isVisibleToUser;
        if (isVisibleToUser) {
            refreshAttachmentSources();
        } else if (isAdded()) { // <-- This condition checks if the fragment is currently attached to the activity.
            // Update the hidden attachment sources when the fragment is attached.
            updateActionVisibility(viewModel3.getHiddenAttachmentSources());
        }
    }

    /**
     * Skipped before onAttach has created the view model or while the fragment is hidden.
     */
    private void refreshAttachmentSources() {
        if (userVisible && viewModel3 != null) {
            updateActionVisibility(viewModel3.getHiddenAttachmentSources());
        }
    }

    /**
     * Tints the quick action, image, attachment and comment buttons with the positive color;
     * SRC_IN keeps each icon's shape, and the work note button is left untinted. Needs the
     * binding, so it must only run while the view exists.
     */
    private void applyThemeColors(ThemeColors themeColors) {
        binding.quickActionButton.setColorFilter(themeColors.getPositiveButtonColor(), PorterDuff.Mode.SRC_IN);
        binding.imageButton.setColorFilter(themeColors.getPositiveButtonColor(),
                PorterDuff.Mode.SRC_IN);

        binding.attachmentButton.setColorFilter(themeColors.getPositiveButtonColor(),
                PorterDuff.Mode.SRC_IN);
        binding.commentButton.setColorFilter(themeColors.getPositiveButtonColor(),
                PorterDuff.Mode.SRC_IN);
    }

    /**
     * Returns the view model set in onAttach, so it is null before attach.
     */
    @Override
    public DocumentViewModel createViewModel() {
        return viewModel3;
    }
}
