package com.zennetec.mobilesky.parameter

import android.Manifest
import android.app.DatePickerDialog
import android.content.Context
import android.os.Handler
import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.zennetec.mobilesky.utils.ActionManager
import com.zennetec.mobilesky.utils.SnackbarHelper
import com.zennetec.sdk.mam.ui.views.EditText
import com.zennetec.sdk.rest.models.actions.AlertModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.InputType
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Page
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterAction
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterTemplateModel
import com.zennetec.storage.SecureStorage
import app.action.ErrorResult
import app.action.ParameterEventHandler
import action.ResultError
import app.action.ScriptErrorPresenter
import app.bottomsheet.BottomSheetController
import app.common.CalendarProvider
import consent.ConsentDialog
import custommap.CustomMapViewModel
import app.databinding.ParameterScreenBinding
import app.ui.state.TextSelection
import editor.UiState
import app.factory.InputAdapterItem
import app.factory.PageViewHolder
import app.factory.PageWithData
import obrelia.NotificationSettings
import app.ui.components.AppNotifier
import app.progress.dialog.ProgressDialogFragment
import app.res.IdResources
import app.res.OfflineModeManager
import app.res.StringResources
import ui.signature.TextInputDialogFragment
import ui.signature.TextInputListener
import viewmodel.AbstractDocumentFragment
import viewmodel.ActionConfirmDialogFragment
import viewmodel.ActionSheetFragment
import java.io.FileNotFoundException
import java.net.SocketTimeoutException

