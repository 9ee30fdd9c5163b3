/*
 * Collects one signature for a parameter document in a bottom sheet and submits it, either as a
 * drawing or as typed credentials. On first creation the fragment arguments go to
 * ParameterViewModel.initialize, and on every creation an ActionManager is built and passed to
 * submitDocument. After that, template updates and the SignatureViewModel's signature LiveData set
 * the text field and the continue button. Continue stores the value with updateSignatureInput, as
 * SignType.TEXT text or as a base64 SignType.IMAGE drawing read from SecureStorage, and then calls
 * submitParameters. ActionManager reports back through the ActionResultListener methods, which
 * show alert snackbars and dismiss the sheet.
 */
package signature

import alerts.AlertTextFormatter
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.os.Parcelable
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zennetec.mobilesky.R
import app.ui.components.ExpandedBottomSheetFragment
import app.ui.components.AlertResultIntents
import colors.withAlpha
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zennetec.mobilesky.SkyNowApp
import com.zennetec.mobilesky.parameter.ParameterViewModel
import com.zennetec.mobilesky.ui.dynamic_menu.core.destination.DestinationScreen
import com.zennetec.mobilesky.utils.ActionManager
import com.zennetec.mobilesky.utils.CustomSnackbar
import com.zennetec.sdk.rest.models.actions.AlertModel
import com.zennetec.sdk.rest.models.actions.LocationTracking
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterTemplateModel
import com.zennetec.sdk.rest.models.application.report.params.values.ListParamFilterValue
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.models.general.Redirection
import com.zennetec.sdk.rest.models.general.signature.SignInputForm
import com.zennetec.sdk.rest.models.general.signature.SignType
import com.zennetec.sdk.rest.responces.AlertResponse
import com.zennetec.sdk.utils.ViewUtils
import com.zennetec.storage.SecureStorage
import app.common.applyEnabledState
import app.databinding.ToolbarBinding
import java.io.FileNotFoundException
import java.util.NoSuchElementException
import javax.inject.Inject
import javax.inject.Provider
import logging.Logger
import com.zennetec.mobilesky.utils.SnackbarHelper
import org.parceler.Parcels
import app.model.ThemeColors

/**
 * Implements ActionManager.ActionResultListener because the ActionManager is built with this
 * fragment as its listener, so submission results come back to showAlertsResult and
 * showAlertsSimple.
 */
class ParameterInputDialogFragment : ExpandedBottomSheetFragment(), ActionManager.ActionResultListener {

    // Provides the current theme colors.
    @Inject
    lateinit var themeColorsProvider: Provider<ThemeColors>

    // File storage holding the signature images.
    @Inject
    lateinit var fileVault: SecureStorage

    // VM for input attachment.
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Scoped to this fragment through viewModelFactory; its signature LiveData carries typed
     * credentials, and reset() and the drawing listener clear it with null.
     */
    private lateinit var viewModel: SignatureViewModel

    /**
     * Shows snackbars on this fragment's view; see showSnackbar.
     */
    @Inject
    lateinit var messageManager: SnackbarHelper
    @Inject
    lateinit var alertTextProvider: AlertTextFormatter

    /**
     * Assigned only in initActionManager, and only when an activity and parameterDocumentId both
     * exist; submitInput, the snackbar builders and showAlertsResult read it and throw
     * UninitializedPropertyAccessException if that branch was skipped.
     */
    private lateinit var actionManager: ActionManager

    // Parameter ViewModel to access and update parameter data.
    private lateinit var parameterViewModel: ParameterViewModel

    /**
     * Set in onCreateView, so every method that touches views must run after the view is created,
     * including the LiveData callbacks.
     */
    private lateinit var binding: ToolbarBinding

    /**
     * Each argument getter reads safeArguments again on every access; every key string must match
     * the one written in newInstance, or the getter returns null.
     */
    private val parameterButtonId: String?
        get() = safeArguments.getString("parameter_button_id")

    private val documentId: String?
        get() = safeArguments.getString("document_id")

    /**
     * unwrapParcelList reverses the ParamValue.wrapParcelList call that newInstance uses for this
     * key.
     */
    private val documentParamValues: List<ParamValue<*>>?
        get() = ParamValue.unwrapParcelList(safeArguments.getParcelable("parameter_document_params_value"))

