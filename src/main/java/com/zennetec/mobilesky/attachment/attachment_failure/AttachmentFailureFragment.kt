/*
 * Shows a selectable list of attachments backed by an AttachmentPickerViewModel, with back and
 * finish controls. Arguments written by newInstance are read in onCreate to build the view model
 * through the injected Loader factory. onViewCreated attaches an AttachmentAdapter and then
 * subscribes to the item list, the selection state and three Rx streams. The reset stream shows or
 * dismisses a progress dialog, video selections are passed to FileNameUtils on an IO thread, and
 * image selections open PreviewMediaActivity. Finishing hands the selected path lists to the
 * hosting context, which must implement FileSelectionListener.
 */
package com.zennetec.mobilesky.attachment.attachment_failure

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.StringRes
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ListAdapter

import com.zennetec.mobilesky.ui.core.activity.PreviewMediaActivity
import com.zennetec.mobilesky.utils.FileNameUtils
import com.zennetec.mobilesky.utils.IntentFactory
import com.zennetec.sdk.ColorIds
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.storage.SecureStorage

import dagger.android.support.DaggerFragment

import app.res.AlertDialogFactory
import app.res.ResourceIds2

import app.model.ThemeColorsLiveData

import app.attachment.di.AttachmentAdapter
import app.attachment.di.Loader
import app.attachment.di.AttachmentPickerViewModel
import app.attachment.di.FailureCenterAttachmentItem

import app.progress.dialog.ProgressDialogFragment

import app.databinding.BannerListBinding2

import app.ui4.LifecycleDisposer

import io.reactivex.rxjava3.functions.Consumer

import javax.inject.Inject

internal class AttachmentFailureFragment : DaggerFragment() {

    /**
     * Implemented by the host context, which receives getSelectedPathLists from the view model
     * when the finish button is tapped.
     */
    interface FileSelectionListener {
        fun onFilesSelected(fileKeys: List<List<String>>)
    }

    @Inject
    lateinit var themeColorsLiveData: ThemeColorsLiveData
    @Inject
    lateinit var viewModelFactory: Loader
    @Inject
    lateinit var fileVault: SecureStorage
    @Inject
    lateinit var intentFactory: IntentFactory
    @Inject
    lateinit var environmentManager: EnvironmentManager
    @Inject
    lateinit var alertDialogFactory: AlertDialogFactory

