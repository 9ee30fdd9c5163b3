/*
 * Shows a list of file uploads in a RecyclerView, grouped into active, failed and review sections,
 * and keeps each row in step with upload events. Callers push whole queues through updateQueues,
 * or single-upload changes through onUploadCompleted, onUploadFailed and updateUploadProgress.
 * Each of these builds a new list of copied items and passes it to submitItems, which diffs it
 * against the current list with UploadItemDiffCallback so only changed rows rebind. setListener
 * must run before any row is created or any progress above 105 arrives, because the listener is
 * lateinit. UploadItemViewHolder draws one upload with its type label, thumbnail, status and a
 * cancel or more-options button that reports through UploadItemListener, while HeaderViewHolder
 * draws the two section titles.
 */
package com.zennetec.mobilesky.ui.documents.templates.activitystream

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.breadcrumbs.Breadcrumbs
import com.google.gson.JsonSyntaxException
import com.zennetec.sdk.auth.GlideUtils
import com.zennetec.sdk.rest.UploadAttachmentResponse
import com.zennetec.sdk.rest.models.SessionNotification
import com.zennetec.sdk.utils.FileType
import com.zennetec.sdk.utils.IconDrawables
import com.zennetec.sdk.utils.UploadError
import com.zennetec.sdk.utils.UploadAttachment as UploadFile
import com.zennetec.sdk.utils.UploadListItem
import com.zennetec.sdk.utils.UploadStatus
import com.zennetec.sdk.utils.ViewUtils
import app.databinding.UploadManagerHeaderBinding as HeaderBinding
import app.databinding.UploadManagerItemBinding as ListScreenBinding
import com.tom_roush.pdfbox.pdmodel.PDDocument as PdfDocument
import logging.Logger
import app.logging.Logs
import app.ui.components.PdfPageRenderer
import app.res.DrawableIds2
import app.res.ResourceIds
import app.res.ResourceIds2
import app.res.ResourceIdsF
import app.model.ColorResources
import app.model.ThemeColors
import theming.NowThemeFromLiveData
import java.io.IOException
import java.lang.reflect.InvocationTargetException
import kotlin.math.log10
import kotlin.math.pow

/**
 * The adapter holds one flat list of upload rows and section headers, plus an accessibility flag
 * that every bound row copies onto its views. The theme LiveData is read through .value at bind
 * time, with colour resources as the fallback when it holds nothing yet.
 */
