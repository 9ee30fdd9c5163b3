package com.zennetec.mobilesky.parameter

import android.app.DatePickerDialog
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.provider.Settings
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LinearProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import actions.TextSelection
import actions.ViewAction
import app.feedback.adapter.FeedbackListAdapter
import app.bottomsheet.BottomSheetController
import app.veldavex.ScriptError
import com.google.android.material.snackbar.Snackbar
import com.zennetec.mobilesky.indoorMap.presentation.reservation.IndoorMapReservationViewModel
import com.zennetec.mobilesky.ui.core.activity.PreviewMediaActivity
import com.zennetec.mobilesky.ui.imageannotation.ImageAnnotationActivity
import com.zennetec.mobilesky.utils.ActionManager
import com.zennetec.mobilesky.utils.SnackbarHelper
import com.zennetec.sdk.mam.ui.views.EditText
import com.zennetec.sdk.rest.models.actions.AlertModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Page
import app.appsee.consent.LabeledItem
import custommap.CustomMapViewModel
import app.databinding.HeaderBinding
import app.databinding.ParameterScreenBinding
import app.ui4.DialogHelper
import app.action.ParameterEventHandler
import indoormap.IndoorMapReservationWrapperViewModel
import kotlinx.coroutines.launch
import logging.Logger
import custommap2.MapViewController
import app.menu2.PopUpMenuItem
import app.progress.dialog.ProgressDialogFragment
import com.zennetec.mobilesky.R
import app.ui.state.TransformFailure
import ui.signature.TextInputDialogFragment
import app.model.ThemeColors
import theming.color
import viewmodel.AbstractDocumentFragment
import viewmodel.ActionConfirmDialogFragment
import viewmodel.ActionSheetFragment