    private var binding: BannerListBinding2? = null
    lateinit var viewModel: AttachmentPickerViewModel
    lateinit var listener: FileSelectionListener

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Fails at attach time if the host does not implement the interface, so finishSelection
        // can use the lateinit listener without a check.
        listener = if (context is FileSelectionListener) {
            context
        } else {
            throw RuntimeException("${context::class.java.simpleName} must implement FailureCenterFragmentListener!")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // These defaults apply only when arguments is null. If a Bundle exists but lacks a key,
        // getBoolean returns false and getInt returns 0.
        val multiSelect = arguments?.getBoolean(ALLOW_MULTI_SELECTION_KEY) ?: true
        val videoSelect = arguments?.getBoolean(ALLOW_VIDEO_SELECTION_KEY) ?: true
        val buttonTextResId = arguments?.getInt(FINISH_SELECTION_BUTTON_TEXT_RES_ID) ?: ResourceIds2.defaultFinishButtonText
        // The provider is scoped to this fragment's viewModelStore, so an existing view model is
        // reused and the factory arguments matter only on first creation.
        viewModel = ViewModelProvider(
            viewModelStore,
            viewModelFactory.create(multiSelect, videoSelect, buttonTextResId)
        ).get(AttachmentPickerViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding must exist before setupViews, which reads binding controls and the viewModel
        // set in onCreate.
        binding = BannerListBinding2.inflate(inflater, container, false)
        setupViews()
        binding?.apply {
            setBanners(themeColorsLiveData)
            // Ties data-binding LiveData updates to the view lifecycle rather than the fragment's.
            lifecycleOwner = viewLifecycleOwner
        }
        return binding?.root
    }

    /**
     * Once binding is cleared, updateList, updateVisibility and setupViews become no-ops through
     * their safe calls.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding?.unbind()
        binding = null
    }

    @SuppressLint("CheckResult")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // updateList later reads this adapter back from the list and casts it to ListAdapter.
        val adapter = AttachmentAdapter(
            viewModel,
            themeColorsLiveData
        )
        binding?.list?.adapter = adapter

        // Must run after the adapter is set, since the first items emission goes to updateList,
        // which needs the adapter.
        observeViewModel()
    }

    /**
     * Dismisses every ProgressDialogFragment in the activity's fragment manager. It returns
     * silently when the fragment is detached.
     */
    private fun dismissDialogs() {
        val fragmentManager = activity?.supportFragmentManager ?: return

        fragmentManager
            .fragments
            .filterIsInstance<ProgressDialogFragment>()
            .forEach { fragment ->
                when (fragmentManager.isStateSaved) {
                    // After onSaveInstanceState a plain dismiss would throw IllegalStateException,
                    // so state loss is allowed instead.
                    true -> fragment.dismissAllowingStateLoss()
                    false -> fragment.dismiss()
                }
            }
    }

    private fun setupViews() {
        binding?.controls?.apply {
            backButton.setImageResource(ColorIds.backIcon)
            backButton.setOnClickListener { activity?.onBackPressed() }
            finishButton.text = getString(viewModel.finishSelectionButtonTextResId)
            finishButton.setOnClickListener { finishSelection() }
            title.text = getString(ResourceIds2.failureCenterTitle)
            setTitleText(getString(ResourceIds2.failureCenterTitle))
        }
    }

    @SuppressLint("CheckResult", "RxJavaSubscribeWithoutOnErrorIssue")
    private fun observeViewModel() {
        viewModel.items.observe(viewLifecycleOwner, Observer(this::updateList))
        viewModel.hasSelection.observe(viewLifecycleOwner, Observer(this::updateVisibility))
        // A true value shows the progress dialog and a false value dismisses it.
        LifecycleDisposer.bindObservableToFragment(this, viewModel.resetSubject)
            .subscribe(Consumer<Boolean> { shouldShow ->
                if (shouldShow) {
                    showFailureDialog()
                } else {
                    dismissDialogs()
                }
            })
        // Video selections go to shareFiles, and image selections go to previewMedia.
        LifecycleDisposer.bindObservableToFragment(this, viewModel.videoSelections)
            .subscribe(Consumer<Array<String>> { fileVaultDecryptedPathArguments -> shareFiles(fileVaultDecryptedPathArguments) })
        LifecycleDisposer.bindObservableToFragment(this, viewModel.imageSelections)
            .subscribe(Consumer<Array<String>> { fileVaultDecryptedPathArguments -> previewMedia(fileVaultDecryptedPathArguments) })
    }

    private fun finishSelection() {
        listener.onFilesSelected(viewModel.getSelectedPathLists())
    }

    private fun previewMedia(fullPath: Array<String>) {
        // Only the first path is previewed, and an empty array passes null.
        PreviewMediaActivity.start(context, fullPath.firstOrNull(), PreviewMediaActivity.PreviewMedia.IMAGE)
    }

    /**
     * decryptFiles runs on the IO scheduler, and resetFinish runs on the main thread only when it
     * completes. On error, ErrorLogConsumer logs it and resetFinish is not called.
     */
    @SuppressLint("CheckResult")
    private fun shareFiles(fullPath: Array<String>) {
        // Decrypts off the main thread, then notifies the view model on the main thread
        io.reactivex.rxjava3.core.Completable.fromAction { decryptFiles(fullPath) }
            .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
            .observeOn(io.reactivex.rxjava3.android.schedulers.AndroidSchedulers.mainThread())
            .doOnComplete { viewModel.resetFinish() }
            .subscribe({ /* complete */ }, ErrorLogConsumer)
    }

    /**
     * Existing progress dialogs are dismissed first, so repeated true emissions do not stack
     * dialogs. Nothing happens when the fragment has no activity.
     */
    private fun showFailureDialog() {
        activity?.let { v ->
            dismissDialogs()
            val text = getString(ResourceIds2.progressDialogMessage)
            ProgressDialogFragment.newInstance(text, false).show(v)
        }
    }

    /**
     * Called from shareFiles on a background thread. It passes every path as a vararg with a fixed
     * "video/mp4" type, and does nothing when context is null.
     */
    private fun decryptFiles(fullPath: Array<String>) {
        context?.let { c ->
            FileNameUtils.openFileWithChooser(
                c,
                fileVault,
                intentFactory,
                "video/mp4",
                view,
                themeColorsLiveData.value,
                *fullPath
            )
        }
    }

    private fun updateList(list: List<FailureCenterAttachmentItem>) {
        // The cast is unchecked, and if the adapter is missing or not a ListAdapter, the list is
        // silently not updated.
        val adapter = binding?.list?.adapter as? ListAdapter<Any, *>
        adapter?.submitList(list)
    }

    private fun updateVisibility(visible: Boolean?) {
        // May pass null straight through to the controls' setVisible.
        binding?.controls?.setVisible(visible)
    }

    /**
     * Error handler for shareFiles. It only logs, so a failed decrypt leaves the view model's
     * finish state unchanged.
     */
    private object ErrorLogConsumer : Consumer<Throwable> {
        override fun accept(error: Throwable) {
            timber.log.Timber.e(error, "Error decrypting file")
        }
    }

    companion object {
        private const val ALLOW_MULTI_SELECTION_KEY = "ALLOW_MULTI_SELECTION_KEY"
        private const val ALLOW_VIDEO_SELECTION_KEY = "ALLOW_VIDEO_SELECTION_KEY"
        private const val FINISH_SELECTION_BUTTON_TEXT_RES_ID = "FINISH_SELECTION_BUTTON_TEXT_RES_ID"

        /**
         * Stores the flags and button text under the keys that onCreate reads, so fragments built
         * here never fall back to onCreate's defaults.
         */
        fun newInstance(allowMultiSelection: Boolean, allowVideoSelection: Boolean, @StringRes finishSelectionButtonTextResId: Int) : AttachmentFailureFragment {
            return AttachmentFailureFragment()
                .apply {
                    arguments = Bundle().apply {
                        putBoolean(ALLOW_MULTI_SELECTION_KEY, allowMultiSelection)
                        putBoolean(ALLOW_VIDEO_SELECTION_KEY, allowVideoSelection)
                        putInt(FINISH_SELECTION_BUTTON_TEXT_RES_ID, finishSelectionButtonTextResId)
                    }
                }
        }
    }
}
