/*
 * Base screen that wires a DocumentViewModel to the UI. onViewCreated subscribes to the
 * request-status and empty-state streams for the life of the view. Load errors become either an
 * offline message or an error snackbar. Empty states are built by EmptyStateViewFactory, whose
 * actions are sent back to the view model. Subclasses supply the view model and may fill the empty
 * view in bindEmptyState.
 */
package app.report.list;

import views.DocumentScreen;
import app.ui3.EmptyStateViewFactory;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.LiveData;

import app.offline.capabilities.ServerCapabilities;
import app.res.OfflineModeManager;
import app.res.ResourceIds2;

import com.zennetec.mobilesky.ui.offline.OfflineSnackbarController;
import com.zennetec.mobilesky.utils.SnackbarHelper;
import com.zennetec.sdk.rest.models.application.report.documents.EmptyStateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;

import request.RequestState;
import request.RequestStatus;

import viewmodel.AbstractDocumentFragment;
import timber.log.Timber;

abstract public class BaseDocumentFragment extends AbstractDocumentFragment<DocumentViewModel> implements DocumentScreen {

    @Override
    abstract public DocumentViewModel createViewModel();

    @Override
    public boolean handlesBackPressed()
    {
        return false;
    }

    /**
     * Bundle keys shared by createArguments and getDocumentId4, so renaming one breaks reading
     * what the other wrote.
     */
    private static final String DOCUMENT_ID = "DOCUMENT_ID";
    private static final String DOCUMENT_CONTEXT = "DOCUMENT_CONTEXT";

    @javax.inject.Inject
    EmptyStateViewFactory emptyStateViewFactory;

    @javax.inject.Inject
    ServerCapabilities offlineManager;

    @javax.inject.Inject
    OfflineModeManager featureToggles;

    @javax.inject.Inject
    OfflineSnackbarController offlineNavigator;

    /**
     * Callback handed to the empty-state view: each tapped action goes to performAction on the
     * view model returned by createViewModel.
     */
    private void dispatchAction(ActionModel action) {
        this.createViewModel().performAction(action);
    }

    private void showLoadError(View v, final RequestStatus result) {
        // Null and non-ERROR statuses return early, so loading or success updates produce no UI.
        if (result == null || result.getState() != RequestState.ERROR) {
            return;
        }

        // The offline message appears only when the server supports v2 documents, offline mode is
        // on and the device has no connection. Any other error falls through to the logged
        // snackbar.
        if (offlineManager.isV2DocumentSupported() && featureToggles.isOffline() && !connectivityChecker.isConnected(requireContext())) {
            offlineNavigator.showOfflineErrorMessage();
        } else {
            // An empty server message is replaced by the generic loading-error text for the log.
            // The snackbar always shows the generic text.
            Timber.e(TextUtils.isEmpty(result.getMessage()) ? this.getString(ResourceIds2.snackbar_error_document_loading) : result.getMessage());
            SnackbarHelper.createErrorSnackbar(this.getString(ResourceIds2.snackbar_error_document_loading), screenTitleProvider.get()).makeSnackbarFor(v);
        }
    }

    private void onEmptyStateChanged(EmptyStateModel emptyState) {
        if (emptyState != null) {
            this.showEmptyState(emptyState);
        }
    }

    private void showEmptyState(EmptyStateModel emptyState) {
        View v = createEmptyStateView(emptyState);
        if (v != null) {
            bindEmptyState(v, emptyState);
        }
    }

    /**
     * Hook for subclasses. The base does nothing, so the view is left as the factory built it.
     */
    protected void bindEmptyState(View v, EmptyStateModel emptyState) {
        return;
    }

    /**
     * @return the arguments bundle holding the document id and the document context
     */
    public static Bundle createArguments(String documentId, String documentName) {
        Bundle bundle = new Bundle();
        bundle.putString(DOCUMENT_ID, documentId);
        bundle.putString(DOCUMENT_CONTEXT, documentName);

        return bundle;
    }

    public static String getDocumentId4(Bundle arguments) {
        return arguments.getString(DOCUMENT_ID);
    }

    @Override
    public void onViewCreated(
            View v,
            Bundle savedInstanceState
    ) {
        super.onViewCreated(v, savedInstanceState);

        final DocumentViewModel documentViewModel = this.createViewModel();
        // A null view model skips all observation, which leaves the screen without error or
        // empty-state handling.
        if (documentViewModel == null) {
            return;
        }

        LiveData<RequestStatus> resultLive = documentViewModel.getResultLive();
        if(resultLive != null)
        {
            // Observers are bound to the view lifecycle, so they stop when the view is destroyed
            // and register again on the next onViewCreated.
            resultLive.observe(getViewLifecycleOwner(), result -> showLoadError(v, result));
        }

        // observe empty state
        documentViewModel.getEmptyState().observe(
                getViewLifecycleOwner(),
                this::onEmptyStateChanged
        );

        String documentName = documentViewModel.getDocumentName();
        TemplateModel template = documentViewModel.getTemplate();
        if (documentName == null && template != null) {
            documentName = template.getName();
        }
    }

    /**
     * @return the empty views for the document
     */
    protected View createEmptyStateView(EmptyStateModel emptyState) {
        // Stays null while the fragment has no Context, and showEmptyState treats null as nothing
        // to bind.
        View emptyStateView = null;
        Context context = this.getContext();
        if (context != null) {
            emptyStateView = emptyStateViewFactory.createEmptyStateView(
                    emptyState,
                    context,
                    this::dispatchAction
            );
        }

        return emptyStateView;
    }

}
