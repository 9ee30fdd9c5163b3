/*
 * Data binding adapters that draw a parameter input's attachments and the attachment source
 * options. Layout attributes call the @BindingAdapter methods, which mostly branch on list size. A
 * null or empty list hides or clears, one file gets a type icon and a type-based tap action, and
 * two or more show a combined icon that opens the view model's attachment modal. The file type
 * comes from the MIME type. Uploaded files load by URL, and local ones are decrypted from
 * SecureStorage into a temp file before PreviewMediaActivity opens them. A set of hidden source
 * types drives source visibility, divider visibility and the files source's gone end margin.
 */
package app.attachment3

import android.view.View
import android.widget.FrameLayout
import android.content.res.ColorStateList
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.BindingAdapter
import app.attachments.AttachmentSource
import app.common.formatByteCount
import app.model.ThemeColors
import app.res.DrawableIds2
import app.res.ResourceIds
import app.res.ResourceIds2
import com.zennetec.mobilesky.parameter.ParameterViewModel
import com.zennetec.mobilesky.ui.core.activity.PreviewMediaActivity
import com.zennetec.sdk.mam.ui.views.TextView
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.AttachedFile
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.general.UrlModel
import com.zennetec.sdk.ui.views.NowImageView
import com.zennetec.sdk.utils.AccessibilityUtils
import com.zennetec.sdk.utils.FileType
import com.zennetec.sdk.utils.setGone
import com.zennetec.sdk.utils.setVisible
import com.zennetec.storage.SecureStorage
import java.io.File
import java.io.FileNotFoundException

object AttachmentBindingAdapters {
    /**
     * Loads the thumbnail URL when there is one, otherwise the first fileKey entry as a URL
     * string, so fileKey must not be empty here because first() throws. Views that are not
     * NowImageView are left unchanged.
     */
    fun setImageFromFile(
        attachedFile: AttachedFile,
        imageView: AppCompatImageView,
    ) {
        if (imageView is NowImageView) {
            imageView.loadUrlString(
                attachedFile.thumbnailUrl ?: attachedFile.fileKey.first()
            )
        }
    }

    /**
     * Fallback for MIME types with no dedicated icon: shows the generic file drawable and removes
     * any click listener.
     */
    private fun clearImage(imageView: AppCompatImageView) {
        imageView.setImageResource(DrawableIds2.fileGeneric)
        imageView.setOnClickListener(null)
    }

    /**
     * For images not yet uploaded: the placeholder shows at once and stays as the loading and
     * error drawable while NowImageView loads the files named by the key segments.
     */
    private fun loadImagePlaceholder(
        fileKey: Array<String>,
        fileVault: SecureStorage,
        imageView: NowImageView,
    ) {
        imageView.setImageResource(DrawableIds2.imagePlaceholder)
        imageView.setPlaceholder(DrawableIds2.imagePlaceholder)
        imageView.setErrorDrawable(DrawableIds2.imagePlaceholder)
        imageView.setCornerRadius(imageView.resources.getDimension(ResourceIds.thumbnailCornerRadius).toInt())
        imageView.loadFiles(*fileKey)
    }

    /**
     * Picks the tap action from the MIME-derived type and upload state. For example, "image/png"
     * with isUploaded false maps to JPEG, so a tap decrypts the file and previews it. Uploaded
     * videos and all other types get no listener.
     */
    fun setClickAction(
        imageView: View,
        attachedFile: AttachedFile,
        fileVault: SecureStorage,
    ) {
        val fileType = getFileTypeForContentType(attachedFile.contentType)
        // `when` takes the first match, so each isUploaded branch must stay above the plain branch
        // for the same type.
        when {
            fileType == FileType.JPEG && attachedFile.isUploaded -> {
                imageView.setOnClickListener {
                    openImagePreview(attachedFile, imageView, it)
                }
            }

            fileType == FileType.JPEG -> imageView.setOnClickListener {
                openImageFile(fileVault, attachedFile, imageView, it)
            }

            fileType == FileType.MP4 && attachedFile.isUploaded -> imageView.setOnClickListener(
                null
            )

            fileType == FileType.MP4 -> imageView.setOnClickListener {
                openVideoFile(fileVault, attachedFile, imageView, it)
            }

            else -> imageView.setOnClickListener(null)
        }
    }

