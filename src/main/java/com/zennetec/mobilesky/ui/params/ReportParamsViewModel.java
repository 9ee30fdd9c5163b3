/*
 * Backs the report parameter screens. It owns a ParamsQueryStore, which initParams builds once,
 * and it publishes which screen to show through screenState. It turns user actions (picks, typed
 * text, QR scans, multi-entry edits, back presses) into saves on that store. Multi-entry editing
 * works on a lazily taken snapshot of the store (cachedParamState), reached through getParamState,
 * while most other reads and writes go to paramState directly. When the store reports its params,
 * each param with a list default value is checked against a list fetched from ParamListRepository
 * and dropped if that value is absent or the fetch fails. Many methods dereference paramState, so
 * initParams or loadOutboxItem must run first.
 */
package com.zennetec.mobilesky.ui.params;

import android.text.TextUtils;
import android.util.Pair;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;

import logging.Logger;

import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.repository.ParamListRepository;
import com.zennetec.mobilesky.utils.ActionManager;
import com.zennetec.mobilesky.utils.ActivityResultData;
import com.zennetec.mobilesky.utils.PendingWbaRequests;
import com.zennetec.sdk.offline.OutboxItem;
import entities.WriteBackAction2;
import com.zennetec.sdk.offline.OutboxViewModel;
import com.zennetec.sdk.rest.models.actions.ActionMetadataModel;
import com.zennetec.sdk.rest.models.application.report.params.ParamFormNetworkModel;
import com.zennetec.sdk.rest.models.application.report.params.ParamList;
import com.zennetec.sdk.rest.models.application.report.params.ParamListItem;
import com.zennetec.sdk.rest.models.application.report.params.field.Input;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.policies.PolicyModel;
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.Operand;
import com.zennetec.sdk.rest.models.application.report.params.values.DateParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.GroupedParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.MultiEntryParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValueWrapper;
import com.zennetec.sdk.rest.models.application.report.params.values.StringParamValue;
import com.zennetec.sdk.rest.models.general.Redirection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.stream.Stream;

import app.livedata.RefreshSignal;

import app.trace.Trace2;
import app.trace.TraceMetadataFactory;

import app.debugdrawer.PerformanceTraceReporter;

/**
 * Receives store callbacks through ParamsListener.onParamsChanged once initParams registers it;
 * subscriptions started from those callbacks live in disposables and end in onCleared.
 */
public class ReportParamsViewModel extends ViewModel implements ParamsQueryStore.ParamsListener {

    /**
     * Handed to the ParamsQueryStore and called in onParamsChanged to fetch the list a default
     * value is checked against.
     */
    private final ParamListRepository validationService;
    private final ImageParamMediator router;
    private final PerformanceTraceReporter tracker;
    private final OutboxViewModel outboxRepository;
    private final DocumentRepository documentRepository;
    private final PendingWbaRequests actionDispatcher;

    /**
     * Null until the first initParams call; created once and kept, since the initialized flag
     * makes any later initParams call return early.
     */
    private ParamsQueryStore paramState;
    /**
     * Working copy for multi-entry editing, taken from paramState on first use by getParamState
     * and dropped by clearParamState; clearAllValues saves its values back into paramState.
     */
    private ParamsQueryStore cachedParamState;
    /**
     * Set by selectParam, selectParamForEdit and openQrIfNeeded; saveTextAndReset writes into a
     * clone of it.
     */
    private Param currentParam;
    private String attachmentPath;
    private String queryContext;

    /**
     * Param an input screen was opened for (text editor, list, search list, signature pad);
     * getActiveParam prefers it over the first param.
     */
    private Param selectedParam;
    private DateParamValue dateValue;
    private Redirection redirection;

    /**
     * Counts as disabled only when it holds false; selectParamForEdit and openQrIfNeeded then show
     * the progress indicator.
     */
    private final MutableLiveData<Boolean> inputEnabled = new MutableLiveData<>(Boolean.TRUE);
    /**
     * Starts on the params list; routeToInputScreen may replace it during initParams and
     * navigateBack walks it back.
     */
    private final MutableLiveData<ParamsScreen> screenState =
            new MutableLiveData<>(ParamsScreen.PARAMS_FRAGMENT);

    /**
     * Triggered by the store's refresh listener set in initParams.
     */
    private final RefreshSignal refreshSignal = new RefreshSignal();
    /**
     * Triggered when back navigation should leave the params flow instead of switching screens.
     */
    private final RefreshSignal closeSignal = new RefreshSignal();

