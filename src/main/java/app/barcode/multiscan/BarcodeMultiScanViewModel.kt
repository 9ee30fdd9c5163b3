/*
 * Drives a screen that fills rows of barcode values, one value per configured input. Values come
 * from a camera scanner, an external scanner typing into fields, or manual entry. The view sends
 * ScanEvents to onEvent, which routes each one to a private handler. Handlers replace the
 * MultiScanViewState in state and emit one-shot ScanCommands through actions, including
 * SaveBarcodeList after changes to barcodeList. barcodeList is a list of rows whose last row is
 * the one being filled, and several handlers set InputValue.value in place on the shared row
 * objects. Init must be handled first, because it sets inputList and the initial rows that later
 * handlers read.
 */
package app.barcode.multiscan

import android.Manifest
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import barcode.ScanSource
import barcode.SelectionMode
import zaldebex.ScanAnalyticsHelper
import com.zennetec.mobilesky.repository.ParameterDocumentRepository
import com.zennetec.mobilesky.utils.DocumentKey
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.properties.ServerPropertiesStore
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.getParameterData
import app.common.EventFlow
import app.common.emitAll
import app.common.updateState
import javax.inject.Inject
import javax.inject.Provider
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import logging.Logger
import app.factory.InputValue
import app.permission.PermissionController

