/*
 * Shows the cells of a template in a RecyclerView and turns each interaction with a cell into an
 * action, a tracked event or a write-back request on the view model. onAttach picks a
 * TemplateViewModel. When there is a parent fragment and an id, it lives in the parent's store
 * under a key built from the document or template id plus the record id. onCreateView loads the
 * document or the static template on first creation and binds the layout and footer. onViewCreated
 * then builds the CellsAdapter, whose listeners are this fragment. Template LiveData drives
 * onTemplateChanged and the header theme LiveData redraws the dividers. A pending attachment
 * rename waits in the view model from when its dialog opens until onParameterSelected.
 */
package app.cells;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import activitystream.LinkClickHandler;

import app.res.OfflineModeManager;
import com.zennetec.mobilesky.R;

import app.auth.networktoken.WebViewClientNetworkTokenHandler;

import com.zennetec.mobilesky.deeplink.DeepLinkNavigator;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.ui.core.activity.PreviewMediaActivity;
import com.zennetec.mobilesky.ui.core.views.PdfRecyclerView;
import com.zennetec.mobilesky.ui.dynamic_menu.core.FragmentStackManager;
import com.zennetec.mobilesky.ui.params.ParamsBuilder;
import com.zennetec.mobilesky.utils.ActionManager;
import com.zennetec.mobilesky.utils.FlexDividerDecoration;
import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.mobilesky.utils.OfflineAttachmentResolver;
import com.zennetec.mobilesky.utils.SnackbarHelper;
import com.zennetec.mobilesky.utils.UrlLinkHandler;

import com.zennetec.sdk.EnvironmentManager;
import com.zennetec.sdk.RestClient;
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker;
import com.zennetec.sdk.offline.OfflineMediaRewriter;
import com.zennetec.sdk.properties.ServerPropertiesStore;
import com.zennetec.sdk.rest.models.application.report.documents.templates.BaseTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateType;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionType;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.LinkActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.LocationActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.PhoneActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.RedirectionActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.cells.CellsTemplateModel;
import com.zennetec.sdk.rest.models.application.report.params.values.IntegerParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValueType;
import com.zennetec.sdk.rest.models.application.report.params.values.StringParamValue;
import com.zennetec.sdk.rest.models.general.Link;
import com.zennetec.sdk.rest.models.general.MediaModel;
import com.zennetec.sdk.rest.models.general.Phone;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.rest.models.general.UrlModel;
import com.zennetec.sdk.rest.models.sgv.cells.Cell;
import com.zennetec.sdk.rest.models.sgv.cells.CellType;
import com.zennetec.sdk.rest.models.sgv.cells.ChecklistCell;
import com.zennetec.sdk.rest.models.sgv.cells.MediaCell;
import com.zennetec.sdk.rest.models.sgv.cells.RatingCell;
import com.zennetec.sdk.rest.models.sgv.cells.TextCell;
import com.zennetec.sdk.rest.models.sgv.cells.TextValueCell;
import com.zennetec.sdk.rest.responces.AppScopeInfo;
import com.zennetec.sdk.utils.NetworkMonitor;
import com.zennetec.sdk.utils.VideoProgressStore;
import com.zennetec.storage.SecureStorage;

import databinding.CellsTemplateBinding;

import javax.inject.Inject;
import javax.inject.Provider;

import app.report.list.PhoneOptionsDialogFragment;
import app.report.list.StringParamDialogFragment;

import app.dialog.DocumentScreenFragment;
import app.dialog.FormDocumentViewModel;
import app.dialog.ParentFragmentListener;

import app.download.DownloadListener;
import app.download.DownloadListener2;

import email.ExternalEmailManager;

import logging.Logger;

import host.DynamicMenuHost;

import obrelia.SearchSettings;

import org.parceler.Parcels;

import app.ui.components.PdfPageRenderer;

import app.injection.ui.DebugPreferences;

import footer.FooterActionListener;
import footer.FooterControl;
import viewmodel.ActionConfirmDialogFragment;

import ui.scroll.ScrollDirectionDetector;

import app.model.ThemeColors;
import app.model.ThemeColorsSupplier;

import viewmodel.AbstractDocumentFragment;
import viewmodel.ConfirmDialogFragment;
import app.report.list.DocumentViewModel;

import app.webview2.WebViewClientDelegates;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * CellsTemplateFragment shows the cells of a template in a RecyclerView, either as a screen of its
 * own or embedded in a parent document screen.
 */