    /**
     * Uploaded images are previewed by wrapping the first fileKey entry as a URL model, not by
     * reading the vault.
     */
    private fun openImagePreview(attachedFile: AttachedFile, imageView: View, it: View) {
        val urlModel = UrlModel(attachedFile.fileKey.first())
        PreviewMediaActivity.start(
            imageView.context,
            urlModel,
            PreviewMediaActivity.PreviewMedia.IMAGE
        )
    }

    /**
     * Resolves a decrypted local copy and previews it as an image. A FileNotFoundException from
     * decryption is logged and no preview is started.
     */
    private fun openImageFile(
        fileVault: SecureStorage,
        attachedFile: AttachedFile,
        imageView: View,
        it: View
    ) {
        try {
            val file = resolveFile(fileVault, attachedFile.fileKey.toTypedArray())
            PreviewMediaActivity.start(
                imageView.context,
                file?.absolutePath,
                PreviewMediaActivity.PreviewMedia.IMAGE
            )
        } catch (fileNotFoundException: FileNotFoundException) {
            timber.log.Timber.e(fileNotFoundException)
        }
    }

    /**
     * Same flow as openImageFile, but the preview opens in video mode.
     */
    private fun openVideoFile(
        fileVault: SecureStorage,
        attachedFile: AttachedFile,
        imageView: View,
        it: View
    ) {
        try {
            val file = resolveFile(fileVault, attachedFile.fileKey.toTypedArray())
            PreviewMediaActivity.start(
                imageView.context,
                file?.absolutePath,
                PreviewMediaActivity.PreviewMedia.VIDEO
            )
        } catch (fileNotFoundException: FileNotFoundException) {
            timber.log.Timber.e(fileNotFoundException)
        }
    }

    /**
     * Video counterpart of loadImagePlaceholder: the video placeholder stays as the loading and
     * error drawable while the files load.
     */
    private fun loadVideoPlaceholder(fileKey: Array<String>, imageView: NowImageView) {
        imageView.setImageResource(DrawableIds2.videoPlaceholder)
        imageView.setPlaceholder(DrawableIds2.videoPlaceholder)
        imageView.setCornerRadius(imageView.resources.getDimension(ResourceIds.thumbnailCornerRadius).toInt())
        imageView.setErrorDrawable(DrawableIds2.videoPlaceholder)
        imageView.loadFiles(*fileKey)
    }

    /**
     * Icon by type: fixed drawables for Excel, PDF, PowerPoint and Word. Uploaded images and
     * videos load by URL, local ones get a loading placeholder, and a null or unmapped type gets
     * the generic icon.
     */
    private fun bindFileIcon(
        attachedFile: AttachedFile,
        fileVault: SecureStorage,
        modalFileIcon: NowImageView,
    ) {
        when (getFileTypeForContentType(attachedFile.contentType)) {
            FileType.EXCEL -> modalFileIcon.setImageResource(DrawableIds2.fileExcel)
            FileType.JPEG -> {
                if (attachedFile.isUploaded) {
                    setImageFromFile(
                        attachedFile,
                        modalFileIcon,
                    )
                } else {
                    loadImagePlaceholder(
                        attachedFile.fileKey.toTypedArray(),
                        fileVault,
                        modalFileIcon,
                    )
                }
            }

            FileType.MP4 -> {
                if (attachedFile.isUploaded) {
                    setImageFromFile(
                        attachedFile,
                        modalFileIcon,
                    )
                    modalFileIcon.setOnClickListener(null)
                } else {
                    loadVideoPlaceholder(
                        attachedFile.fileKey.toTypedArray(),
                        modalFileIcon,
                    )
                }
            }

            FileType.PDF -> modalFileIcon.setImageResource(DrawableIds2.filePdf)
            FileType.POWER_POINT -> modalFileIcon.setImageResource(DrawableIds2.filePowerPoint)
            FileType.WORD -> modalFileIcon.setImageResource(DrawableIds2.fileWord)
            else -> clearImage(modalFileIcon)
        }
        // This runs after every branch, so the icon always ends with no listener. Callers that
        // want a tap handler, such as bindFileList, must set it after this call.
        modalFileIcon.setOnClickListener(null)
    }

