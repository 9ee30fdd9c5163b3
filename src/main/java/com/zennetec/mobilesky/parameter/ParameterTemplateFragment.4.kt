package com.zennetec.mobilesky.parameter

import android.app.DatePickerDialog
import android.content.Context
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.AbsoluteSizeSpan
import android.text.style.TextAppearanceSpan
import android.text.style.TypefaceSpan
import android.view.View
import android.view.ViewTreeObserver
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.snackbar.Snackbar
import com.zennetec.mobilesky.indoorMap.presentation.reservation.IndoorMapReservationViewModel
import com.zennetec.mobilesky.indoorMap.presentation.reservation.ReservationMvi
import com.zennetec.mobilesky.utils.ActionManager
import com.zennetec.nowviews.ThemedToolbar
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.InputType
import com.zennetec.sdk.rest.responces.AlertResponse
import com.zennetec.sdk.mam.ui.views.EditText
import app.appsee.consent.LabeledItem
import app.action.ParameterEventHandler
import databinding.ActionMenuBinding
import app.databinding.DetailBinding
import app.databinding.ParameterScreenBinding
import theme.Fonts
import res.Ids
import res.Strings
import res.Styles
import app.ui.components.ToolbarHelper
import app.ui4.DimensionUtils
import app.barcode.multiscan.BarcodeMultiScanViewModel
import app.barcode.multiscan.ScanEvent
import logging.Logger
import custommap.CustomMapViewModel
import e10.c1
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lanvito.ActionSheet
import lanvito.TextSelection
import lanvito.ViewAction
import app.bottomsheet.BottomSheetController
import ui.signature.TextInputDialogFragment
import maps.MapController
import viewmodel.ActionConfirmDialogFragment
import viewmodel.ActionSheetFragment
import viewmodel.AbstractDocumentFragment

