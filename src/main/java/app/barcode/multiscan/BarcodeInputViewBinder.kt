/*
 * Connects the multi-scan screen's views and an optional QR scanner fragment to a
 * BarcodeMultiScanViewModel, in both directions. The view model's state is watched one property at
 * a time through observeState, and its one-shot actions through observeEvent. The binder turns
 * these into visibility changes, text, list submissions, scrolling and scanner calls. Taps, tab
 * changes and scanned codes go back as ScanEvent values through viewModel.onEvent. bindViewModel
 * and bindScanner are the only public entry points apart from two helpers; both do nothing when no
 * lifecycle owner is given, and several handlers also read viewModel.state.value directly when
 * they run.
 */
package app.barcode.multiscan

import android.graphics.PorterDuff
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.children
import androidx.lifecycle.LifecycleOwner
import logging.Logger
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.zennetec.barcode.QrScannerFragment
import com.zennetec.barcode.QrScannerViewModel
import com.zennetec.mobilesky.parameter.ParameterViewModel
import com.zennetec.mobilesky.parameter.input.barcode.view.CircularTextView
import com.zennetec.sdk.mam.ui.views.EditText
import com.zennetec.sdk.mam.ui.views.TextView
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.utils.AccessibilityUtils
import app.res.IdResources
import app.res.ResourceIds2
import app.databinding.ActivityBannerBinding
import app.di.QrScanListener
import app.di.StringIds
import app.factory.InputValue
import app.model.ThemeColors
import app.common.observeEvent
import app.common.observeState
import javax.inject.Inject
import app.util.DimensionUtils