    /**
     * newInstance writes a List<ListParamFilterValue> under this key, and it is read back here as
     * generic ParamValue entries.
     */
    private val filterValues: List<ParamValue<*>>?
        get() = ParamValue.unwrapParcelList(safeArguments.getParcelable("filter_values"))

    private val inputArgument: Input?
        get() = safeArguments.getParcelable("input_key")

    private val locationTracking: LocationTracking?
        get() = safeArguments.getParcelable("location_tracking")

    private val offlineDataSourceCacheKey: String?
        get() = safeArguments.getString("OFFLINE_DATA_SOURCE_DOCUMENT_CACHE_KEY")

    /**
     * Parceler-wrapped in newInstance, so it has to be unwrapped with Parcels rather than read as
     * a plain Parcelable.
     */
    private val parameterData: ParameterData?
        get() = Parcels.unwrap(safeArguments.getParcelable<Parcelable>("parameter_data"))

    private val parameterDocument: FullDocumentNetworkModel?
        get() = safeArguments.getParcelable("parameter_document")

    private val parameterDocumentId: String?
        get() = safeArguments.getString("parameter_document_id")

    private val previousDocumentId: String?
        get() = safeArguments.getString("parameter_previous_document_id")

    /**
     * Also Parceler-wrapped; requestParameterData gives up without it.
     */
    private val actionModel: Redirection?
        get() = Parcels.unwrap(safeArguments.getParcelable<Parcelable>("action_model"))

    private val selectedGroupId: String?
        get() = safeArguments.getString("selected_group_id")

    companion object {
        /**
         * This method is used to construct the dialog
         *
         * @return the dialog that can now be shown.
         */
        @JvmStatic
        fun newInstance(
            redirection: Redirection,
            parameterDocumentId: String,
            parameterDocument: FullDocumentNetworkModel?,
            parameterData: ParameterData?,
            previousDocumentId: String?,
            documentParamValues: List<ParamValue<*>>?,
            buttonId: String?,
            documentId: String?,
            filterValues: List<ListParamFilterValue>?,
            selectedGroupId: String?,
            input: Input,
            locationTracking: LocationTracking?,
            offlineDataSourceDocumentCacheKey: String?,
        ): ParameterInputDialogFragment {
            val fragment = ParameterInputDialogFragment()
            val args = Bundle()
            // Redirection and ParameterData go through Parcels.wrap; the other models are put as
            // Parcelables directly, and the lists go through ParamValue.wrapParcelList.
            args.putParcelable("action_model", Parcels.wrap(redirection))
            args.putString("parameter_document_id", parameterDocumentId)
            args.putParcelable("parameter_document", parameterDocument)
            args.putParcelable("parameter_document_params_value", ParamValue.wrapParcelList(documentParamValues))
            args.putParcelable("parameter_data", Parcels.wrap(parameterData))
            args.putString("parameter_previous_document_id", previousDocumentId)
            args.putString("parameter_button_id", buttonId)
            args.putString("document_id", documentId)
            args.putString("selected_group_id", selectedGroupId)
            args.putParcelable("filter_values", ParamValue.wrapParcelList(filterValues))
            args.putParcelable("input_key", input)
            args.putString("OFFLINE_DATA_SOURCE_DOCUMENT_CACHE_KEY", offlineDataSourceDocumentCacheKey)
            args.putParcelable("location_tracking", locationTracking)
            fragment.safeArguments = args

            return fragment
        }
    }

    /**
     * The application context is cast to the app class to get its component, so injection happens
     * before onCreate uses viewModelFactory.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val skyNowApp = (context.applicationContext as SkyNowApp)
        skyNowApp.getAppComponent().inject(this)
    }

    /**
     * Cancelling by tapping outside or pressing back dismisses the sheet directly; super.onCancel
     * is not called.
     */
    override fun onCancel(dialog: DialogInterface) {
        dismiss()
    }

