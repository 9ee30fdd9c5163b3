package com.zennetec.sdk.ui.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.annotation.IntRange
import com.github.chrisbanes.photoview.PhotoView
import com.zennetec.sdk.rest.models.general.UrlModel
import java.util.concurrent.ExecutionException

/**
 * Internal PhotoView that loads images through an [ImageOptions] delegate and can be
 * zoomed in and out on.
 *
 * Supports 5 image transformations:
 * - CIRCLE_CROP: circular shape.
 * - CENTER_CROP: fills the whole PhotoView.
 * - FACE_CROP: fills whole PhotoView, focusing on any faces in image.
 * - CENTER_INSIDE: will shrink image to fit nicely into PhotoView.
 * - FIT_CENTER: scales the image to fit into PhotoView.
 *
 * Default Transformation: CENTER_CROP.
 */
internal class ZoomableNowImageView(
    context: Context?,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    val delegate: ImageOptions
) : PhotoView(context, attrs, defStyleAttr),
    PreviewImageView by delegate {

    /**
     * Layout inflation uses this constructor. It points the delegate back at this view, which
     * every load requires. Primary-constructor callers must do this themselves.
     */
    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0, ImageOptions()) {
        delegate.view = this
    }

    /**
     * Sets a new placeholder to be used while images load.
     *
     * @param[drawable] Drawable object to replace default placeholder.
     */
    fun setPlaceholder(drawable: Drawable) = delegate.setPlaceholderDrawable(drawable)

    /**
     * Sets a new placeholder to be used while images load.
     *
     * @param[resource] Resource ID for drawable to replace default placeholder.
     */
    fun setPlaceholder(@DrawableRes resource: Int) {
        // Both the context and the resolved drawable may be null. In either case the placeholder
        // stays unchanged.
        context?.getDrawable(resource)?.let {
            delegate.setPlaceholderDrawable(it)
        }
    }

    /**
     * Sets radius for the corners of the ImageView.
     *
     * @param[radius] Radius for the corners of the ImageView.
     */
    fun setCornerRadius(@IntRange(from = 0) radius: Int) = delegate.setRadius(radius)

    /**
     * Sets the drawable used to indicate image failed to load.
     *
     * @param[resource] A resource ID to the image to be shown in the case of an error.
     */
    override fun setErrorDrawable(@DrawableRes resource: Int) =
        delegate.setErrorImage(context?.getDrawable(resource))

    fun setTransformation(transformation: ImageOptions.ImageTransformation?) {
        delegate.setTransformationType(transformation)
    }

    /**
     * Overridden explicitly so PhotoView's implementation runs instead of the delegate's, which
     * always throws.
     */
    override fun setScaleType(scaleType: ScaleType) {
        super<PhotoView>.setScaleType(scaleType)
    }

    /**
     * Blocks the calling thread until the full-size image arrives, so keep it off the main thread.
     * A null or empty model shows the error drawable and returns null.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun getBitmap(urlModel: UrlModel?): Bitmap? = delegate.loadBitmap(urlModel)
}
