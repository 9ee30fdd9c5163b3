package viewmodel;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.Menu;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.MenuHost;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.zennetec.mobilesky.utils.ActionManager;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData;
import com.google.gson.JsonParser;
import com.zennetec.mobilesky.ui.params.ParamListener;
import com.zennetec.sdk.rest.models.ContextUtilsKt;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.general.UrlModel;

import java.util.List;

import javax.inject.Inject;

import app.action.ParameterEventHandler;
import app.attachment.AttachmentUploadFragment;
import app.model.ThemeColors;
import app.model.ThemeColorsSupplier;
import app.injection.ui.DebugPreferences;
import app.res.OfflineModeManager;

import org.parceler.Parcels;


/**
 * Base of the fragments that show one document. It reads the document's arguments (the keys the
 * subclasses' factories write), hands actions, write-backs and selected params to the view model
 * that createViewModel returns, and adds the fragment's menu unless it is embedded in a parent
 * screen.
 */
public abstract class AbstractDocumentFragment<VM extends BaseDocumentViewModel> extends AttachmentUploadFragment<VM> implements ParamListener, app.appsee.consent.LabeledItem, ActionConfirmDialogFragment.Listener {
    @Inject protected OfflineModeManager featureFlags;
    @Inject protected ThemeColorsSupplier screenTitleProvider;
    @Inject protected LiveData<ThemeColors> screenHeaderProvider;
    @Inject protected ViewModelProvider.Factory viewModelFactory;
    /** Debug switches; the favorite button and the chart views read them. */
    @Inject protected DebugPreferences documentHelper;

    /**
     * True when the fragment consumes the back press itself.
     */
    public boolean handlesBackPressed() {
        return false;
    }

    /**
     * True when the fragment handles the toolbar's home button itself.
     */
    protected boolean isHomeNavigationHandled() {
        return false;
    }

    public boolean isEmbedded() {
        return getSafeArguments().getBoolean("IS_EMBEDDED", false);
    }

    public boolean hasEmbeddedLayout() {
        return false;
    }

    /**
     * The screen's name in analytics events.
     */
    @NonNull
    @Override
    public String getLabel() {
        return getClass().getSimpleName();
    }

    @Nullable
    public String getScreenType() {
        return null;
    }

    /**
     * The URL model for a named link of the document; none by default.
     */
    @Nullable
    @Override
    public UrlModel getUrlModel(String name) {
        return null;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // An embedded document lives inside a parent screen, which owns the menu. A root fragment's
        // menu is added by AttachmentUploadFragment.onAttach already.
        FragmentActivity activity = getActivity();
        if (!isEmbedded() && !isRootFragment() && activity instanceof MenuHost) {
            ((MenuHost) activity).addMenuProvider(this, getViewLifecycleOwner());
        }
        // The screen's actions run through an action manager bound to this fragment, unless its
        // view model already has one (a parameter screen sets up its own).
        if (createViewModel().getActionManager() == null) {
            createViewModel().setupActionManager(this, getTag());
        }
        observeNavigationState();
    }

    /**
     * Starts observing the navigation state for the new view; nothing by default.
     */
    protected void observeNavigationState() {
    }

    @Override
    public void onPause() {
        super.onPause();
        onSaveViewState();
    }

    /**
     * Saves the view's state (scroll position, sheet state) into the arguments when the fragment
     * pauses; nothing by default.
     */
    protected void onSaveViewState() {
    }

    /**
     * Shows the actions of an input; nothing by default.
     */
    public void bindActions(Input input, @Nullable ParameterEventHandler actionsHandler) {
    }

    /**
     * Whether uploads go through the queue.
     */
    public boolean isQueueEnabled(boolean hasQueue) {
        return super.shouldStartUpload(hasQueue);
    }

    @Override
    protected boolean shouldStartUpload(boolean hasQueue) {
        return isQueueEnabled(hasQueue);
    }

    /**
     * Whether the screen can be refreshed.
     */
    public boolean isRefreshEnabled() {
        return false;
    }

    /**
     * A dialog the fragment opened was cancelled.
     */
    public void onDialogCancelled() {
        super.onCancelled();
    }

    @Override
    public void onCancelled() {
        onDialogCancelled();
    }

    /**
     * The upload dialog was closed, by the user or when its files were uploaded.
     */
    public void onUploadDialogClosed(boolean closedByUser, int numberOfFilesUploaded) {
        super.onDismissed(closedByUser, numberOfFilesUploaded);
    }

    @Override
    public void onDismissed(boolean closedByUser, int numberOfFilesUploaded) {
        onUploadDialogClosed(closedByUser, numberOfFilesUploaded);
    }

    /**
     * The document was submitted; {@code response} is the server's answer.
     */
    public void onSubmitSuccess(String response) {
    }

    /**
     * Offers the attachment sources for the attachment input {@code name}.
     */
    public void setAttachmentSources(String name, @Nullable String hiddenAttachmentSources, boolean isReadOnly) {
    }

    @Override
    public void onStart() {
        super.onStart();
        onFragmentStart();
    }

    /**
     * Called each time the fragment starts.
     */
    protected void onFragmentStart() {
    }