    /**
     * Both ViewModels must exist before the observers are attached below, and the data request
     * needs parameterViewModel.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parameterViewModel = ViewModelProvider(
            this,
            viewModelFactory
        )[ParameterViewModel::class.java]
        viewModel = ViewModelProvider(
            this,
            viewModelFactory
        )[SignatureViewModel::class.java]

        // Initialization runs only on first creation; after recreation the retained
        // ParameterViewModel still holds its state.
        if (savedInstanceState == null) {
            requestParameterData()
        }
        // Runs on every creation, including after recreation, so actionManager is rebuilt and
        // submitDocument is called again each time.
        initActionManager()
        // The observer is held in a field so that submitInput can remove this same instance.
        parameterViewModel.templateLiveData2.observe(this, templateObserver)

        viewModel.getSignatureLiveData().observe(this, ::onCredentialsApplied)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog

        // Only landscape gets a full-height sheet; portrait keeps the default bottom-sheet
        // behaviour.
        val isLandscape = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        if (isLandscape) {
            dialog.setupFullScreenOnShow()
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ToolbarBinding.inflate(inflater, container, false)
        binding.setItem(themeColorsProvider.get())
        binding.signatureView.setSignatureColor(themeColorsProvider.get().titleTextColor)
        // Starts from the ViewModel's current input; onTemplateModelUpdated later replaces it with
        // the input argument.
        binding.input = parameterViewModel.getCurrentInput()

        setupViews()
        return binding.root
    }

    /**
     * Clears the drawing and the typed text. The button returns to enabled only for a
     * non-mandatory input, and if the input is null the button state is left as it was.
     */
    private fun reset() {
        binding.signatureView.clear()
        val isMandatory = binding.input?.mandatory
        if (isMandatory != null) {
            setButtonEnabled(!isMandatory, themeColorsProvider.get())
        }
        binding.titleView.setText(null)
        viewModel.setSignature(null)
    }

    /**
     * Returns quietly when the fragment has no activity yet, which leaves actionManager
     * uninitialized.
     */
    private fun initActionManager() {
        if (activity == null) return
        val id = parameterDocumentId
        if (id != null) {
            actionManager = ActionManager(this, activity)
            parameterViewModel.submitDocument(id, actionManager)
        } else {
            Logger.forest.d("Null parameter document id. You might have called this function before initiating the ParameterViewModel")
        }
    }

    /**
     * Does nothing unless both the redirection and the parameter document id were supplied; the
     * false and the two trailing nulls are positional arguments of initialize.
     */
    private fun requestParameterData() {
        val model = actionModel ?: return
        val id = parameterDocumentId ?: return

        parameterViewModel.initialize(
            model,
            id,
            false,
            parameterData,
            parameterDocument,
            offlineDataSourceCacheKey,
            documentParamValues,
            parameterButtonId,
            filterValues,
            documentId,
            selectedGroupId,
            locationTracking,
            null,
            null
        )
    }

    /**
     * Wires the sheet's controls. A saved drawing or text is restored before the drawing listener
     * is attached.
     */
    private fun setupViews() {
        binding.addIcon.setOnClickListener {
            ParameterNameSignatureBottomSheetFragment.show(childFragmentManager, inputArgument)
        }
        binding.backButton.setOnClickListener { dismiss() }
        binding.signatureView.setFileVault(fileVault)
        // Restores only when the ViewModel already holds saved signature paths, for example after
        // recreation.
        if (parameterViewModel.signatureBitmapPaths.isNotEmpty()) {
            restoreSignature()
        }
        // When the drawing is cleared, the button is enabled and the typed text is hidden and
        // emptied. When drawing starts, the text field is shown.
        binding.signatureView.setSignatureViewListener { signed ->
            if (!signed) {
                setButtonEnabled(true, themeColorsProvider.get())
                binding.titleView.visibility = View.GONE
                binding.titleView.setText(null)
                viewModel.setSignature(null)
            } else {
                binding.titleView.visibility = View.VISIBLE
            }

            // The clear icon's enabled state is the inverse of the signed flag.
            binding.icon.applyEnabledState(!signed, themeColorsProvider.get())
        }

        // The icon disables itself before reset() clears the drawing and the text.
        binding.icon.setOnClickListener {
            binding.icon.applyEnabledState(false, themeColorsProvider.get())
            reset()
        }

        binding.icon.applyEnabledState(false, themeColorsProvider.get())

        // Initial state: a mandatory input starts with the button disabled, a non-mandatory one
        // with it enabled, and an unknown input leaves it unchanged.
        val isMandatory = binding.input?.mandatory
        if (isMandatory != null) {
            setButtonEnabled(!isMandatory, themeColorsProvider.get())
        }

        binding.templateBinding.button.text = getString(R.string.shared_continue)
        binding.templateBinding.button.setOnClickListener { submitInput() }

        binding.titleView.hint = inputArgument?.placeholder
    }