    /**
     * Mirrors the store's loading state through bindLoading, for data binding.
     */
    public final ObservableBoolean isLoading = new ObservableBoolean();
    /**
     * Not final because resetProgressVisible swaps the instance; LiveData already returned by
     * getProgressVisible keeps following the old one, so observers must fetch it again after a
     * reset.
     */
    private MutableLiveData<Boolean> progressVisible = new MutableLiveData<>();

    /**
     * Position of the chosen row, posted so it can be set from any thread.
     */
    private final MutableLiveData<Integer> selectedIndex = new MutableLiveData<>();
    /**
     * Queue of multi-entry text edits, each the edited item and its new text, held until
     * applyPendingEdits writes them.
     */
    private final ArrayList<Pair<StringParamValueItem, String>> pendingEdits = new ArrayList<>();

    /**
     * One-shot flag set by updateImagePickerFlag and cleared by consumeImagePickFlag.
     */
    private boolean pendingImagePick = false;

    /**
     * -1 means no position has been set.
     */
    private int selectedPosition = -1;
    private boolean initialized = false;
    /**
     * Id used to find the multi-entry value and the selected param in the working copy, and by
     * setCameraIconShown in paramState.
     */
    private String selectedParamId;
    private String flowContext;

    private final io.reactivex.rxjava3.disposables.CompositeDisposable disposables = new io.reactivex.rxjava3.disposables.CompositeDisposable();

    @javax.inject.Inject
    ReportParamsViewModel(ParamListRepository svc, ImageParamMediator router, PerformanceTraceReporter tracker,
                          OutboxViewModel outboxViewModel, DocumentRepository documentRepository,
                          PendingWbaRequests actionDispatcher) {
        this.validationService = svc;
        this.router = router;
        this.tracker = tracker;
        this.outboxRepository = outboxViewModel;
        this.documentRepository = documentRepository;
        this.actionDispatcher = actionDispatcher;
    }

    // --- ParamsListener implementation ---

    @Override
    public void onParamsChanged(List<Param> params) {
        String destActionId = null;
        String transactionContext = null;
        // Destination action id and request context come from the redirection given to initParams;
        // without one both go to the fetch as null.
        Redirection redirectionInfo = getRedirection();

        if (redirectionInfo != null && redirectionInfo.getDestination() != null) {
            destActionId = redirectionInfo.getDestination().getActionId();
        }

        if (redirectionInfo != null) {
            transactionContext = redirectionInfo.getRequestContext();
        }

        // Only params whose value is a ListParamValue with a non-empty default value id are
        // checked; all others are skipped.
        for (Param param : params) {
            String valueId = extractDefaultValueId(param);
            Param activeParam = getActiveParam();
            if (!TextUtils.isEmpty(valueId)) {
                List<ParamValue<?>> listItems = Collections.emptyList();
                // The list items sent come from the active param's field, not from the param being
                // checked; getListItemsForField gives null when that field has exactly one value,
                // and the empty list stays when there is no active param.
                if (activeParam != null) {
                    listItems = getListItemsForField(activeParam.getParamField());
                }
                // On success removeInvalidParam drops the param when no returned item has the
                // default id; on error the param is dropped and the error logged. Subscriptions
                // are kept so onCleared can dispose them.
                disposables.add(validationService
                        .fetchParams(param.getId(), destActionId, listItems, transactionContext, valueId)
                        .subscribe(pl -> onParamListLoaded(param, valueId, pl),
                           err -> onValidationError(param, err)));
            }
        }
    }

    RefreshSignal getRefreshSignal() {
        return this.refreshSignal;
    }

    LiveData<Boolean> getProgressVisible() {
        // Equal consecutive values reach observers once: false, false, true delivers false then
        // true.
        return Transformations.distinctUntilChanged(progressVisible);
    }

    ParamHolder getParamHolder() {
        return paramState;
    }

    /** Where the camera writes the photo for the image param; null until a capture starts. */
    String getAttachmentPath() {
        return attachmentPath;
    }

    void setAttachmentPath(String attachmentPath) {
        this.attachmentPath = attachmentPath;
    }

    public boolean isReadOnly() {
        // These delegates read paramState, so they throw a NullPointerException before initParams
        // has run.
        return paramState.isReadOnly();
    }

    public boolean isValidationPending() {
        return paramState.isValidationPending();
    }

    public void updateStringValue(String newValue, String result) {
        paramState.updateString(newValue, result);
    }