public class CellsTemplateFragment
        extends AbstractDocumentFragment<DocumentViewModel>
        implements CellActionListener, CellsAdapter.ActionListener, PhoneOptionsDialogFragment.PhoneNumberOptionListener,
        ActionConfirmDialogFragment.Listener, CellsAdapter.MediaListener, PdfRecyclerView.ItemListener,
        CellsAdapter.ChecklistListener, CellsAdapter.UrlListener, CellsAdapter.RatingListener, FooterActionListener {

    /**
     * Many of these injected collaborators are passed straight into the CellsAdapter constructor
     * in setupAdapter, so a change to one of them usually means changing that call too.
     */
    @Inject EnvironmentManager appConfig;
    @Inject NetworkMonitor connectivity;
    @Inject SecureStorage storage;
    @Inject ScrollDirectionDetector touchListener;
    @Inject ExternalEmailManager screenHelper;
    @Inject UrlLinkHandler restHelper;
    @Inject PdfPageRenderer valueFormatter;
    @Inject RestClient restClient;
    @Inject OfflineMediaRewriter offlineManager;
    @Inject OfflineModeManager offlineState;
    @Inject Provider<ServerPropertiesStore> propertiesProvider;
    @Inject Provider<AppseeAnalyticsTracker> analyticsProvider;
    @Inject IntentFactory intentFactory;
    @Inject WebViewClientDelegates webViewDelegates;
    @Inject OfflineAttachmentResolver actionHandler;
    /**
     * Attached to the binding container in bindPresenter and bound to the template footer in
     * onTemplateChanged; its isShown result decides whether content is shown.
     */
    @Inject FooterControl cellsPresenter;
    @Inject CellFulfillmentUpdater templateLoader;
    @Inject DebugPreferences userSession;
    @Inject WebViewClientNetworkTokenHandler attachmentHandler;

    @Inject DocumentRepository documentRepository;
    @Inject DeepLinkNavigator deepLinkRouter;
    @Inject ThemeColorsSupplier decorationProvider;
    /**
     * Supplies the document id passed to the adapter as cellsDocumentId, while the separately
     * injected documentId below is passed as well.
     */
    @Inject Provider<String> idProvider;
    @Inject String documentId;
    @Inject LinkClickHandler iconResolver;
    @Inject SearchSettings cellDataSource;

    /**
     * Valid only from onCreateView until onDestroyView, which unbinds it and sets it to null.
     */
    private CellsTemplateBinding binding;
    /**
     * Assigned in onAttach, so it exists before onCreateView runs, and it may be shared with other
     * children of the same parent.
     */
    private TemplateViewModel viewModel;
    private CellsAdapter adapter;
    /**
     * Set only by the one-argument constructor and never stored in the arguments, so a fragment
     * built with the no-argument constructor has it null; onTemplateChanged checks for that.
     */
    private BaseTemplateModel.TemplateListener templateListener;

    public CellsTemplateFragment() {
        // Arguments are set by the factory methods
    }

    /**
     * The listener lives only in this field, so it is lost if the framework later re-creates the
     * fragment without it.
     */
    public CellsTemplateFragment(BaseTemplateModel.TemplateListener listener) {
        this.templateListener = listener;
    }

    /**
     * Builds an embedded fragment that identifies its document by DOCUMENT_ID and MASTER_ITEM_ID;
     * unlike newStaticInstance it puts no TEMPLATE_MODEL and no IS_STATIC flag.
     */
    public static CellsTemplateFragment newEmbeddedInstance(String documentId, String parentDocumentId, List<? extends ParamValue<?>> parentParamValues, String documentContext, String previousDocumentId, String masterItemId, boolean isParentFormScreenHasHeader, BaseTemplateModel.TemplateListener listener, String cacheKey) {
        CellsTemplateFragment fragment = new CellsTemplateFragment(listener);
        Bundle args = new Bundle();
        args.putBoolean("IS_EMBEDDED", true);
        args.putString("DOCUMENT_ID", documentId);
        args.putString("PARENT_DOCUMENT_ID", parentDocumentId);
        // Parent param values are wrapped into one parcelable so they can travel in the Bundle.
        args.putParcelable("PARENT_PARAM_VALUES", ParamValue.wrapParcelList(parentParamValues));
        args.putString("DOCUMENT_CONTEXT", documentContext);
        args.putString("PREVIOUS_DOCUMENT_ID", previousDocumentId);
        args.putString("MASTER_ITEM_ID", masterItemId);
        args.putBoolean("IS_PARENT_FORM_SCREEN_HAS_HEADER", isParentFormScreenHasHeader);
        args.putString("OFFLINE_DATA_SOURCE_DOCUMENT_CACHE_KEY", cacheKey);
        fragment.setSafeArguments(args);
        return fragment;
    }

    /**
     * Builds an embedded fragment that carries the whole template, wrapped with Parceler, plus
     * IS_STATIC true. It carries no document id or master item id, so getTemplateArgument is its
     * only source of cells.
     */
    public static CellsTemplateFragment newStaticInstance(CellsTemplateModel templateModel, String parentDocumentId, List<? extends ParamValue<?>> parentParamValues, String documentContext, String previousDocumentId, boolean isParentFormScreenHasHeader, BaseTemplateModel.TemplateListener listener, String cacheKey) {
        CellsTemplateFragment fragment = new CellsTemplateFragment(listener);
        Bundle args = new Bundle();
        args.putBoolean("IS_EMBEDDED", true);
        args.putParcelable("TEMPLATE_MODEL", Parcels.wrap(templateModel));
        args.putString("PARENT_DOCUMENT_ID", parentDocumentId);
        args.putParcelable("PARENT_PARAM_VALUES", ParamValue.wrapParcelList(parentParamValues));
        args.putString("DOCUMENT_CONTEXT", documentContext);
        args.putBoolean("IS_STATIC", true);
        args.putString("PREVIOUS_DOCUMENT_ID", previousDocumentId);
        args.putBoolean("IS_PARENT_FORM_SCREEN_HAS_HEADER", isParentFormScreenHasHeader);
        args.putString("OFFLINE_DATA_SOURCE_DOCUMENT_CACHE_KEY", cacheKey);
        fragment.setSafeArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Fragment parentFragment = getParentFragment();
        // The hyphen held in PIPE joins the id and the record id in the view model key.
        final String PIPE = "-";
        String viewModelKey = null;
        // Scoping to the parent's store lets the view model outlive this child, and the record
        // suffix keeps embedded instances for different records apart; for example, document "D1"
        // with record "R7" gives the key "D1-R7".
        if (parentFragment != null) {
            if (getDocumentId() != null){
                viewModelKey = getDocumentId();
            } else {
                // With no document id, the static template's id is used as the key, and it is null
                // when there is no template argument either.
                String template = getTemplateArgument() != null ? getTemplateArgument().getId()
                        : null;
                viewModelKey = template;
            }
            String recordId = getRecordIdFromContext();
            // Without a record id the key stays the bare id, for example "D1".
            if (viewModelKey != null && recordId != null) {
                viewModelKey = viewModelKey + PIPE + recordId;
            }
        }
        // A non-null key means parentFragment is non-null, because the key is only assigned inside
        // the parent check above.
        if (viewModelKey != null) {
            viewModel = new ViewModelProvider(parentFragment.getViewModelStore(), viewModelFactory).get(viewModelKey, TemplateViewModel.class);
        } else {
            // With no parent, or no id to key on, the view model falls back to this fragment's own
            // store under the default key.
            viewModel = new ViewModelProvider(this, viewModelFactory).get(TemplateViewModel.class);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Loading and refreshing run only on first creation; after re-creation the retained view
        // model is reused as it is.
        if (savedInstanceState == null) {
            initViewModel();
            refreshData();
        }
        binding = DataBindingUtil.inflate(inflater, R.layout.cells_template, container, false);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        binding.setScreenHeaderProvider(screenHeaderProvider);

        // The footer control is attached to the container before the observers are registered, so
        // the first template delivery can bind the footer into it.
        bindPresenter();
        observeViewModel();
        observeScreenHeader();

        // When the properties store is available, the header text shows its no-data label.
        if (propertiesProvider.get() != null)
            binding.headerText.setText(propertiesProvider.get().getUiNoDataAvailableLabel());
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (binding != null) {
            binding.unbind();
            binding = null;
        }
    }

    @Override
    public UrlModel getUrlModel(String urlId) {
        return null;
    }

    /**
     * Always tracks the tap, but writes only when the cell has an action. For example, rating 4 on
     * rating field "f" sends one IntegerParamValue("f", 4) to performActionWithParams.
     */
    @Override
    public void onRatingChanged(RatingCell cell, int rating) {
        ActionModel actionModel = cell.getAction();
        String ratingId = cell.getRatingFieldId();
        trackRatingTap(cell);
        if (actionModel != null) {
            final IntegerParamValue param = new IntegerParamValue(ratingId, Long.valueOf(rating));
            List<ParamValue<?>> params = new ArrayList<>(1);
            params.add(param);
            performActionWithParams(actionModel, params);
        }
    }

    /**
     * Only image media opens the preview; other media types are ignored here.
     */
    @Override
    public void onMediaSelected(MediaModel mediaModel) {
        if (mediaModel.getType() == MediaModel.Type.IMAGE) {
            previewMedia(mediaModel.getUrl());
        }
    }

    /**
     * Handles only REDIRECTION actions. A delete asks for confirmation with the prepared
     * write-back, and an edit opens a name dialog whose answer arrives in onParameterSelected. The
     * cast below relies on a REDIRECTION action being a RedirectionActionModel.
     */
    @Override
    public void onAttachmentAction(
            ActionModel actionModel, AttachmentAdapter.AttachmentAction actionType, Bundle attachmentMetadata) {
        if (ActionType.REDIRECTION == actionModel.getType()) {
            Redirection redirectionNode = ((RedirectionActionModel) actionModel).getRedirection();
            if (redirectionNode == null) {
                return;
            }

            ActionManager.WriteBackAction redirection = createViewModel().getActionManager().createWriteBackAction(
                    redirectionNode, null, null);
            // The action manager may return no write-back action, in which case neither a delete
            // nor an edit happens.
            if (redirection == null) {
                return;
            }
            if (AttachmentAdapter.AttachmentAction.DELETE_ATTACHMENT == actionType) {
                StringParamValue fileId = new StringParamValue(
                        attachmentMetadata.getString("ATTACHMENT_FIELD_ID"),
                        attachmentMetadata.getString("ATTACHMENT_ID"));
                // The single param pairs the attachment's field id with the attachment id to
                // delete.
                List<ParamValue<?>> params = Collections.singletonList(fileId);
                redirection.setParams(params);
                // Nothing is written here; the prepared action is handed to the confirmation
                // dialog along with the redirection's confirmation texts.
                ConfirmDialogFragment.newInstance(
                        getChildFragmentManager(),
                        redirection,
                        getString(R.string.delete_title),
                        redirectionNode.getConformationText(),
                        redirectionNode.getConfirmLabel(),
                        redirectionNode.getCancelLabel(),
                        R.style.DialogThemeConfirm);
            }
            if (AttachmentAdapter.AttachmentAction.EDIT_ATTACHMENT == actionType) {
                // The pending write-back and the attachment metadata go into the view model, so
                // they are still there when the dialog returns its value.
                WriteBackPayload payload = new WriteBackPayload(redirection, attachmentMetadata);
                viewModel.setNavigator(payload);
                // The dialog is prefilled with the current attachment name and keyed by the
                // attachment field id.
                StringParamDialogFragment dialog = StringParamDialogFragment.newInstance(
                        attachmentMetadata.getString("ATTACHMENT_FIELD_ID"),
                        getString(R.string.modal_title_attachment), null, attachmentMetadata.getString(
                                "ATTACHMENT_NAME"), true, true);
                dialog.show(getChildFragmentManager(), "ModalTextField");
            }
        }
    }

    /**
     * When the selection breaks the checklist's maximum, only an error snackbar is shown.
     * Otherwise one write-back sends the item id and its checked state, assuming the action is a
     * RedirectionActionModel.
     */
    @Override
    public void onChecklistChanged(
            ChecklistCell mChecklistCell, String checklistItemId, boolean isChecked, boolean isValidSelection) {
        ActionModel action = mChecklistCell.getAction();
        if (action != null) {
            if (!isValidSelection) {
                showMessage(SnackbarHelper.createErrorSnackbar(getString(R.string.max_checklist_selection_msg), decorationProvider.get()));
            } else {
                Redirection node = ((RedirectionActionModel) action).getRedirection();
                ActionManager.WriteBackAction redirection = createViewModel().getActionManager().createWriteBackAction(
                        node, null, null);
                if (redirection != null) {
                    // For example, checking item "i3" gives the params listItemIdFieldId to "i3"
                    // and valueFieldId to true.
                    List<ParamValue<?>> params = new ParamsBuilder()
                            .putString(mChecklistCell.getListItemIdFieldId(), checklistItemId)
                            .putBoolean(mChecklistCell.getValueFieldId(), isChecked)
                            .build();
                    redirection.setParams(params);
                    createViewModel().writeBack(redirection, false);
                }
            }
        }
    }

    /**
     * Records the URL in the repository when one is injected, then counts the play and marks the
     * cell fulfilled. These are local cell updates and no write-back is made here.
     */
    @Override
    public void onUrlSelected(MediaCell cell, UrlModel url) {
        if (documentRepository != null) {
            documentRepository.addUrl(url);
        }
        cell.setPlayCount(cell.getPlayCount() + 1);
        cell.setFulfilled(true);
    }

    @Override
    protected void onStatusChanged(String newStatus) {
        // Only a non-static fragment tells its parent that content changed, and only when the
        // parent implements ParentFragmentListener.
        if (isNotStatic() && getParentFragment() instanceof ParentFragmentListener) {
            ((ParentFragmentListener) getParentFragment()).onContentChanged();
        }
    }

    /**
     * Starts the pending write-back request with the selected param, if there is one.
     *
     * @param param the selected value
     */
    @Override
    public void onParameterSelected(ParamValue param) {
        super.onParameterSelected(param);
        // Without a pending attachment rename, a selected parameter needs nothing beyond the
        // superclass handling.
        WriteBackPayload payload = viewModel.getNavigator();
        if (payload == null) {
            return;
        }

        // The pending payload is cleared before use, so a later selection from another dialog is
        // not taken as a rename.
        viewModel.setNavigator(null);
        // A non-string param yields an empty name; for example, typed "report" with extension
        // ".pdf" gives the file name "report.pdf".
        String text = param.getType() == ParamValueType.STRING ? ((StringParamValue) param).getString() : "";
        Bundle extras = payload.getExtras();
        List<ParamValue<?>> params =
                new ParamsBuilder()
                        .putString(extras.getString("ATTACHMENT_FIELD_ID"),
                                extras.getString("ATTACHMENT_ID"))
                        .putString(extras.getString("FILE_NAME_FIELD_ID"),
                                text + extras.getString("ATTACHMENT_EXTENSION"))
                        .build();
        ActionManager.WriteBackAction action = payload.getAction();
        action.setParams(params);
        // The write-back reuses the action prepared in onAttachmentAction, now carrying the
        // attachment id and the new file name.
        onWriteBack(action);
    }

    private void bindPresenter() {
        cellsPresenter.attach(binding.container, this);
    }

    /**
     * LiveData delivers only once the view lifecycle is started, which is after onViewCreated has
     * built the adapter that onTemplateChanged uses. Action queue triggers ask the parent to
     * refresh.
     */
    private void observeViewModel() {
        viewModel.getTemplateLiveData().observe(getViewLifecycleOwner(), this::onTemplateChanged);
        viewModel.getActionQueue().observeTrigger(getViewLifecycleOwner(), this::refreshParent);
    }

    @Override
    public String getScreenType() {
        // Reports the cells screen type for analytics.
        return AppseeAnalyticsTracker.ScreenType.CELLS.getValue();
    }

    @Override
    public boolean isEmbedded() {
        // Always true whichever factory built the fragment, and hasEmbeddedLayout follows it.
        return true;
    }

    @Override
    public boolean hasEmbeddedLayout() {
        return isEmbedded();
    }

    /**
     * For redirections, the parent's screen view is tracked before the action itself runs.
     */
    @Override
    public void onActionClicked(ActionModel action) {
        if (action != null) {
            handleRedirection(action);
            performAction(action);
        }
    }

    /**
     * Does nothing for a cell without an action. Otherwise it tracks the field action when a
     * tracker exists and then dispatches on the type. Phone opens the options dialog, redirection
     * goes through performActionWithMessage with the redirection's cache key, and any other type
     * is performed directly.
     */
    @Override
    public void onCellSelected(Cell cell) {
        ActionModel action = cell.getAction();
        if (action == null) return;
        AppseeAnalyticsTracker tracker = analyticsProvider.get();
        if (tracker != null) {
            // Scope info is added first, so the button type, offline state, function id and name
            // put afterwards win on any shared key.
            HashMap<String,Object> map = new HashMap<>();
            String buttonType = AppseeAnalyticsTracker.getButtonType(action);
            tracker.setScreenMetadata(viewModel.getMetadata());
            AppScopeInfo appScopeInfo = action.getActionAppScopeInfo();
            if (appScopeInfo != null) {
                tracker.addScopeInfo(appScopeInfo, map);
            }
            map.put(AppseeAnalyticsTracker.ScopeKey.BUTTON_TYPE.getValue(), buttonType);
            map.put(AppseeAnalyticsTracker.ScopeKey.OFFLINE_MODE.getValue(), offlineState.isOffline());
            map.put(AppseeAnalyticsTracker.ScopeKey.FUNCTION_ID.getValue(), action.getId());
            map.put(AppseeAnalyticsTracker.ScopeKey.FUNCTION_NAME.getValue(), action.getName());
            tracker.trackFieldEvent(AppseeAnalyticsTracker.EventType.FIELD_ACTION.getValue(), map);
        }
        ActionType itemActionType = action.getType();
        if (ActionType.PHONE == itemActionType) {
            PhoneOptionsDialogFragment dialogFragment = PhoneOptionsDialogFragment.newInstance(
                    ((PhoneActionModel) action).getPhone(),
                    decorationProvider.get().getPositiveButtonColor());
            dialogFragment.show(getChildFragmentManager(), PhoneOptionsDialogFragment.TAG);
        } else if (ActionType.REDIRECTION == itemActionType) {
            // The cache key stays null when the action is not a RedirectionActionModel or has no
            // redirection.
            String cacheKey = null;
            if (action instanceof RedirectionActionModel) {
                Redirection redirection = ((RedirectionActionModel) action).getRedirection();
                if (redirection != null) {
                    cacheKey = redirection.getCacheKey();
                }
            }
            createViewModel().performActionWithMessage(action, null, cacheKey);
        } else {
            performAction(action);
            // Only a link tapped on a text cell raises the click count, marks the cell fulfilled
            // and records the link URL in the repository.
            if (action.getType() == ActionType.LINK && cell instanceof TextCell) {
                TextCell textCell = (TextCell) cell;
                textCell.setClickCount(textCell.getClickCount() + 1);
                textCell.setFulfilled(true);
                if (action instanceof LinkActionModel) {
                    if (documentRepository != null) {
                        Link link = ((LinkActionModel) action).getLink();
                        if (link != null) {
                            documentRepository.addUrl(link.getUrl());
                        }
                    }
                }
            }
        }
    }

    @Override
    public void onSecondaryAction() {
    }

    @Override
    public void onAcknowledged(String functionId, String functionName, String acceptance) {
    }

    /**
     * Dials the selected phone number or opens it in a contacts app
     */
    @Override
    public void onPhoneOptionSelected(PhoneOptionsDialogFragment.PhoneAction mode, Phone phone) {
        // The dial option tracks a record screen view and builds a dial intent, and any other
        // option builds an SMS intent. A MAM block shows a toast and stops.
        Intent intent;
        Context context = requireContext();
        try {
            if (PhoneOptionsDialogFragment.PhoneAction.DIAL_NUMBER == mode) {
                trackRecordTap();
                intent = intentFactory.createDialIntentChecked(phone);
            } else {
                intent = intentFactory.createSmsIntentChecked(phone);
            }
        } catch (IntentFactory.MAMBlockedException ignored) {
            // Block action per MAM policy
            Toast.makeText(context, R.string.mam_restriction_message, Toast.LENGTH_LONG).show();
            return;
        }
        // Checking for a handling activity first avoids starting an intent nothing can handle; in
        // that case a no-phone-app toast appears instead of the chooser.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(Intent.createChooser(intent, context.getString(R.string.select_app)));
        } else {
            Toast.makeText(context, R.string.error_no_phone_app_installed, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public DocumentViewModel createViewModel() {
        // Returns the view model picked in onAttach rather than creating one, so every caller
        // shares that instance and its action manager.
        return viewModel;
    }

    public void setBusy(boolean isBusy) {
        viewModel.setLoading(isBusy);
    }

    @Override
    public void onCellAction(Cell cell, View view) {
        // Only TextValueCell is handled. Nothing happens when the property store is missing or
        // when its hide-applications-screen-image setting is on.
        if (cell instanceof TextValueCell) {
            ServerPropertiesStore settings = EnvironmentManager.getInstance().getPropertyStore();
            if (settings == null || settings.isUiHideApplicationsScreenImage()) {
                return;
            }
            TextView textView;
            // Cells with a valid location action show their text in the location view, and other
            // cells in the value view; the chosen view is made selectable and focused with its
            // text selected.
            if (cell.hasValidAction() && cell.getAction() instanceof LocationActionModel) {
                textView = view.findViewById(R.id.cell_location);
            } else {
                textView = view.findViewById(R.id.cell_value);
            }
            if (textView != null) {
                textView.setTextIsSelectable(true);
                textView.setSelectAllOnFocus(true);
                textView.requestFocus();
            }
        }
    }

    @Override
    public void onConfirmed(String value, String action, String input) {
        AppseeAnalyticsTracker tracker = analyticsProvider.get();
        if (tracker != null) {
            // The online flag passed to analytics is the inverse of the offline flag.
            tracker.trackWriteBack(value, action, input, !featureFlags.isOffline(), AppseeAnalyticsTracker.ScreenType.RECORD);
        }
    }

    private void trackRecordTap() {
        AppseeAnalyticsTracker tracker = analyticsProvider.get();
        if (tracker != null) {
            tracker.trackScreenView(!featureFlags.isOffline(), AppseeAnalyticsTracker.ScreenType.RECORD);
        }
    }

    private void trackRatingTap(RatingCell cell) {
        AppseeAnalyticsTracker tracker = analyticsProvider.get();
        if (tracker != null) {
            // Spannable ratings and all other ratings are tracked as separate events.
            if (cell.getType() == CellType.SPANNABLE_RATING) {
                tracker.trackEvent(AppseeAnalyticsTracker.EventType.SPANNABLE_TAP.getValue());
            } else {
                tracker.trackEvent(AppseeAnalyticsTracker.EventType.SELECT_ONE_TAP.getValue());
            }
        }
    }

    @Override
    public void download(UrlModel model, String cacheKey, PdfRecyclerView.DownloadCallback downloadCallback) {
        // Fails fast when no REST client was injected. Progress is ignored and the result map is
        // discarded; only success or the error reaches the PDF callback.
        if (restClient == null) {
            throw new IllegalStateException("REST client not available");
        }
        restClient.downloadFile(false, model, new DownloadListener2<Map<String, String>>() {

            @Override
            public void onProgress(int progress) {
                // Progress updates are ignored
            }

            @Override
            public void onSuccess(Map<String, String> results) {
                downloadCallback.onSuccess();
            }

            @Override
            public void onError(Exception e) {
                downloadCallback.onError(e);
            }
        }, cacheKey);
    }

    private void initViewModel() {
        // A non-static fragment loads its document by id together with the master item id, while a
        // static one loads the template from its arguments, which has no master item.
        if (isNotStatic()) {
            viewModel.loadDocument(getDocumentId(), getParentDocumentId(), getParentParamValues(),
                    getDocumentContext(), getPreviousDocumentId(), getLabel(), getMasterItemId(), hasHeaderArgument()
            );
        } else {
            viewModel.loadTemplate(getTemplateArgument(), getParentDocumentId(), getParentParamValues(),
                    getDocumentContext(), getPreviousDocumentId(), getLabel(), hasHeaderArgument()
            );
        }
    }

    /**
     * A static template is never refreshed. Otherwise it refreshes when the offline flag is off,
     * or when it is on but a validated network exists; offline without such a network only shows a
     * warning.
     */
    private void refreshData() {
        if (isNotStatic()) {
            if (!featureFlags.isOffline() || connectivity.hasValidatedNetwork()) {
                viewModel.refreshDocument2();
            } else {
                showOfflineWarning();
            }
        }
    }

    private CellsTemplateModel getTemplateArgument() {
        Bundle args = getSafeArguments();
        // Missing arguments are logged, but the lookup still proceeds against the empty Bundle.
        if (args.isEmpty()) {
            Logger.error("Fragment without arguments");
        }
        return (CellsTemplateModel) Parcels.unwrap(args.getParcelable("TEMPLATE_MODEL"));
    }

    private boolean hasHeaderArgument() {
        Bundle args = getSafeArguments();
        if (args.isEmpty()) {
            Logger.error("Fragment without arguments");
        }
        // Defaults to false when the flag is absent.
        return args.getBoolean("IS_PARENT_FORM_SCREEN_HAS_HEADER", false);
    }

    private void refreshParent() {
        // Only a parent implementing ParentFragmentListener is asked to refresh; any other parent
        // is left alone.
        if (getParentFragment() instanceof ParentFragmentListener) {
            ((ParentFragmentListener) getParentFragment()).onRefreshRequested();
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is built here because it needs the inflated binding's RecyclerView.
        setupAdapter();
    }

    private void observeScreenHeader() {
        // Each header theme change rebuilds the divider decoration with that theme.
        screenHeaderProvider.observe(getViewLifecycleOwner(), this::setupDecoration);
    }

    private void previewMedia(UrlModel url) {
        // Null or empty URLs are ignored, so no preview activity is started for them.
        if (url != null && !url.isEmpty()) {
            PreviewMediaActivity.start(getContext(), url, PreviewMediaActivity.PreviewMedia.IMAGE);
        }
    }

    /**
     * Only a CELLS template updates the listener, the adapter and the footer, and content is shown
     * exactly when the footer control reports it is shown. Anything else, including null, clears
     * the cells and hides the content.
     */
    private void onTemplateChanged(TemplateModel template) {
        if (template != null && template.getType() == TemplateType.CELLS) {
            CellsTemplateModel model = (CellsTemplateModel) template;
            if (templateListener != null) {
                templateListener.onTemplateLoaded(model);
            }
            adapter.updateCells(model);
            cellsPresenter.bind(model.getFooter(), decorationProvider.get(), this);
            viewModel.setShowContent(cellsPresenter.isShown());
        } else {
            adapter.updateCells(null);
            viewModel.setShowContent(false);
        }
    }

    private void handleRedirection(ActionModel action) {
        // Only for redirections whose parent is a DocumentScreenFragment, the parent's form view
        // model tracks a view of the destination screen.
        if (action.getType() == ActionType.REDIRECTION) {
            Fragment fragment = getParentFragment();
            if (fragment instanceof DocumentScreenFragment) {
                FormDocumentViewModel formDocumentViewModel = ((DocumentScreenFragment) fragment).createViewModel();
                if (action instanceof RedirectionActionModel) {
                    Redirection redirection = ((RedirectionActionModel) action).getRedirection();
                    formDocumentViewModel.trackScreenView(redirection.getDestinationId());
                }
            }
        }
    }

    private void setupAdapter() {
        // Reads activity views by id and takes a stack manager only when the activity is a
        // DynamicMenuHost, passing null otherwise.
        String cellsDocumentId = idProvider.get();
        View headerView = getActivity().findViewById(R.id.root);
        ViewGroup parentView = getActivity().findViewById(R.id.fragment_container);
        FragmentStackManager stackManager = null;
        if(getActivity() instanceof DynamicMenuHost) {
            stackManager = ((DynamicMenuHost) getActivity()).getStackManagerProvider().get();
        }
        // The user handed to the adapter is the value the view model's user LiveData holds at this
        // moment.
        adapter = new CellsAdapter(featureFlags, documentRepository, decorationProvider, intentFactory, restHelper, storage, getResources(),
                cellsDocumentId, headerView, parentView, offlineManager, this.documentId, appConfig.getSyncQueue(), createViewModel().getUser().getValue(), deepLinkRouter,
                iconResolver, stackManager, attachmentHandler, valueFormatter, actionHandler, webViewDelegates, cellDataSource,
                templateLoader, userSession.isDebugEnabled(), analyticsProvider);
        // Every adapter callback is routed back to this fragment.
        adapter.setCellHandler(this);
        adapter.setActionListener(this);
        adapter.setMediaListener(this);
        adapter.setUrlListener(this);
        adapter.setUrlListener(this);
        adapter.setChecklistListener(this);
        adapter.setPdfListener(this);
        adapter.setRatingListener(this);
        adapter.setLifecycleOwner(this);
        adapter.setPropertiesProvider(this.propertiesProvider);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
        // The divider follows the layout manager's orientation, is also drawn after the last cell
        // and is tinted with the current theme.
        FlexDividerDecoration coloredCellsDecoration = new FlexDividerDecoration(
                getResources().getDrawable(R.drawable.divider_horizontal), layoutManager.getOrientation());
        coloredCellsDecoration.setShowLastDivider(true);
        coloredCellsDecoration.applyTint(decorationProvider.get());
        binding.recyclerView.addItemDecoration(coloredCellsDecoration);
        if (binding.recyclerView.getItemAnimator() != null) {
            // Prevent graphical artifacts from item animation on the recycler items.
            ((SimpleItemAnimator) binding.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        binding.recyclerView.setAdapter(adapter);
        // The same detector receives both touch and scroll events.
        binding.recyclerView.addOnItemTouchListener(touchListener);
        binding.recyclerView.addOnScrollListener(touchListener);
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Each scroll state change is forwarded to the shared video progress store.
                VideoProgressStore.INSTANCE.onScrollStateChanged();
            }
        });
    }

    private void setupDecoration(ThemeColors headerTheme) {
        // All decorations are removed by always taking index 0, because indices shift after each
        // removal; this also drops the divider added in setupAdapter, so only one divider remains.
        while (binding.recyclerView.getItemDecorationCount() > 0) {
            binding.recyclerView.removeItemDecorationAt(0);
        }
        // The layout manager is replaced together with the decoration so the new divider's
        // orientation matches it, and the tint comes from the header theme that was passed in.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        binding.recyclerView.setLayoutManager(layoutManager);
        FlexDividerDecoration coloredCellsDecoration = new FlexDividerDecoration(
                getResources().getDrawable(R.drawable.divider_horizontal), layoutManager.getOrientation());
        coloredCellsDecoration.setShowLastDivider(true);
        coloredCellsDecoration.applyTint(headerTheme);
        binding.recyclerView.addItemDecoration(coloredCellsDecoration);
    }

}
