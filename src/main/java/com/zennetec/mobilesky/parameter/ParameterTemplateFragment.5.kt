package com.zennetec.mobilesky.parameter

import app.action.ParameterEventHandler
import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.drawable.Drawable
import android.text.format.DateFormat
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import app.bottomsheet.BottomSheetController
import app.veldavex.ScriptError
import com.zennetec.barcode.QrScannerFragment
import com.zennetec.mobilesky.parameter.lanviTo.model.ui.bottomSheet.BottomSheetListItem
import com.zennetec.mobilesky.parameter.lanviTo.ui.RefineActionAdapter
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.utils.ActionManager
import com.zennetec.sdk.rest.models.actions.AlertModel
import com.zennetec.sdk.rest.models.application.report.documents.Header
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.InputType
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterTemplateModel
import com.zennetec.sdk.rest.models.general.Redirection
import com.zennetec.sdk.rules.ClientRuleEvent
import com.zennetec.sdk.rules.RuleDataSource
import com.zennetec.sdk.scripts.UIRulesScriptExecutionException
import com.zennetec.sdk.ui.sgv.views.RootSGViewContainer
import com.zennetec.sdk.ui.sgv.views.SGViewFactory
import com.zennetec.sdk.utils.AccessibilityUtils
import app.appsee.consent.LabeledItem
import app.databinding.HeaderBinding
import app.databinding.ParameterScreenBinding
import app.factory.PageViewHolder
import app.factory.PageWithData
import app.feedback.DrawableIds
import app.parameter.ui.BarcodeScannerViewHolder
import app.parameter.ui.ParameterBarcodeMultiScanViewHolder
import app.parameter.ui.ParameterTextViewHolder
import logging.Logger
import mapview.MapViewHost
import lanvito.UiState
import lanvito.ViewAction
import res.AppDrawables
import res.AppStrings
import app.viewholder.section.SectionInputViewHolder
import ui.signature.TextInputDialogFragment
import singlescan.ParameterBarcodeSingleScanModalFragment
import app.sgv.SgvStyle
import app.ui4.ColorUtils2
import app.ui4.DimensionUtils
import viewmodel.AbstractDocumentFragment
import viewmodel.ActionConfirmDialogFragment
import viewmodel.ActionSheetFragment
import java.util.concurrent.ConcurrentHashMap