    /**
     * True when any param is a single-entry QR input as isQrParam defines it.
     */
    boolean hasQrParam() {
        for (Param param : paramState.getParams()) {
            if (isQrParam(param)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onCleared() {
        // Disposes pending list fetches from onParamsChanged so their callbacks no longer run
        // after the model is cleared.
        this.disposables.clear();
        super.onCleared();
    }

    /**
     * Edits are only queued here; nothing is saved until applyPendingEdits.
     */
    public void addPendingEdit(StringParamValueItem editedValue, String newValue) {
        this.pendingEdits.add(new Pair<>(editedValue, newValue));
    }

    /**
     * Writes each queued text into the matching StringParamValue of the selected multi-entry
     * value: the wrapper is matched by its id, then the child of its GroupedParamValue by value
     * id, and the whole multi-entry value is saved into the working copy after each change.
     * Wrappers holding other value types are skipped.
     */
    public void applyPendingEdits() {
        for (Pair<StringParamValueItem, String> edit : this.pendingEdits) {
            StringParamValueItem item = edit.first;
            String newValue = edit.second;
            MultiEntryParamValue mev = getMultiEntryValue();
            // With no multi-entry value for selectedParamId the method returns here, leaving the
            // whole queue, this edit included, for a later call.
            if (mev == null) {
                return;
            }
            int id = item.getParamValueWrapperId();
            String paramValueId = item.getStringParamValue().getId();
            ArrayList<ParamValueWrapper> valueWrappers = mev.getValue();
            for (ParamValueWrapper paramValueWrapper : valueWrappers) {
                if (paramValueWrapper.getParamValue() instanceof GroupedParamValue) {
                    if (id == paramValueWrapper.getId()) {
                        for (int i = 0; i < ((GroupedParamValue) paramValueWrapper.getParamValue())
                                .getValue().size(); i++) {
                            ParamValue param = ((GroupedParamValue) paramValueWrapper.getParamValue())
                                    .getValue().get(i);
                            if (param.getId().equals(paramValueId)) {
                                ((StringParamValue) param).setValue(newValue);
                                saveParamValue(mev);
                            }
                        }
                    }
                }
            }
        }
        // The queue is emptied only after all edits are walked, so each edit is written once.
        this.pendingEdits.clear();
    }

    /** A scanned QR code is the text value of the current (QR) param, saved as typed text is. */
    void handleScanResult(String result) {
        saveTextAndReset(result);
    }

    void saveTextAndReset(String newValue) {
        // Cloned first, and the change is stored through paramState.save; nothing happens without
        // a current param or when its value is not text.
        Param selectedParam = this.currentParam != null ? this.currentParam.clone() : null;
        if (selectedParam == null) {
            return;
        }
        ParamValue<?> value = selectedParam.getParamValue();
        if (!(value instanceof StringParamValue)) {
            return;
        }
        StringParamValue stringVal = (StringParamValue) value;
        stringVal.setValue(newValue);
        paramState.save(stringVal);

        // The indicator is hidden two seconds after the save; postValue is needed because a
        // TimerTask runs on the timer's own thread, not the main thread. Each call creates a new
        // Timer.
        Timer timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                progressVisible.postValue(false);
            }
        }, 2000);
    }

    void setSelectedParamId(String paramId) {
        selectedParamId = paramId;
    }

    private void setSelectedParam(Param param) {
        this.selectedParam = param;
    }

    public Param getSelectedParam() {
        return this.selectedParam;
    }

    /** The param last chosen for input or edit (selectParam / selectParamForEdit). */
    public Param getCurrentParam() {
        return this.currentParam;
    }

    /**
     * Looks the id up in the working copy, creating it if needed, and returns a clone; null when
     * no id is set or no param has it.
     */
    public Param getSelectedParamCopy() {
        ParamsQueryStore state = getParamState();
        String paramId = this.selectedParamId;
        if (paramId == null) {
            return null;
        }
        for (Param param : state.getParams()) {
            if (param.getId().equals(paramId)) {
                return param.clone();
            }
        }
        return null;
    }

    public LiveData<Param> getSelectedParamLive() {
        // Maps the working copy's param list to the param whose id equals selectedParamId at each
        // emission, giving null when none matches.
        return Transformations.map(getParamState().getParamsLive(), params ->
                findSelectedParam(params));
    }

    public void trackEvent(String label, String metaData) {
        tracker.sendTraceMetadata(TraceMetadataFactory.INSTANCE.bundleForActionUpdate(label, metaData));
    }