class BarcodeInputViewBinder @Inject constructor(
    private val themeColors: ThemeColors
) {

    /**
     * Restyles the bottom scan button for the newest group in barcodeList. Both branches use the
     * same tint, so only the alpha (1 or 0.25) and the click listener differ. A fresh listener
     * replaces the old one on every call. When all inputs are read-only the method returns first,
     * so the button keeps whatever look and listener it already had.
     */
    private fun updateScanButtonState(
        barcodeList: List<List<InputValue<Input>>>,
        binding: ActivityBannerBinding,
        showErrorSnackBar: (String) -> Unit,
        viewModel: BarcodeMultiScanViewModel
    ) {
        val isAllInputsAreReadOnly = viewModel.state.value.isAllInputsAreReadOnly
        if (isAllInputsAreReadOnly == true) return
        // Only the last group is checked, matching how updateBarcodeLists treats the last group as
        // the one being filled in.
        val currentGroup = barcodeList.last()
        if (areMandatoryInputsFilled(currentGroup)) {
            binding.scanLayout.scanButton.apply {
                setColorFilter(
                    themeColors.positiveButtonColor,
                    PorterDuff.Mode.SRC_IN
                )
                alpha = 1f
                setOnClickListener {
                    // The enabled tap sends OnBottomSheetDismissed, not a dedicated scan event;
                    // see sendScanRequestEvent.
                    sendScanRequestEvent(viewModel, it)
                }
            }
        } else {
            binding.scanLayout.scanButton.apply {
                setColorFilter(
                    themeColors.positiveButtonColor,
                    PorterDuff.Mode.SRC_IN
                )
                alpha = .25f
                setOnClickListener {
                    // The dimmed button stays clickable so the user gets a snackbar telling them
                    // required fields are missing, instead of getting no response at all.
                    onScanDisabledClick(showErrorSnackBar, binding, it)
                }
            }
        }
    }

    /**
     * The view parameter is unused; the call only forwards ScanEvent.OnBottomSheetDismissed to the
     * view model.
     */
    private fun sendScanRequestEvent(
        viewModel: BarcodeMultiScanViewModel,
        it: View?
    ) {
        viewModel.onEvent(ScanEvent.OnBottomSheetDismissed)
    }

    private fun onScanDisabledClick(
        showErrorSnackBar: (String) -> Unit,
        binding: ActivityBannerBinding,
        it: View
    ) {
        val requiredTitle =
            binding.root.context.getString(ResourceIds2.mandatoryFieldsRequired)
        showErrorSnackBar(requiredTitle)
    }

    /**
     * Finds the row by comparing its label text with the given label. Only rows currently laid out
     * as RecyclerView children are searched, so an off-screen row is silently skipped. The scan
     * icon is hidden, and the clear icon is shown only when the row's edit text holds non-blank
     * text; otherwise the clear icon keeps its previous visibility.
     */
    private fun markRowIncomplete(
        binding: ActivityBannerBinding,
        label: String
    ) {
        val row = binding.scanLayout.scanRecyclerView.children.firstOrNull {
            it.findViewById<TextView>(IdResources.labelText)
                ?.text == label
        }
        row?.apply {
            findViewById<AppCompatImageView>(IdResources.scanIcon)?.visibility =
                View.GONE
            if (!findViewById<EditText>(IdResources.valueEditText)?.text.toString().isBlank()
            ) {
                findViewById<AppCompatImageView>(IdResources.clearIcon)?.visibility =
                    View.VISIBLE
            }
        }
    }

    /**
     * Reverse of markRowIncomplete, using the same label lookup over attached rows: the scan icon
     * becomes visible and the clear icon is hidden, whatever the row's text is.
     */
    private fun markRowComplete(
        binding: ActivityBannerBinding,
        label: String
    ) {
        val row = binding.scanLayout.scanRecyclerView.children.firstOrNull {
            it.findViewById<TextView>(IdResources.labelText)
                ?.text == label
        }
        row?.apply {
            findViewById<AppCompatImageView>(IdResources.scanIcon)?.visibility =
                View.VISIBLE
            findViewById<AppCompatImageView>(IdResources.clearIcon)?.visibility =
                View.GONE
        }
    }

    /**
     * The button state is refreshed before the list is handed to the caller's handleValue
     * callback, so the button reflects the same list the caller receives.
     */
    private fun onBarcodeListChanged(
        barcodeList: List<List<InputValue<Input>>>,
        handleValue: (List<List<InputValue<Input>>>) -> Unit,
        binding: ActivityBannerBinding,
        showErrorSnackBar: (String) -> Unit,
        viewModel: BarcodeMultiScanViewModel
    ) {
        Logger.d("handleValueChanges $barcodeList")
        updateScanButtonState(barcodeList, binding, showErrorSnackBar, viewModel)
        handleValue.invoke(barcodeList)
    }

    /**
     * Does nothing for a null label or when no attached row matches. Otherwise it jumps without
     * animation to the matching row's adapter position and then moves focus into that row's value
     * field.
     */
    private fun scrollToInputRow(
        binding: ActivityBannerBinding,
        inputLabel: String?
    ) {
        if (inputLabel == null) return
        val row = binding.scanLayout.scanRecyclerView.children.firstOrNull {
            it.findViewById<TextView>(IdResources.labelText)
                ?.text == inputLabel
        }
        row?.let {
            val recyclerView = binding.scanLayout.scanRecyclerView
            recyclerView.scrollToPosition(recyclerView.getChildAdapterPosition(it))
            it.findViewById<EditText>(IdResources.valueEditText)
                ?.requestFocus()
        }
    }

    /**
     * Dispatches UI-side one-shot commands. It receives the binder explicitly, and bindViewModel
     * passes this. FocusNextInput and TweakScannerState fall through to the empty else branch
     * here; handleScannerEvent, registered by bindScanner, acts on them. Several branches map to
     * behaviour that differs from the command name: FocusPreviousInput focuses the first input,
     * ClearBarcodeList scrolls to the top, and HideKeyboard shows an info snackbar.
     */
    private fun handleEvent(
        requestCameraPermissionForBarcode: () -> Unit,
        binder: BarcodeInputViewBinder,
        binding: ActivityBannerBinding,
        handleValue: (List<List<InputValue<Input>>>) -> Unit,
        showErrorSnackBar: (String) -> Unit,
        viewModel: BarcodeMultiScanViewModel,
        handleInfoSnackBar: (Int) -> Unit,
        event: ScanCommand
    ) {
        when (event) {
            is ScanCommand.StartScanning -> {
                requestCameraPermissionForBarcode()
            }

            is ScanCommand.ResetScanner -> {
                binder.clearEditTextFocus(binding)
            }

            is ScanCommand.CloseScanner -> {
                binder.hideKeyboard(binding)
            }

            is ScanCommand.MoveCursorByInputLabel -> {
                binder.scrollToInputRow(binding, event.inputLabel)
            }

            is ScanCommand.FocusPreviousInput -> {
                binder.focusFirstInput(binding)
            }

            is ScanCommand.SaveBarcodeList -> {
                binder.onBarcodeListChanged(
                    event.barcodeList, handleValue, binding, showErrorSnackBar, viewModel
                )
            }

            is ScanCommand.ShowScanButton -> {
                binder.markRowComplete(binding, event.label)
            }

            is ScanCommand.HideScanButton -> {
                binder.markRowIncomplete(binding, event.label)
            }

            is ScanCommand.ClearBarcodeList -> {
                binder.scrollToTop(binding)
            }

            is ScanCommand.HideKeyboard -> {
                // Only the resource id is passed; the callback is responsible for resolving and
                // showing it.
                handleInfoSnackBar(ResourceIds2.scanInfoMessage)
            }

            is ScanCommand.ShowBarcodeReview -> {
                // Focus is cleared first so the keyboard is closed before the error snackbar
                // appears.
                binder.clearEditTextFocus(binding)
                val requiredTitle =
                    binding.root.context.getString(StringIds.scanErrorMessage)
                showErrorSnackBar(requiredTitle)
            }

            else -> {}
        }
    }

    private fun setToolbarTitle(
        binding: ActivityBannerBinding,
        title: String
    ) {
        binding.toolbarLayout.titleView.text = title
    }

    /**
     * Switches between the scan view and the review view. Scan mode selects tab 0 and shows the
     * input list and camera; the scan button appears only for group scans. Review mode selects tab
     * 1 and hides the scan UI. It then shows either the review list or its empty view, depending
     * on how many groups the review adapter currently holds. Selecting a tab in code also runs the
     * listener added in setupTabs when that tab was not already selected.
     */
    private fun updateScanModeVisibility(
        binding: ActivityBannerBinding,
        viewModel: BarcodeMultiScanViewModel,
        isInScanState: Boolean
    ) {
        Logger.d("isInScanState $isInScanState")
        if (isInScanState) {
            binding.scanLayout.scanTabLayout.getTabAt(0)?.select()
            binding.scanLayout.scanRecyclerView.visibility =
                View.VISIBLE
            binding.scanLayout.cameraContainer.visibility =
                View.VISIBLE
            binding.scanLayout.reviewRecyclerView.visibility =
                View.GONE
            binding.scanLayout.reviewEmptyView.visibility =
                View.GONE
            if (viewModel.state.value.isFromGroupScan) {
                binding.scanLayout.scanButton.visibility =
                    View.VISIBLE
            }
        } else {
            binding.scanLayout.scanTabLayout.getTabAt(1)?.select()
            binding.scanLayout.scanRecyclerView.visibility =
                View.GONE
            binding.scanLayout.cameraContainer.visibility =
                View.GONE
            binding.scanLayout.scanButton.visibility = View.GONE
            // The cast requires the review list's adapter to already be an InputGroupAdapter when
            // this state is first observed; any other adapter raises ClassCastException.
            if ((binding.scanLayout.reviewRecyclerView.adapter as InputGroupAdapter).currentList.size == 0) {
                binding.scanLayout.reviewRecyclerView.visibility =
                    View.GONE
                binding.scanLayout.reviewEmptyView.visibility =
                    View.VISIBLE
            } else {
                binding.scanLayout.reviewEmptyView.visibility =
                    View.GONE
                binding.scanLayout.reviewRecyclerView.visibility =
                    View.VISIBLE
            }
        }
    }

    /**
     * Both the manual entry button and its label follow the showLastScanContainer flag together.
     */
    private fun updateManualEntryVisibility(
        binding: ActivityBannerBinding,
        showLastScanContainer: Boolean
    ) {
        if (showLastScanContainer) {
            binding.scanLayout.manualEntryButton.visibility =
                View.VISIBLE
            binding.scanLayout.manualEntryLabel.visibility =
                View.VISIBLE
        } else {
            binding.scanLayout.manualEntryButton.visibility =
                View.GONE
            binding.scanLayout.manualEntryLabel.visibility =
                View.GONE
        }
    }

    /**
     * Only ever shows the scan button. Hiding it is left to updateScanModeVisibility in review
     * mode, so a false value here changes nothing.
     */
    private fun updateGroupScanButtonVisibility(
        binding: ActivityBannerBinding,
        isFromGroupScan: Boolean
    ) {
        Logger.d("isFromGroupScan $isFromGroupScan")
        if (isFromGroupScan) {
            binding.scanLayout.scanButton.visibility =
                View.VISIBLE
        }
    }

    /**
     * An index of -1 means nothing is selected and is ignored. Other values are scrolled to after
     * a 100 ms delay posted on the list view, so the smooth scroll starts after the current
     * callback has finished rather than inside it.
     */
    private fun scrollToSelectedIndex(
        binding: ActivityBannerBinding,
        currentSelectedIndex: Int
    ) {
        Logger.d("currentSelectedIndex $currentSelectedIndex")
        if (currentSelectedIndex != -1) {
            binding.scanLayout.scanRecyclerView.postDelayed({
                smoothScrollToIndex(binding, currentSelectedIndex)
            }, 100)
        }
    }

    private fun smoothScrollToIndex(binding: ActivityBannerBinding, currentSelectedIndex: Int) {
        binding.scanLayout.scanRecyclerView.smoothScrollToPosition(currentSelectedIndex)
    }

    /**
     * Once all inputs become read-only, every tab listener is removed. This includes the one from
     * setupTabs, so tab taps stop sending OnSelectedTabChanged. A later false value does not
     * restore the listener.
     */
    private fun onAllInputsReadOnlyChanged(binding: ActivityBannerBinding, isAllInputsReadOnly: Boolean?) {
        Logger.d("isAllInputsAreReadOnly $isAllInputsReadOnly")
        if (isAllInputsReadOnly == true) {
            binding.scanLayout.scanTabLayout.clearOnTabSelectedListeners()
        }
    }

    /**
     * The state value is a BottomSheetBehavior state constant such as STATE_EXPANDED.
     * BottomSheetBehavior.from requires the bottom sheet view to have that behaviour attached in
     * its CoordinatorLayout parameters.
     */
    private fun setBottomSheetState(
        binding: ActivityBannerBinding,
        state: Int
    ) {
        Logger.d("setBottomSheetState $state")
        val bottomSheetBehavior =
            BottomSheetBehavior.from(binding.scanLayout.bottomSheet)
        bottomSheetBehavior.state = state
    }

    private fun setLastScanText(
        binding: ActivityBannerBinding,
        lastScanText: String
    ) {
        binding.scanLayout.lastScanText.text = lastScanText
    }

    private fun setLastScanDeleteVisibility(
        binding: ActivityBannerBinding,
        visible: Boolean
    ) {
        binding.scanLayout.lastScanDeleteButton.visibility =
            if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The count badge lives inside the custom view of tab 1. If that tab or its custom view is
     * missing, the text is simply not set.
     */
    private fun setReviewCountText(
        binding: ActivityBannerBinding,
        text: String
    ) {
        val tabLayout = binding.scanLayout.scanTabLayout
        val reviewTab = tabLayout.getTabAt(1)
        val badgeView = reviewTab?.customView
            ?.findViewById<CircularTextView?>(IdResources.reviewCountBadge)
        badgeView?.let {
            it.text = text
        }
    }

    /**
     * Splits the groups between the two lists. The newest group, minus inputs marked hidden, goes
     * to the scan adapter. All earlier groups go to the review adapter. For example, with 3
     * groups, group 2 is shown for scanning and groups 0 and 1 go to review. With 0 or 1 groups
     * the review list is emptied, and outside scan mode its empty view is shown. An empty
     * barcodeList leaves the scan adapter's current list unchanged.
     */
    private fun updateBarcodeLists(
        binding: ActivityBannerBinding,
        viewModel: BarcodeMultiScanViewModel,
        barcodeList: List<List<InputValue<Input>>>,
        pair: Pair<*, Boolean>
    ) {
        // Logs every value of every group, one line each.
        for (inputList in barcodeList) {
            for (inputValue in inputList) {
                Logger.d("barcodeList ${inputValue.value}")
            }
        }
        val adapter =
            binding.scanLayout.scanRecyclerView.adapter as InputAdapter
        // The last group is the one being scanned; earlier groups are shown for review
        if (barcodeList.isNotEmpty()) {
            val currentGroup = barcodeList.last()
            val filteredList = currentGroup.filter { !it.inputElement.hidden }
            adapter
                .submitList(
                    filteredList
                )
        }
        val reviewAdapter =
            binding.scanLayout.reviewRecyclerView.adapter as InputGroupAdapter
        if (barcodeList.size > 1) {
            Logger.d(
                "reviewList ${
                    barcodeList.subList(
                        0,
                        barcodeList.size - 1
                    )
                }"
            )
            reviewAdapter
                .submitList(
                    barcodeList.subList(
                        0,
                        barcodeList.size - 1
                    )
                )
        } else {
            reviewAdapter.submitList(
                emptyList()
            )
            if (!viewModel.state.value.isInScanState) {
                binding.scanLayout.reviewRecyclerView.visibility =
                    View.GONE
                binding.scanLayout.reviewEmptyView.visibility =
                    View.VISIBLE
            }
        }
        // Only the boolean half of refreshListFlag is used. When it is true, the scan adapter
        // rebinds every row even if the submitted list compares equal to the previous one.
        val (_, forcedRefresh) = pair
        if (forcedRefresh) {
            Logger.d("barcodeList forced refresh")
            adapter.notifyDataSetChanged()
        }
    }

    private fun scrollToTop(binding: ActivityBannerBinding) {//instant scroll
        binding.scanLayout.scanRecyclerView.scrollToPosition(0)
    }

    /**
     * Scanner-side half of the command dispatch; it handles only the two commands that handleEvent
     * leaves to its else branch.
     */
    private fun handleScannerEvent(
        qrScannerFragment: QrScannerFragment?,
        binder: BarcodeInputViewBinder,
        event: ScanCommand
    ) {
        when (event) {
            is ScanCommand.FocusNextInput -> {
                // FocusNextInput resumes the scanner rather than moving focus; the flag passed is
                // true.
                qrScannerFragment?.resumeScanner(true)
            }

            is ScanCommand.TweakScannerState -> {
                binder.applyScannerState(
                    event.needResume,
                    qrScannerFragment
                )
            }

            else -> {}
        }
    }

    /**
     * When the scan limit is reached, the scanner pauses and shows the limit message. When the
     * limit is lifted, the message is cleared, but scanning restarts only while the scan view is
     * active, so the camera does not restart behind the review tab.
     */
    private fun handleMaxScanNumberReached(
        qrScannerFragment: QrScannerFragment?,
        viewModel: BarcodeMultiScanViewModel,
        it: Boolean
    ) {
        Logger.d("isMaxScanNumberReached $it")
        if (it) {
            qrScannerFragment?.pauseScanner()
            qrScannerFragment
                ?.setScanState(QrScannerViewModel.ScanMessage.ScanLimitReached)
        } else {
            qrScannerFragment
                ?.setScanState(QrScannerViewModel.ScanMessage.None)
            if (viewModel.state.value.isInScanState) {
                qrScannerFragment?.restartScanning()
            }
        }
    }

    /**
     * A true value resets the scanner and then reports OnScanStopped back to the view model. A
     * false value pauses the scanner and sends nothing.
     */
    private fun handleScannerResumed(
        qrScannerFragment: QrScannerFragment?,
        viewModel: BarcodeMultiScanViewModel,
        isScannerResumed: Boolean
    ) {
        Logger.d("isScannerResumed $isScannerResumed")
        if (isScannerResumed) {
            qrScannerFragment?.resetScanner(true)
            viewModel.onEvent(
                ScanEvent.OnScanStopped
            )
        } else {
            qrScannerFragment?.pauseScanner()
            Logger.d("scanner paused for multiscan isScannerResumed false")
        }
    }

    /**
     * Only a definite true cancels the scan; false and null leave the scanner alone.
     */
    private fun handleScannerDisabled(
        qrScannerFragment: QrScannerFragment?,
        isAllInputsReadOnly: Boolean?
    ) {
        Logger.d("isScannerDisabled $isAllInputsReadOnly")
        if (isAllInputsReadOnly == true) {
            qrScannerFragment?.cancelScan()
        }
    }

    /**
     * Driven by the parameter view model's save-enabled flag rather than by this screen's state;
     * only true restarts scanning.
     */
    private fun handleResumeScanner(qrScannerFragment: QrScannerFragment?, it: Boolean) {
        Logger.d("resumeScannerLiveData $it")
        if (it) {
            qrScannerFragment?.restartScanning()
        }
    }

    /**
     * Colours the tabs at setup: tab 0 as selected and tab 1 with the normal title colour plus a
     * tinted badge. It then installs a listener that recolours titles on selection changes.
     * Selecting tab 1 sends OnSelectedTabChanged with ScanTab.CameraTab; selecting any other tab,
     * or a null tab, sends ScanTab.BluetoothTab.
     */
    private fun setupTabs(
        tabLayout: TabLayout,
        viewModel: BarcodeMultiScanViewModel
    ) {
        tabLayout.setSelectedTabIndicatorColor(
            themeColors.positiveButtonColor
        )

        tabLayout.getTabAt(0)?.customView
            ?.findViewById<TextView>(IdResources.tabTitle)
            ?.setTextColor(themeColors.positiveButtonColor)

        val tab = tabLayout.getTabAt(1)

        val tabTitle = tab?.customView
            ?.findViewById<TextView>(IdResources.tabTitle)
        tabTitle?.setTextColor(
            themeColors.titleTextColor
        )

        val reviewBadge = tab?.customView
            ?.findViewById<CircularTextView>(IdResources.reviewCountBadge)
        reviewBadge?.viewSolidColor = themeColors.positiveButtonColor
        reviewBadge?.setTextColor(
            themeColors.badgeTextColor
        )

        tabLayout.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                Logger.d("onTabSelected $tab")
                val tabTitle = tab?.customView
                    ?.findViewById<TextView>(IdResources.tabTitle)
                tabTitle?.setTextColor(
                    themeColors.positiveButtonColor
                )

                if (tab != null && tab.position == 1) {
                    viewModel.onEvent(
                        ScanEvent.OnSelectedTabChanged(
                            ScanTab.CameraTab
                        )
                    )
                } else {
                    viewModel.onEvent(
                        ScanEvent.OnSelectedTabChanged(
                            ScanTab.BluetoothTab
                        )
                    )
                }

            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
                Logger.d("onTabUnSelected $tab")
                val tabTitle = tab?.customView
                    ?.findViewById<TextView>(IdResources.tabTitle)
                tabTitle?.setTextColor(
                    themeColors.titleTextColor
                )
            }

            // Reselecting the current tab sends nothing, so selecting the already active tab in
            // code causes no event.
            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
    }

    /**
     * The delete button for the last scan sends OnCancelTapped; the clicked view is not used.
     */
    private fun setupLastScanDeleteButton(
        binding: ActivityBannerBinding, viewModel: BarcodeMultiScanViewModel
    ) {
        binding.scanLayout.lastScanDeleteButton.setOnClickListener {
            sendLastScanDeleteEvent(viewModel, it)
        }
    }

    private fun sendLastScanDeleteEvent(viewModel: BarcodeMultiScanViewModel, it: View?) {
        viewModel.onEvent(ScanEvent.OnCancelTapped)
    }

    /**
     * When resuming, the scan message is cleared before scanning restarts, so a previous message
     * such as the scan limit notice does not stay on screen. When not resuming, the scanner is
     * only paused.
     */
    private fun applyScannerState(
        needResume: Boolean,
        qrScannerFragment: QrScannerFragment?
    ) {
        Logger.d("tweakScannerState needResume $needResume")
        if (needResume) {
            qrScannerFragment
                ?.setScanState(QrScannerViewModel.ScanMessage.None)
            qrScannerFragment?.restartScanning()
        } else {
            qrScannerFragment?.pauseScanner()
        }
    }

    /**
     * Returns at once when AccessibilityUtils.isAccessibilityServiceDisabled reports true.
     * Otherwise, and only on the banner's first load, the content layout is excluded from
     * accessibility, then the first input's row is scrolled to and focused. When the banner, its
     * input list or the first label is null, scrollToInputRow receives null and does nothing.
     */
    private fun focusFirstInput(binding: ActivityBannerBinding) {
        val context = binding.root.context
        if (AccessibilityUtils.isAccessibilityServiceDisabled(
                context
            )
        ) return
        if (binding.banner?.state?.value?.isFirstLoad == true) {
            binding.contentLayout.importantForAccessibility =
                View.IMPORTANT_FOR_ACCESSIBILITY_NO
            val label = binding.banner?.inputList?.firstOrNull()?.label
            scrollToInputRow(binding, label)
        }
    }

    /**
     * focusedChild is the list row that contains focus, and findFocus descends to the view inside
     * it that actually holds focus. That view gets the keyboard hidden and loses focus.
     * hideKeyboard below does the same but keeps focus.
     */
    private fun clearEditTextFocus(
        binding: ActivityBannerBinding
    ) {
        Logger.d("barcode clearEditTextFocus")
        binding.scanLayout.scanRecyclerView.focusedChild
            ?.findFocus()
            ?.apply {
                DimensionUtils.hideKeyboard(this)
                clearFocus()
            }
    }

    private fun hideKeyboard(
        binding: ActivityBannerBinding
    ) {
        binding.scanLayout.scanRecyclerView.focusedChild
            ?.findFocus()
            ?.apply {
                DimensionUtils.hideKeyboard(this)
            }
    }

    /**
     * When any input is mandatory, only mandatory inputs count, and each must have a non-blank
     * value text. For example, A mandatory "123" and B mandatory "" gives false. With no mandatory
     * inputs, one non-blank value is enough: C "" and D "x" gives true. An empty group gives
     * false.
     */
    fun areMandatoryInputsFilled(scanList: List<InputValue<Input>>): Boolean {
        val currentInputList = scanList
        return if (
            currentInputList.any { it.inputElement.mandatory }
        ) {
            val filteredList =
                currentInputList.filter { it.inputElement.mandatory }
            filteredList.all { mandatoryInput ->
                !mandatoryInput.value.toString().isBlank()
            }
        } else {
            // Without mandatory inputs, at least one value has to be filled in
            currentInputList.any { !it.value.toString().isBlank() }
        }
    }

    /**
     * Searches every group, not just the current one, and keeps only values that are Strings. For
     * example, two groups each with a "code" input holding "A1" and "B2" return ["A1", "B2"]; a
     * non-String value for that name is dropped.
     */
    fun getValuesByInputName(
        inputName: String,
        barcodeList: List<List<InputValue<Input>>>
    ): List<String> {
        return barcodeList.flatten()
            .filter { it.inputElement.name == inputName }
            .mapNotNull { it.value as? String }
    }

    /**
     * Registers the UI side: tab and delete-button setup first, then one observer per state
     * property, each tied to viewLifecycleOwner. The barcode observer watches barcodeList and
     * refreshListFlag together, so either change resubmits both lists. The adapters of both
     * recycler views must be set before this runs, because the list observers cast them.
     */
    fun bindViewModel(
        viewLifecycleOwner: LifecycleOwner?, viewModel: BarcodeMultiScanViewModel,
        binding: ActivityBannerBinding,
        handleValue: (List<List<InputValue<Input>>>) -> Unit,
        requestCameraPermissionForBarcode: () -> Unit,
        showErrorSnackBar: (String) -> Unit,
        handleInfoSnackBar: (Int) -> Unit
    ) {
        if (viewLifecycleOwner == null) return


        setupTabs(binding.scanLayout.scanTabLayout, viewModel)
        setupLastScanDeleteButton(binding, viewModel)

        viewModel.actions.observeEvent(viewLifecycleOwner) {
            handleEvent(
                requestCameraPermissionForBarcode,
                this,
                binding, handleValue, showErrorSnackBar, viewModel, handleInfoSnackBar, it
            )}

        viewModel.state.observeState(viewLifecycleOwner, MultiScanViewState::toolbarTitle) {
            setToolbarTitle(
                binding, it
            )
        }

        viewModel.state.observeState(
            viewLifecycleOwner, MultiScanViewState::setBottomSheetState
        ) {
            setBottomSheetState(
                binding,
                it
            )
        }
        viewModel.state.observeState(viewLifecycleOwner, MultiScanViewState::lastScanText) {
            setLastScanText(
                binding, it
            )
        }

        viewModel.state.observeState(
            viewLifecycleOwner, MultiScanViewState::isLastScanDeleteButtonShow
        ) {
            setLastScanDeleteVisibility(binding, it)
        }

        viewModel.state.observeState(
            viewLifecycleOwner, MultiScanViewState::reviewNumberString
        ) {
            setReviewCountText(
                binding,
                it
            )
        }

        viewModel.state.observeState(
            viewLifecycleOwner,
            MultiScanViewState::barcodeList, MultiScanViewState::refreshListFlag
        ) { barcodeList, pairFlag ->
            updateBarcodeLists(
                binding,
                viewModel,
                barcodeList,
                pairFlag
            )
        }

        viewModel.state.observeState(viewLifecycleOwner, MultiScanViewState::isInScanState) {
            updateScanModeVisibility(
                binding,
                viewModel,
                it
            )

        }
        viewModel.state.observeState(
            viewLifecycleOwner,
            MultiScanViewState::showLastScanContainer
        ) {
            updateManualEntryVisibility(
                binding,
                it
            )
        }
        viewModel.state.observeState(viewLifecycleOwner, MultiScanViewState::isFromGroupScan) {
            updateGroupScanButtonVisibility(
                binding, it
            )
        }
        viewModel.state.observeState(
            viewLifecycleOwner, MultiScanViewState::currentSelectedIndex
        ) {
            scrollToSelectedIndex(
                binding, it
            )
        }
        viewModel.state.observeState(
            viewLifecycleOwner,
            MultiScanViewState::isAllInputsAreReadOnly
        ) {
            onAllInputsReadOnlyChanged(binding, it)
        }
    }

    /**
     * Registers the scanner side. Scanned codes are forwarded as OnBarcodeScanned events, and
     * scanner commands and scanner-related state are turned into fragment calls. A null fragment
     * still gets its observers registered; each call on it is then skipped through the safe calls.
     */
    fun bindScanner(
        qrScannerFragment: QrScannerFragment?,
        viewModel: BarcodeMultiScanViewModel,
        viewLifecycleOwner: LifecycleOwner?,
        parameterViewModel: ParameterViewModel?
    ) {
        if (viewLifecycleOwner == null) return
        qrScannerFragment?.setListener(
            object : QrScanListener {
                override fun onQrCodeScanned(qrCode: String) {
                    viewModel.onEvent(ScanEvent.OnBarcodeScanned(qrCode))
                }
            })

        viewModel.actions.observeEvent(viewLifecycleOwner) {
            handleScannerEvent(
                qrScannerFragment,
                this,
                it
            )
        }
        viewModel.state.observeState(
            viewLifecycleOwner,
            MultiScanViewState::isMaxScanNumberReached
        ) {
            handleMaxScanNumberReached(qrScannerFragment, viewModel, it)
        }

        viewModel.state.observeState(
            viewLifecycleOwner,
            MultiScanViewState::isScannerResumed
        ) {
            handleScannerResumed(qrScannerFragment, viewModel, it)
        }

        viewModel.state.observeState(
            viewLifecycleOwner,
            MultiScanViewState::isAllInputsAreReadOnly
        ) {
            handleScannerDisabled(qrScannerFragment, it)
        }

        // The parameter view model is optional; without it, save-enabled changes never restart
        // scanning.
        parameterViewModel?.getSaveEnabled()?.observe(viewLifecycleOwner) {
            handleResumeScanner(qrScannerFragment, it)
        }

    }
}