class ParameterTemplateFragment:
        AbstractDocumentFragment<ParameterViewModel>(),
        ParameterEventHandler,
        MapViewHost.MapViewListener,
        BottomSheetController.Callback,
        DatePickerDialog.OnDateSetListener,
        ActionManager.ActionResultListener,
        LabeledItem,
        TextInputDialogFragment.TextInputListener,
        ActionConfirmDialogFragment.Listener ,
        ActionSheetFragment.Listener,
        ConfirmationDialogFragment.ConfirmationListener{


    private lateinit var parameterViewModel: ParameterViewModel

    private var binding : ParameterScreenBinding? = null

    private var bottomSheetBinding: HeaderBinding? = null

    private val layoutResId: Int

    /**
     * Horizontal layout manager that does not let the user scroll between pages.
     */
    private class NonScrollingLayoutManager(context: Context) :
        LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false) {

        /**
         * Returning false blocks the user's horizontal swipes and flings, so moving between pages
         * has to be done from code.
         */
        override fun canScrollHorizontally(): Boolean {
            return false
        }
    }

    private var alertModels: List<AlertModel> = ArrayList()

    private var autoDismiss = true

    private var pendingAlert: AlertModel? = null

    private var destinationScreen: DestinationScreen? = null

    private var redirection: Redirection? = null

    private var hasRedirected = false

    /**
     * updates the ui based on lanviToState.  This is used to show, update, and remove the now
     * assist UI.
     *
     * @param parameterLanviToState different rendering state from the view model
     */
    @SuppressLint("SourceLockedOrientationActivity")
    private fun updateLanviToState(parameterLanviToState: UiState) {
        // Binding is null whenever the view is gone, so state updates that arrive then are dropped
        // rather than touching stale views.
        val pb = binding ?: return
        when (parameterLanviToState) {

            // Hide the footer buttons and release the orientation lock
            UiState.Hidden -> {
                pb.includedFooter.buttonSecond.visibility = View.GONE
                pb.includedFooter.buttonFirst.visibility = View.GONE
                pb.includedFooter.buttonThird.visibility = View.GONE
                clearBindingViews()
                // Releases the portrait lock taken when the suggestions sheet is shown.
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
            }

            UiState.Loading -> {
                pb.includedFooter.buttonSecond.visibility = View.VISIBLE
                pb.includedFooter.buttonFirst.visibility = View.GONE
                pb.includedFooter.buttonThird.visibility = View.VISIBLE
            }

            UiState.Ready -> {
                pb.includedFooter.buttonSecond.visibility = View.VISIBLE
                pb.includedFooter.buttonThird.visibility = View.GONE
                pb.includedFooter.buttonFirst.run {
                    visibility = View.VISIBLE
                    setOnClickListener(::onFirstActionClick)
                }
            }

            // Bottom sheet with the list and the refine action, shown in portrait only
            is UiState.BottomSheet.Content.Suggestions -> {
                // Portrait is locked only here; the Refined and Dismissed states leave the
                // orientation as it is.
                activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                // The sheet is built once, on the first Content state, and later states update the
                // existing binding in place.
                if (bottomSheetBinding == null) {
                    showBottomSheet(parameterLanviToState)
                } else {
                    bottomSheetBinding?.titleText?.setText(getString(AppStrings.now_assist_bottom_sheet_title))
                    bottomSheetBinding?.closeButton?.visibility = View.GONE
                    bottomSheetBinding?.bodyText?.visibility = View.VISIBLE
                    bottomSheetBinding?.bodyText?.setOnClickListener(::onSecondActionClick)
                    pb.spacerView.visibility = View.VISIBLE
                    (bottomSheetBinding?.itemList?.adapter as ListAdapter<BottomSheetListItem, RefineActionAdapter.RefineActionViewHolder>)
                        .submitList(parameterLanviToState.items)
                }
            }
            // Bottom sheet with the list and the close action
            is UiState.BottomSheet.Content.Refined -> {
                if (bottomSheetBinding == null) {
                    showBottomSheet(parameterLanviToState)
                } else {
                    pb.spacerView.visibility = View.GONE
                    bottomSheetBinding?.bodyText?.visibility = View.GONE
                    bottomSheetBinding?.closeButton?.visibility = View.VISIBLE
                    bottomSheetBinding?.closeButton?.setOnClickListener(::onThirdActionClick)
                    bottomSheetBinding?.titleText?.setText(getString(AppStrings.now_assist_no_items_title))
                    (bottomSheetBinding?.itemList?.adapter as ListAdapter<BottomSheetListItem, RefineActionAdapter.RefineActionViewHolder>)
                        .submitList(parameterLanviToState.items)
                }
            }
            is UiState.BottomSheet.Dismissed -> {
                // Dismissal only restores text field selection; the footer buttons and the
                // orientation are left as they were.
                setupTextFieldSelection()
            }
        }
    }

    /**
     * Shows a client script error, hides the keyboard and clears the focus of the page list.
     *
     * @param pair Has the error (first) and the ClientRuleEvent (second) which was the triggering event
     */
    private fun showScriptError(pair: Pair<UIRulesScriptExecutionException, ClientRuleEvent>) {
        val pb = binding ?: return
        val (error, currentRule) = pair
        getScriptErrorPresenter().showError(
            error,
            RuleDataSource.ParameterScreen,
            currentRule,
            pb.container,
            parentFragmentManager
        )
        // Hides the keyboard and clears focus from the page list, so no input keeps focus behind
        // the error.
        DimensionUtils.hideKeyboard(activity)
        binding?.let {
            val  currentFocus = it.list.focusedChild
            currentFocus?.clearFocus()
        }

    }

    companion object {
        @JvmField
        val FRAGMENT_CONTAINER_ID: Int = View.generateViewId()

        fun newInstance(): ParameterTemplateFragment {
            return ParameterTemplateFragment()
        }
    }

    /**
     * Pauses the QR scanner when the page contains a barcode input and updates the barcode
     * views after a short delay.
     */
    private fun prepareBarcodePage(
        newPosition: Int,
        binding: ParameterScreenBinding,
        shouldRemoveFragment: Boolean
    ) {
        // newPosition indexes the adapter's current list, and the cast assumes that entry is a
        // PageWithData; any other type throws ClassCastException. Null sections and null inputs
        // are skipped.
        val sections = (getInputAdapter().currentList[newPosition] as PageWithData).page.getSections()
        var targetSection = false
        sections?.forEach { section ->
            section?.getInputs()?.forEach { input ->
                if (input?.getType() == InputType.BARCODE) {
                    targetSection = true
                }
            }

            if (targetSection) {
                val fragment: QrScannerFragment? =
                    getInputAdapter().fragmentManager.findFragmentByTag("QrScannerFragmentTag") as? QrScannerFragment
                fragment?.pauseScanner()
                // The resume runs 500 ms later on the main thread, through the root view's
                // handler.
                binding.root.postDelayed({
                    // The page's view holder is looked up only when the delayed resume runs.
                    resumeBarcodeScanner(binding, newPosition, shouldRemoveFragment, this)
                }, 500L)
            }
        }
    }

    /**
     * when the button is pressed
     *
     * @param view not used
     */
    private fun onFirstActionClick(view: View) {
        parameterViewModel.dispatchAction(ViewAction.Start)
    }

    private fun onMenuInvalidate(menuChanged: Boolean?) {
        activity?.invalidateMenu()
    }

    private fun resumeBarcodeScanner(
        screenBinding: ParameterScreenBinding,
        position: Int,
        shouldRemoveFragment: Boolean,
        owner: ParameterTemplateFragment
    ) {
        // Returns null when the page at this position is not laid out, and then nothing is
        // resumed.
        val inputPageAdapter =
            screenBinding.list.findViewHolderForAdapterPosition(position) as? PageViewHolder
        inputPageAdapter?.let {
            val sectionRecyclerView = it.binding.sectionList
            // childCount covers only the attached child views, so off-screen sections and inputs
            // are not visited.
            for(j in 0 until sectionRecyclerView.childCount) {
                val sectionViewHolder =
                    sectionRecyclerView.getChildViewHolder(sectionRecyclerView.getChildAt(j))

                if (sectionViewHolder is SectionInputViewHolder) {
                    val recyclerView = sectionViewHolder.binding.inputList
                    // The inner break stops at the first scanner-type holder in a section, but the
                    // outer loop still visits every attached section.
                    for (j in 0 until recyclerView.childCount) {
                        val viewHolder =
                            recyclerView.getChildViewHolder(recyclerView.getChildAt(j))
                        if (viewHolder is BarcodeScannerViewHolder) {
                            if (shouldRemoveFragment) {
                                viewHolder.removeScannerFragment()
                            } else {
                                viewHolder.resetScannerIfAttached()
                            }
                            break
                        } else if (viewHolder is ParameterTextViewHolder) {
                            // The provider is called once for the type check and again below, and
                            // the second cast is unchecked.
                            val fragmentIsBarcode =
                                owner.parameterViewModel.fragmentStates.value?.fragmentProvider
                                    ?.invoke() is ParameterBarcodeSingleScanModalFragment
                            if (fragmentIsBarcode) {
                                val fragment =
                                    owner.parameterViewModel.fragmentStates.value?.fragmentProvider
                                        ?.invoke()
                                (fragment as ParameterBarcodeSingleScanModalFragment).resumeScanning()
                                break
                            }
                        } else if (viewHolder is ParameterBarcodeMultiScanViewHolder) {
                            viewHolder.refreshScanner()
                            break
                        }
                    }
                }
            }
        }
    }

    /**
     * Dispatches the refine action of the bottom sheet.
     * @param view not used
     */
    private fun onSecondActionClick(view: View) {
        parameterViewModel.dispatchAction(ViewAction.Refine)
    }

    private fun onPendingStateChanged(pending: Boolean?) {
        // Nothing happens while the upload manager dialog is shown or the view model has pending
        // changes; a null flag counts as not pending and dismisses the dialogs.
        if (!isUploadManagerDialogAdded() && !getViewModel().hasPendingChanges()) {
            if (pending == true) {
                showInfoDialog()
            } else {
                dismissDialogFragments()
            }
        }
    }

    private fun resetInputState() {
        // Fresh empty collections replace the old ones instead of null, so later reads need no
        // null checks.
        getViewModel().saveValues(ConcurrentHashMap())
        getViewModel().setUploadAttachments(LinkedHashMap())
        alertModels = ArrayList()
        pendingAlert = null
        autoDismiss = true
        destinationScreen = null
        redirection = null
        hasRedirected = false
    }

    /**
     * Dispatches the close action of the bottom sheet.
     * @param view not used
     */
    private fun onThirdActionClick(view: View) {
        parameterViewModel.dispatchAction(ViewAction.Close)
    }

    /**
     * Uploads the attachments again when the replace flow starts while the upload manager dialog is shown.
     */
    private fun onReplaceFlowChanged(isReplaceFlow: Boolean) {
        Logger.log("#viewModel.isReplaceFlowSubjectObserver = $isReplaceFlow and isUploadManagerDialogAdded = ${isUploadManagerDialogAdded()}")
        // All three conditions must hold: the replace flow has started, the upload dialog is shown
        // and the subject holds a value.
        if (isReplaceFlow && isUploadManagerDialogAdded() && getViewModel().replaceFlowSubject.value != null) {
            uploadAttachments(getViewModel().getAttachmentResponses(), true)
        }
    }

    private fun onInputChanged(result: AlertResult) {
        when (result) {
            is AlertResult.Fail -> {
                showAlertsSimple(result.alertModels, result.persistSnackbar, result.showUpdatesButton)
            }
            is AlertResult.Success -> {
                // Null attachments become an empty map, so every success still reaches
                // uploadAttachments.
                uploadAttachments(result.attachments ?: mapOf())
            }
        }
    }

    /**
     * Clears the focus of the focused view.
     *
     * @param event not used
     */
    private fun onFocusClear(event: Any?) {
        view?.findFocus()?.clearFocus()
    }

    /**
     * close the screen
     */
    private fun closeScreen() {
        getActivity()?.let { activity ->

            if (activity is ParameterActivity) {
                activity.finish()
            } else {
                activity.onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    /**
     * Whether the toolbar has already been set up.
     */
    private var isClusterListShown = false

    /**
     * Sets up the toolbar for the template.
     * @param templateModel the template to show
     */
    private fun showTemplate(templateModel: ParameterTemplateModel) {
        val pb = binding ?: return

        (activity as AppCompatActivity?)?.let {
            // The action bar, title and role description are set once per fragment instance; later
            // templates update only the home indicator and the title color.
            if (!isClusterListShown) {
                it.setSupportActionBar(pb.bodyInclude.toolbar)
                pb.bodyInclude.title.text = templateModel.getTitle()
                AccessibilityUtils.setRoleDescription(pb.bodyInclude.title, it.getString(AppStrings.parameters_screen_header_role_description))
                it.getSupportActionBar()?.setDisplayHomeAsUpEnabled(true)
                isClusterListShown = true
            }
            // A null page list counts as 0, and null pages and pages without a visible input are
            // left out. Visible counts of 2, 0 and 1 give 2 pages, which shows a back arrow.
            val pageCount = templateModel.getPages()?.filterNotNull()?.count { pageModel ->
                countVisibleInputs(pageModel) != 0
            }  ?: 0
            val headerStyle = getScreenHeaderStyle().value
            // With at most one counted page, the home indicator is the success icon, tinted with
            // the header text color when a style exists.
            if (pageCount <= 1){
                headerStyle?.let { style ->
                    val tintedDrawable: Drawable? =
                        ColorUtils2.tintedDrawableFromResource(
                            getContext(),
                            DrawableIds.drawableIconSuccess,
                            style.getScreenHeaderTextColor()
                        )
                    it.getSupportActionBar()?.setHomeAsUpIndicator(tintedDrawable)
                } ?: it.getSupportActionBar()?.setHomeAsUpIndicator(DrawableIds.drawableIconSuccess)
            }else{

                val tintedDrawable: Drawable? = headerStyle?.let { style ->
                    ColorUtils2.tintedDrawableFromResource(
                        getContext(),
                        AppDrawables.abc_ic_ab_back_material,
                        style.getScreenHeaderTextColor()
                    )
                }
                // Without a header style the drawable is null, and the action bar falls back to
                // its theme's default up indicator.
                it.getSupportActionBar()?.setHomeAsUpIndicator(tintedDrawable)

                it.getSupportActionBar()?.setHomeActionContentDescription(AppStrings.footer_navigation_back)
            }

            headerStyle?.let { style ->
                 pb.bodyInclude.title.setTextColor(style.getScreenHeaderTextColor())

            }
        }
    }

    /**
     *  @param scriptError the error to show in the snackbar.
     */
    private fun onRedirectionChanged(scriptError: ScriptError?) {
        // Throws NullPointerException if a null error is emitted.
        showSnackBar(scriptError!!)
    }


    /**
     * Replaces the page header with a view built from the header's item view.
     */
    private fun showPageHeader(header: Header) {
        val pb = binding ?: return
        // Old header views are removed first, so repeated calls replace the header instead of
        // stacking views.
        pb.frameLayout.removeAllViews()
        val sgView: RootSGViewContainer = SGViewFactory.createRootContainer(
            pb.frameLayout.getContext(),
            header.getItemView()?.getRootView(),
            getScreenHeaderProvider(),
            getMobileCardsPropertyProvider().getDateFormat(),
            getMobileCardsPropertyProvider().isNotificationsEnabled(),
            if(getMobileCardsPropertyProvider().shouldHonorDeviceTimeFormat()){
                DateFormat.is24HourFormat(context)}else{
                true
                                                                     },
            appseeAnalyticsTrackerProvider = getAppseeAnalyticsTracker()
        )
        sgView.bind(
            header,
            SgvStyle.fromTheme(getScreenHeaderProvider())
        )

        pb.frameLayout.addView(sgView)
    }

}