class BarcodeMultiScanViewModel @Inject constructor(
    private val parameterDocumentRepository: ParameterDocumentRepository,
    private val permissionHelper: PermissionController,
    private val serverPropertiesRepoProvider: Provider<ServerPropertiesStore>,
    private val appseeAnalyticsTracker: Provider<AppseeAnalyticsTracker>
) : ViewModel() {
    /**
     * Single source of UI state; handlers replace it through updateState with a modified copy of
     * the current value.
     */
    private val mutableState = MutableStateFlow(MultiScanViewState())
    val state: StateFlow<MultiScanViewState> = mutableState.asStateFlow()

    /**
     * Carries one-shot UI commands; when a handler emits two commands from one coroutine, they go
     * out in the order written.
     */
    private val actionChannel = EventFlow<ScanCommand>()
    val actions: SharedFlow<List<ScanCommand>> = actionChannel.asSharedFlow()

    /**
     * Holds the isExternalScanEnabled setting copied by setScannerSettings, and initialize reads
     * it to choose between its two start-up paths.
     */
    private val mutableCameraPermission = MutableStateFlow(false)
    val cameraEnabled: StateFlow<Boolean> = mutableCameraPermission.asStateFlow()

    /**
     * Per input name, the text last seen in that field, which handleTextChanged uses as a baseline
     * to tell single-character typing from a longer change. Null means no baseline yet, so the
     * next change takes the stored value as the baseline.
     */
    private val lastValues = mutableMapOf<String, String?>()

    /**
     * Set once by initialize; any handler that reads it before Init throws
     * UninitializedPropertyAccessException.
     */
    lateinit var inputList: List<Input>
    var position = 0

    /**
     * Asks the injected controller on each call, so the result follows grants made while the
     * screen is open.
     */
    fun hasCameraPermission() = permissionHelper.hasPermissions(arrayOf(Manifest.permission.CAMERA))

    fun onCameraModeSelected() {
        trackScanMode()
    }

    /**
     * Reached from OnScanStopped; it only asks the view to focus the previous input.
     */
    private fun resumeScanning() {
        viewModelScope.launch { actionChannel.emitAll(ScanCommand.FocusPreviousInput) }
    }

    /**
     * The Bluetooth tab enters scan state and picks sheet state 4 when the camera toggle is on,
     * otherwise 3; the camera tab leaves scan state with 3.
     */
    private fun handleTabSelected(selectedTab: ScanTab) {
        when (selectedTab) {
            is ScanTab.BluetoothTab -> {
                mutableState.updateState {
                    copy(
                        isInScanState = true,
                        setBottomSheetState =
                        if (isCameraMode()) 4 else 3
                    )
                }
            }

            is ScanTab.CameraTab -> {
                mutableState.updateState {
                    copy(
                        isInScanState = false,
                        setBottomSheetState = 3
                    )
                }
            }
        }
    }

    /**
     * Applies a sheet state chosen by the view as is, unlike handleStepChange, which reacts to 3
     * and 4 with extra state changes.
     */
    private fun setCurrentStep(
        state: Int
    ) {
        mutableState.updateState {
            copy(
                setBottomSheetState = state
            )
        }
    }

    private fun initialize(
        inputList: List<Input>?,
        documentKey: DocumentKey?,
        isFromGroupScan: Boolean,
        maxEntries: String?,
        groupScanToolbarTitle: String?
    ) {
        // Runs only once: a later Init after inputList is set, or one with a null list or key,
        // does nothing.
        if (inputList != null && documentKey != null && !this::inputList.isInitialized) {
            this.inputList = inputList

            // Group scans and ordinary multi scans are tracked as different selection modes.
            val scanMode = if (isFromGroupScan) SelectionMode.Group else SelectionMode.Multi
            ScanAnalyticsHelper.trackScanType(appseeAnalyticsTracker.get(), scanMode)

            // Must run before the cameraEnabled check below, because it sets that flow and may
            // force the camera toggle on.
            setScannerSettings()

            // Sets the flag only when every input is read-only; otherwise the flag keeps its
            // previous value.
            if (inputList.all { it.readOnly }) {
                mutableState.updateState {
                    copy(isAllInputsAreReadOnly = true)
                }
            }

            // Saved rows from the document plus one blank row to fill; for example, two saved
            // scans of two inputs give three rows, the last one all blank.
            val groups = appendEmptyGroup(buildGroups(inputList, documentKey), inputList)

            viewModelScope.launch {
                actionChannel.emitAll(ScanCommand.SaveBarcodeList(groups))
            }

            // The title falls back to the first input's label, and the entry limit comes from
            // maxEntries or that first input's attribute, so the list must hold at least one
            // input.
            mutableState.updateState {
                copy(
                    toolbarTitle = groupScanToolbarTitle ?: inputList[0].label.orEmpty(),
                    maxEntries = getMaxEntries(maxEntries, inputList[0]),
                    isFirstLoad = true,
                    isFromGroupScan = isFromGroupScan,
                    refreshListFlag = Pair(!state.value.refreshListFlag.first, false),
                    barcodeList = groups
                )
            }

            // Branches on the external-scan setting. When it is on, camera mode starts the camera;
            // otherwise focus goes to the first field for the external scanner. When it is off,
            // the camera is started, and setScannerSettings has already forced the toggle on.
            if (cameraEnabled.value) {
                if (isCameraMode()) {
                    enableCamera()
                } else {
                    // Posting with zero delay queues the cursor move behind messages already
                    // waiting on the main looper, while the keyboard-hide command below is
                    // launched without that queuing.
                    Handler(Looper.getMainLooper()).postDelayed({
                        viewModelScope.launch {
                            actionChannel.emitAll(
                                ScanCommand.MoveCursorByInputLabel(inputList.first().label)
                            )
                        }
                    }, 0)
                    viewModelScope.launch {
                        actionChannel.emitAll(ScanCommand.HideKeyboard)
                    }
                }

                trackScanMode()
            } else {
                enableCamera()
            }
        }
    }

    /**
     * Reached when the sheet reports state 4: it enters scan state and clears the focused input.
     */
    private fun showLoading() {
        mutableState.updateState {
            copy(
                isInScanState = true,
                inputNameFocused = null,
                setBottomSheetState = 4
            )
        }
    }

    /**
     * Reached when the sheet reports state 3; scan state survives only while an input is focused,
     * so isInScanState true with no focused input becomes false.
     */
    private fun updateCanSubmit() {
        mutableState.updateState {
            copy(
                isInScanState = inputNameFocused != null && isInScanState,
                setBottomSheetState = 3
            )
        }
    }

    /**
     * Treats currentSelectedIndex as the position of the first blank value in the last row, with
     * -1 meaning that row is full. Only in that case does it append a blank row built from the
     * last row's inputs and return true. barcodeList must not be empty, because last() throws on
     * an empty list.
     */
    private fun makeNewInputGroupIfNeeded(): Boolean {
        val indexOfFirstBlankValue = state.value.currentSelectedIndex
        val currentList = state.value.barcodeList
        val barcodeListFromIndex = currentList.last()
        if (indexOfFirstBlankValue == -1) {
            val updatedList = currentList.toMutableList()
            updatedList.add(
                barcodeListFromIndex.map { InputValue(inputElement = it.inputElement, value = "") }
            )
            viewModelScope.launch {
                actionChannel.emitAll(ScanCommand.SaveBarcodeList(updatedList))
            }

            mutableState.updateState {
                // Flipping the first component makes the new state differ from the old one even
                // when the rows are the same objects. The second component is false here and true
                // in the paths that write scanned values.
                copy(
                    refreshListFlag = Pair(
                        !state.value.refreshListFlag.first,
                        false
                    ),
                    barcodeList = updatedList
                )
            }
            return true
        }
        return false
    }

    /**
     * Reached from OnScanSheetClosed, and through it from enableCamera and handleScanRescan when
     * permission is missing; it only emits StartScanning.
     */
    private fun requestCameraPermission() {
        viewModelScope.launch {
            actionChannel.emitAll(ScanCommand.StartScanning)
        }
    }

    /**
     * Reached from OnScanStarted: it sets sheet state 4, flips the refresh flag with true and
     * moves focus to the next input.
     */
    private fun handleCameraGranted() {
        Logger.log("handleCameraPermissionGranted")
        mutableState.updateState {
            copy(
                setBottomSheetState = 4,
                refreshListFlag = Pair(
                    !state.value.refreshListFlag.first,
                    true
                )
            )
        }
        viewModelScope.launch {
            actionChannel.emitAll(ScanCommand.FocusNextInput)
        }
    }

    /**
     * Reached from OnScanButtonTapped: it returns the sheet to state 3 and puts the cursor on the
     * first input.
     */
    private fun handleCameraDenied() {
        mutableState.updateState {
            copy(setBottomSheetState = 3)
        }
        viewModelScope.launch {
            actionChannel.emitAll(ScanCommand.MoveCursorByInputLabel(inputList.first().label))
        }
    }

    /**
     * With permission, it resets the scanner and clears focus. Without permission, it goes through
     * OnScanSheetClosed, so the view receives StartScanning instead.
     */
    private fun enableCamera() {
        if (hasCameraPermission()) {
            viewModelScope.launch {
                actionChannel.emitAll(ScanCommand.ResetScanner)
            }

            mutableState.updateState {
                copy(inputNameFocused = null, setBottomSheetState = 4)
            }
        } else {
            onEvent(ScanEvent.OnScanSheetClosed)
        }
    }

    private fun saveCameraBarcode(code: String) {
        Logger.log("saveBarcodeScannedFromCamera $code")
        // Blank codes and scans past the entry limit are dropped without any command.
        if (code.isBlank() || state.value.isMaxScanNumberReached) return

        // getCurrentEntry needs a blank slot in the last row; the call to
        // makeNewInputGroupIfNeeded at the end adds a fresh row once the last row fills.
        val currentEntry = getCurrentEntry().copy(value = code)
        // updateGroupList sets the value on the last matching entry in the flattened rows, which
        // is the one in the last row, so barcodeList is changed in place.
        val updatedBarcodeList = updateGroupList(currentEntry)

        viewModelScope.launch {
            actionChannel.emitAll(ScanCommand.SaveBarcodeList(updatedBarcodeList))
        }

        mutableState.updateState {
            copy(
                refreshListFlag = Pair(
                    !state.value.refreshListFlag.first,
                    true
                ),
                barcodeList = updatedBarcodeList
            )
        }
        makeNewInputGroupIfNeeded()
    }

    /**
     * Reached when the camera toggle is turned off; within one coroutine, the cursor moves to the
     * first input before the scanner is closed.
     */
    private fun enableScanner() {
        mutableState.updateState {
            copy(
                setBottomSheetState = 3
            )
        }
        viewModelScope.launch {
            actionChannel.emitAll(ScanCommand.MoveCursorByInputLabel(inputList.first().label))
            actionChannel.emitAll(ScanCommand.CloseScanner)
        }
    }

    /**
     * Called directly for OnBluetoothExternalScannerTabButtonTapped, and from handleTextChanged
     * for text that changed by more than one character.
     */
    private fun saveExternalScan(inputName: String, inputStr: String) {
        Logger.log("saveBarcodeScannedFromExternalScanner $inputName $inputStr")
        if (inputStr.isBlank() || state.value.isMaxScanNumberReached) return

        // Writes into the last InputValue with this name across all rows, which is the one in the
        // last row, mutating the current list in place.
        state.value.barcodeList
            .flatten()
            .lastOrNull { it.inputElement.name == inputName }
            ?.value = inputStr

        viewModelScope.launch {
            actionChannel.emitAll(ScanCommand.SaveBarcodeList(state.value.barcodeList))
        }

        // A new row resets every typing baseline and tells the view to clear its list.
        val madeNewGroup = makeNewInputGroupIfNeeded()
        if (madeNewGroup) {
            lastValues.clear()
            viewModelScope.launch {
                actionChannel.emitAll(ScanCommand.ClearBarcodeList)
            }
        }

        // Clears this input's baseline so its next text change starts a new comparison.
        lastValues[inputName] = null
        // Read after any new row was added, so this is the current blank entry of the now-last
        // row.
        val nextInputLabel = getCurrentEntry().inputElement.label

        nextInputLabel
            ?.apply {
                viewModelScope.launch {
                    if (madeNewGroup) {
                        // After a new row, waits 500 ms before the next command, so the limit
                        // check below reads the state as it stands at that point.
                        delay(500L)
                    }
                    if (state.value.isMaxScanNumberReached)
                        actionChannel.emitAll(ScanCommand.ShowBarcodeReview)
                    else
                        actionChannel.emitAll(ScanCommand.MoveCursorByInputLabel(nextInputLabel))
                }
            }
    }

    /**
     * The scanner reset and sheet change happen even for blank input or after the limit is
     * reached; only the value write and the save are skipped.
     */
    private fun saveUserInputToBarList(inputStr: String, inputName: String) {
        viewModelScope.launch {
            actionChannel.emitAll(ScanCommand.ResetScanner)
        }
        mutableState.updateState {
            copy(
                inputNameFocused = null,
                setBottomSheetState = 4,
                refreshListFlag = Pair(
                    !state.value.refreshListFlag.first,
                    true
                )
            )
        }

        if (inputStr.isBlank() || state.value.isMaxScanNumberReached) return

        state.value.barcodeList
            .flatten()
            .lastOrNull { it.inputElement.name == inputName }
            ?.value = inputStr

        viewModelScope.launch {
            actionChannel.emitAll(ScanCommand.SaveBarcodeList(state.value.barcodeList))
        }

        makeNewInputGroupIfNeeded()
    }

    /**
     * Separates an external scanner's burst into a field from typing by comparing the new text's
     * length with the stored baseline.
     */
    private fun handleTextChanged(inputName: String, textChanged: String) {
        val existingInputValue = state.value
            .barcodeList
            .toMutableList()
            .flatten()
            .lastOrNull { it.inputElement.name == inputName }?.value

        // With camera permission, or when the text already matches the stored value, the change is
        // not treated as a scan and the baseline is cleared.
        if (hasCameraPermission() || existingInputValue == textChanged) {
            lastValues[inputName] = null
            return
        }

        // The first change after a reset takes the value currently stored for that input as the
        // baseline.
        if (lastValues[inputName] == null) {
            lastValues[inputName] = existingInputValue as String
        }

        // A one-character change is manual typing; anything else is treated as a scanner burst
        if (
            lastValues[inputName]?.length == (textChanged.length - 1)
            || lastValues[inputName]?.length == (textChanged.length + 1)
        ) {
            // For example, a baseline of "12" and text "123" differ by one character, so the
            // baseline becomes "123" and nothing is saved; text "12ABCDEF" goes on to
            // saveExternalScan.
            lastValues[inputName] = textChanged
            return
        }

        saveExternalScan(inputName, textChanged)
    }

    /**
     * Gaining focus shows the scan button for the label, records the focused input name and sets
     * sheet state 3; losing focus hides the button and only clears isFirstLoad.
     */
    private fun handleScanFocusChanged(
        inputName: String,
        focused: Boolean,
        position: Int,
        label: String
    ) {
        Logger.log("handleScanItemFocusedChanged $inputName $focused $position $label")
        if (focused) {
            viewModelScope.launch {
                actionChannel.emitAll(ScanCommand.ShowScanButton(label))
            }
            mutableState.updateState {
                copy(
                    isFirstLoad = false,
                    inputNameFocused = inputName,
                    setBottomSheetState = 3
                )
            }
        } else {
            viewModelScope.launch {
                actionChannel.emitAll(ScanCommand.HideScanButton(label))
            }
            mutableState.updateState {
                copy(isFirstLoad = false)
            }
        }
    }

    /**
     * Reached on OnBottomSheetDismissed; unlike makeNewInputGroupIfNeeded, it appends a blank row
     * whether or not the last row is full.
     */
    private fun handleMakeNewInputGroup() {
        val newSheetGroup = appendEmptyGroup(state.value.barcodeList, inputList)
        viewModelScope.launch {
            actionChannel.emitAll(ScanCommand.SaveBarcodeList(newSheetGroup))
        }

        mutableState.updateState {
            copy(
                refreshListFlag = Pair(
                    !state.value.refreshListFlag.first,
                    false
                ),
                barcodeList = newSheetGroup
            )
        }
    }

    /**
     * Returns a new outer list with one blank value per input appended; the existing rows are
     * shared, not copied.
     */
    fun appendEmptyGroup(
        list: List<List<InputValue<Input>>>,
        inputList: List<Input>
    ): List<List<InputValue<Input>>> {
        val updatedList = list.toMutableList()
        updatedList.add(inputList.map { InputValue(it, "") })
        return updatedList
    }

    /**
     * Removes the row before the last one, the most recently completed row, and keeps the blank
     * row being filled; the list needs at least two rows or removeAt throws.
     */
    private fun handleLastScanDelete() {
        val updatedList = state.value.barcodeList
            .toMutableList()
            .also { list ->
                list.removeAt(list.size - 2)
            }

        // The save and TweakScannerState(true) are emitted in this order from one coroutine.
        viewModelScope.launch {
            actionChannel.emitAll(ScanCommand.SaveBarcodeList(updatedList))
            actionChannel.emitAll(ScanCommand.TweakScannerState(true))
        }

        mutableState.updateState {
            copy(barcodeList = updatedList)
        }
    }

    /**
     * Edits the first entry with this input name in the row at position. The outer list is a
     * shallow copy, so the row object held by the old state changes too.
     */
    private fun handleReviewDone(inputStr: String, position: Int, inputName: String) {
        val updatedList = state.value.barcodeList.toMutableList()
            .apply {
                this[position].firstOrNull { it.inputElement.name == inputName }?.value = inputStr
            }
        Logger.log("handleReviewDoneButtonClicked list $updatedList")

        viewModelScope.launch {
            actionChannel.emitAll(ScanCommand.SaveBarcodeList(updatedList))
        }

        mutableState.updateState {
            copy(
                barcodeList = updatedList
            )
        }
    }

    /**
     * With a position, it removes that row. Without one, as on OnBackPressed, it drops rows from
     * the front until one remains; for example, four rows leave only the fourth, the row being
     * filled.
     */
    private fun handleReviewRemove(position: Int? = null) {
        val updatedList = state.value.barcodeList.toMutableList()
            .apply {
                position?.let {
                    removeAt(position)
                } ?: run {
                    while (size > 1) {
                        removeAt(0)
                    }
                }
            }

        viewModelScope.launch {
            actionChannel.emitAll(ScanCommand.SaveBarcodeList(updatedList))
        }

        mutableState.updateState {
            copy(
                barcodeList = updatedList
            )
        }
    }

    /**
     * Blanks this input's value in the last row only, in place, so that slot becomes a blank entry
     * again.
     */
    private fun handleScanRemove(inputName: String) {
        val updatedList = state.value.barcodeList.toMutableList().apply {
            last().firstOrNull { it.inputElement.name == inputName }?.value = ""
        }

        viewModelScope.launch {
            actionChannel.emitAll(ScanCommand.SaveBarcodeList(updatedList))
        }

        mutableState.updateState {
            copy(
                refreshListFlag = Pair(
                    !state.value.refreshListFlag.first,
                    true
                ),
                barcodeList = updatedList
            )
        }
    }

    /**
     * Without camera permission, it goes through OnScanSheetClosed and leaves the list unchanged.
     */
    private fun handleScanRescan(inputName: String) {
        Logger.log("handleScanRescanButtonClicked $inputName")

        if (!hasCameraPermission()) {
            onEvent(ScanEvent.OnScanSheetClosed)
            return
        }

        val updatedList = state.value.barcodeList.toMutableList().apply {
            last().firstOrNull { it.inputElement.name == inputName }?.value = ""
        }


        // The reset is emitted before the save in one coroutine, so the view sees the scanner
        // reset first.
        viewModelScope.launch {
            actionChannel.emitAll(ScanCommand.ResetScanner)
            actionChannel.emitAll(ScanCommand.SaveBarcodeList(updatedList))
        }

        mutableState.updateState {
            copy(
                isFirstLoad = false,
                inputNameFocused = null,
                setBottomSheetState = if (isCameraMode()) {
                    4
                } else {
                    3
                },
                refreshListFlag = Pair(
                    !state.value.refreshListFlag.first,
                    true
                ),
                barcodeList = updatedList
            )
        }
    }

    /**
     * A null key yields an empty list. Saved values are stored as one list per input, gathered
     * here in input order.
     */
    fun buildGroups(
        inputList: List<Input>,
        documentKey: DocumentKey?
    ): MutableList<MutableList<InputValue<Input>>> {
        val barcodeList = mutableListOf<MutableList<InputValue<Input>>>()
        if (documentKey == null) return barcodeList

        val flattenValues = mutableListOf<InputValue<Input>>()
        // Inputs whose saved value is missing or not a list add nothing.
        inputList.forEach { input ->
            (getSavedInputValue(documentKey, input) as? List<String>)?.let { values ->
                values.forEach { value ->
                    flattenValues.add(
                        InputValue(inputElement = input, value = value)
                    )
                }
            }

        }

        // Saved values are stored per input; regroup them into one row per scan
        val groups = flattenValues.size / inputList.size
        // For example, inputs A and B with A=[a1,a2,a3] and B=[b1,b2,b3] flatten to six values, so
        // groups=3: row 0 takes indices 0 and 3 as [a1,b1], row 1 [a2,b2], row 2 [a3,b3]. This
        // needs each input to hold the same number of values.
        for (i in 0 until groups) {
            barcodeList.add(
                flattenValues.filterIndexed { index, _ -> index % groups == i }.toMutableList()
            )
        }
        return barcodeList
    }

    /**
     * The only public entry for view events. Each branch calls one handler, except Init, which
     * unpacks its fields, and the camera toggle, which picks enableCamera or enableScanner.
     */
    fun onEvent(viewAction: ScanEvent) {
        when (viewAction) {
            is ScanEvent.Init -> {
                initialize(
                    viewAction.inputList,
                    viewAction.documentKey,
                    viewAction.isFromGroupScan,
                    viewAction.maxEntries,
                    viewAction.groupScanToolbarTitle
                )
            }

            is ScanEvent.OnScanStopped -> resumeScanning()
            is ScanEvent.OnScanSheetClosed -> requestCameraPermission()
            is ScanEvent.OnScanStarted -> handleCameraGranted()
            is ScanEvent.OnScanButtonTapped -> handleCameraDenied()
            is ScanEvent.BottomSheetStateChanged -> handleStepChange(viewAction.state)
            is ScanEvent.SetBottomSheetState -> setCurrentStep(viewAction.state)
            is ScanEvent.OnBarcodeScanned -> saveCameraBarcode(viewAction.code)
            is ScanEvent.OnCancelTapped -> handleLastScanDelete()
            is ScanEvent.OnScanDoneButtonClicked -> saveUserInputToBarList(
                viewAction.inputStr,
                viewAction.inputName
            )

            is ScanEvent.OnScanRescanButtonClicked -> handleScanRescan(viewAction.inputName)
            is ScanEvent.OnScanRemoveButtonClicked -> handleScanRemove(viewAction.inputName)
            is ScanEvent.OnScanItemFocusedChanged -> handleScanFocusChanged(
                viewAction.inputName,
                viewAction.focused,
                viewAction.position,
                viewAction.label
            )

            is ScanEvent.OnScanBarcodeTextChanged -> handleTextChanged(
                viewAction.inputName, viewAction.textChanged
            )

            is ScanEvent.OnBluetoothExternalScannerTabButtonTapped -> saveExternalScan(
                viewAction.inputName,
                viewAction.textChanged
            )

            is ScanEvent.OnSelectedTabChanged -> handleTabSelected(viewAction.selectedTab)
            is ScanEvent.OnReviewListItemRemove -> handleReviewRemove(viewAction.position)
            is ScanEvent.OnReviewDoneButtonClicked -> handleReviewDone(
                viewAction.inputStr, viewAction.position, viewAction.inputName
            )

            is ScanEvent.OnBottomSheetDismissed -> handleMakeNewInputGroup()
            is ScanEvent.OnBackPressed -> handleReviewRemove()
            is ScanEvent.OnCameraToggleChanged -> {
                when (viewAction.state) {
                    true -> enableCamera()
                    false -> enableScanner()
                }
            }
        }
    }

    /**
     * Read from the server properties on every call, so it sees the toggle written by
     * setCameraEnabled or setScannerSettings.
     */
    fun isCameraMode() = serverPropertiesRepoProvider.get().isBarcodeScanCameraToggle

    /**
     * Throws if currentSelectedIndex is -1 or barcodeList is empty; callers rely on a blank slot
     * existing in the last row.
     */
    private fun getCurrentEntry(): InputValue<Input> {
        val index = state.value.currentSelectedIndex
        return state.value.barcodeList.last()[index]
    }

    /**
     * An explicit maxEntriesStr wins even when it is not a number: "5" gives 5, and "abc" gives
     * Int.MAX_VALUE without looking at the input's attribute. Only a null string falls back to
     * input.attributes.maxEntries, parsed the same way, with Int.MAX_VALUE when that is missing
     * too.
     */
    private fun getMaxEntries(
        maxEntriesStr: String?,
        input: Input
    ): Int {
        var maxEntries = Int.MAX_VALUE
        maxEntriesStr?.let {
            Logger.log("getMaxEntries ${maxEntriesStr.toIntOrNull()}")
            maxEntries = maxEntriesStr.toIntOrNull() ?: Int.MAX_VALUE
        }
        ?: run {
            Logger.log("getMaxEntries ${input.attributes?.maxEntries?.toIntOrNull()}")
            input.attributes?.maxEntries.apply {
                maxEntries = this?.toIntOrNull() ?: Int.MAX_VALUE

            }
        }

        return maxEntries
    }

    /**
     * Tracks camera or external as the scan source, based on the current toggle.
     */
    private fun trackScanMode() {
        val scanSource = if (isCameraMode()) ScanSource.Camera else ScanSource.External
        ScanAnalyticsHelper.trackScanSource(appseeAnalyticsTracker.get(), scanSource)
    }

    /**
     * Writes the toggle first so that isCameraMode reads the new value in the handlers that
     * follow.
     */
    fun setCameraEnabled(isChecked: Boolean) {
        serverPropertiesRepoProvider.get().isBarcodeScanCameraToggle = isChecked
        if (isChecked) {
            onEvent(ScanEvent.OnCameraToggleChanged(true))
        } else {
            onEvent(ScanEvent.OnCameraToggleChanged(false))
        }
    }

    /**
     * Reads the document for the key from the repository's current value; it returns null when the
     * document, its parameter data or the input's entry is missing.
     */
    private fun getSavedInputValue(documentKey: DocumentKey?, input: Input): Any? {
        val document =
            documentKey?.let { parameterDocumentRepository.getDocument(it).value }
        val data = document?.getParameterData()
        val values = data?.inputValues ?: emptyMap()

        return values[input.name]
    }

    /**
     * Returns currentList unchanged when the input has no name. Otherwise it mutates the matching
     * InputValue in place and returns the same list object.
     */
    fun updateGroupList(
        changedValue: InputValue<Input>,
        currentList: List<List<InputValue<Input>>> = state.value.barcodeList
    ): List<List<InputValue<Input>>> {
        val currentInputName = changedValue.inputElement.name ?: return currentList
        currentList
            .flatten()
            .lastOrNull { it.inputElement.name == currentInputName }
            ?.value = changedValue.value
        return currentList
    }

    /**
     * When external scanning is off, the camera toggle is forced on; in either case the setting is
     * published on cameraEnabled.
     */
    private fun setScannerSettings() {
        val externalScanEnabled = serverPropertiesRepoProvider.get().isExternalScanEnabled
        if (!externalScanEnabled) {
            serverPropertiesRepoProvider.get().isBarcodeScanCameraToggle = true
        }
        mutableCameraPermission.updateState {
            externalScanEnabled
        }
    }

    /**
     * States other than 3 and 4 are ignored.
     */
    private fun handleStepChange(state: Int) {
        when (state) {
            3 -> updateCanSubmit()
            4 -> showLoading()
        }
    }
}