    @Override
    public void onMenuClosed(@NonNull Menu menu) {
    }

    public void performAction(ActionModel action) {
        createViewModel().performAction(action);
    }

    /**
     * Runs the action for this document with the given params filled in.
     */
    public void performActionWithParams(ActionModel action, List<ParamValue<?>> params) {
        createViewModel().executeAction(
                action,
                null,
                getDocumentId(),
                null,
                null,
                getMasterItemId(),
                params,
                null,
                false,
                null,
                getOfflineDataSourceCacheKey()
        );
    }

    /**
     * An action picked from the screen's action sheet is run like any other action of the screen.
     */
    public void onActionSelected(ActionModel actionModel, ActionButtonModel buttonModel) {
        performAction(actionModel);
    }

    /**
     * A bottom sheet of the screen opened or closed; nothing to do by default.
     */
    public void onBottomSheetStateChanged() {
    }

    /**
     * The secondary button of the screen was tapped; screens without one do nothing.
     */
    public void onSecondaryAction() {
    }

    /**
     * Whether the screen shows its title in the host's shared toolbar rather than its own.
     */
    public boolean usesSharedToolbar() {
        return true;
    }

    /**
     * A selected param completes the write-back waiting for it, if there is one.
     */
    public void onParameterSelected(ParamValue param) {
        ActionManager actionManager = createViewModel().getActionManager();
        if (actionManager != null) {
            actionManager.onTypedValueSet(param);
        }
    }

    /** A param dialog's value (text, signature) completes the write-back like a selected param. */
    @Override
    public void onParamChanged(ParamValue<?> paramValue) {
        onParameterSelected(paramValue);
    }

    @Override
    public void onParamValueSubmitted(ParamValue<?> paramValue) {
        onParameterSelected(paramValue);
    }

    /**
     * The confirm dialog's answer; screens that track it override this, the others ignore it.
     */
    @Override
    public void onConfirmed(String alpId, String componentId, @NonNull String label) {
    }

    @Override
    public void onWriteBack(ActionManager.WriteBackAction action) {
        ActionManager actionManager = createViewModel().getActionManager();
        if (actionManager != null) {
            actionManager.saveAndExecute(action, true);
        }
    }

    public boolean shouldDisplayHomeAsUp() {
        return getSafeArguments().getBoolean("SHOULD_DISPLAY_HOME_AS_UP_ENABLED", false);
    }

    /**
     * The screen title stands in the toolbar's own text view, so the action bar's title is hidden
     * and that view is announced as the heading; the up arrow follows shouldDisplayHomeAsUp.
     */
    protected void setupActionBarTitle(ActionBar actionBar, android.widget.TextView titleView) {
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(shouldDisplayHomeAsUp());
        androidx.core.view.ViewCompat.setAccessibilityHeading(titleView, true);
    }

    /**
     * Lets accessibility announce the screen title on the home button.
     */
    public void setHomeContentDescription(String title) {
        if (getActivity() instanceof AppCompatActivity) {
            ActionBar actionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
            if (actionBar != null) {
                actionBar.setHomeActionContentDescription(title);
            }
        }
    }

    /**
     * Factories write IS_STATIC only for documents built from a given template or model.
     */
    public boolean isNotStatic() {
        return !getSafeArguments().getBoolean("IS_STATIC", false);
    }

    public String getDocumentId() {
        return getSafeArguments().getString("DOCUMENT_ID");
    }

    @Nullable
    public List<ParamValue<?>> getDocumentParams() {
        Parcelable params = getSafeArguments().getParcelable("DOCUMENT_PARAMS");
        return params != null ? ParamValue.unwrapParcelList(params) : null;
    }

    @Nullable
    public ParameterData getDocumentParameterData() {
        Parcelable data = getSafeArguments().getParcelable("DOCUMENT_PARAMETER_DATA");
        return data != null ? Parcels.unwrap(data) : null;
    }

    public String getDocumentContext() {
        return getSafeArguments().getString("DOCUMENT_CONTEXT");
    }

    /** The "RecordId" of the document context (JSON), "" when it has none; null without a context. */
    public String getRecordIdFromContext() {
        String documentContext = getDocumentContext();
        return documentContext != null
                ? ContextUtilsKt.getRecordIdFromContext(JsonParser.parseString(documentContext))
                : null;
    }

    public String getPreviousDocumentId() {
        return getSafeArguments().getString("PREVIOUS_DOCUMENT_ID");
    }

    public String getMasterItemId() {
        return getSafeArguments().getString("MASTER_ITEM_ID");
    }

    public String getFavoriteId() {
        return getSafeArguments().getString("FAVORITE_ID");
    }

    public String getParentDocumentId() {
        return getSafeArguments().getString("PARENT_DOCUMENT_ID");
    }

    @Nullable
    public List<ParamValue<?>> getParentParamValues() {
        Parcelable params = getSafeArguments().getParcelable("PARENT_PARAM_VALUES");
        return params != null ? ParamValue.unwrapParcelList(params) : null;
    }

    public String getOfflineDataSourceCacheKey() {
        return getSafeArguments().getString("OFFLINE_DATA_SOURCE_DOCUMENT_CACHE_KEY");
    }
}
