package com.zennetec.mobilesky.ui.documents.templates.activitystream

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.lifecycle.LiveData
import app.model.ThemeColors
import app.res.AlertDialogFactory
import app.ui.components.PdfPageRenderer
import com.zennetec.mobilesky.R
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.utils.UploadAttachment
import com.zennetec.sdk.utils.UploadStatus
import dagger.android.support.AndroidSupportInjection
import javax.inject.Inject
import javax.inject.Provider

/**
 * The dialog listing the attachments being prepared for upload. The host hands it each file as a
 * placeholder while it is processed ([replaceFile]) and then the processed files
 * ([setProcessedFiles]). A single file goes on to the upload at once; several files are shown for
 * review, each with a check box, until the user taps Upload. The host hears about it through
 * [UploadManagerListener]: the files to upload, a file the user removed, and the dialog closing.
 */
class UploadManagerFragment : AppCompatDialogFragment() {

    interface UploadManagerListener {
        /** [finished] is true when the files were handed on for upload, false when cancelled. */
        fun onDismissed(finished: Boolean, uploadedCount: Int)

        fun onUploadCompleted(uploadAttachments: List<UploadAttachment>)

        fun cancelUpload(uploadAttachment: UploadAttachment)

        /** The user cancelled the dialog before the files were handed on. */
        fun onCancelled()

        /** The dialog was closed for good; uploads still pending are not wanted any more. */
        fun onClosed()

        /** The user tapped [uploadAttachment]'s entry. */
        fun onFileClicked(uploadAttachment: UploadAttachment)
    }

    @Inject
    lateinit var pdfRenderer: PdfPageRenderer

    @Inject
    lateinit var isDark: LiveData<Boolean>

    @Inject
    lateinit var themeColorsLiveData: LiveData<ThemeColors>

    @Inject
    lateinit var themedAlertDialog: AlertDialogFactory

    @Inject
    lateinit var analyticsProvider: Provider<AppseeAnalyticsTracker>

    private val files = mutableListOf<UploadAttachment>()
    private var rows: LinearLayout? = null
    private var uploadButton: Button? = null
    private var finished = false

    private val isMultiUpload: Boolean
        get() = arguments?.getBoolean(ARG_MULTI_UPLOAD) ?: false

    private val listener: UploadManagerListener?
        get() = (parentFragment as? UploadManagerListener) ?: (activity as? UploadManagerListener)

    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val context = requireContext()
        val colors = themeColorsLiveData.value
        val list = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        rows = list
        val builder = AlertDialog.Builder(context)
            .setTitle(R.string.upload_manager_title)
            .setView(ScrollView(context).apply { addView(list) })
            .setNegativeButton(R.string.dialog_cancel, null)
        if (isMultiUpload) {
            builder.setPositiveButton(R.string.upload_manager_upload, null)
        }
        val dialog = builder.create()
        dialog.setOnShowListener {
            uploadButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)?.apply {
                colors?.let { setTextColor(it.positiveButtonColor) }
                // Set here so that a tap does not close the dialog before the files are handed on.
                setOnClickListener { uploadSelected() }
            }
            colors?.let { dialog.getButton(DialogInterface.BUTTON_NEGATIVE)?.setTextColor(it.negativeButtonColor) }
            render()
        }
        return dialog
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!finished) {
            finished = true
            listener?.onDismissed(false, 0)
            listener?.onCancelled()
        }
    }

    /** Shows [attachment] in place of the entry for the same upload id or path, else adds it. */
    fun replaceFile(attachment: UploadAttachment) {
        val index = files.indexOfFirst { it.uploadId == attachment.uploadId || it.path == attachment.path }
        if (index >= 0) files[index] = attachment else files.add(attachment)
        render()
    }

    /**
     * The processed files replace their placeholders. A single upload is handed on at once; with
     * several files the user reviews them first.
     */
    fun setProcessedFiles(results: List<UploadAttachment>) {
        results.forEach { replaceFile(it) }
        if (!isMultiUpload) {
            uploadSelected()
        } else {
            results.filter { it.error == null }.forEach { it.status = UploadStatus.UploadReview }
            render()
        }
    }

    private fun uploadSelected() {
        if (finished) return
        // Files still being processed are not ready: wait for setProcessedFiles.
        if (files.any { it.status == UploadStatus.UploadProcessing }) return
        val toUpload = files.filter { it.error == null && it.isSelected }
        toUpload.forEach { it.status = UploadStatus.UploadInProgress }
        finished = true
        listener?.run {
            if (toUpload.isNotEmpty()) onUploadCompleted(toUpload)
            onDismissed(true, toUpload.size)
        }
    }

    private fun remove(attachment: UploadAttachment) {
        files.remove(attachment)
        listener?.cancelUpload(attachment)
        render()
    }

    private fun render() {
        val list = rows ?: return
        val context = list.context
        val colors = themeColorsLiveData.value
        list.removeAllViews()
        files.forEach { file ->
            val row = LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
            }
            val label = file.fileName + " · " + (file.error?.message ?: file.status.toString())
            val text: TextView = if (isMultiUpload && file.error == null) {
                CheckBox(context).apply {
                    isChecked = file.isSelected
                    isEnabled = file.status != UploadStatus.UploadProcessing
                    setOnCheckedChangeListener { _, checked -> file.isSelected = checked; updateUploadButton() }
                }
            } else {
                TextView(context)
            }
            text.text = label
            colors?.let { text.setTextColor(if (file.error != null) it.errorColor else it.textColor) }
            row.addView(text, LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            row.addView(ImageButton(context).apply {
                setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
                contentDescription = getString(R.string.upload_manager_remove, file.fileName)
                setOnClickListener { remove(file) }
            })
            list.addView(row)
        }
        updateUploadButton()
    }

    private fun updateUploadButton() {
        uploadButton?.isEnabled = files.none { it.status == UploadStatus.UploadProcessing } &&
            files.any { it.error == null && it.isSelected }
    }

    companion object {
        private const val ARG_MULTI_UPLOAD = "multi_upload"

        fun newInstance(multiUpload: Boolean): UploadManagerFragment =
            UploadManagerFragment().apply {
                arguments = Bundle().apply { putBoolean(ARG_MULTI_UPLOAD, multiUpload) }
            }
    }
}
