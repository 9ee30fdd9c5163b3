/*
 * A horizontal RecyclerView that shows a list of encrypted image attachments and keeps that list
 * mirrored into an ImageParamValue held by an ImageParamMediator. Setting paramID or imageData
 * runs syncParamValue, which either updates the mediator's existing value in place or builds a new
 * one and hands it over; setting imageData also refreshes the adapter. Each row opens its image
 * from the SecureStorage as a decrypting stream for Glide. Tapping the picture decrypts it to a
 * temp file and opens a preview, while tapping the action view passes the image to the mediator.
 * syncParamValue does nothing while the mediator is null, so the mediator must be assigned before
 * paramID or imageData for the value to be stored.
 */
package com.zennetec.mobilesky.ui.params.input.image

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.mobilesky.ui.core.activity.PreviewMediaActivity
import com.zennetec.mobilesky.ui.params.ImageParamMediator
import com.zennetec.sdk.auth.GlideUtils
import com.zennetec.sdk.rest.models.application.report.params.values.ImageParamValue
import com.zennetec.sdk.rest.models.application.report.params.values.ImageParamValue.ImageData
import com.zennetec.storage.DecryptingFileInputStream
import com.zennetec.storage.SecureStorage
import app.databinding.ItemCardBinding2
import logging.Logger
import app.model.ThemeColors
import java.io.File

class ImageParamLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    RecyclerView(context, attrs, defStyleAttr) {
    var themeColors: ThemeColors? = null

    var imageParameterMediator: ImageParamMediator? = null

    var paramID: String? = null
        set(value) {
            field = value
            syncParamValue()
        }

    var fileVault: SecureStorage? = null

    var imageData: List<ImageParamValue.ImageData>? = null
        set(value) {
            field = value
            syncParamValue()
            // Visibility is only ever switched to VISIBLE here; a null or empty list leaves the
            // current visibility as it is.
            if ((value?.size ?: 0) > 0) visibility = VISIBLE
            val adapter = adapter
            // A full refresh is used because the whole list reference is replaced, not edited item
            // by item.
            adapter?.notifyDataSetChanged()
        }

    /**
     * When the mediator already holds a value, its id is set and its images are replaced with
     * imageData, returning early only if imageData is non-null. If imageData is null, that value's
     * images are cleared and control falls through to the creation branch below.
     */
    private fun syncParamValue() {
        // get an existing object
        var imageParamValue: ImageParamValue? = null
        if (imageParameterMediator != null) imageParamValue = imageParameterMediator!!.paramValue()
        if (imageParamValue != null) {
            imageParamValue.setParamId(paramID)
            imageParamValue.imageData.clear()
            if (imageData != null) {
                imageParamValue.imageData.addAll(imageData!!)
                return
            }
        }
        // create a new object
        if (imageParameterMediator != null) {
            // Reached when the mediator had no value, or had one while imageData is null; in the
            // second case a new value with no images replaces the cleared one.
            imageParamValue = ImageParamValue(paramID)
            if (imageData != null) {
                // Copying into a new ArrayList keeps the value's list separate from the imageData
                // list itself.
                imageParamValue.setImagesData(ArrayList<ImageData?>(imageData))
            }
            imageParameterMediator!!.setParamValue(imageParamValue)
        }
    }

    private inner class ImageAdapter : RecyclerView.Adapter<ImageViewHolder?>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
            return ImageViewHolder(
                ItemCardBinding2.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
            // Binds nothing when imageData is null, although getItemCount already reports 0 rows
            // in that case.
            if (imageData != null) holder.bind(
                imageData!![position],
                fileVault,
                imageParameterMediator,
                themeColors
            )
        }

        override fun getItemCount(): Int {
            return if (imageData == null) 0 else imageData!!.size
        }
    }

    private class ImageViewHolder(private val binding: ItemCardBinding2) :
        RecyclerView.ViewHolder(binding.root) {
        fun bind(
            image: ImageData,
            fileVault: SecureStorage?,
            imageParameterMediator: ImageParamMediator?,
            themeColors: ThemeColors?
        ) {
            // If fileVault is null, stream stays null and null is what Glide receives. If opening
            // throws, the error is logged and the row is left without image, listeners or colours.
            var stream: DecryptingFileInputStream? = null
            try {
                if (fileVault != null) stream = fileVault.open(image.fileKey)
            } catch (ex: Exception) {
                Logger.error(ex)
                return
            }
            GlideUtils.getRequestManager(binding.root.context).load(stream).into(binding.imageView)
            binding.imageView.setOnClickListener(View.OnClickListener { v: View? ->
                openPreview(
                    fileVault,
                    image,
                    v
                )
            })
            binding.setItemColors(themeColors)
            // The card's content description carries the image's unique id.
            binding.card.setContentDescription(image.uniqueId)
            binding.actionView.setOnClickListener(View.OnClickListener { v: View? ->
                notifyClick(
                    imageParameterMediator,
                    image,
                    v
                )
            })
        }

        companion object {
            /**
             * Decrypts the image into a temp file for the preview screen. A decryption failure is
             * logged and no preview opens. With no vault, the preview is started with a null path.
             * v!! relies on the click listener always passing the clicked view.
             */
            private fun openPreview(fileVault: SecureStorage?, image: ImageData, v: View?) {
                var tempDecryptedFile: File? = null
                try {
                    if (fileVault != null) tempDecryptedFile =
                        fileVault.decryptToTempFile(image.fileKey)
                } catch (ex: Exception) {
                    Logger.error(ex)
                    return
                }
                val context = v!!.context
                PreviewMediaActivity.start(
                    context,
                    if (tempDecryptedFile == null) null else tempDecryptedFile.absolutePath,
                    PreviewMediaActivity.PreviewMedia.IMAGE
                )
            }

            private fun notifyClick(
                imageParameterMediator: ImageParamMediator?,
                image: ImageData,
                v: View?
            ) {
                // Does nothing when no mediator was supplied at bind time.
                if (imageParameterMediator != null) {
                    imageParameterMediator.onImageClicked(image)
                }
            }
        }
    }

    init {
        // The adapter reads the outer fields at bind time, so later assignments show up on the
        // next bind or refresh.
        setLayoutManager(LinearLayoutManager(getContext(), HORIZONTAL, false))
        setAdapter(ImageAdapter())
    }
}