    /**
     * Forwards a tap on the icon to its parent, when the parent is a View, so the parent's click
     * handling runs.
     */
    private fun performParentClickSingle(
        imageView: NowImageView,
        it: View?,
    ) {
        (imageView.parent as? View)?.performClick()
    }

    private fun performParentClickMulti(
        imageView: NowImageView,
        it: View?,
    ) {
        (imageView.parent as? View)?.performClick()
    }

    /**
     * Uses the same attribute names as bindModalFile. Data binding picks this one for a
     * FrameLayout target, giving the modal row the type-based tap action.
     */
    @JvmStatic
    @BindingAdapter("modalAttachedFile", "modalFileVault")
    fun bindModalAttachment(
        root: FrameLayout,
        attachedFile: AttachedFile,
        fileVault: SecureStorage,
    ) {
        setClickAction(root, attachedFile, fileVault)
    }

    /**
     * A divider sits between two sources. It shows only when both neighbours are visible and more
     * than one source is visible. Example: with sources A, B and C and C hidden, the A–B divider
     * shows and the B–C divider is gone. Hiding B as well leaves one source, so every divider is
     * gone.
     */
    @JvmStatic
    @BindingAdapter("dividerStartSource", "dividerEndSource", "filteredHiddenSources")
    fun setDividerVisibility(
        view: View,
        dividerStartSource: String?,
        dividerEndSource: String?,
        filteredHiddenSources: Set<String>?,
    ) {
        // With no hidden set, the view keeps whatever visibility it already had.
        filteredHiddenSources ?: return
        val filteredValues =
            AttachmentSource.getTypes().filter { it !in filteredHiddenSources }
        if (filteredValues.size == 1) {
            view.visibility = View.GONE
            return
        }
        view.visibility =
            if (filteredValues.contains(dividerStartSource) && filteredValues.contains(dividerEndSource)) View.VISIBLE else View.GONE
    }

    /**
     * Picked by data binding for NowImageView targets of the modal attributes, and only draws the
     * file icon.
     */
    @JvmStatic
    @BindingAdapter("modalAttachedFile", "modalFileVault")
    fun bindModalFile(
        modalFileIcon: NowImageView,
        attachedFile: AttachedFile,
        fileVault: SecureStorage,
    ) {
        bindFileIcon(
            attachedFile,
            fileVault,
            modalFileIcon,
        )
    }

    /**
     * Summary icon for an input: one file shows its type icon and a single-file description, and
     * two or more show the multiple-files drawable. A null or empty list only clears the listener
     * and leaves the image as it was.
     */
    @JvmStatic
    @BindingAdapter("fileList", "fileVault")
    fun bindFileList(
        imageView: NowImageView,
        fileList: List<AttachedFile>?,
        fileVault: SecureStorage,
    ) {
        when (fileList?.size ?: 0) {
            1 -> {
                fileList?.firstOrNull()
                    ?.let {
                        bindFileIcon(
                            it,
                            fileVault,
                            imageView,
                        )
                        imageView.setContentDescription(imageView.context.getString(ResourceIds2.singleFileDescription))
                    }
                // The tap is forwarded to the parent only when AccessibilityUtils reports
                // accessibility services disabled. Otherwise the listener that bindFileIcon
                // cleared stays null.
                if (AccessibilityUtils.isAccessibilityServiceDisabled(imageView.context)) {
                    imageView.setOnClickListener {
                        performParentClickSingle(
                            imageView,
                            it
                        )
                    }
                }
            }

            in 2..Int.MAX_VALUE -> {
                imageView.setImageResource(DrawableIds2.multipleFiles)
                if (AccessibilityUtils.isAccessibilityServiceDisabled(imageView.context)) {
                    imageView.setOnClickListener {
                        performParentClickMulti(
                            imageView,
                            it
                        )
                    }
                }
            }

            else -> imageView.setOnClickListener(null)
        }
    }