class UploadManagerItemAdapter(
    private val pdfRenderer: PdfPageRenderer,
    private val themeColors: LiveData<ThemeColors>
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter's methods replace this list as a whole through submitItems. The one in-place
     * change is made by onBindViewHolder.
     */
    private var uploadItems: List<UploadListItem> = emptyList()
    /**
     * It is read in onCreateViewHolder and in updateUploadProgress, so reading it before
     * setListener throws UninitializedPropertyAccessException.
     */
    private lateinit var uploadManagerItemAdapterListener: UploadItemListener
    private var reviewHeaderPosition: Int = -1
    /**
     * Starts as NO, so rows stay hidden from accessibility services until
     * setImportantForAccessibility is called with another value.
     */
    private var importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO


    /**
     * Treats the message as a JSON attachment response and uses its errorMessage, or defaultMsg
     * when that field is empty. If the text is not valid JSON, the JsonSyntaxException is logged
     * and the raw message is returned unchanged.
     */
    private fun handleAlertMessages(errorMsg: String, defaultMsg: String): String {
        var finalErrorMsg = errorMsg
        try {
            val attachmentsResponse = UploadAttachmentResponse.fromJson(errorMsg)
            finalErrorMsg = attachmentsResponse.errorMessage.ifEmpty { defaultMsg }
        } catch (ex: JsonSyntaxException) {
            Logs.logException(ex, "handleAlertMessages: Unable to parse attachment api response.")
        }
        return finalErrorMsg
    }

    /**
     * The diff must be computed against the old list before uploadItems is replaced. The
     * replacement must happen before dispatchUpdatesTo, because the rebinds it triggers read
     * uploadItems at their new positions.
     */
    private fun submitItems(newUploadItemList: List<UploadListItem>) {
        val diffCallback = UploadItemDiffCallback(uploadItems, newUploadItemList)
        val result = DiffUtil.calculateDiff(diffCallback)
        uploadItems = newUploadItemList
        result.dispatchUpdatesTo(this)
    }

    val isEmpty: Boolean
        get() = uploadItems.isEmpty()

    /**
     * Rows are rebuilt from copies, so the old list keeps the old objects and DiffUtil can see the
     * changed status and progress. Mutating in place would make both lists hold the same object
     * and hide the change.
     */
    fun onUploadCompleted(uploadId: String) {
        Logger.log("#onUploadCompleted = " + uploadId)
        val updatedUploadItemList = uploadItems.map { item ->
            if (item is UploadFile && item.uploadId == uploadId) {
                item.copy().apply {
                    this.index = item.index
                    progress = 100
                    // The copy's notifications pick the final state: any notifications send the
                    // upload to review, and none mark it a success.
                    status = if (!notifications.isNullOrEmpty()) {
                        UploadStatus.UploadReview
                    } else {
                        UploadStatus.UploadSuccess
                    }
                }
            } else {
                item
            }
        }
        submitItems(updatedUploadItemList)
    }

    /**
     * Marks the matching upload as failed with progress reset to 0. Non-empty business rules
     * become its notifications and leave the copied error as it was; otherwise the error message
     * is resolved through handleAlertMessages, falling back to defaultError.
     */
    fun onUploadFailed(uploadId: String, uploadFileError: UploadError, businessRules: List<SessionNotification>, defaultError: String) {
        val updatedUploadItemList = uploadItems.map { item ->
            if (item is UploadFile && item.uploadId == uploadId) {
                item.copy().apply {
                    status = UploadStatus.UploadFailed
                    index = item.index
                    progress = 0
                    if (businessRules.isNotEmpty()) {
                        this.notifications = businessRules
                    } else {
                        val errorMsg = handleAlertMessages(uploadFileError.message ?: "", defaultError)
                        this.error = uploadFileError.copy(message = errorMsg)
                    }
                }
            } else {
                item
            }
        }
        submitItems(updatedUploadItemList)
    }

    /**
     * Every call forces the row to UploadInProgress. A value of 100 or less is stored as given.
     * Above 105 the progress is pinned to 100 and the listener is told the upload completed.
     * Values 101 to 105 keep whatever progress the copy already had.
     */
    fun updateUploadProgress(uploadId: String, progress: Int) {
        val updatedUploadItems = uploadItems.map { item ->
            if (item is UploadFile && item.uploadId == uploadId) {
                item.copy().apply {
                    status = UploadStatus.UploadInProgress
                    index = item.index
                    if (progress <= 100) {
                        this.progress = progress
                    } else if (progress > 105) {
                        this.progress = 100
                        uploadManagerItemAdapterListener.onUploadComplete(this)
                    }
                }
            } else {
                item
            }
        }
        submitItems(updatedUploadItems)
    }

    /**
     * Changing the flag rebinds every row, since each row applies it to its views only inside
     * bind. Passing the current value does nothing.
     */
    fun setImportantForAccessibility(importantForAccessibility: Int) {
        Logger.log("#setImportantForAccessibility = " + this.importantForAccessibility)
        if (this.importantForAccessibility == importantForAccessibility) return
        this.importantForAccessibility = importantForAccessibility
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = uploadItems.size

    /**
     * Anything that is not one of the two header classes is treated as an upload row.
     * onBindViewHolder then casts it to UploadFile.
     */
    override fun getItemViewType(position: Int): Int {
        val item = uploadItems[position]
        return when {
            item is FailedUploadHeader -> VIEW_TYPE_HEADER
            item is ReviewUploadHeader -> VIEW_TYPE_REVIEW_HEADER
            else -> VIEW_TYPE_UPLOAD_ITEM
        }
    }

    /**
     * Builds the rows in a fixed order: uploading, preparing, then failed and review files. Each
     * of the last two groups gets its header only when it has files. Example: 2 uploading, 0
     * preparing, 1 failed and 2 review give rows 0–1 uploading, 2 failed header, 3 failed, 4
     * review header and 5–6 review, so reviewHeaderPosition becomes 4.
     */
    fun updateQueues(
        uploadQueue: List<UploadFile>,
        preparingQueue: List<UploadFile>,
        failedFilesList: List<UploadFile>,
        reviewFilesList: List<UploadFile>
    ) {
        val newUploadItemList = mutableListOf<UploadListItem>()
        newUploadItemList.addAll(uploadQueue)
        newUploadItemList.addAll(preparingQueue)
        if (failedFilesList.isNotEmpty()) {
            newUploadItemList.add(FailedUploadHeader())
            newUploadItemList.addAll(failedFilesList)
        }
        if (reviewFilesList.isNotEmpty()) {
            newUploadItemList.add(ReviewUploadHeader())
            reviewHeaderPosition = newUploadItemList.lastIndex
            newUploadItemList.addAll(reviewFilesList)
        }
        submitItems(newUploadItemList)
    }

    /**
     * Every view type other than VIEW_TYPE_UPLOAD_ITEM gets a HeaderViewHolder. The holder keeps
     * the view type so it knows which title to show.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_UPLOAD_ITEM -> {
                val binding = ListScreenBinding.inflate(LayoutInflater.from(parent.context), null, false)
                binding.setState(themeColors)
                UploadItemViewHolder(binding, parent.context, uploadManagerItemAdapterListener, themeColors, pdfRenderer)
            }
            else -> {
                val binding = HeaderBinding.inflate(LayoutInflater.from(parent.context), null, false)
                binding.setState(themeColors)
                HeaderViewHolder(binding, viewType)
            }
        }
    }

    fun setListener(listener: UploadItemListener) {
        this.uploadManagerItemAdapterListener = listener
    }

    /**
     * An upload row in position 0 that is still waiting is switched to in progress at 0% on the
     * list's own object before binding. Later diffs therefore compare against that changed state.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is UploadItemViewHolder) {
            val item = uploadItems[position] as UploadFile
            if (position == 0 && item.status is UploadStatus.UploadWaiting) {
                item.progress = 0
                item.status = UploadStatus.UploadInProgress
            }
            holder.bind(item, importantForAccessibility)
        } else if (holder is HeaderViewHolder) {
            holder.updateHeader(importantForAccessibility)
        }
    }

    /**
     * The title is chosen from the view type fixed at creation, not from the bound item.
     */
    class HeaderViewHolder(private val binding: HeaderBinding, private val viewType: Int) : RecyclerView.ViewHolder(binding.root) {
        fun updateHeader(importantForAccessibility: Int) {
            when (viewType) {
                VIEW_TYPE_HEADER -> binding.headerText.text = binding.root.context.getString(ResourceIds2.failedUploadsHeader)
                VIEW_TYPE_REVIEW_HEADER -> binding.headerText.text = binding.root.context.getString(ResourceIds2.reviewUploadsHeader)
            }
            binding.headerText.setImportantForAccessibility(importantForAccessibility)
        }

    }

    /**
     * The listener is nullable here, and the button handlers call it with ?., so a null listener
     * makes taps do nothing.
     */
    class UploadItemViewHolder(
        val binding: ListScreenBinding,
        val context: Context,
        private val uploadManagerItemAdapterListener: UploadItemListener?,
        val themeColors: LiveData<ThemeColors>,
        private val pdfRenderer: PdfPageRenderer
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Only these four types go through loadPreview. All other content types are labelled and
         * previewed by their MIME text.
         */
        private val previewableTypes = listOf(FileType.PDF, FileType.WORD, FileType.POWER_POINT, FileType.EXCEL)

        /**
         * The dimension is converted to whole pixels and used as Glide's override size for image
         * and video thumbnails.
         */
        private val thumbnailSize = context.resources.getDimension(ResourceIds.uploadThumbnailSize).toInt()

        /**
         * Because holders are recycled, each step below sets or hides its views for every state.
         * Otherwise values from an earlier upload could remain. The icon is set first, and
         * loadPreviewImage may then replace it with a real thumbnail.
         */
        fun bind(item: UploadFile, importantForAccessibility: Int) {
            val breadcrumbs = item.metadata?.breadcrumbs
            // Breadcrumbs are shown only for failed uploads whose metadata lists some. The Compose
            // content repeats the empty check because it reads the item again when it runs.
            if (item.status is UploadStatus.UploadFailed && !breadcrumbs.isNullOrEmpty()) {
                ViewUtils.show(binding.breadcrumbs)
                binding.breadcrumbs.setContent {
                    NowThemeFromLiveData(themeColors) {
                        item.metadata?.breadcrumbs?.takeIf { it.isNotEmpty() }?.let { Breadcrumbs(it) }
                    }
                }
                binding.breadcrumbs.contentDescription =
                    context.getString(ResourceIds2.breadcrumbsDescription, item.metadata?.breadcrumbs?.joinToString(","))
            } else {
                ViewUtils.hide(binding.breadcrumbs)
            }
            binding.user = item
            setFileTypeLabel(item.contentType)
            // Keeps the text after the last slash, so "docs/a/report.pdf" shows "report.pdf". A
            // path with no slash gives lastIndexOf -1 and is shown whole.
            binding.titleText.text = item.path.substring(item.path.lastIndexOf("/") + 1)
            setPreviewIcon(item.contentType)
            loadPreviewImage(item)
            bindStatus(item)
            bindCloseButton(item)

            // A null or zero size shows the unknown-size text instead of "0 B".
            if ((item.size ?: 0L) == 0L) {
                binding.subtitleText.text = context.getString(ResourceIds2.unknownFileSize)
            } else {
                binding.subtitleText.text = Formatter.formatFileSize(context, item.size ?: 0L)
            }
            binding.breadcrumbs.setImportantForAccessibility(importantForAccessibility)
            binding.subtitleText.setImportantForAccessibility(importantForAccessibility)
            binding.statusText.setImportantForAccessibility(importantForAccessibility)
            binding.titleText.setImportantForAccessibility(importantForAccessibility)
            binding.emptyText.setImportantForAccessibility(importantForAccessibility)
            binding.recyclerView.setImportantForAccessibility(importantForAccessibility)
            binding.footer.setImportantForAccessibility(importantForAccessibility)
            binding.flCloseOrMoreOptionsContainer.setImportantForAccessibility(importantForAccessibility)
            binding.header.setImportantForAccessibility(importantForAccessibility)
            // The footer gets an accessibility click action with its own label, which is forwarded
            // to the cancel or more-options button. This is attached only when the rows are made
            // important for accessibility.
            if (importantForAccessibility == View.IMPORTANT_FOR_ACCESSIBILITY_YES) {
                ViewCompat.setAccessibilityDelegate(binding.footer, object: AccessibilityDelegateCompat() {
                    override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
                        super.onInitializeAccessibilityNodeInfo(host, info)
                        info.addAction(
                            AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                                AccessibilityNodeInfoCompat.ACTION_CLICK,
                                context.getString(ResourceIds2.clickActionLabel)
                            )
                        )
                    }

                    override fun performAccessibilityAction(host: View, action: Int, args: Bundle?): Boolean {
                        if (action == AccessibilityNodeInfoCompat.ACTION_CLICK) {
                            return binding.cancelUploadOrMoreOptionsBtn.performClick()
                        }
                        return super.performAccessibilityAction(host, action, args)
                    }
                })
            }
        }

        /**
         * Picks the label text in the same priority order as tintFileTypeBackground: the four
         * previewable types, then any content type containing "image", then MP4 or anything
         * containing "video", and otherwise the generic label. For example, "image/png" is
         * labelled as an image.
         */
        private fun setFileTypeLabel(contentType: String) {
            val fileType = FileType.fromContentType(contentType)
            binding.statusText.text = if (isPreviewable(contentType)) {
                when (fileType) {
                    FileType.WORD -> context.getString(ResourceIds2.fileTypeWord)
                    FileType.EXCEL -> context.getString(ResourceIds2.fileTypeExcel)
                    FileType.POWER_POINT -> context.getString(ResourceIds2.fileTypePowerPoint)
                    FileType.PDF -> context.getString(ResourceIds2.fileTypePdf)
                    else -> context.getString(ResourceIds2.fileTypeOther)
                }
            } else if (contentType.contains("image")) {
                context.getString(ResourceIds2.fileTypeImage)
            } else if (fileType == FileType.MP4 || contentType.contains("video")) {
                context.getString(ResourceIds2.fileTypeVideo)
            } else {
                context.getString(ResourceIds2.fileTypeOther)
            }

            tintFileTypeBackground(contentType)
        }

        /**
         * Starts from the generic background with the highlight gray and overrides the pair on the
         * same branches as setFileTypeLabel. Each colour comes from the current theme value, or
         * from the colour resource when the LiveData holds none.
         */
        private fun tintFileTypeBackground(contentType: String) {
            val fileType = FileType.fromContentType(contentType)
            var colorPair: Pair<Int, Int> = DrawableIds2.bgFileTypeGeneric to (themeColors.value?.highlightGray ?: context.getColor(ColorResources.highlightGray))
            if (isPreviewable(contentType)) {
                when (fileType) {
                    FileType.WORD -> {
                        colorPair = DrawableIds2.bgFileTypeWord to (themeColors.value?.highlightBlue ?: context.getColor(ColorResources.highlightBlue))
                    }
                    FileType.EXCEL -> {
                        colorPair = DrawableIds2.bgFileTypeExcel to (themeColors.value?.excelColor ?: context.getColor(ColorResources.excel))
                    }
                    FileType.POWER_POINT -> {
                        colorPair = DrawableIds2.bgFileTypePowerPoint to (themeColors.value?.powerPointColor ?: context.getColor(ColorResources.powerPoint))
                    }
                    FileType.PDF -> {
                        colorPair = DrawableIds2.bgFileTypePdf to (themeColors.value?.pdfColor ?: context.getColor(ColorResources.pdf))
                    }
                    else -> {}
                }
            } else if (contentType.contains("image")) {
                colorPair = DrawableIds2.bgFileTypeImage to (themeColors.value?.imageColor ?: context.getColor(ColorResources.image))
            } else if (fileType == FileType.MP4 || contentType.contains("video")) {
                colorPair = DrawableIds2.bgFileTypeVideo to (themeColors.value?.videoColor ?: context.getColor(ColorResources.video))
            }
            val drawable = AppCompatResources.getDrawable(context, colorPair.first)
            IconDrawables.tintDrawable(drawable, colorPair.second)
            binding.statusText.background = drawable
        }

        private fun setPreviewIcon(contentType: String) {
            val drawable = getPreviewDrawable(contentType)
            if (drawable != null) {
                binding.iconImage.setImageDrawable(drawable)
            }
        }

        /**
         * Previewable documents go to loadPreview. Other types first get their type icon and then,
         * when they have a URI and an image or video content type, a Glide thumbnail
         * centre-cropped with 12 px rounded corners. That icon also serves as the placeholder
         * while the thumbnail loads.
         */
        private fun loadPreviewImage(item: UploadFile) {
            try {
                if (isPreviewable(item.contentType)) {
                    loadPreview(item)
                } else {
                    val drawable = getPreviewDrawable(item.contentType)
                    if (drawable != null) {
                        binding.iconImage.setImageDrawable(drawable)
                    }
                    if (item.uri == null) {
                        binding.iconImage.setImageDrawable(drawable)
                    } else if (item.contentType.contains("image") || item.contentType.contains("video")) {
                        GlideUtils.getRequestManager(context)
                            .load(item.uri)
                            .placeholder(drawable)
                            .transform(
                                com.bumptech.glide.load.resource.bitmap.CenterCrop(),
                                com.bumptech.glide.load.resource.bitmap.RoundedCorners(12)
                            )
                            .override(thumbnailSize)
                            .into(binding.iconImage)
                    }
                }
            } catch (e: InvocationTargetException) {
                Logger.e(e)
            } catch (e: IOException) {
                Logger.e(e)
            }
        }

        /**
         * Replaces the icon with the plain file-type icon. loadPreview uses it when no PDF
         * rendering is done or when rendering is denied.
         */
        fun setDefaultIcon(item: UploadFile) {
            val drawable = getFileIcon(item.contentType)
            if (drawable != null) {
                binding.iconImage.setImageDrawable(drawable)
            }
        }

        private fun isPreviewable(contentType: String): Boolean {
            return previewableTypes.contains(FileType.fromContentType(contentType))
        }

        private fun getFileIcon(contentType: String): Drawable? {
            return when (FileType.fromContentType(contentType)) {
                FileType.PDF -> context.getDrawable(DrawableIds2.iconFilePdf)
                FileType.WORD -> context.getDrawable(DrawableIds2.iconFileWord)
                FileType.EXCEL -> context.getDrawable(DrawableIds2.iconFileExcel)
                FileType.POWER_POINT -> context.getDrawable(DrawableIds2.iconFilePowerPoint)
                else -> context.getDrawable(DrawableIds2.iconFileGeneric)
            }
        }

        /**
         * Mirrors the branches of setFileTypeLabel but returns icons. Content types matching none
         * of them get the generic file icon.
         */
        private fun getPreviewDrawable(contentType: String): Drawable? {
            return when {
                isPreviewable(contentType) -> getFileIcon(contentType)
                contentType.contains("image") -> context.getDrawable(DrawableIds2.iconFileImage)
                contentType.contains("video") -> context.getDrawable(DrawableIds2.iconFileVideo)
                else -> context.getDrawable(DrawableIds2.iconFileGeneric)
            }
        }

        /**
         * A null size leaves the icon set earlier in bind. Only PDFs whose value here is below 40
         * are rendered. Because the value is in the largest unit, 30 KB (30,720 bytes, exp 1,
         * value 30) is rendered, while 50 KB (value about 48.8) and 5,000,000 bytes (exp 2, about
         * 4.77 MB) take different paths than their raw byte counts suggest.
         */
        private fun loadPreview(item: UploadFile) {
            val fileType = FileType.fromContentType(item.contentType)
            // Size expressed in its largest 1024-based unit
            val fileSizeInMB = item.size?.let { size ->
                val sizeInBytes = size.toDouble()
                // A size of 0 gives log10 of negative infinity, so the result below is NaN. The
                // comparison with 40 then fails and the default icon is used.
                val exp = (log10(sizeInBytes) / log10(1024.0)).toInt()
                sizeInBytes / 1024.0.pow(exp)
            }

            if (fileSizeInMB != null) {
                if (fileType == FileType.PDF && fileSizeInMB < 40) {
                    try {
                        renderPdfPreview(item)
                    } catch (e: SecurityException) {
                        Logger.e(e)
                        setDefaultIcon(item)
                    }
                } else {
                    setDefaultIcon(item)
                }
            }
        }

        private fun showErrorIcon() {
            binding.iconImage.setImageDrawable(context.getDrawable(DrawableIds2.iconFilePdf))
        }

        /**
         * Opens the file from its content URI, loads it with PDFBox and renders page 0 through
         * pdfRenderer. The bitmap is then scaled, without keeping its aspect ratio, to the
         * configured preview width and height. A missing URI or a null stream leaves the current
         * icon, and an IOException falls back to showErrorIcon.
         */
        private fun renderPdfPreview(item: UploadFile) {
            try {
                val width = context.resources.getDimension(ResourceIds.pdfPreviewWidth).toInt()
                val height = context.resources.getDimension(ResourceIds.pdfPreviewHeight).toInt()
                val uri = item.uri
                uri?.let {
                    val inputStream = context.contentResolver.openInputStream(it) ?: return
                    val pdfDocument = PdfDocument.load(inputStream)
                    val bitmap = pdfRenderer.renderPage(context, pdfDocument!!, 0)
                    val scaledBitmap = Bitmap.createScaledBitmap(bitmap, width, height, true)
                    binding.iconImage.setImageBitmap(scaledBitmap)
                }
            } catch (e: IOException) {
                showErrorIcon()
            }
        }

        /**
         * First resets every status view to a neutral layout: nested list gone, progress bar
         * invisible, status text visible, and size shown only when it is above zero. Each branch
         * below then adjusts these views for the current state.
         */
        private fun bindStatus(item: UploadFile) {
            binding.recyclerView.visibility = View.GONE
            binding.progressBar.visibility = View.INVISIBLE
            binding.emptyText.visibility = View.VISIBLE
            binding.subtitleText.visibility = if ((item.size ?: 0L) > 0L) View.VISIBLE else View.GONE

            when (item.status) {
                is UploadStatus.UploadInProgress -> {
                    binding.recyclerView.visibility = View.GONE
                    binding.progressBar.visibility = View.VISIBLE
                    binding.progressBar.progressTintList = ColorStateList.valueOf(themeColors.value?.positiveButtonColor ?: context.getColor(
                        ColorResources.positiveButton))
                    // The displayed percentage is capped at 100, so an item holding 103 shows
                    // "100%".
                    binding.emptyText.text = StringBuilder().append(if (item.progress > 100) 100 else item.progress).append('%').toString()
                    binding.emptyText.setTextColor(themeColors.value?.negativeButtonColor ?: context.getColor(ColorResources.negativeButton))
                    binding.emptyText.setTextAppearance(ResourceIdsF.uploadStatusText)
                }
                is UploadStatus.UploadWaiting -> {
                    binding.recyclerView.visibility = View.GONE
                    binding.progressBar.visibility = View.INVISIBLE
                    binding.emptyText.text = context.getString(ResourceIds2.uploadWaiting)
                    binding.emptyText.setTextColor(themeColors.value?.negativeButtonColor ?: context.getColor(ColorResources.negativeButton))
                    binding.emptyText.setTextAppearance(ResourceIdsF.uploadStatusText)
                }
                is UploadStatus.UploadProcessing -> {
                    binding.recyclerView.visibility = View.GONE
                    binding.progressBar.visibility = View.INVISIBLE
                    binding.emptyText.text = context.getString(ResourceIds2.uploadProcessing)
                    binding.emptyText.setTextColor(themeColors.value?.negativeButtonColor ?: context.getColor(ColorResources.negativeButton))
                    binding.emptyText.setTextAppearance(ResourceIdsF.uploadStatusText)
                }
                is UploadStatus.UploadSuccess -> {
                    binding.recyclerView.visibility = View.GONE
                    binding.progressBar.visibility = View.VISIBLE
                    binding.progressBar.progressTintList = ColorStateList.valueOf(themeColors.value?.accentColor ?: context.getColor(
                        ColorResources.accent))
                    binding.emptyText.text = context.getString(ResourceIds2.uploadSuccess)
                    binding.emptyText.setTextColor(themeColors.value?.accentColor ?: context.getColor(ColorResources.accent))
                    binding.emptyText.setTextAppearance(ResourceIdsF.uploadSuccessText)
                }
                is UploadStatus.UploadFailed -> {
                    // Messages containing "invalid file type" in any letter case are replaced by
                    // the localized string. Others are shown as received, and a missing message
                    // becomes an empty string, which hides the text below.
                    val error = item.error?.message?.lowercase()?.let { msg ->
                        when {
                            msg.contains("invalid file type") -> context.getString(ResourceIds2.invalidFileType)
                            else -> item.error?.message
                        }
                    } ?: ""
                    binding.emptyText.text = error
                    binding.emptyText.contentDescription =
                        context.getString(ResourceIds2.uploadErrorDescription, error)
                    binding.emptyText.visibility = if (error.isNotEmpty()) View.VISIBLE else View.GONE
                    binding.emptyText.setTextColor(themeColors.value?.errorColor ?: context.getColor(ColorResources.error))
                    binding.progressBar.visibility = View.INVISIBLE
                    binding.recyclerView.visibility = View.VISIBLE
                    // Business-rule notifications are listed in the nested RecyclerView. A new
                    // adapter and layout manager are attached on every bind.
                    item.notifications?.let { notifications ->
                        binding.recyclerView.run {
                            layoutManager = LinearLayoutManager(context)
                            adapter = ErrorNotificationAdapter(notifications)
                        }
                    }
                }
                is UploadStatus.UploadReview -> {
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.emptyText.visibility = View.GONE
                    item.notifications?.let { notifications ->
                        binding.recyclerView.run {
                            layoutManager = LinearLayoutManager(context)
                            adapter = ErrorNotificationAdapter(notifications)
                        }
                    }
                    binding.progressBar.visibility = View.INVISIBLE
                }
            }
        }

        /**
         * For example, an in-progress upload at 80% shows the cancel icon. At 95% with no error
         * the container is hidden, and at 95% with an empty error message the cancel icon stays.
         * Failed uploads show the more-options icon instead.
         */
        private fun bindCloseButton(item: UploadFile) {
            val cancelUploadOrMoreOptionsBtn = binding.cancelUploadOrMoreOptionsBtn
            // Past 90% the cancel button stays only when the error message is present but empty
            val isUploading = (item.status is UploadStatus.UploadInProgress || item.status is UploadStatus.UploadWaiting) &&
                    !(item.progress > 90 && item.error?.message?.isEmpty() != true)
            if (isUploading) {
                ViewUtils.show(binding.flCloseOrMoreOptionsContainer)
                cancelUploadOrMoreOptionsBtn.setImageResource(DrawableIds2.iconCancel)
            } else if (item.status !is UploadStatus.UploadFailed) {
                ViewUtils.hide(binding.flCloseOrMoreOptionsContainer)
                return
            } else {
                ViewUtils.show(binding.flCloseOrMoreOptionsContainer)
                cancelUploadOrMoreOptionsBtn.setImageResource(DrawableIds2.iconMoreOptions)
                cancelUploadOrMoreOptionsBtn.contentDescription = context.getString(ResourceIds2.moreOptionsDescription)
            }
            // The handler reads the status of the item bound at this moment. A failed upload is
            // reported for removal, and any other state is reported for cancellation.
            cancelUploadOrMoreOptionsBtn.setOnClickListener {
                if (item.status is UploadStatus.UploadFailed) {
                    uploadManagerItemAdapterListener?.onRemove(item)
                } else {
                    uploadManagerItemAdapterListener?.onCancel(item)
                }
            }
        }

        companion object

    }

    /**
     * Its id is constant, so the fresh header built by each updateQueues call is matched by
     * DiffUtil to the previous one instead of being removed and inserted.
     */
    class ReviewUploadHeader : UploadListItem {
        override val id = "REVIEW_UPLOAD_HEADER"
    }


    class FailedUploadHeader : UploadListItem {
        override val id = "FAILED_UPLOAD_HEADER"
    }

    /**
     * Rows are matched by id. The contents check compares only status, progress, error,
     * notifications and index, so a change to any other upload field does not rebind the row. Two
     * headers of the same kind always count as equal.
     */
    class UploadItemDiffCallback(
        private val oldList: List<UploadListItem>,
        private val newList: List<UploadListItem>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val oldItem = oldList[oldItemPosition]
            val newItem = newList[newItemPosition]
            return when {
                oldItem is UploadFile && newItem is UploadFile -> {
                    (oldItem.status == newItem.status &&
                            oldItem.progress == newItem.progress &&
                            oldItem.error == newItem.error &&
                            oldItem.notifications == newItem.notifications &&
                            oldItem.index == newItem.index)
                }
                oldItem is FailedUploadHeader && newItem is FailedUploadHeader -> true
                oldItem is ReviewUploadHeader && newItem is ReviewUploadHeader -> true
                else -> false
            }
        }
    }


    /**
     * onRemove comes from tapping more options on a failed row, and onCancel from tapping cancel
     * on an active one. onUploadComplete is sent from updateUploadProgress when progress above 105
     * arrives.
     */
    interface UploadItemListener {
        fun onRemove(uploadFile: UploadFile)
        fun onCancel(uploadFile: UploadFile)
        fun onUploadComplete(uploadFile: UploadFile)
    }


    /**
     * View types returned by getItemViewType. They decide which holder onCreateViewHolder builds
     * and which title a header shows.
     */
    companion object {
        private const val VIEW_TYPE_UPLOAD_ITEM = 0
        private const val VIEW_TYPE_HEADER = 1
        private const val VIEW_TYPE_REVIEW_HEADER = 2

    }
}
