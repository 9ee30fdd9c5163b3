/*
 * Shows a full-screen modal that lists the attachments cached for one attachment input of a
 * parameter document, and lets the user add files, take photos or delete entries. Both view models
 * come from the parent fragment's ViewModelStore, so the parameter and attachment state are shared
 * with the hosting screen, and the attachment model is initialised in onCreate before any view
 * exists. The view then observes uiState and rebuilds the list from the entry that matches a cache
 * key made of record id, document id and input id. Picks go through the session store, finished
 * pickers return through onActivityResult, and that method hands the data to the view model's save
 * methods. Toolbar back, cancel and the system back key all lead to handleClose.
 */
package app.inputaction.attachment

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import androidx.databinding.BindingAdapter
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.zennetec.mobilesky.attachment.AttachmentSelectionProperties
import com.zennetec.mobilesky.parameter.ParameterViewModel
import com.zennetec.mobilesky.ui.core.activity.PreviewMediaActivity
import com.zennetec.mobilesky.ui.documents.templates.activitystream.AttachmentOptionsFragment
import com.zennetec.mobilesky.ui.imageannotation.ImageAnnotationActivity
import com.zennetec.mobilesky.utils.CustomSnackbar
import com.zennetec.sdk.rest.models.general.UrlModel
import app.attachments.AttachmentSource
import app.attachments.AttachmentTypeFilter
import app.common.DialogBuilder
import app.databinding.FragmentAttachmentsBinding
import app.ui4.showDialogSafely
import app.feedback.Severity
import app.model.ThemeColors
import app.offline.capabilities.collectInputLabels
import app.res.IdResources
import app.res.StringResources
import com.zennetec.nowchat.viewmodel.ViewModelFactory
import java.lang.ref.WeakReference
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import safeargs.SafeArgsDaggerFragment
import viewmodel.AttachmentController

/**
 * Acts as its own listener for item deletes, option picks and file-chooser callbacks, so the
 * adapter, the session store and the attachment controller all call back into this one instance.
 */