    /**
     * One file shows its name, and several show the formatted count, so three files pass "3" as
     * the argument. For a null or empty list the text is left unchanged.
     */
    @JvmStatic
    @BindingAdapter("fileAttachedText")
    fun setFileAttachedText(textView: TextView, fileList: List<AttachedFile>?) {
        when (fileList?.size ?: 0) {
            1 -> {
                val attachedFile = fileList?.firstOrNull()
                textView.text = attachedFile?.fileName
            }

            in 2..Int.MAX_VALUE -> {
                textView.text = textView.context
                    .getString(ResourceIds2.filesAttachedCount, (fileList?.size ?: 0).toString())
            }
        }
    }

    /**
     * Action button beside the input, tinted from the passed ThemeColors. With no files it is
     * gone. One file shows the single-file action, which passes that file to attachFile and is
     * hidden once the file is uploaded. Two or more files always show the multiple-files action,
     * which opens the modal.
     */
    @JvmStatic
    @BindingAdapter("parameterViewModel", "fileList", "attachItemName", "themeColors")
    fun bindAttachItem(
        attachItem: AppCompatImageView,
        parameterViewModel: ParameterViewModel,
        fileList: List<AttachedFile>?,
        attachItemName: String,
        themeColors: ThemeColors,
    ) {
        when (fileList?.size ?: 0) {
            1 -> {
                attachItem.setImageResource(DrawableIds2.singleFileAction)
                attachItem.imageTintList =
                    ColorStateList.valueOf(themeColors.singleFileIconTint)
                attachItem.setOnClickListener {
                    fileList?.firstOrNull()
                        ?.let {
                            // The selected document id is set first, so the call that follows is
                            // made with this input selected.
                            parameterViewModel.setSelectedDocumentId(attachItemName)
                            parameterViewModel.attachFile(it)
                        }
                }
                attachItem.setContentDescription(attachItem.context.getString(ResourceIds2.singleFileActionDescription))
                // With exactly one file, lastOrNull is that same file, so visibility follows its
                // upload state.
                if (fileList?.lastOrNull()?.isUploaded == true) {
                    attachItem.setGone()
                } else {
                    attachItem.setVisible()
                }
            }

            in 2..Int.MAX_VALUE -> {
                attachItem.setVisible()
                attachItem.setImageResource(DrawableIds2.multipleFilesAction)
                attachItem.imageTintList =
                    ColorStateList.valueOf(themeColors.multipleFilesIconTint)
                attachItem.setOnClickListener {
                    parameterViewModel.setSelectedDocumentId(attachItemName)
                    parameterViewModel.showAttachmentModal()
                }
            }

            else -> attachItem.setGone()
        }
    }

    @JvmStatic
    @BindingAdapter("fileSizeText")
    fun setFileSizeText(textView: TextView, fileList: List<AttachedFile>?) {
        // Sums fileSize over the list, and a null list counts as 0. For example, sizes 1000 and 24
        // give 1024 before formatByteCount formats it.
        val totalFileSize = fileList?.sumOf { it.fileSize } ?: 0L
        textView.text = totalFileSize.formatByteCount()
    }