    /**
     * Null or blank values are ignored. Otherwise the drawing is cleared and the text field
     * becomes read-only, so drawing and text are never both filled, and submitInput checks the
     * text first.
     */
    private fun onCredentialsApplied(credentials: String?) {
        if (credentials.isNullOrBlank()) {
            return
        }
        binding.icon.applyEnabledState(true, themeColorsProvider.get())
        setButtonEnabled(true, themeColorsProvider.get())
        binding.signatureView.clear()

        ViewUtils.makeReadOnly(binding.titleView)
        binding.titleView.setText(credentials)
    }

    private val templateObserver = Observer<ParameterTemplateModel>(::onTemplateModelUpdated)

    /**
     * Looks up the stored value under the input's name; a non-String value casts to null and
     * onCredentialsApplied then ignores it. For a mandatory input the button follows
     * signatureView.isEmpty, and otherwise it is enabled.
     */
    private fun onTemplateModelUpdated(templateModel: ParameterTemplateModel) {
        val model = templateModel
        val parameterData = model.parameterData
        val userCredentials = parameterData.inputValues?.get(inputArgument?.name) as? String
        binding.input = inputArgument
        val isMandatory = binding.input?.mandatory
        if (isMandatory != null) {
            val isButtonEnabled = if (isMandatory) binding.signatureView.isEmpty else true
            setButtonEnabled(isButtonEnabled, themeColorsProvider.get())
        }

        onCredentialsApplied(userCredentials)
    }

    /**
     * getValue throws NoSuchElementException when no entry exists for this input's name, and that
     * case is only logged. A path ending in ".png", such as "sig.png", is loaded as a drawing; any
     * other value, such as "abc", is shown as typed credentials.
     */
    private fun restoreSignature() {
        try {
            val signaturePath = parameterViewModel.signatureBitmapPaths.getValue(binding.input?.name) as String
            if (signaturePath.isNotEmpty()) {
                if (signaturePath.endsWith(".png")) {
                    binding.signatureView.setSignature(signaturePath)
                    binding.titleView.visibility = View.GONE
                    binding.titleView.setText(null)
                } else {
                    // Credentials
                    viewModel.setSignature(signaturePath)
                    binding.titleView.visibility = View.VISIBLE
                    binding.titleView.setText(signaturePath)
                }
            }
        } catch (e: NoSuchElementException) {
            Logger.forest.error(e, "No signature for resume")
        }
    }

    /**
     * Sets whether the positive action button is clickable; when it is not,
     * its tints are drawn with reduced alpha.
     *
     * @param enabled true if the button should be enabled, otherwise false
     */
    private fun setButtonEnabled(enabled: Boolean, themeColors: ThemeColors) {
        // Only isClickable is changed. A disabled button stays visible, with background and text
        // tinted at 0.25 alpha.
        binding.templateBinding.button.isClickable = enabled
        if (enabled) {
            binding.templateBinding.setBackgroundTint(themeColors.positiveButtonColor)
            binding.templateBinding.setTextColor(themeColors.positiveButtonColor)
        } else {
            binding.templateBinding.setBackgroundTint(withAlpha(themeColors.positiveButtonColor, 0.25f))
            binding.templateBinding.setTextColor(withAlpha(themeColors.positiveButtonColor, 0.25f))
        }
    }

    /**
     * Falls back to the generic failed-to-submit message when formatting gives null or empty text,
     * which also happens when the fragment has no context.
     */
    private fun showAlertSnackbar(alertModels: List<AlertModel>, persistSnackbar: Boolean) {
        val formattedAlertText = context?.resources?.let { alertTextProvider.formatAlerts(alertModels) }
        val snackbar = if (formattedAlertText.isNullOrEmpty()) {
            SnackbarHelper.createErrorSnackbar(getString(R.string.error_message_general_failed_to_submit), themeColorsProvider.get())
        } else {
            actionManager.buildAlertSnackbar(alertModels, formattedAlertText, true, persistSnackbar)
        }
        showSnackbar(snackbar!!)
    }