class InputActionAttachmentModalFragment : SafeArgsDaggerFragment(),
    InputActionAttachmentListener,
    AttachmentOptionsFragment.AttachmentOptionsListener,
    AttachmentController.FileChosenHandler {

    @Inject
    lateinit var inputActionAttachmentViewHolderBinder: InputActionAttachmentViewHolderBinder

    @Inject
    lateinit var parameterDialogHelper: DialogBuilder

    @Inject
    lateinit var inputActionAttachmentAccessibility: InputActionAttachmentAccessibility

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Bound into the layout, and also read through value for snackbar styling at the moment a
     * message is shown.
     */
    @Inject
    lateinit var themeColors: LiveData<ThemeColors>

    /**
     * Handed to the binding, which observes it through the view lifecycle owner set in
     * inflateBinding.
     */
    @Inject
    lateinit var isDarkThemeLiveData: LiveData<Boolean>

    private lateinit var binding: FragmentAttachmentsBinding
    private lateinit var parameterViewModel: ParameterViewModel
    private lateinit var inputActionAttachmentViewModel: InputActionAttachmentViewModel
    private lateinit var inputActionAttachmentAdapter: InputActionAttachmentAdapter

    /**
     * Returned by getFragmentRef; it is weak, so a holder of the reference does not keep this
     * fragment alive.
     */
    private val fragmentReference = WeakReference<Fragment>(this)

    companion object {
        // Data binding calls this when a view sets both attributes. The hidden-sources string is
        // turned into an AttachmentTypeFilter, and the view's visibility depends on whether the
        // given source type appears in that filter's allowed types.
        @JvmStatic
        @BindingAdapter("attachmentSourceTypeForInputAction", "hiddenAttachmentSourcesForInputAction")
        fun setAttachmentVisibility(
            view: View,
            attachmentSourceTypeForInputAction: String,
            hiddenAttachmentSourcesForInputAction: String
        ) {
            val allowedTypes = AttachmentTypeFilter(hiddenAttachmentSourcesForInputAction).getAllowedTypes()
            view.isVisible = attachmentSourceTypeForInputAction !in allowedTypes
        }

        // Simple class name, usable as a tag when adding or finding this fragment.
        val TAG: String = InputActionAttachmentModalFragment::class.java.simpleName

        fun newInstance() = InputActionAttachmentModalFragment()
    }

    // ========================================================================
    // LIFECYCLE
    // ========================================================================

    override fun onCreate(savedInstanceState: Bundle?) {
        // The view model set-up runs here, before onCreateView, so the lateinit view models exist
        // by the time the binding, adapter and observers touch them.
        super.onCreate(savedInstanceState)
        initViewModel()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Empty full-size container; the dialog window only hosts it.
        val containerView = RelativeLayout(activity).apply {
            layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }

        // Overriding onBackPressed sends the system back key through handleClose, the same path as
        // the toolbar back and cancel buttons, so pending input is handled the same way whichever
        // one is used.
        return object : Dialog(requireActivity(), theme) {
            @Deprecated("Deprecated in Java")
            override fun onBackPressed() = handleClose()
        }.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(containerView)
            // A transparent background and a match-parent layout make the dialog cover the whole
            // screen with no frame or title bar.
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The order matters: the binding must exist before any set-up step uses it, and
        // setupActions reads view model state through updateActionVisibility.
        inflateBinding(inflater)
        setupBackButton()
        setupActions()
        setupRecyclerView()
        observeViewModel()
        bindAccessibility()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering after the view exists lets session-store callbacks declared by
        // FileChosenHandler reach this fragment.
        inputActionAttachmentViewModel.sessionStore.setFileChosenHandler(this)
    }

    // ========================================================================
    // INITIALIZATION HELPERS
    // ========================================================================

    private fun initViewModel() {
        // Scoping both view models to the parent's store shares them with the hosting fragment
        // instead of creating copies for this modal.
        parentFragment?.viewModelStore?.let { store ->
            parameterViewModel = ViewModelProvider(store, viewModelFactory)
                .get(ParameterViewModel::class.java)

            inputActionAttachmentViewModel = ViewModelProvider(store, viewModelFactory)
                .get(InputActionAttachmentViewModel::class.java)
        }

        // A missing last id is passed as an empty string, so initialize always receives a non-null
        // record id.
        inputActionAttachmentViewModel.initialize(
            parameterViewModel.getLastAlpId().orEmpty(),
            parameterViewModel.parameterDocumentId,
            parameterViewModel.getAttachmentInput()
        )
    }

    private fun inflateBinding(inflater: LayoutInflater) {
        // Setting lifecycleOwner lets the bound LiveData update the views on their own, and
        // hiddenAttachmentSources feeds the companion binding adapter.
        binding = FragmentAttachmentsBinding.inflate(inflater).apply {
            isDarkTheme = isDarkThemeLiveData
            themeColors = this@InputActionAttachmentModalFragment.themeColors
            lifecycleOwner = viewLifecycleOwner
            hiddenAttachmentSources = getHiddenAttachmentSources()
        }
    }

    private fun setupBackButton() {
        binding.toolbar.apply {
            setTitle(getString(StringResources.attachmentsTitle))
            backButton.setOnClickListener(::onBackClick)
        }
    }

    private fun setupActions() {
        // Only called from here, so footer and hint visibility reflect the state at view creation.
        updateActionVisibility()

        binding.filePickButton.setOnClickListener(::onFilePickClicked)
        binding.cameraButton.setOnClickListener(::onCameraClicked)

        binding.bottomBar.cancelButton.apply {
            text = getString(StringResources.cancelLabel)
            setOnClickListener(::onCancelClicked)
        }
    }

    private fun setupRecyclerView() {
        // Passing this fragment as the listener routes delete taps on a row to onDeleteClicked.
        inputActionAttachmentAdapter = InputActionAttachmentAdapter(
            inputActionAttachmentViewHolderBinder,
            this,
            viewLifecycleOwner
        )

        binding.attachmentsRecyclerView.apply {
            adapter = inputActionAttachmentAdapter
            layoutManager = LinearLayoutManager(context)
        }
    }

    private fun observeViewModel() {
        // The collection is tied to viewLifecycleOwner, so it stops when the view is destroyed,
        // and collectLatest cancels handling of an older state as soon as a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            inputActionAttachmentViewModel.uiState.collectLatest { state ->
                when (state) {
                    is InputActionAttachmentState.ReadyState.ReadyStateLoading -> showEmptyState()
                    is InputActionAttachmentState.ReadyState.ReadyStateSuccess -> handleReadyState(state)
                }
            }

            inputActionAttachmentViewModel.events.collectLatest { event ->
                handleSideEffect(event)
            }
        }
    }

    private fun bindAccessibility() {
        inputActionAttachmentAccessibility.bind(binding)
    }

    // ========================================================================
    // UI HELPERS
    // ========================================================================

    private fun updateActionVisibility() {
        // The source types are read as one string and matched by substring. For example, a string
        // containing both the camera and gallery type names sets hasBoth, and one containing
        // neither sets hasNeither.
        val sourceTypes = binding.attachmentSourceType.toString()
        val cameraEnabled = sourceTypes.contains(AttachmentSource.CAMERA.getType())
        val galleryEnabled = sourceTypes.contains(AttachmentSource.GALLERY.getType())

        val hasBoth = cameraEnabled && galleryEnabled
        val hasNeither = !cameraEnabled && !galleryEnabled
        // True only when both sources are offered and an attachment is already cached for the
        // current input; it then hides the add hint and the ribbon icon.
        val hasAttachments = hasBoth &&
                inputActionAttachmentViewModel.hasCachedAttachment(parameterViewModel.getAttachmentInput())

        binding.cameraIconDivider.isVisible = hasNeither

        // Example: with the camera only, hasBoth is false and the footer shows; with both sources
        // it shows only once an attachment is cached for this input.
        val showFooter = !hasBoth ||
                inputActionAttachmentViewModel.hasCachedAttachment(parameterViewModel.getAttachmentInput())

        binding.footerContainer.isVisible = showFooter
        binding.addAttachmentTextView.isVisible = !hasAttachments
        binding.ribbonIconContainer.isVisible = !hasAttachments

        // The text is chosen after the footer visibility is set, so the empty-state wording
        // matches whether the footer is on screen.
        binding.emptyState.text = getString(
            if (binding.footerContainer.isVisible) StringResources.emptyStateWithFooter
            else StringResources.emptyStateWithoutFooter
        )
    }

    private fun showErrorMessage(message: String) {
        // The dismiss action has an empty handler.
        CustomSnackbar.makeFromText(message, Severity.ERROR, themeColors.value)
            .setAction(StringResources.dismissLabel) {}
            .makeSnackbarFor(binding.root)
    }

    private fun showEmptyState() {
        binding.apply {
            emptyState.isVisible = true
            bottomBar.setLoading(false)
            attachmentsRecyclerView.isVisible = false
        }
    }

    private fun handleReadyState(state: InputActionAttachmentState.ReadyState.ReadyStateSuccess) {
        // Rebuilds the same key the view model uses for the current record, document and input.
        // state.items maps each key to a pair whose second value is the attachment list, and a
        // missing key yields an empty list.
        val key = inputActionAttachmentViewModel.buildCacheKey(
            recordId = parameterViewModel.getLastAlpId().orEmpty(),
            parameterDocumentId = parameterViewModel.parameterDocumentId,
            inputId = parameterViewModel.getAttachmentInput()?.id.orEmpty()
        )

        val attachments = state.items[key]?.second.orEmpty()

        if (attachments.isNotEmpty()) {
            binding.apply {
                emptyState.isVisible = false
                bottomBar.setLoading(true)
                attachmentsRecyclerView.isVisible = true
            }

            inputActionAttachmentAdapter.submitList(attachments)
        } else {
            showEmptyState()
        }

        // post runs the scroll after the work already queued on the view, so it acts on the newly
        // submitted list.
        if (state.isDirty) {
            binding.attachmentsRecyclerView.post { scrollToTop() }
        }
    }

    private fun scrollToTop() {
        binding.attachmentsRecyclerView.smoothScrollToPosition(0)
    }

    private fun handleSideEffect(event: InputActionAttachmentState.SideEffect) {
        // The side effect's toString becomes the message text. The snackbar is shown on the
        // activity's anchor view rather than on this modal's root.
        CustomSnackbar.makeFromText(
            message = event.toString(),
            style = Severity.ERROR,
            themeColors = themeColors.value
        ).setAction(StringResources.dismissLabel) { snackbar ->
            snackbar.dismiss()
        }.makeSnackbarFor(activity?.findViewById(IdResources.snackbarAnchor))
    }

    private fun persistInput() {
        // Brings the page that holds the attachment input into focus before the pending input is
        // applied; the focus step is skipped when there is no attachment input.
        parameterViewModel.getAttachmentInput()?.let(parameterViewModel::focusPageOfInput)
        parameterViewModel.applyPendingInput()
    }

    private fun handleClose() {
        // Input is persisted only while the attachment model reports processing; back navigation
        // runs in every case.
        if (inputActionAttachmentViewModel.processing) persistInput()
        parameterViewModel.handleBackNavigation()
    }

    /**
     * Takes the first parameter action whose hiddenAttachmentSources attribute is not blank,
     * skipping null actions. With no match, or no attachment input, the result is an empty string.
     */
    private fun getHiddenAttachmentSources(): String =
        parameterViewModel
            .getAttachmentInput()
            ?.parameterActions
            ?.firstOrNull { !it?.attributes?.hiddenAttachmentSources.isNullOrBlank() }
            ?.attributes
            ?.hiddenAttachmentSources
            .orEmpty()

    private fun trackAttachmentSelection() {
        // Builds a comma-separated string that starts with FILES,; when there are no hidden
        // sources it is exactly FILES,.
        parameterViewModel.hideSource(buildString {
            append("FILES,")
            val hidden = getHiddenAttachmentSources()
            append(hidden)
            if (hidden.isNotEmpty()) append(",$hidden")
        })
    }

    // ========================================================================
    // ACTIONS
    // ========================================================================

    private fun onBackClick(view: View) = handleClose()

    private fun onFilePickClicked(view: View) {
        // Request code 104 is used both as the option code and in the selection properties, so the
        // result lands in the 104 branch of onActivityResult.
        onOptionSelected(
            104,
            AttachmentSelectionProperties(
                requestCode = 104,
                isMultipleSelectionAllowed = true
            )
        )
        trackAttachmentSelection()
    }

    private fun onCameraClicked(view: View) {
        // Passes this fragment so the view model can start the capture against it.
        inputActionAttachmentViewModel.openAttachmentSelection(this)
        trackAttachmentSelection()
    }

    private fun onCancelClicked(view: View) = handleClose()

    // ========================================================================
    // DIALOGS
    // ========================================================================

    override fun onDeleteClicked(attachment: InputActionAttachmentItem) {
        // The first callback only dismisses. The second dismisses first, then deletes the
        // attachment for the current document, record and input.
        parameterDialogHelper.createDiscardDialog(
            binding.root.context,
            { dialog -> dialog.dismiss() },
            { dialog ->
                dialog.dismiss()

                inputActionAttachmentViewModel.deleteAttachment(
                    parameterDocumentId = parameterViewModel.parameterDocumentId,
                    recordId = parameterViewModel.getLastAlpId().orEmpty(),
                    input = parameterViewModel.getAttachmentInput(),
                    item = attachment
                )
            }
        ).showDialogSafely()
    }

    // ========================================================================
    // ATTACHMENT HANDLING
    // ========================================================================

    override fun onOptionSelected(code: Int, properties: AttachmentSelectionProperties) {
        // The session store runs the picker for this code, and its results come back through
        // onActivityResult and the FileChosenHandler callbacks.
        inputActionAttachmentViewModel.sessionStore.selectFor(code, properties)
    }

    override fun onFileChosen(path: String?) {
        // Stores the chosen path; the 102 branch of onActivityResult passes pendingUploadId to the
        // annotation screen.
        inputActionAttachmentViewModel.pendingUploadId = path
    }

    override fun onFailure(resId: Int?) {
        showErrorMessage(getString(resId!!))
    }

    override fun onAttachmentUrlResolved(urlModel: UrlModel) {
        // Uses the root view's context to open the preview for the resolved URL.
        inputActionAttachmentViewModel.previewRemoteImage(
            context = binding.root.context,
            urlModel = urlModel
        )
    }

    // ========================================================================
    // ACTIVITY RESULTS
    // ========================================================================

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Cancelled or failed results are ignored for every request code.
        if (resultCode != Activity.RESULT_OK) return

        // The page label is formatted only when a page number exists. The labels from
        // collectInputLabels then have null entries dropped before saving.
        val pageNumber = parameterViewModel.getPageNumber()?.let {
            binding.root.context.getString(StringResources.pageNumberFormat, it)
        }

        // True only when the template has exactly one page; a missing template counts as not
        // single.
        val hasSinglePage = parameterViewModel.templateLiveData2.value?.pages?.size == 1

        val articleTitles = collectInputLabels(
            activePageTitle = pageNumber,
            isSinglePage = hasSinglePage,
            page = parameterViewModel.getCurrentPageValue(),
            inputName = parameterViewModel.getAttachmentInput()?.name
        ).filterNotNull()

        when (requestCode) {
            102 -> {
                // With annotation enabled, the captured file goes to the annotation screen under
                // request 107 instead of being saved now, and that result then lands in the 107
                // branch below.
                if (isAnnotationEnabled()) {
                    val activityTitle = "${activity?.title}"
                    ImageAnnotationActivity.start(
                        fragment = this,
                        context = requireContext(),
                        path = inputActionAttachmentViewModel.pendingUploadId,
                        mediaType = PreviewMediaActivity.PreviewMedia.IMAGE,
                        requestCode = 107,
                        title = activityTitle
                    )
                } else {
                    inputActionAttachmentViewModel.saveCameraCaptureToCache(
                        parameterViewModel.parameterDocumentId,
                        parameterViewModel.getLastAlpId().orEmpty(),
                        parameterViewModel.getAttachmentInput(),
                        parameterViewModel.getHiddenAttachmentSources(),
                        articleTitles
                    )
                }
            }

            // annotated image returned by ImageAnnotationActivity
            107 -> {
                // The returned URI replaces pendingUploadId, so the save step that follows sees
                // the annotated image's URI.
                val uri = data?.data.toString()
                inputActionAttachmentViewModel.pendingUploadId = uri
                inputActionAttachmentViewModel.saveCameraCaptureToCache(
                    parameterViewModel.parameterDocumentId,
                    parameterViewModel.getLastAlpId().orEmpty(),
                    parameterViewModel.getAttachmentInput(),
                    parameterViewModel.getHiddenAttachmentSources(),
                    articleTitles
                )
            }

            // files chosen via the file pick button
            104 -> {
                // Nothing is saved if the picker returned no intent.
                if (data == null) return
                inputActionAttachmentViewModel.saveGalleryImageToCache(
                    parameterViewModel.parameterDocumentId,
                    parameterViewModel.getLastAlpId().orEmpty(),
                    parameterViewModel.getAttachmentInput(),
                    data,
                    parameterViewModel.getHiddenAttachmentSources(),
                    articleTitles
                )
            }

            108 -> {
                if (data == null) return
                // Same pattern as 104, but for request 108, with the intent handed to
                // saveFailureCenterImagesToCache.
                inputActionAttachmentViewModel.saveFailureCenterImagesToCache(
                    parameterViewModel.parameterDocumentId,
                    parameterViewModel.getLastAlpId().orEmpty(),
                    parameterViewModel.getAttachmentInput(),
                    data,
                    parameterViewModel.getHiddenAttachmentSources(),
                    articleTitles
                )
            }
        }
    }

    override fun onImageFileReady(path: String) {
        // Uses the root view's context to preview the local file at the given path.
        inputActionAttachmentViewModel.previewImageFile(
            context = binding.root.context,
            path = path
        )
    }

    /**
     * Always returns the same weak reference created with this fragment.
     */
    override fun getFragmentRef(): WeakReference<Fragment> = fragmentReference

    /**
     * Annotation after capture is gated on the view model's preview setting.
     */
    private fun isAnnotationEnabled(): Boolean =
        inputActionAttachmentViewModel.isPreviewEnabled()
}