    void setDateValue(DateParamValue dateValue) {
        this.dateValue = dateValue;
    }

    DateParamValue getDateValue() {
        return dateValue;
    }

    /**
     * Drops the last entry of the selected multi-entry value and saves it to the working copy;
     * does nothing if the selected param is not multi-entry.
     */
    void removeLastEntry() {
        MultiEntryParamValue value = getMultiEntryValue();
        if (value == null) {
            return;
        }
        value.removeLast();
        saveParamValue(value);
    }

    /**
     * First param of the store, or, when it has none, the single entry from getSingleEntryParam,
     * which is null unless exactly one entry exists and the store is not cleared.
     */
    public Param getCurrentOrDefaultParam() {
        Param param = getFirstParam();
        if (param != null) {
            return param;
        }
        return getSingleEntryParam();
    }

    void initParams(List<ParamFieldModel> paramFieldModels, List<? extends ParamValue> dbValues,
                    List<PolicyModel> policies, Map<String, Operand> symbols, String requestContext,
                    String paramQueryContext, String subflowDocumentId,
                    Redirection redirection) {
        // Only the first call takes effect; later calls, the one from loadOutboxItem included,
        // return without touching query context, redirection or screen.
        if (initialized) {
            return;
        }
        if (paramState == null) {
            // Policies and symbols reach the store through the delegate; both are null when an
            // outbox action has no form model.
            CustomMapDelegate delegate = new CustomMapDelegate(new HashMap<>(), policies, symbols);
            paramState = new ParamsQueryStore(paramFieldModels, dbValues, delegate,
                                     requestContext, this.validationService, subflowDocumentId);
            // Hooks are set before routing so loading, refresh and param callbacks are live from
            // the start.
            paramState.bindLoading(isLoading::set);
            paramState.setRefreshListener(refreshSignal::trigger);
            paramState.setParamsListener(this);
        }
        this.queryContext = paramQueryContext;
        this.redirection = redirection;
        // Routing and the image picker flag read the new store, so they must come after its
        // creation.
        routeToInputScreen();
        updateImagePickerFlag();
        this.initialized = true;
    }

    public String getQueryContext() {
        return queryContext;
    }

    LiveData<ParamsScreen> getScreenState() {
        return screenState;
    }

    public boolean isListParam() {
        // True when the store's only field, or its only param, is a LIST; forms with several
        // fields and several params give false.
        ParamFieldModel.ParamType type = getRequiredParamType();
        return type == ParamFieldModel.ParamType.LIST || getSingleParamType() == ParamFieldModel.ParamType.LIST;
    }

    /**
     * Get the list param values
     */
    public List<ParamValue<?>> getListParamValues() {
        return paramState.getListValues();
    }

    public boolean isSearchListParam() {
        ParamFieldModel.ParamType type = getRequiredParamType();
        return type == ParamFieldModel.ParamType.SEARCH_LIST ||
                getSingleParamType() == ParamFieldModel.ParamType.SEARCH_LIST;
    }

    public boolean isSignatureParam() {
        ParamFieldModel paramFieldModel = getSingleParamField();
        ParamFieldModel.ParamType type = paramFieldModel != null ? paramFieldModel.getParamType() : null;
        // The && stops getInput from being called when there is no single field, since type is
        // then null.
        return ((type == ParamFieldModel.ParamType.IMAGE) &&
                (paramFieldModel.getInput().getInputType() == Input.InputType.SIGNATURE_PICKER));
    }

    void chooseParamForEdit(Param param, int position) {
        selectParamForEdit(param, position);
    }

    void clearAndEditParamValue(Param existingParam, int position) {
        selectParamForEdit(existingParam, position);
        // Expects the param's value to be a StringParamValue, as the cast throws otherwise; the
        // value is cleared by saving an emptied clone to paramState.
        StringParamValue clonedValue = (StringParamValue) existingParam.getParamValue().clone();
        clonedValue.setValue("");
        paramState.save(clonedValue);
    }

    void focusParamAt(Param param, int position) {
        selectParam(param, position);
    }

    LiveData<Integer> getSelectedIndex() {
        return selectedIndex;
    }