class ParameterTemplateFragment : AbstractDocumentFragment<ParameterViewModel>(),
    ParameterEventHandler, DatePickerDialog.OnDateSetListener, ActionSheetFragment.Listener,
    ActionConfirmDialogFragment.Listener, BottomSheetController.Listener, ActionManager.ActionResultListener,
    MapViewController.MapViewListener, TextInputDialogFragment.TextInputListener, ConfirmationDialogFragment.ConfirmationListener, LabeledItem {

    private lateinit var parameterViewModel: ParameterViewModel
    private lateinit var parameterCustomMapViewModel: CustomMapViewModel
    private lateinit var indoorMapReservationWrapperViewModel: IndoorMapReservationWrapperViewModel

    // Indoor map reservation
    private lateinit var indoorMapReservationViewModel: IndoorMapReservationViewModel

    private var binding: ParameterScreenBinding? = null

    private var bottomSheetBinding: HeaderBinding? = null

    // Set once the bottom sheet has been expanded
    private var isExpanded = false

    // Guards the one-time adapter setup in initRecyclerView
    private var isPopupShown = false

    // Persistent pool for input recyclerview
    private val recycledViewPool = RecyclerView.RecycledViewPool()

    // Horizontal layout manager that does not scroll horizontally
    private class NonScrollingLayoutManager : LinearLayoutManager {
        constructor(context: Context) : super(context, LinearLayoutManager.HORIZONTAL, false)
        // RecyclerView will not scroll this list horizontally by touch.
        override fun canScrollHorizontally() = false
    }

    private fun showActionMenu(
        popUpMenuItems: List<PopUpMenuItem>,
        refinedTextId: String
    ) {
        val adapter = bottomSheetBinding?.itemList?.adapter as? FeedbackListAdapter
        val itemIndex = adapter?.indexOfItem(refinedTextId)
        // The item is absent when the adapter reports -1; a missing adapter leaves the index null,
        // and the next line returns on that.
        if (itemIndex == -1) return

        val viewHolder =
            bottomSheetBinding?.itemList?.findViewHolderForAdapterPosition(itemIndex ?: return) as? FeedbackListAdapter.FeedbackViewHolder
        val anchorView = viewHolder?.binding?.confirmButton

        // RecyclerView gives a view holder only for a bound, on-screen position, so an off-screen
        // item gets the error snackbar instead of a popup anchored to nothing.
        if (viewHolder != null && anchorView != null) {
            showPopUpMenu(
                anchorView = anchorView,
                popUpMenuItems = popUpMenuItems,
                onMenuItemClick = { onPopUpItemClicked(this@ParameterTemplateFragment, refinedTextId, viewHolder, it) },
                onDismissListener = { onPopUpDismissed(it) })
        } else {
            showErrorSnackbar()
        }
    }

    private fun initRecyclerView() {
        // This runs on every call, before the guard, because each new view of the fragment brings
        // a new viewLifecycleOwner; the wiring below runs once per fragment instance.
        inputAdapter.setLifecycleOwner(viewLifecycleOwner)

        if (isPopupShown) {
            return
        }

        // The flag is set before the wiring so a repeated call returns at the guard above.
        isPopupShown = true

        Logger.info("Initializing recyclerview")

        // Setting the callbacks, the fragment manager, the view models and the view pool
        with(inputAdapter) {
            setCallbacks(this@ParameterTemplateFragment)
            setFragmentManager(parentFragmentManager)
            setViewModel(parameterViewModel)
            setSessionHolder(parameterCustomMapViewModel)
            setScrollState(indoorMapReservationWrapperViewModel)
            setReservationHandler(indoorMapReservationViewModel)
            setRecycledViewPool(recycledViewPool)
        }
    }

    private fun onPopUpItemClicked(
        fragment: ParameterTemplateFragment,
        refinedTextId: String,
        viewHolder: FeedbackListAdapter.FeedbackViewHolder,
        menuItem: MenuItem,
    ): Boolean {
        val action = ViewAction.MenuItemSelected(
            menuItem.itemId,
            refinedTextId,
            viewHolder.binding.title.text.toString()
        )
        fragment.parameterViewModel.dispatchAction(action)
        return true
    }

    private fun isAutoRotationEnabled(context: Context?): Boolean =
        Settings.System.getInt(context?.contentResolver, Settings.System.ACCELEROMETER_ROTATION) == 1

    private fun onPopUpDismissed(menu: PopupMenu) {}

    private fun showProgressDialog() {
        // Does nothing while the fragment is detached from an activity.
        activity?.let { activity ->
            dismissDialogFragments()
            val message = getString(R.string.progress_message)
            ProgressDialogFragment.newInstance(message, false).showIn(activity)
        }
    }

    private fun getAccentColor(c: ThemeColors) =
        c.accentColor

    private fun lockCurrentOrientation() {
        // The orientation is pinned only when auto-rotate is on; with it off, the user's fixed
        // orientation is left alone. Any orientation other than portrait maps to landscape.
        if (isAutoRotationEnabled(context)) {
            val orientation = resources.configuration.orientation
            activity?.requestedOrientation =
                if (orientation == Configuration.ORIENTATION_PORTRAIT) {
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                } else {
                    ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                }
        }
    }

    private fun showSnackBar(error: ScriptError) {
        val title = activity?.getString(R.string.client_script_error)
        val detailedMessage = "$title\n${activity?.getString(R.string.client_script_error_details)}"
        // The log write runs in the fragment's lifecycle scope; the snackbar below is built
        // without waiting for it.
        lifecycleScope.launch {
            clientScriptLogger.log(error.details.toString())
        }
        val snackbar = SnackbarHelper.createErrorSnackbarNoIcon(
            message = if (clientScriptLogger.isLoggingEnabled()) detailedMessage else title,
            themeColors = screenHeaderStyle.value
        )?.createSnackbar(
            activity?.findViewById<View>(feedback.R.id.snackbar_container)
                ?: activity?.findViewById<View>(android.R.id.content)
        )
        snackbar?.s(SnackbarCallback())
    }

    private fun describeProgress(
        total: Int,
        fragment: ParameterTemplateFragment,
        state: MutableIntState,
        receiver: SemanticsPropertyReceiver
    ) {
        // Integer percent, truncated: 3 of 4 steps gives 3 * 100 / 4 = 75, and 1 of 3 gives 33.
        // The total is the divisor, so callers pass a total above zero.
        receiver.contentDescription = "${state.intValue * 100 / total}" +
            fragment.resources.getString(R.string.progress_percent_suffix) +
            fragment.resources.getQuantityString(R.plurals.progress_steps, total, state.intValue, total)
    }

    private fun handleAlerts(alerts: List<AlertModel>, persistSnackbar: Boolean) {
        // isScreenVisible can be null; null counts as not visible, and the alerts are dropped
        // rather than queued.
        if (viewModel.isScreenVisible() == true) {
            showAlerts(alerts, persistSnackbar)
        }
    }

    private fun onActionMenuItemClicked(
        fragment: ParameterTemplateFragment,
        model: ActionButtonModel,
        item: MenuItem
    ): Boolean {
        fragment.parameterViewModel.performAction(model.actionModel)
        return true
    }

    private fun showAlerts(alertModels: List<AlertModel>, persistSnackbar: Boolean) {
        if (context == null) {
            // Without a context the pending alerts are cleared, not kept for later.
            clearPendingAlerts()
            return
        }
        val text = if (context?.resources != null) alertTextProvider.format(alertModels) else null
        // A null or empty formatted text posts no event.
        if (!text.isNullOrEmpty()) {
            postEvent(AlertEvents.of(alertModels, text, false, persistSnackbar))
        }
    }

    @Composable
    private fun InputCompletionProgressBar(modifier: Modifier, page: Page?, itemCount: Int) {
        // With no items nothing is drawn and no progress is tracked.
        if (itemCount != 0) {
            val progress by viewModel.pageProgress(page?.id ?: "").collectAsState()
            LinearProgressIndicator(
                progress = progress,
                modifier = modifier
                    .height(8.dp)
                    .border(0.dp, Color.Transparent, RoundedCornerShape(20.dp))
                    .composed { Modifier.clearAndSetSemantics {} },
                color = color { getProgressStartColor(this) },
                backgroundColor = color { getProgressEndColor(this) },
                strokeCap = StrokeCap.Round
            )
            // This runs on every recomposition while the bar is shown.
            viewModel.trackPageProgress(page)
        }
    }

    private fun getTextSelection(): Result<TextSelection> {
        // Fails with NotReady when the view is gone or the layout has no input field.
        val editText = binding?.root?.findViewById<EditText>(R.id.input_edit_text)
            ?: return Result.failure(TransformFailure.NotReady)

        val start = editText.selectionStart
        val end = editText.selectionEnd

        // A selection bound of -1 means no selection, and equal bounds are a bare caret; both give
        // Empty with the whole text.
        val selection = if (start == -1 || end == -1 || start == end) {
            TextSelection.Empty(editText.text.toString())
        } else {
            TextSelection.Range(
                text = editText.text.toString(),
                start = start,
                end = end
            )
        }

        return Result.success(selection)
    }

    private fun onAlertDismissClicked(fragment: ParameterTemplateFragment, view: View) {
        fragment.dismissAlert()
    }

    private fun showUnsavedChangesDialog() {
        val unsavedChangesConfirmationDialogInfo =
            viewModel.templateLiveData.value?.unsavedChangesConfirmationDialogInfo ?: return
        val fragment =
            ConfirmationDialogFragment.factory(unsavedChangesConfirmationDialogInfo)
        // Shown only while the fragment has a context, under a fixed tag in the child fragment
        // manager.
        this.context?.let {
            DialogHelper.showFragmentSafely(
                fragment,
                it,
                "UnsavedChangesDialogFragment",
                this.childFragmentManager
            )
        }
    }

    private fun getProgressStartColor(c: ThemeColors) =
        c.positiveButtonColor

    private fun onPrimaryClicked(fragment: ParameterTemplateFragment, view: View) {
        fragment.submitPrimaryAction()
    }

    private fun showWithScaleAnimation() {
        val screenBinding = this.binding ?: return
        val view = screenBinding.bodyInclude.badgeView
        view.visibility = View.VISIBLE

        // Starting from zero scale makes the badge grow to full size over 500 ms.
        view.scaleX = 0f
        view.scaleY = 0f

        view.animate()
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(500)
            .setListener(null)
    }

    private fun getProgressEndColor(c: ThemeColors) =
        c.progressEndColor

    private fun noopSnackbarCallback(snackbar: Snackbar) {}

    private fun onRetryClicked(fragment: ParameterTemplateFragment, view: View) {
        fragment.expandBottomSheet()
    }

    private fun showMessage(message: String, isError: Boolean) {
        val snackbarBuilder = if (isError) {
            SnackbarHelper.createErrorSnackbarNoIcon(
                message = message,
                themeColors = screenHeaderStyle.value
            )
        } else {
            SnackbarHelper.createInfoSnackbar(
                message = message,
                themeColors = screenHeaderStyle.value
            )
        }
        snackbarBuilder?.makeSnackbarFor(
            view = activity?.findViewById(feedback.R.id.snackbar_container)
                ?: activity?.findViewById(android.R.id.content)
        )
    }

    private fun openImageAnnotation() {
        // Without a document id nothing is opened.
        val documentId = viewModel.documentId ?: return
        ImageAnnotationActivity.start(
            fragment = this,
            context = requireContext(),
            documentId = documentId,
            mediaType = PreviewMediaActivity.MediaType.IMAGE,
            requestCode = 107,
            header = binding?.bodyInclude?.titleText?.text.toString()
        )
    }

    private fun onDismissClicked(
        screenBinding: ParameterScreenBinding,
        fragment: ParameterTemplateFragment,
        view: View
    ) {
        // The button stays disabled while the selection is confirmed and is re-enabled 2000 ms
        // later by setRefreshingTrue.
        screenBinding.thirdInclude.setButtonEnabled(false)
        fragment.confirmSelection()
        fragment.mainThreadHandler.postDelayed({
            setRefreshingTrue(screenBinding)
        }, 2000)
    }

    private fun closeContainer() {
        // The parent must be a ParameterTemplateContainerFragment; the cast throws otherwise.
        val container = parentFragment as ParameterTemplateContainerFragment
        container.finishWithResult()
    }

    private fun noopSnackbarCallbackAlt(
        snackbar: Snackbar
    ) {}

    /**
     * Only re-enables the button of the third include.
     */
    private fun setRefreshingTrue(screenBinding: ParameterScreenBinding) {
        screenBinding.thirdInclude.setButtonEnabled(true)
    }

    private fun finishWithAlerts() {
        // Hands orientation back to the sensor, undoing lockCurrentOrientation, and only when
        // auto-rotate is on.
        val isAutoRotate = isAutoRotationEnabled(context)

        if (isAutoRotate) {
            activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
        }
    }

    private fun expandBottomSheet() {
        // The flag is set before the page count is updated and the sheet is expanded to half
        // height.
        isExpanded = true
        parameterViewModel.updatePageCount()
        expandToHalf()
    }

}