class ParameterTemplateFragment : AbstractDocumentFragment<ParameterViewModel>(),
    ParameterEventHandler, MapController.MapViewListener,
    BottomSheetController.Callback, DatePickerDialog.OnDateSetListener, ActionManager.ActionResultListener,
    LabeledItem, TextInputDialogFragment.TextInputListener, ActionConfirmDialogFragment.Listener, ActionSheetFragment.Listener,
    ParameterConfirmationDialog.ConfirmationListener {

    private lateinit var parameterViewModel: ParameterViewModel
    private var binding: ParameterScreenBinding? = null
    private lateinit var clusterListBottomSheet: BottomSheetBehavior<View>

    private var actionMenuView: ActionMenuBinding? = null
    private var detailSheetView: DetailBinding? = null

    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    private val coroutineScope = CoroutineScope(c1.b())
    private var barcodeViewModel: BarcodeMultiScanViewModel? = null
    private lateinit var indoorMapReservationViewModel: IndoorMapReservationViewModel

    private lateinit var parameterCustomMapViewModel: CustomMapViewModel

    private var isPopupShown = false;

    /**
     * Sets the three navigation buttons from the position: second when not on the first page,
     * first when not on the last, third only on the last. With 3 pages, position 0 shows only the
     * first button and position 2 shows the second and third. With an empty list all three are
     * hidden.
     */
    private fun updatePageIndicator(pagePosition: Int) {
        val pc = binding ?: return
        val totalPages = inputAdapter.currentList.size

        pc.secondInclude.button.visibility = if (pagePosition > 0) View.VISIBLE else View.GONE
        pc.firstInclude.button.visibility = if (pagePosition < totalPages - 1) View.VISIBLE else View.GONE
        pc.thirdInclude.button.visibility = if (pagePosition == totalPages - 1) View.VISIBLE else View.GONE

        // Icon glyph drawn with the icon font
        val chevronText = SpannableString("\ue90f ")
        val chevronFont = resources.getFont(Fonts.icons)
        chevronText.setSpan(TypefaceSpan(chevronFont), 0, chevronText.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        // The visible page number is 1-based: position 0 of 3 pages passes 1 and 3 to the format
        // string.
        val pageIndicatorText = SpannableString(getString(Strings.pageIndicator, pagePosition + 1, totalPages))
        pageIndicatorText.setSpan(TextAppearanceSpan(requireContext(), Styles.pageIndicatorText), 0, pageIndicatorText.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)

        // The chevron is appended first so the glyph sits at index 0, the only character the size
        // span covers; the trailing space and page text keep their own appearance.
        val displayText = SpannableStringBuilder()
            .append(chevronText)
            .append(pageIndicatorText)

        // Size the icon glyph at 18dp
        displayText.setSpan(AbsoluteSizeSpan(18, true), 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)


        pc.headerInclude.button.text = displayText
        // On large screens or in landscape, width and ellipsizing limits are removed so the full
        // indicator text shows.
        if (DimensionUtils.isLargeScreen(requireContext()) || DimensionUtils.isLandscape(
                requireContext()
            )) {
            pc.headerInclude.button.maxWidth = Int.MAX_VALUE
            pc.headerInclude.button.ellipsize = null
        }

        // The spoken label uses its own string so screen readers do not read the icon glyph.
        val wordLabel = getString(Strings.pageIndicatorDescription, pagePosition + 1, totalPages)
        pc.headerInclude.button.contentDescription = wordLabel
    }

    // Horizontal layout that does not let the user scroll between pages
    private class NonScrollingLayoutManager(context: Context?) :
        LinearLayoutManager(context, HORIZONTAL, false) {
        override fun canScrollHorizontally(): Boolean {
            return false
        }
    }

    /**
     * A given pos replaces the default of current position + 1. When the current page is last, it
     * returns before resumeSignature. When the parameter is not in the adapter, it returns after
     * it.
     */
    private fun goToNextPage(pos: Int? = null) {
        val pc = binding ?: return

        getViewModel().hideProgress()

        // Get current adapter position
        val currentAdapterPosition: Int? = inputAdapter.indexOf(getViewModel().getParameterName())
        // For an empty list this is -1.
        val totalAdapterPositions = inputAdapter.currentList.size - 1
        if (currentAdapterPosition == totalAdapterPositions) {
            return  // No next page
        }
        resumeSignature()
        if (currentAdapterPosition == null) {
            return
        }
        pc.list.focusedChild?.clearFocus()
        val nextAdapterPosition = pos ?: (currentAdapterPosition + 1)
        // Get next page from adapter
        val nextPage = inputAdapter.currentList[nextAdapterPosition].page
        getViewModel().selectPage(nextPage, false)
        getViewModel().focusSingleReferencePage(nextPage)
        getViewModel().focusPageIfOnlyType(nextPage, InputType.CUSTOM_MAP)
        getViewModel().showSignatureIfNeeded(nextPage, InputType.BARCODE)
        getViewModel().markIndoorMapRequested()
        getViewModel().markRequestCompleted()
        parameterCustomMapViewModel.resetState()
        indoorMapReservationViewModel.onAction(ReservationMvi.Action.Event.Selected)
        // Link data to page
        getViewModel().updateSignatureState(inputAdapter.currentList.getOrNull(currentAdapterPosition)?.page)
        getViewModel().openCustomMap(
            inputAdapter.currentList.getOrNull(currentAdapterPosition)?.page
        )
        // Mark visited page
        getViewModel().markPageVisited(parameterViewModel, nextPage)
        // The list moves only after the view model has been updated for the next page.
        navigateToPage(nextAdapterPosition)

        // Move focus to the toolbar
        val toolBar: ThemedToolbar = pc.bodyInclude.toolbar
        ToolbarHelper.focusFirstImageButton(toolBar, context)
    }

    /**
     * Header on every page unless headerOnlyOnFirstPage is set. Then it shows only on page 0, and
     * other pages clear the frame. With no template or no header, the frame is left unchanged.
     */
    private fun showHeaderForPage(pagePosition: Int) {
        val pc = binding ?: return
        val template = getViewModel().getTemplateLiveData().value
            ?: return
        val header = template.header ?: return
        val model = getViewModel().getTemplateLiveData().value
        if (model?.headerOnlyOnFirstPage == true) {
            if (pagePosition == 0) {
                showPageHeader(header)
            } else {
                pc.frameLayout.removeAllViews()
            }
        } else {
            showPageHeader(header)
        }
    }

    private fun restoreBottomSheetState(safeArgs: Bundle) {
        // A missing key reads as 0, which matches neither accepted state, so nothing is restored.
        val state = safeArgs.getInt(BOTTOM_SHEET_STATE_KEY)
        if (state == BottomSheetBehavior.STATE_EXPANDED || state == BottomSheetBehavior.STATE_COLLAPSED) {
            // Logs the sheet's current state, not the saved one.
            Logger.log("state ${clusterListBottomSheet.state}")
            // Posting runs the state change after the action row's pending layout.
            binding?.actionRow?.post {
                onBottomSheetStateChanged(state, this)
            }
        }
    }

    private var alertsPending = false

    private fun uploadAttachments(
        unUploadedAttachments: Map<String, AlertResponse.AttachmentResponse>,
        isReplaceFlow: Boolean = false
    ) {
        // Set before the upload starts; confirmSelection clears it.
        alertsPending = true
        coroutineScope.launch {
            getViewModel().uploadAttachments(unUploadedAttachments, isReplaceFlow)
        }
    }

    /**
     * Only an expanded sheet collapses. Any other state, including hidden or settling, expands it.
     */
    private fun toggleClusterListBottomSheet() {
        if (clusterListBottomSheet.state == BottomSheetBehavior.STATE_EXPANDED) {
            if (clusterListBottomSheet.state == BottomSheetBehavior.STATE_EXPANDED) {
                setSheetState(BottomSheetBehavior.STATE_COLLAPSED)
            }

        } else {
            setSheetState(BottomSheetBehavior.STATE_EXPANDED)
        }
    }

    /**
     * The action menu sheet is hidden before its view is removed. Both references are nulled so
     * later calls see no sheet.
     */
    private fun clearBindingViews() {
        actionMenuView?.let {
            BottomSheetBehavior.from(it.root).state = BottomSheetBehavior.STATE_HIDDEN
        }

        binding?.footerCoordinator?.removeView(actionMenuView?.root)
        actionMenuView = null
        binding?.spacerView?.visibility = View.GONE

        binding?.footerCoordinator?.removeView(detailSheetView?.root)
        detailSheetView = null

    }

    /**
     * Mirrors goToNextPage. A given pos replaces current position - 1, and position 0 returns
     * before resumeSignature.
     */
    private fun goToPreviousPage(pos: Int? = null) {
        val pc = binding ?: return

        getViewModel().hideProgress()

        // Get current adapter position
        val currentAdapterPosition: Int? = inputAdapter.indexOf(getViewModel().getParameterName())
        if (currentAdapterPosition == 0) {
            // No previous page
            return
        }
        resumeSignature()
        if (currentAdapterPosition == null) {
            return
        }
        pc.list.focusedChild?.clearFocus()
        val pervioudAdapterPosition = pos ?: (currentAdapterPosition - 1)
        // Get previous page from adapter
        val previousPage = inputAdapter.currentList[pervioudAdapterPosition].page
        getViewModel().selectPage(previousPage, false)
        getViewModel().focusSingleReferencePage(previousPage)
        getViewModel().focusPageIfOnlyType(previousPage, InputType.CUSTOM_MAP)
        getViewModel().showSignatureIfNeeded(previousPage, InputType.BARCODE)
        getViewModel().markIndoorMapRequested()
        getViewModel().markRequestCompleted()
        parameterCustomMapViewModel.resetState()
        parameterViewModel.hideLoading()
        indoorMapReservationViewModel.onAction(ReservationMvi.Action.Event.Selected)
        // Link data to page
        getViewModel().updateSignatureState(inputAdapter.currentList.getOrNull(currentAdapterPosition)?.page)
        getViewModel().openCustomMap(
            inputAdapter.currentList.getOrNull(currentAdapterPosition)?.page
        )
        // Mark visited page
        getViewModel().markPageVisited(parameterViewModel, previousPage)
        navigateToPage(pervioudAdapterPosition)
        // Move focus to the toolbar
        val toolBar: ThemedToolbar? = pc.bodyInclude?.toolbar
        toolBar?.let { ToolbarHelper.focusFirstImageButton(it, context) }
    }

    /**
     * Places the cursor at the end, then dispatches the selection on the next layout pass. A
     * missing field or selection shows the error snackbar instead.
     */
    private fun setupTextFieldSelection() {
        val selectData = getTextSelection().getOrNull()

        val textView = binding?.root?.findViewById<EditText>(Ids.textSelectionInput)

        if (textView != null && selectData != null) {
            // Move the cursor to the end of the text
            textView.text?.let {
                textView.setSelection(it.length)
            }

            // Wait for layout before dispatching the selection
            globalLayoutListener =
                ViewTreeObserver.OnGlobalLayoutListener { onTextFieldLaidOut(this@ParameterTemplateFragment, selectData) }

            binding?.root?.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)

            DimensionUtils.showKeyboard(activity)

        } else {
            showErrorSnackbar()
        }
    }

    private fun confirmSelection() {
        // Cleared before the binding check, so it resets even without a view.
        alertsPending = false

        val pc = binding ?: return

        resumeSignature()
        pc.list.focusedChild?.clearFocus()

        if (getViewModel().isReady()) {
            closeContainer()
        } else {
            // A page index of -1 submits the document; any other index only saves it.
            if (getViewModel().getCurrentPageIndex() == -1) {
                // syncOrientation runs only when attachments exist.
                if (getViewModel().getAttachmentCount() > 0) {
                    syncOrientation()
                }
                getViewModel().submitDocument(actionManager, getPreviousDocumentId()) {
                    // Only a successful submit sends a back-press to the barcode scanner.
                    if (it) {
                        barcodeViewModel?.onEvent(ScanEvent.OnBackPressed)
                    }
                }
                // Runs right after the submit call, without waiting for its callback.
                val adapterPosition = inputAdapter.indexOf(getViewModel().getParameterName())
                if (adapterPosition != null) {
                    setCurrentPage(adapterPosition, pc,true)
                }
            } else {
                getViewModel().dispatchDocumentSave(actionManager)
            }
        }
    }

    private fun handleSideEffect(sideEffect: ActionSheet) {
        when (sideEffect) {
            is ActionSheet.ShowMenu -> showPopupMenu(sideEffect.popupMenuItems)
            is ActionSheet.ShowActionMenu -> showActionMenu(sideEffect.popUpMenuItems, sideEffect.refinedTextId)
            // Close shows the error snackbar.
            ActionSheet.Close -> showErrorSnackbar()
        }
    }

    companion object {

        /**
         * Key for the sheet state read by restoreBottomSheetState.
         */
        private const val BOTTOM_SHEET_STATE_KEY = "bottom_sheet_state"

        private fun onSnackbarDismissed(snackbar: Snackbar) {
            // Nothing to do when the snackbar is dismissed
        }

        /**
         * Collapsed calls expandBottomSheet. Expanded calls expandToHalf and then sets the
         * expanded state. Other states do nothing.
         */
        private fun onBottomSheetStateChanged(state: Int, fragment: ParameterTemplateFragment) {
            when (state) {
                BottomSheetBehavior.STATE_COLLAPSED -> {
                    fragment.expandBottomSheet()
                }

                BottomSheetBehavior.STATE_EXPANDED -> {
                    fragment.expandToHalf()
                    fragment.setSheetState(BottomSheetBehavior.STATE_EXPANDED)
                }

            }
        }

        /**
         * Removing the listener right after dispatching means TextSelected is sent once per
         * setupTextFieldSelection call.
         */
        private fun onTextFieldLaidOut(
            fragment: ParameterTemplateFragment,
            selectData: TextSelection
        ) {
            fragment.parameterViewModel.dispatchAction(ViewAction.TextSelected(selectData))
            // Remove listener to avoid extra calls
            fragment.binding?.root?.viewTreeObserver?.removeOnGlobalLayoutListener(fragment.globalLayoutListener)
        }
    }
}
