/*
 * Shows a dialog anchored to the bottom of the screen with three choices: open the camera, open
 * the library, or attach a file. onCreate builds the view model from the injected factory.
 * onCreateView inflates the binding and applies theme colors. onViewCreated wires the clicks. Each
 * choice is handed to the view model as a FileTypeSelection, then the dialog dismisses. Tapping
 * the background dismisses it with nothing reported.
 */
package com.zennetec.nowchat.ui.views

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.DialogFileTypeSelectionBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.models.FileTypeSelection
import com.zennetec.nowchat.viewmodel.FileTypeSelectionViewModel
import dagger.android.support.DaggerDialogFragment
import javax.inject.Inject

class FileTypeSelectionDialogFragment : DaggerDialogFragment() {

    private lateinit var binding: DialogFileTypeSelectionBinding

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    private lateinit var viewModel: FileTypeSelectionViewModel

    @Inject
    lateinit var themingManager: ThemingManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // set the full-screen style
        setStyle(STYLE_NORMAL, R.style.Dialog_FullScreen)

        // obtain the view model
        viewModel = ViewModelProvider(this, viewModelFactory).get(FileTypeSelectionViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // inflate the view
        binding = DialogFileTypeSelectionBinding.inflate(inflater, container, false)
        // binding must be assigned before this call because the block reads it; the block is tied
        // to this fragment's lifecycle and pulls the manager's current colors each time it runs.
        themingManager.collectThemeWithLifecycle(lifecycleScope, lifecycle) {
            binding.selectionParent.setBackgroundColor(themingManager.backgroundPrimary)
            binding.attachFile.setTextColor(themingManager.primary)
            binding.openCamera.setTextColor(themingManager.primary)
            binding.openLibrary.setTextColor(themingManager.primary)
        }

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // dialog is null when this fragment is not shown as a dialog, and then the window setup is
        // skipped.
        dialog?.let {

            // get the window attributes and set a fixed width/height
            val params = it.window?.attributes
            // Bottom gravity with match-parent width and wrap-content height makes the dialog span
            // the screen width and sit at the bottom, only as tall as its options.
            params?.gravity = Gravity.BOTTOM
            params?.width = ViewGroup.LayoutParams.MATCH_PARENT
            params?.height = ViewGroup.LayoutParams.WRAP_CONTENT

            // reassign so the window applies the changed attributes
            it.window?.attributes = params
            it.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * onViewCreated runs after onCreateView, so binding is already initialized when the listeners
     * are attached here.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        // close on the background click
        binding.selectionParent.setOnClickListener {
            dismiss()
        }

        // each option reports its selection and closes the dialog
        binding.openCamera.setOnClickListener {
            viewModel.onTextClick(FileTypeSelection.OPEN_CAMERA)
            dismiss()
        }
        binding.openLibrary.setOnClickListener {
            viewModel.onTextClick(FileTypeSelection.OPEN_LIBRARY)
            dismiss()
        }
        binding.attachFile.setOnClickListener {
            viewModel.onTextClick(FileTypeSelection.ATTACH_FILE)
            dismiss()
        }
    }
}