    /**
     * Makes the bottom sheet fill the whole screen once the dialog is shown.
     */
    private fun BottomSheetDialog.setupFullScreenOnShow() {
        // The listener runs on each show and stretches the standard bottom-sheet container to
        // match its parent in both dimensions; if the container is not found, nothing changes.
        setOnShowListener { thisDialog ->
            val bottomSheet = (thisDialog as BottomSheetDialog)
                .findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            bottomSheet?.let {
                val layoutParams = it.layoutParams
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                it.layoutParams = layoutParams
            }
        }
    }

    private fun showSnackbar(customSnackbar: CustomSnackbar) {
        // view is null once the fragment's view is destroyed; messageManager receives it as it is.
        messageManager.show(customSnackbar, view)
    }

    /**
     * Unlike showAlertSnackbar, this shows nothing when there is no alert text and has no fallback
     * message, and it passes false where that method passes true.
     */
    private fun queueAlertSnackbar(alertModels: List<AlertModel>, persistSnackbar: Boolean) {
        val formattedAlertText = context?.resources?.let { alertTextProvider.formatAlerts(alertModels) }
        if (formattedAlertText != null && formattedAlertText.isNotEmpty()) {
            val snackbar = actionManager.buildAlertSnackbar(alertModels, formattedAlertText, false, persistSnackbar)
            showSnackbar(snackbar!!)
        }
    }

    private fun submitInput() {
        // Without an input argument nothing is submitted and the template observer stays
        // registered.
        val inputName = inputArgument ?: return

        // Typed text takes precedence: when the field has text, the drawing is not saved at all.
        if (!binding.titleView.text.isNullOrEmpty()) {
            val credentials = binding.titleView.text.toString()
            val signInputForm = SignInputForm(credentials, SignType.TEXT)
            parameterViewModel.updateSignatureInput(
                inputName,
                signInputForm,
                binding.titleView.text
            )
            parameterViewModel.submitParameters(actionManager, previousDocumentId, null)
        } else {
            // For a drawing, the image is saved first, and the update and submit happen in the
            // save callback with the stored file's path.
            binding.signatureView.save { filePath ->
                val fileData = uploadedFileToBase64(filePath!!)
                val signInputForm = SignInputForm(fileData, SignType.IMAGE)
                parameterViewModel.updateSignatureInput(inputName, signInputForm, filePath)
                parameterViewModel.submitParameters(actionManager, previousDocumentId, null)
            }
        }

        // After this, template updates no longer change the sheet.
        parameterViewModel.templateLiveData2.removeObserver(templateObserver)
    }

    /**
     * Opens the file through SecureStorage, reads every byte and returns Base64.DEFAULT text,
     * which is wrapped with line breaks; for example, 3 bytes become 4 characters.
     */
    @Throws(FileNotFoundException::class)
    fun uploadedFileToBase64(string: String): String {
        val imageInputStream = fileVault.open(string)
        val imageByteArray = imageInputStream.readBytes()

        return Base64.encodeToString(imageByteArray, Base64.DEFAULT)
    }

    override fun showAlertsResult(
        alerts: List<AlertModel>,
        dismissScreen: Boolean,
        destinationScreen: DestinationScreen?,
        redirection: Redirection?,
        attachments: MutableMap<String, AlertResponse.AttachmentResponse>?,
        persistSnackbar: Boolean
    ) {
        // Feeds the result to the ActionManager as if an activity had returned RESULT_OK with a
        // fixed request code, packing the alerts and navigation data into an intent.
        actionManager.onActivityResult(
            3334,
            Activity.RESULT_OK,
            AlertResultIntents.buildResultIntent(
                alerts,
                dismissScreen,
                destinationScreen,
                redirection,
                persistSnackbar
            )
        )
        // Alerts are queued only when they format to text, and then the sheet closes.
        queueAlertSnackbar(alerts, persistSnackbar)
        dismiss()
    }

    /**
     * Always shows a snackbar, using the generic message when needed, and then closes the sheet;
     * showUpdatesButton is not used.
     */
    override fun showAlertsSimple(alertModels: List<AlertModel>, persistSnackbar: Boolean, showUpdatesButton: Boolean) {
        showAlertSnackbar(alertModels, persistSnackbar)
        dismiss()
    }
}
