/*
 * Shows a bottom-sheet dialog of file actions for one upload and reports the tapped action to the
 * parent fragment. newInstance packs the upload id, the action list and the image-only flag into
 * the arguments bundle, and the getters read them back each time they are used. onAttach requires
 * the parent fragment to implement FileActionsDelegate. onCreateView inflates the button bar bound
 * to the theme colors, and onViewCreated sets up one button per listed action. A tap forwards the
 * id, action and flag to the delegate and then dismisses the sheet.
 */
package com.zennetec.mobilesky.ui.documents.templates.activitystream

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import app.dialog.InjectableFragment
import util.CollectionUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.button.MaterialButton
import com.zennetec.sdk.utils.ViewUtils
import app.ui4.isAndroid13OrNewer
import app.databinding.ButtonBarBinding
import javax.inject.Inject
import app.model.ThemeColors

class FileActionsBottomSheet : InjectableFragment() {

    @Inject
    lateinit var themeColorsLiveData: LiveData<ThemeColors>

    private lateinit var fileActionsDelegate: FileActionsDelegate

    private lateinit var binding: ButtonBarBinding

    /**
     * Re-read on each access. The typed overload is used from Android 13 on and the deprecated one
     * before. A missing list becomes empty, so no button is set up.
     */
    private val fileActions: List<FileAction>
        get() = if (isAndroid13OrNewer) {
            safeArguments.getParcelableArrayList("actions", FileAction::class.java)
                ?: CollectionUtils.listOf()
        } else {
            @Suppress("DEPRECATION")
            safeArguments.getParcelableArrayList<FileAction>("actions")
                ?: CollectionUtils.listOf()
        }

    /**
     * Falls back to "-1" when no id was stored in the arguments.
     */
    private val fileUploadId: String
        get() = safeArguments.getString("fileUploadId", "-1")

    // Only returns true when we explicity pass true in newInstance
    private val onlyImageSelection: Boolean
        get() = safeArguments.getBoolean("onlyImageSelection", false)

    companion object {

        // Declared as an extension in the companion so it can reach the sheet's private delegate
        // and argument getters. The delegate is told of the choice before dismiss() is called.
        private fun FileActionsBottomSheet.onActionButtonClicked(action: FileAction, view: View) {
            fileActionsDelegate.onFileActionSelected(fileUploadId, action, onlyImageSelection)
            dismiss()
        }

        // The actions are taken as an ArrayList because Bundle.putParcelableArrayList requires
        // one. The keys written here must match the ones the getters read.
        fun newInstance(
            fileUploadId: String,
            fileActions: ArrayList<FileAction>,
            hasOnlyImageSelection: Boolean
        ): FileActionsBottomSheet {
            return FileActionsBottomSheet().apply {
                safeArguments = Bundle().apply {
                    putString("fileUploadId", fileUploadId)
                    putParcelableArrayList("actions", fileActions)
                    putBoolean("onlyImageSelection", hasOnlyImageSelection)
                }
            }
        }
    }

    private fun setupActionButton(actionView: MaterialButton, action: FileAction) {
        ViewUtils.show(actionView)
        actionView.layoutDirection = View.LAYOUT_DIRECTION_LOCALE
        actionView.textDirection = View.TEXT_DIRECTION_LOCALE
        actionView.setOnClickListener { onActionButtonClicked(action, it) }
    }

    /**
     * Each action maps to one fixed button in the bar. Buttons whose action is not in the list are
     * left as the layout defines them. A duplicate action just configures the same button again.
     */
    private fun setupActionButtons() {
        val actions = fileActions

        for (action in actions) {
            when (action) {
                FileAction.RETRY -> setupActionButton(binding.fifthButton, action)
                FileAction.REPLACE_FROM_CAMERA -> setupActionButton(binding.secondButton, action)
                FileAction.REPLACE_FROM_GALLERY -> setupActionButton(binding.fourthButton, action)
                FileAction.REPLACE_FROM_FILE -> setupActionButton(binding.thirdButton, action)
                FileAction.REMOVE -> setupActionButton(binding.firstButton, action)
            }
        }
    }

    override fun onAttach(ctx: Context) {
        super.onAttach(ctx)
        // Throws IllegalStateException unless the sheet is a child of a fragment implementing
        // FileActionsDelegate. The delegate must be set before any button can be tapped.
        check(parentFragment is FileActionsDelegate) {
            "ParentFragment $parentFragment must implement FileActionsDelegate"
        }
        fileActionsDelegate = parentFragment as FileActionsDelegate
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).also {
            // Throws ClassCastException if the base dialog is not a BottomSheetDialog. Otherwise
            // it smart-casts the dialog for setupShowListener.
            it as BottomSheetDialog
            setupShowListener(it)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the returned root is added to the container by the
        // fragment framework.
        binding = ButtonBarBinding.inflate(inflater, container, false).apply {
            setData(themeColorsLiveData)
        }

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Buttons are wired only here, after onCreateView has created the binding.
        setupActionButtons()
    }
}