    /**
     * Hides a source option whose type is in the hidden set, then lets updateSourceMargin adjust
     * its spacing. A null set shows the option and leaves its margins as they are.
     */
    @JvmStatic
    @BindingAdapter("attachmentSourceType", "filteredHiddenSources")
    fun setSourceVisibility(
        attachmentSource: View,
        attachmentSourceType: String,
        filteredHiddenSources: Set<String>?,
    ) {
        filteredHiddenSources?.let { hiddenSources ->
            attachmentSource.visibility =
                if (attachmentSourceType in hiddenSources) {
                    View.GONE
                } else {
                    View.VISIBLE
                }
            updateSourceMargin(attachmentSource, attachmentSourceType, hiddenSources)
        } ?: run {
            attachmentSource.visibility = View.VISIBLE
        }
    }

    @JvmStatic
    @BindingAdapter("modalFileSizeText")
    fun setModalFileSizeText(textView: TextView, fileSize: Long) {
        textView.text = fileSize.formatByteCount()
    }

    /**
     * Makes the whole input row tappable. One file gets setClickAction's type-based action,
     * several open the attachment modal under input.name, and none remove the listener.
     */
    @JvmStatic
    @BindingAdapter("parameterViewModel", "fileList", "input", "fileVault")
    fun bindParameterInput(
        root: ConstraintLayout,
        parameterViewModel: ParameterViewModel,
        fileList: List<AttachedFile>?,
        input: Input,
        fileVault: SecureStorage,
    ) {
        when (fileList?.size ?: 0) {
            1 -> {
                fileList?.lastOrNull()
                    ?.let { setClickAction(root, it, fileVault) }
            }

            in 2..Int.MAX_VALUE -> {
                root.setOnClickListener {
                    parameterViewModel.setSelectedDocumentId(input.name)
                    parameterViewModel.showAttachmentModal()
                }
            }

            else -> root.setOnClickListener(null)
        }
    }

    // Reuses an existing copy in the vault's temp directory, otherwise decrypts the file from the vault.
    @Throws(FileNotFoundException::class)
    private fun resolveFile(
        fileVault: SecureStorage,
        fileKey: Array<String>,
    ): File? {
        // The last fileKey entry names the temp copy. An empty key gives null without touching the
        // vault.
        val imageName = fileKey.lastOrNull()
        return if (imageName != null) {
            val imageToOpen = File(fileVault.getTempDir(), imageName)
            if (imageToOpen.exists()) {
                imageToOpen
            } else {
                // A FileNotFoundException from decryption reaches the caller, which is why the
                // open methods catch it.
                fileVault.decryptToTempFile(*fileKey)
            }
        } else {
            null
        }
    }

    // Only the files source adjusts its gone end margin, depending on whether it is the sole visible source.
    private fun updateSourceMargin(
        attachmentSource: View,
        attachmentSourceType: String,
        filteredHiddenSources: Set<String>,
    ) {
        // Other source types keep their gone end margin unchanged.
        if (attachmentSourceType != AttachmentSource.FILES.getType()) {
            return
        }

        val emptyUiSourceTypes = listOf(AttachmentSource.FILES.getType())
        val filteredSources = AttachmentSource.getTypes().filter { it !in filteredHiddenSources }
        // List equality: the files-only margin applies only when files is the sole non-hidden
        // source, for example when every other type is in the hidden set.
        val marginDimenRes = if (filteredSources == emptyUiSourceTypes) {
            ResourceIds.filesOnlyGoneEndMargin
        } else {
            ResourceIds.sourceGoneEndMargin
        }

        (attachmentSource.layoutParams as? ConstraintLayout.LayoutParams)?.apply {
            goneEndMargin =
                attachmentSource.context.resources.getDimensionPixelSize(marginDimenRes)
            // Assigning layoutParams again makes the view request a layout, so the new margin
            // takes effect.
            attachmentSource.layoutParams = this
        }
    }

    private fun getFileTypeForContentType(mimeType: String?): FileType? = when {
        mimeType == null -> null
        mimeType.startsWith("image") -> FileType.JPEG
        mimeType.startsWith("video") -> FileType.MP4
        else -> FileType.fromMimeType(mimeType)
    }
}