    void setSelectedPosition(int position) {
        this.selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    void openMultiEntry(Param param) {
        // The multi-entry methods find their value in the working copy through this id.
        selectedParamId = param.getId();
        screenState.postValue(ParamsScreen.PARAMS_MULTI_ENTRY_FRAGMENT);
    }

    public void showMultiEntryReview() {
        screenState.postValue(ParamsScreen.PARAMS_MULTI_ENTRY_REVIEW_FRAGMENT);
    }

    public List<ParamValue<?>> getParamValues(ParamFieldModel paramFieldModel) {
        return paramState.getValuesFor(paramFieldModel);
    }

    public List<ParamValue<?>> getAllValues() {
        return paramState.getAllValues();
    }

    void addParamValueEntry(ParamValue<?> entry) {
        MultiEntryParamValue value = getMultiEntryValue();
        if (value == null) {
            return;
        }
        // The field is found in the working copy by the entry's own id; an unknown id ends the
        // call.
        Param param = getParamState().findById(entry.getId());
        ParamFieldModel field = param == null ? null : param.getParamField();
        if (field == null) {
            return;
        }
        // The entry is added only while the value holds fewer than the field's maximum: with a max
        // of 3 and 3 entries already present, the call returns and nothing is saved.
        int maxEntriesAllowed = field.getMaxEntries();
        int currentEntryCount = value.getValue().size();
        if (currentEntryCount >= maxEntriesAllowed) {
            return;
        }
        value.addParamValue(entry);
        saveParamValue(value);
    }

    public void loadOutboxItem(int itemId, String requestContext) {
        OutboxItem item = this.outboxRepository.findById(itemId);
        // Only write-back entries carry a parameter form (as ParameterViewModel restores them).
        if (!(item instanceof WriteBackAction2)) {
            return;
        }
        WriteBackAction2 outboxItem = (WriteBackAction2) item;
        // The action's metadata supplies the fields; without it nothing is initialized.
        ActionMetadataModel metaData = this.documentRepository.getActionMetadata(
                outboxItem.actionId);
        if (metaData == null) {
            return;
        }
        ParamFormNetworkModel paramFormNetworkModel = metaData.getParamFormNetworkModel();
        List<PolicyModel> policies = null;
        Map<String, Operand> symbols = null;
        if (paramFormNetworkModel != null) {
            policies = paramFormNetworkModel.getPolicies();
            symbols = paramFormNetworkModel.getSymbolsMap();
        }
        // The action result context becomes the store's request context and the argument becomes
        // the query context; no subflow document or redirection is given. Like any initParams
        // call, it is ignored once the model is initialized.
        initParams(metaData.getParamFields(), outboxItem.paramValueList, policies, symbols,
                outboxItem.postWriteBackActionBody.getActionResultContext().toString(), requestContext, null, null);
    }

    public void cancelEdit() {
        // Working-copy values are saved back first; the screen reset and hiding of progress happen
        // only when a screen is set.
        clearAllValues();
        ParamsScreen screen = this.screenState.getValue();
        if (screen == null) {
            return;
        }
        this.screenState.setValue(ParamsScreen.PARAMS_FRAGMENT);
        this.progressVisible.setValue(false);
    }

    public void clearAllValues() {
        // Without a working copy there is nothing to copy; otherwise each of its values is saved
        // into paramState with saveValue.
        if (this.cachedParamState == null) {
            return;
        }
        List<ParamValue<?>> values = this.cachedParamState.getAllValues();
        for (ParamValue<?> prm : values) {
            saveValue(prm);
        }
    }

    public void setInputEnabled(boolean enabled) {
        this.inputEnabled.setValue(enabled);
    }

    public void navigateBack() {
        ParamsScreen screen = this.screenState.getValue();
        if (screen == null) {
            return;
        }
        // Input screens and the multi-entry screen close the flow when the form consists only of
        // that kind of param, because routeToInputScreen opened them directly; otherwise they
        // return to the params list. Review returns to the multi-entry screen and the params list
        // closes the flow.
        switch (screen) {
            case PARAMS_MULTI_ENTRY_FRAGMENT:
                if (isMultiEntrySingle()) {
                    this.closeSignal.trigger();
                    // This return skips hiding the progress indicator at the end.
                    return;
                }
                // Dropping the working copy means the next multi-entry session takes a fresh
                // snapshot of paramState.
                clearParamState();
                this.screenState.setValue(ParamsScreen.PARAMS_FRAGMENT);
                break;
            case PARAMS_MULTI_ENTRY_REVIEW_FRAGMENT:
                this.screenState.setValue(ParamsScreen.PARAMS_MULTI_ENTRY_FRAGMENT);
                break;
            case PARAMS_FRAGMENT:
                this.closeSignal.trigger();
                break;
            case PARAM_INPUT_LIST_FRAGMENT:
                if (isListParam()) {
                    this.closeSignal.trigger();
                    break;
                } else {
                    this.screenState.setValue(ParamsScreen.PARAMS_FRAGMENT);
                    break;
                }
            case PARAM_INPUT_SEARCH_LIST_FRAGMENT:
                if (isSearchListParam()) {
                    this.closeSignal.trigger();
                } else {
                    this.screenState.setValue(ParamsScreen.PARAMS_FRAGMENT);
                }
                break;
            case PARAM_INPUT_SIGNATURE_FRAGMENT:
                if (isSignatureParam()) {
                    this.closeSignal.trigger();
                } else {
                    this.screenState.setValue(ParamsScreen.PARAMS_FRAGMENT);
                }
                break;
            case PARAM_INPUT_EDIT_TEXT_FRAGMENT:
                if (isTextBoxParam()) {
                    this.closeSignal.trigger();
                } else {
                    this.screenState.setValue(ParamsScreen.PARAMS_FRAGMENT);
                }
        }
        // Reached on every path except the null-screen return and the single multi-entry close.
        this.progressVisible.setValue(false);
    }

    public void removeParamValue(ParamValueWrapper wrapper) {
        // Removes the wrapper from the selected multi-entry value and saves it into the working
        // copy; ignored when no multi-entry value is selected.
        MultiEntryParamValue value = getMultiEntryValue();
        if (value == null) {
            return;
        }
        value.remove(wrapper);
        saveParamValue(value);
    }

    void openSignaturePad(Param selectedParam) {
        setSelectedParam(selectedParam);
        screenState.setValue(ParamsScreen.PARAM_INPUT_SIGNATURE_FRAGMENT);
    }

    void postProgressVisible(boolean isFragmentStart) {
        // postValue allows calls from any thread; the value is delivered later on the main thread.
        progressVisible.postValue(isFragmentStart);
    }

    RefreshSignal getCloseSignal() {
        return closeSignal;
    }

    public List<ParamValue<?>> getListItemsForField(ParamFieldModel paramFieldModel) {
        List<ParamValue<?>> listItems;
        // Read-only stores supply their list values, others the values for the given field.
        if (this.isReadOnly()) {
            listItems = getListParamValues();
        } else {
            listItems = getParamValues(paramFieldModel);
        }
        // A single item becomes null rather than a one-element list: [a] gives null while [a, b]
        // is returned as is.
        return listItems.size() == 1 ? null : listItems;
    }

    void openTextEditor(Param param) {
        setSelectedParam(param);
        screenState.setValue(ParamsScreen.PARAM_INPUT_EDIT_TEXT_FRAGMENT);
    }

    void openListPicker(Param param) {
        setSelectedParam(param);
        screenState.setValue(ParamsScreen.PARAM_INPUT_LIST_FRAGMENT);
    }

    void openSearchList(Param param) {
        setSelectedParam(param);
        screenState.setValue(ParamsScreen.PARAM_INPUT_SEARCH_LIST_FRAGMENT);
    }

    public boolean isTextBoxParam() {
        ParamFieldModel paramFieldModel = getSingleParamField();
        ParamFieldModel.ParamType type = paramFieldModel != null ? paramFieldModel.getParamType() : null;
        return ((type == ParamFieldModel.ParamType.TEXT) &&
                (paramFieldModel.getInput().getInputType() == Input.InputType.TEXT_BOX));
    }

    public boolean canAdvance() {
        return paramState.isComplete();
    }

    LiveData<List<Param>> getParamsLive() {
        return paramState.getParamsLive();
    }

    void focusParam(Param param, int position) {
        selectParam(param, position);
    }

    void openQrIfNeeded() {
        // Disabled means the LiveData holds false; null counts as enabled.
        boolean inputDisabled = this.inputEnabled.getValue() != null &&
                !this.inputEnabled.getValue();
        // When the first param is a QR input and input is disabled, it becomes the current param
        // and the progress indicator is shown.
        if (isQrParamSelected() && inputDisabled) {
            currentParam = getFirstParam();
            progressVisible.postValue(true);
        }
    }

    boolean isQrParamSelected() {
        Param activeParam = getFirstParam();
        return activeParam != null && isQrParam(activeParam);
    }

    boolean shouldShowQrPrompt() {
        // The prompt is offered only when the store reports completion and its first param is a QR
        // input.
        return canAdvance() && isQrParamSelected();
    }

    private String extractDefaultValueId(Param param) {
        // Only list values carry a default value id; a missing or other value gives null, which
        // onParamsChanged skips.
        if (param.getParamValue() == null) {
            return null;
        }
        ParamValue<?> paramValue = param.getParamValue();
        return paramValue instanceof ListParamValue
                ? ((ListParamValue) paramValue).getDefaultValueId()
                : null;
    }

    private static boolean isQrParam(Param param) {
        // Multi-entry params never count as QR, whatever their input type.
        return !param.getParamField().isMultiEntry()
                && param.getParamField().getInput().getInputType() == Input.InputType.QR;
    }

    private void onParamListLoaded(Param param, String valueId, ParamList paramList) throws Throwable {
        removeInvalidParam(param, paramList, valueId);
    }

    private void onValidationError(Param param, Throwable err) throws Throwable {
        paramState.removeParam(param);
        Logger.error(err);
    }

    private void removeInvalidParam(Param param, ParamList paramList, String valueId) {
        List<ParamListItem> items = paramList.getItems();
        // True when no item's param id equals valueId ignoring case, and the param is then
        // removed. With valueId "X1", items "x1" and "y2" keep the param, while "y2" alone removes
        // it.
        boolean valueFoundInParamList = items.stream()
                .flatMap(ReportParamsViewModel::paramIdStream)
                .noneMatch(value -> matchesIgnoreCase(valueId, value));
        if (valueFoundInParamList) {
            paramState.removeParam(param);
        }
    }

    private static Stream<String> paramIdStream(ParamListItem it) {
        return Stream.of(it.getParamId());
    }

    private static boolean matchesIgnoreCase(String valueId, String value) {
        return value.equalsIgnoreCase(valueId);
    }

    private Param findSelectedParam(List<Param> params) {
        for (Param p : params) {
            // Compared with equals on the param's id, so a null selectedParamId matches nothing.
            if (p.getId().equals(selectedParamId)) {
                return p;
            }
        }
        return null;
    }

    private void clearParamState() {
        this.cachedParamState = null;
    }

    public void setFlowContext(String flowContext) {
        this.flowContext = flowContext;
    }

    public String getFlowContext() {
        return flowContext;
    }

    private void routeToInputScreen() {
        // Order matters: a single search list field wins over a list, then a text box, a signature
        // pad and a lone multi-entry param; any other form keeps the current screen.
        if (isSearchListParam()) {
            screenState.setValue(ParamsScreen.PARAM_INPUT_SEARCH_LIST_FRAGMENT);
        } else if (isListParam()) {
            screenState.setValue(ParamsScreen.PARAM_INPUT_LIST_FRAGMENT);
        } else if (isTextBoxParam()) {
            screenState.setValue(ParamsScreen.PARAM_INPUT_EDIT_TEXT_FRAGMENT);
        } else if (isSignatureParam()) {
            screenState.setValue(ParamsScreen.PARAM_INPUT_SIGNATURE_FRAGMENT);
        } else if (isMultiEntrySingle()) {
            Param param = getFirstParam();
            if (param == null) {
                return;
            }
            // The multi-entry screen finds its value through selectedParamId, so it is set before
            // switching.
            selectedParamId = param.getId();
            screenState.setValue(ParamsScreen.PARAMS_MULTI_ENTRY_FRAGMENT);
        }
    }

    public Redirection getRedirection() {
        return redirection;
    }

    void resetProgressVisible() {
        // Observers of the old instance see no later values until they fetch getProgressVisible
        // again.
        progressVisible = new MutableLiveData<>();
    }

    boolean isMultiEntrySingle() {
        List<Param> params = paramState.getParams();
        // True only for a form with exactly one param that is multi-entry; routing and back
        // navigation both rely on it.
        return params.size() == 1 && params.get(0).getParamField().isMultiEntry();
    }

    private void saveParamValue(ParamValue<?> paramValue) {
        // Saves go to the working copy, not paramState.
        getParamState().save(paramValue);
    }

    private MultiEntryParamValue getMultiEntryValue() {
        // Null when selectedParamId is unset or unknown, or when the value is not multi-entry;
        // callers then do nothing.
        ParamValue<?> paramValue = getParamState().getValueById(selectedParamId);
        if (!(paramValue instanceof MultiEntryParamValue)) {
            return null;
        }
        return (MultiEntryParamValue) paramValue;
    }

    // Lazily takes a working copy of the param state for multi-entry editing.
    private ParamsQueryStore getParamState() {
        // The snapshot is reused until clearParamState drops it, so repeated calls share one
        // working copy.
        if (cachedParamState == null) {
            cachedParamState = paramState.snapshot();
        }
        return cachedParamState;
    }

    public Param getSingleEntryParam() {
        // A cleared store has no single entry; otherwise the entry is returned only when there is
        // exactly one.
        if (paramState.isCleared()) {
            return null;
        }
        List<Param> values = paramState.getEntries();
        return values.size() == 1 ? values.get(0) : null;
    }

    public ParamFieldModel.ParamType getRequiredParamType() {
        // Type of the only field; null with zero or several fields or a cleared store.
        if (paramState.isCleared()) {
            return null;
        }
        List<ParamFieldModel> fields = paramState.getFields();
        return fields.size() == 1 ? fields.get(0).getParamType() : null;
    }

    private ParamFieldModel getSingleParamField() {
        // Unlike getRequiredParamType this counts params, not fields, and ignores the cleared
        // state.
        List<Param> params = paramState.getParams();
        return params.size() == 1 ? params.get(0).getParamField() : null;
    }

    private ParamFieldModel.ParamType getSingleParamType() {
        ParamFieldModel field = getSingleParamField();
        return field != null ? field.getParamType() : null;
    }

    private void selectParam(Param param, int position) {
        currentParam = param;
        selectedIndex.postValue(position);
        // Recording the id makes getSelectedParamLive and the multi-entry methods follow this
        // param.
        selectedParamId = param.getId();
    }

    private void selectParamForEdit(Param param, int position) {
        currentParam = param;
        selectedIndex.postValue(position);
        // Unlike selectParam, the selected id is left unchanged; setValue here requires the main
        // thread.
        if (inputEnabled.getValue() != null && !inputEnabled.getValue()) {
            progressVisible.setValue(true);
        }
    }

    public Param getFirstParam() {
        List<Param> params = paramState.getParams();
        return params.isEmpty() ? null : params.get(0);
    }

    public Param getActiveParam() {
        // Order of preference: the param an input screen was opened for, then the first param,
        // then the store's single entry.
        Param selected = getSelectedParam();
        if (selected != null) {
            return selected;
        }
        return getCurrentOrDefaultParam();
    }

    void submitAction(String actionId, List<? extends ParamValue<?>> params,
                      String transactionContext, ActionManager actionHelper) {
        // Only forwards the document context to the given ActionManager; no state here changes.
        actionHelper.setDocumentContext(actionId, params, transactionContext);
    }

    public void dispatchAction(String actionId, ActivityResultData result) {
        // Completes the waiting request for this action id with the activity result.
        actionDispatcher.completeRequest(actionId, result);
    }

    public void saveValue(ParamValue<?> paramValue) {
        // Writes straight to paramState, bypassing the working copy.
        paramState.save(paramValue);
    }

    public ImageParamMediator getRouter() {
        return this.router;
    }

    public void trackScreenViews() {
        // Sends both the load and the render trace for the param screen.
        this.tracker.sendPerformanceTrace(Trace2.LoadParamScreenTrace.INSTANCE);
        this.tracker.sendPerformanceTrace(Trace2.RenderParamScreenTrace.INSTANCE);
    }

    public String resolveSymbol(String symbol) {
        return paramState.resolveSymbol(symbol);
    }

    boolean hasImagePickerParam() {
        for (Param param : paramState.getParams()) {
            // True for any param using the image picker input, whatever its param type.
            if (param.getParamField().getInput().getInputType() == Input.InputType.IMAGE_PICKER) {
                return true;
            }
        }
        return false;
    }

    void setCameraIconShown(boolean isCameraIconShown) {
        // Looked up in paramState, not the working copy; the store is marked dirty after the
        // change, and an unknown id does nothing.
        Param currentParam = paramState.findById(selectedParamId);
        if (currentParam != null) {
            currentParam.setIsCameraIconShown(isCameraIconShown);
            paramState.markDirty(true);
        }
    }

    private void updateImagePickerFlag() {
        ParamFieldModel field = getSingleParamField();
        // Set only for a single IMAGE param with image picker input; computed during initParams.
        pendingImagePick = field != null
                && field.getParamType() == ParamFieldModel.ParamType.IMAGE
                && field.getInput().getInputType() == Input.InputType.IMAGE_PICKER;
    }

    public boolean consumeImagePickFlag() {
        // Returns true once after the flag is set, then false until updateImagePickerFlag sets it
        // again.
        if (pendingImagePick) {
            pendingImagePick = false;
            return true;
        }
        return false;
    }
}
