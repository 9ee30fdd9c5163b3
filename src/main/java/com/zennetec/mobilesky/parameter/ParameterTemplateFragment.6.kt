package com.zennetec.mobilesky.parameter

import android.app.DatePickerDialog
import android.content.Context
import android.content.res.ColorStateList
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import viewmodel.AbstractDocumentFragment
import base.DocumentPager
import base.DocumentToolbar
import app.bottomsheet.BottomSheetController
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zennetec.mobilesky.ui.documents.alerts.AlertActivity
import com.zennetec.mobilesky.utils.ActionManager
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rules.UIRuleResult
import com.zennetec.sdk.scripts.UIRulesScriptExecutionException
import common.ScreenListener
import app.databinding.ParameterScreenBinding
import designsystem.AppTheme
import dialogs.DialogHelper
import app.action.ParameterEventHandler
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import custommap2.MapViewController
import app.menu2.PopUpMenuItem
import app.menu2.PopUpMenuItemType
import state.UserAction

class ParameterTemplateFragment :
    AbstractDocumentFragment<ParameterViewModel>(),
    ParameterEventHandler,
    MapViewController.MapViewListener,
    BottomSheetController.Listener,
    DatePickerDialog.OnDateSetListener,
    ActionManager.ActionCallback,
    ScreenListener,
    DialogHelper.Listener,
    DocumentPager.Listener,
    DocumentToolbar.Listener,
    ParameterInputAdapter.Listener {

    companion object {
        /**
         * Exposed as a plain static field to Java callers.
         */
        @JvmField
        val REQUEST_CODE: Int

        fun createFragment(): ParameterTemplateFragment = ParameterTemplateFragment()
    }

    private lateinit var parameterViewModel: ParameterViewModel
    private var binding: ParameterScreenBinding? = null
    private var isSheetExpanded = false
    private var bottomSheetBehavior: BottomSheetBehavior<View>? = null
    private val sheetPeekHeight: Int

    private fun initComposeViews() {
        // Nothing is set when the template has no value or no pages yet; null pages are dropped
        // first.
        viewModel.templateLiveData.value?.pages?.filterNotNull()?.let { pages ->
            // Only pages that contain at least one visible input are shown.
            val visiblePages = pages.filter { countVisibleInputs(it) != 0 }
            binding?.composeView?.setContent {
                AppTheme(themeColors) {
                    ParameterPageHeader(visiblePages, this@ParameterTemplateFragment)
                }
            }
        }
    }

    /**
     * The message must not be null; the true flag marks it as an error.
     */
    private fun showErrorMessage(message: String?) {
        showMessage(message!!, true)
    }

    private fun initializeObservers() {
        // Without a view binding no observers are registered at all.
        if (binding == null) return
        binding?.viewModel = viewModel

        viewModel.alerts.observe(viewLifecycleOwner) { alerts ->
            binding?.alertInclude?.alertButton?.let { alertButton ->
                alertButton.visibility = if (alerts!!.isNotEmpty()) View.VISIBLE else View.GONE
                // The click listener is replaced on every emission, so it always opens the most
                // recent alerts.
                alertButton.setOnClickListener {
                    AlertActivity.start(
                        alertButton.context,
                        alerts,
                        parameterViewModel.documentInfo.id,
                        true
                    )
                }
            }
        }

        parameterViewModel.scrollPosition.observe(viewLifecycleOwner) { position ->
            if (position != null) {
                scrollPositionCache.put(viewModel.templateId, position)
            }
        }

        parameterViewModel.templateLiveData.observe(viewLifecycleOwner) { updateTemplate(it) }

        parameterViewModel.parameterAction.observe(viewLifecycleOwner) { handleAction(it) }

        parameterViewModel.permissionRequest.observe(viewLifecycleOwner) { onPermissionRequested(it) }

        parameterViewModel.timeoutError.observe(viewLifecycleOwner) { showTimeoutError(it) }

        parameterViewModel.isProcessing.observe(viewLifecycleOwner) { onProcessingChanged(it) }

        parameterViewModel.currentPage.observe(viewLifecycleOwner) { restorePagePosition(it) }

        parameterViewModel.refreshItemId.observe(viewLifecycleOwner) { refreshItemById(it) }

        parameterViewModel.customMapSelectionsChanged.observe(viewLifecycleOwner) {
            updateCustomMapSelections(it)
        }

        parameterViewModel.referenceSelectionChanged.observe(viewLifecycleOwner) {
            applyReferenceSelection(it)
        }

        parameterViewModel.customMapInput.observe(viewLifecycleOwner) { selectCustomMapInput(it) }

        parameterViewModel.itemAnimatorEnabled.observe(viewLifecycleOwner) { applyItemAnimator(it) }

        parameterViewModel.orientationChanged.observe(viewLifecycleOwner) { updateOrientation(it) }

        parameterViewModel.viewMessage.observe(viewLifecycleOwner) { relayMessageToView(it) }

        parameterViewModel.warningMessage.observe(viewLifecycleOwner) { relayWarningMessage(it) }

        parameterViewModel.infoMessage.observe(viewLifecycleOwner) { relayInfoMessage(it) }

        parameterViewModel.refreshState.observe(viewLifecycleOwner) { handleRefresh(it) }

        parameterViewModel.attachmentViewModel.observe(viewLifecycleOwner) { bindAttachmentViewModel(it) }

        parameterViewModel.barcodeScanViewModel.observe(viewLifecycleOwner) { bindBarcodeScanViewModel(it) }

        // The handler runs only when the visibility value actually changes, not on repeated equal
        // emissions.
        parameterViewModel.actionVisibility.distinctUntilChanged().observe(viewLifecycleOwner) {
            updateActionVisibility(it)
        }

        // These flows are collected in the fragment's lifecycleScope, not viewLifecycleOwner,
        // unlike the LiveData observers above.
        parameterViewModel.uiState
            .onEach { renderUiState(it) }
            .launchIn(lifecycleScope)

        parameterViewModel.sideEffects
            .onEach { onSideEffect(it) }
            .launchIn(lifecycleScope)

        themeColors.observe(viewLifecycleOwner) { applyThemeColors(it) }
    }

    /**
     * The message must not be null; the false flag marks it as non-error.
     */
    private fun showInfoMessage(message: String?) {
        showMessage(message!!, false)
    }

    private fun onUnsavedChangesEvent(event: Any?) {
        showUnsavedChangesDialog()
    }

    private fun onScriptError(error: Pair<UIRulesScriptExecutionException, UIRuleResult>) {
        onErrorChanged(error)
    }

    private fun showRefineMenu(popupMenuItems: List<PopUpMenuItem>) {
        val binding = binding ?: return
        binding.refineInclude.refineButton.setOnClickListener {
            // Marks the button selected before the refine action is sent.
            binding.refineInclude.refineButton.isSelected = true
            parameterViewModel.onUserAction(UserAction.RefineClicked)
        }
        // The first entry applies while the button is not selected; the empty state set matches
        // every other state, so it must stay last or it would match first every time.
        val tintList = ColorStateList(
            arrayOf(intArrayOf(-android.R.attr.state_selected), intArrayOf()),
            intArrayOf(
                themeColorsProvider.get().surfaceColor,
                themeColorsProvider.get().primaryColor,
                themeColorsProvider.get().secondaryColor
            )
        )
        binding.refineInclude.refineButton.backgroundTintList = tintList
        // Stays selected while the menu is open; the dismiss listener below clears it again.
        binding.refineInclude.refineButton.isSelected = true
        showPopupMenu(
            binding.refineInclude.refineButton,
            popupMenuItems,
            { menuItem ->
                resolveRefineContext().fold(
                    onSuccess = { refineContext ->
                        parameterViewModel.onUserAction(
                            UserAction.MenuItemSelected(menuItem.itemId, refineContext)
                        )
                        true
                    },
                    onFailure = {
                        showErrorSnackbar()
                        false
                    }
                )
            },
            { binding.refineInclude.refineButton.isSelected = false }
        )
    }

    /**
     * Lays items out horizontally in forward order, but user swipes never scroll it because
     * horizontal scrolling is reported as unavailable.
     */
    private class NonScrollingLayoutManager(context: Context?) : LinearLayoutManager(context, HORIZONTAL, false) {
        override fun canScrollHorizontally(): Boolean = false
    }

    private fun selectInput(input: Input) {
        // The picker is hidden before the selection is passed on to the view model.
        parameterViewModel.setPickerVisible(false)
        parameterViewModel.onInputSelected(input)
    }

    /**
     * Shows a popup menu anchored to the given view and filled with the given items.
     *
     * @param anchorView the view to anchor the popup menu on
     * @param onMenuItemClick the function to call when an item is clicked, returns true if the click is handled.
     * @param onDismissListener the function to call when the popup menu is dismissed.
     */
    private fun showPopupMenu(
        anchorView: View,
        popUpMenuItems: List<PopUpMenuItem>,
        onMenuItemClick: (MenuItem) -> Boolean,
        onDismissListener: (PopupMenu) -> Unit
    ) {
        val menu = PopupMenu(requireActivity(), anchorView, Gravity.START)
        popUpMenuItems.forEach { menuItem ->
            when (menuItem.type) {
                PopUpMenuItemType.Leaf ->
                    menu.menu.add(0, menuItem.menuItemId, menuItem.order, menuItem.title)
                PopUpMenuItemType.Expandable ->
                    menu.menu.addSubMenu(0, menuItem.menuItemId, menuItem.order, menuItem.title)
            }
        }
        // The handler's Boolean result is passed back to the menu as the handled flag.
        menu.setOnMenuItemClickListener { onMenuItemClick(it) }
        menu.setOnDismissListener { onDismissListener(it) }

        menu.show()
    }

}