class ParameterTemplateFragment : AbstractDocumentFragment<ParameterViewModel>(),
    ParameterEventHandler, ConsentDialog.LabeledItem,
    BottomSheetController.Listener, DatePickerDialog.OnDateSetListener,
    ActionManager.ActionResultListener, TextInputListener,
    TextInputDialogFragment.Listener,
    ActionConfirmDialogFragment.Listener,
    ActionSheetFragment.Listener,
    Factory.ConfirmationListener {

    @javax.inject.Inject
    lateinit var mobileCardsPropertyProvider: NotificationSettings

    @javax.inject.Inject
    lateinit var mainThreadHandler: Handler
    private lateinit var parameterViewModel: ParameterViewModel
    private var binding: ParameterScreenBinding? = null
    private var pendingAlert: AlertModel? = null
    @javax.inject.Inject
    lateinit var fileVault: SecureStorage
    @javax.inject.Inject
    lateinit var eventBus: ScriptErrorPresenter

    /**
     * Updaters kept here are re-applied on every template update.
     */
    private val pendingUpdaters = mutableSetOf<InputAdapterItem>()
    @javax.inject.Inject
    lateinit var offlineModeTracker: OfflineModeManager
    @javax.inject.Inject
    lateinit var dateTimePickerCalendarProvider: CalendarProvider
    private lateinit var parameterCustomMapViewModel: CustomMapViewModel

    override fun onNegativeAction(dialogType: Factory.DialogConfig.DialogType) {
    }

    override fun onDismissed() {}

    override fun showInputList(
        inputs: List<Input>,
        maxEntries: String?,
        groupScanToolbarTitle: String?
    ) {
        timber.log.Timber.d("handleBarcodeGroupClicked " + inputs)
        viewModel.showMultiScanModal(inputs, maxEntries, groupScanToolbarTitle)

    }

    /**
     * Each attachment key is deleted from the vault. A missing file is logged and skipped so the
     * rest are still removed.
     */
    private fun clearUploadedFiles() {
        viewModel.attachmentMap?.entries?.forEach {
            try {
                val removed = fileVault.delete(it.key)
                timber.log.Timber.d("Remove file from vault (${it.key}): $removed")
            } catch (fileNotFound: FileNotFoundException) {
                timber.log.Timber.d("Cannot find file %s", it.key)
            }
        }

        // Runs after the loop, even when some files were not found.
        parameterViewModel.clearInputCache()
    }

    private fun requestCameraPermission() {
        // Returns early when the camera permission is already granted, so no request is made.
        if (permissionHandler.hasPermissions(arrayOf(Manifest.permission.CAMERA))) {
            return
        }
        permissionHandler.request(
            this,
            arrayOf(Manifest.permission.CAMERA), 207
        )
    }

    private fun dismissDialogFragments() {
        val fragmentManager = activity?.supportFragmentManager ?: return
        fragmentManager.fragments.filterIsInstance<ProgressDialogFragment>().forEach {
            // dismiss() after the state is saved throws IllegalStateException, so this branch
            // picks the variant that tolerates state loss.
            if (!fragmentManager.isStateSaved) {
                it.dismiss()
            } else {
                it.dismissAllowingStateLoss()   // safe during saved state
            }
        }
    }

    private fun restoreSelection(action: UiState.Action.RestoreSelection) {
        // If the edit text is not in the layout, an error is shown instead of restoring the
        // selection. TextSelection.None leaves the current selection unchanged.
        val editText = binding?.root?.findViewById<EditText>(IdResources.parameterEditText)
        if (editText == null) {
            showErrorSnackbar()
            return
        }
        when (val selection = action.selection) {
            is TextSelection.None -> {}
            is TextSelection.Range -> editText.setSelection(selection.start, selection.end)
        }
    }

    private fun createParameterActionsFragment(
        actions: List<ParameterAction?>?,
        actionsHandler: ParameterEventHandler,
        input: Input?
    ): ActionSheetFragment =
        ActionSheetFragment.newInstanceWithInput(
            actions?.filter { it?.localValue.isNullOrEmpty() },
            actionsHandler,
            input
        )

    private fun scrollToCurrentPage() {
        val binding = binding ?: return
        // Item could not be found
        val currentPagePosition =
            adapter.findPagePosition(viewModel.parameterName)
                ?: return
        // Check if the page holds a single reference or screen input
        val item: Page = adapter.currentList[currentPagePosition].page
        // True only when the page has exactly one section holding exactly one input, of type
        // REFERENCE or SCREEN. Null sections or inputs make it false.
        val isScreenDismissed = item.sections?.size == 1 && item.sections?.get(0)?.inputs?.size == 1
                && (item.sections?.get(0)?.inputs?.get(0)?.type == InputType.REFERENCE
                || item.sections?.get(0)?.inputs?.get(0)?.type == InputType.SCREEN)
        // Stored before scrolling so it matches the page being shown.
        viewModel.isScreenDismissed = isScreenDismissed
        val positionInt = currentPagePosition
        (binding.list.scrollToPosition(positionInt))
        updatePageIndicator(positionInt)
    }


    private fun resumeSignature() {
        val binding = binding ?: return
        val parameterName = viewModel.parameterName
        val currentPageIndex = adapter.findPagePosition(parameterName)
        if (currentPageIndex != null) {
            val currentPageIndexInt = (currentPageIndex)
            // Nothing is shown when the page is not found or its holder is not a bound
            // PageViewHolder.
            val currentViewHolder: PageViewHolder? = binding.list.findViewHolderForAdapterPosition(currentPageIndexInt) as? PageViewHolder
            currentViewHolder?.showResumedSignature()
            timber.log.Timber.d("showResumedSignature %s", binding.list.findViewHolderForAdapterPosition(currentPageIndexInt))
        }
    }

    private fun navigateToPosition(newPosition: Int) {
        val binding = binding ?: return
        val itemListSize = adapter.currentList.size
        // Positions past the last item are ignored. The list is scrolled before the view model's
        // page id and page are updated.
        if (newPosition > itemListSize - 1) return

        binding.list.scrollToPosition((newPosition))
        updatePagerFragment(newPosition, binding, false)
        parameterViewModel.setParameterId(
            adapter.currentList[newPosition].id ?: "")
        parameterViewModel.setCurrentPage(adapter.currentList[newPosition].page)
        updatePageIndicator(newPosition)
        showHeaderForPage(newPosition)
        // Name-to-id lookups are dropped once the page changes.
        viewModel.inputIdsByName.clear()
    }

    // Falls back to a generic message when the alerts give no text
    private fun showAlertSnackbar(alertModels: List<AlertModel>, persistSnackbar: Boolean) {
        // With no context no snackbar can be built, so unsaved changes are saved instead.
        if (context == null) {
            saveUnsavedChanges()
            return
        }
        val currentContext: Context? = context
        // A null message leads to the default alert message below.
        val message = if (currentContext?.resources != null) {
            alertMessageFormatter.format(alertModels)
        } else {
            null
        }
        showSnackbar(
            if (!message.isNullOrEmpty()) {
                AlertSnackbarFactory.createAlertSnackbar(alertModels, message, true, persistSnackbar)
            } else {
                SnackbarHelper.createErrorSnackbar(
                    getString(StringResources.defaultAlertMessage),
                    themeColorsProvider.get()
                )
            }
        )
    }

    private fun setPendingAlert(alertData: AlertModel) {
        pendingAlert = alertData
    }

    private fun showErrorSnackbar() {
        // Same path as the alert snackbar: with no context, only the unsaved changes are saved.
        if (context == null) {
            saveUnsavedChanges()
            return
        }
        val errorMessage: String = resources.getString(
            StringResources.unexpectedError
        )
        val errorSnackbar = SnackbarHelper.createErrorSnackbar(
            errorMessage,
            themeColorsProvider.get()
        )
        errorSnackbar.show(activity?.findViewById<View>(
            IdResources.snackbarAnchor
        ))
    }

    companion object {

        private fun updateTemplate(
            source: ParameterTemplateFragment,
            template: ParameterTemplateModel
        ) {
            timber.log.Timber.v("Template updated!")
            // Without a binding the view is gone, and the view model is not updated either.
            val binding = source.binding ?: return

            binding.parameterTemplate = template

            binding.secondInclude.nativeFormButton.text = template.prevLabel
            binding.firstInclude.nativeFormButton.text = template.nextLabel
            binding.thirdInclude.nativeFormButton.text = template.submitLabel
            val inputs = template.allInputs
            source.viewModel.setAllInputs(inputs)
            source.viewModel.commitPendingInput()
            source.viewModel.initSliderSelections(inputs)
            source.initRecyclerView()
            source.showTemplate(template)

            source.parameterViewModel.onTemplateUpdated()

            val pageList = template.pages
            // This return comes after the template is shown and the view model updated, so the
            // adapter keeps its previous list.
            if (pageList == null) {
                timber.log.Timber.e(
                    "Received parameter template model with no pages"
                )
                val message = source.getString(StringResources.genericError)
                source.showMessage(message)
                return
            }
            // Sized by the raw page count, which also counts pages filtered out below.
            binding.list.setItemViewCacheSize(
                template.pages?.size ?: 2
            )

            // Null pages and pages with no visible inputs are dropped, so adapter positions can
            // differ from indices in template.pages.
            val pageListWithData = if (template.pages != null) {
                template.pages
                    .filter { page ->
                        page != null && source.countVisibleInputs(page) > 0
                    }
                    .map { page ->
                        if (page == null) {
                            PageWithData(Page(), emptyMap())
                        } else {
                            val inputIds =
                                page.allVisibleInputsElements.map { it.name }
                            // Each page gets only the values whose keys name one of its visible
                            // inputs. For example, inputValues with keys a, b and c and a page
                            // showing a and c gives that page a and c. Null inputValues gives an
                            // empty map.
                            val pageValues = (template.parameterData.inputValues)
                                ?.filterKeys { key -> key in inputIds }
                                ?: emptyMap()
                            PageWithData(page, pageValues)
                        }
                    }
            } else {
                null
            }

            val desiredPageId = source.viewModel.parameterName

            val firstPage =
                when {
                    // An empty parameter name means no page was chosen, so the first visible page
                    // opens.
                    desiredPageId.isEmpty() -> {
                        pageListWithData?.getOrNull(0)
                    }
                    else -> {
                        val newPage =
                            pageListWithData?.firstOrNull({ item ->
                                item.page.id == desiredPageId
                            })

                        // The also block runs only when no page matches the desired id, so the
                        // list's views are removed only when falling back to the first page.
                        newPage ?: pageListWithData?.getOrNull(0).also {
                            binding.list.removeAllViews()
                        }
                    }
                }


            source.adapter.submitList(pageListWithData)
            val pageIdValue = (firstPage?.id ?: "")
            source.viewModel.setParameterId(pageIdValue)
            source.viewModel.setCurrentPage(firstPage?.page)
            showHeader(source, template)
            // Each registered updater is re-run against the new inputs and values once the new
            // list is submitted.
            for (updater in source.pendingUpdaters) {
                updater.inputUpdater.updateInputs(
                    inputs, updater.elements
                        ?: emptyList(),
                    template.allValues, null
                )
            }
            val idx =
                source.adapter.findPagePosition(source.viewModel.parameterName)
            // The indicator is left unchanged when the current parameter name matches no page.
            idx?.let { source.updatePageIndicator(it) }
        }

        private fun invokeMenuItemListener(menuBuilder: ((android.view.MenuItem) -> Boolean), menuItem: android.view.MenuItem): Boolean {
            return menuBuilder(menuItem)
        }

        private fun showLoadError(source: ParameterTemplateFragment, errorResult: ErrorResult) {
            // Only ResultError produces a message; other results are ignored.
            if (errorResult is ResultError) {
                val message = errorResult.error.message
                if (message != null) {
                    source.showMessage(message)
                } else {
                    val genericMsg = source.getString(StringResources.genericError)
                    source.showMessage(genericMsg)
                }
            }
        }

        private fun showPopupMenu(menuBuilder: (PopupMenu) -> Unit, popupMenu: PopupMenu) {
            menuBuilder(popupMenu)
        }

        private fun onPermissionRequested(source: ParameterTemplateFragment, request: Unit) {
            source.permissionHandler
                .request(
                    source,
                    AppNotifier.foregroundPermissions,
                    549
                )
        }

        private fun showTimeoutError(source: ParameterTemplateFragment, error: SocketTimeoutException?) {
            // A null error shows nothing.
            if (error != null) {
                val timeoutMsg = source.getString(StringResources.requestTimeoutError)
                source.showMessage(timeoutMsg)
            }
        }

        private fun applyFlagToBinding(source: ParameterTemplateFragment, hasError: Boolean?) {
            // The error flag is applied only while the fragment is visible.
            if (source.isVisible) {
                source.binding?.setHasError(hasError)
            }
        }

        private fun restorePagePosition(source: ParameterTemplateFragment, newPosition: Page) {
            newPosition.id?.let { it ->
                source.adapter.findPagePosition(it)?.let { newPagePosition ->
                    val newPagePositionInt = newPagePosition
                    val parameterName = source.viewModel.parameterName
                    val oldPagePosition = source.adapter.findPagePosition(parameterName)

                    oldPagePosition?.let { oldIdx ->
                        if (source.viewModel.isPendingSubmission) {
                            // Pages change only while a submission is pending. Moving to a higher
                            // position goes forward; an equal or lower one goes back.
                            if (oldIdx < newPagePositionInt) {
                                source.goToNextPage(newPagePositionInt)
                            } else {
                                source.goToPreviousPage(newPagePositionInt)
                            }
                        }
                    }
                }
            }
        }

        private fun refreshItemById(source: ParameterTemplateFragment, scriptUpdate: String) {
            // An id that matches no page triggers no refresh.
            val position = source.adapter.findPagePosition(scriptUpdate)
            if (position != null) {
                source.adapter.notifyItemChanged(position)
            }
        }

        private fun updateCustomMapSelections(source: ParameterTemplateFragment, triggerField: Boolean?) {
            val customMap = source.viewModel.customMapItems
                    ?: return
            val itemsList = customMap.second

            val derivedSelections =
                source.parameterCustomMapViewModel.toReferenceSelectionsFromItems(itemsList)

            source.viewModel.applyReferenceSelections(derivedSelections)
        }

        private fun applyReferenceSelection(source: ParameterTemplateFragment, trigger: Boolean?) {
            val selection = source.viewModel.referenceSelection
                    ?: return

            val inputField = selection.first
            val token = selection.second

            source.setInputValue(inputField, token)
            source.viewModel.focusPageOfInput(inputField)
            // Cleared after use, so a later call returns early instead of applying the same
            // selection again.
            source.viewModel.setReferenceSelection(null)
        }

        private fun selectCustomMapInput(source: ParameterTemplateFragment, input: Input) {
            source.parameterCustomMapViewModel.applyReferenceSelections(input)
        }
    }
}
