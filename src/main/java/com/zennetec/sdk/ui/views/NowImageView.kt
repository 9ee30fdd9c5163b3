package com.zennetec.sdk.ui.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import androidx.annotation.DrawableRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.zennetec.sdk.rest.models.general.UrlModel

/**
 * Internal ImageView that loads images through an [ImageOptions] delegate, adding an
 * authorization header for images hosted by the configured instance.
 *
 * Supports 5 image transformations:
 * - CIRCLE_CROP: circular shape.
 * - CENTER_CROP: fills the whole ImageView.
 * - FACE_CROP: fills whole ImageView, focusing on any faces in image.
 * - CENTER_INSIDE: will shrink image to fit nicely into ImageView.
 * - FIT_CENTER: scales the image to fit into ImageView.
 *
 * Default Transformation: CENTER_CROP.
 */
class NowImageView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    val delegate: ImageOptions
) : AppCompatImageView(context, attrs, defStyleAttr),
    PreviewImageView by delegate {

    /**
     * The delegate is created before this view exists, so it must be pointed back at the view
     * here. Its view field is lateinit, so any load before this line throws. Callers of the
     * primary constructor must set it themselves.
     */
    constructor(context: Context) : this(context, null, 0, ImageOptions()) {
        delegate.view = this
    }

    /**
     * Layout inflation uses this two-argument constructor. It needs the same back-wiring as above.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0, ImageOptions()) {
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
        // A resource that resolves to null leaves the current placeholder unchanged.
        ContextCompat.getDrawable(context, resource)?.let {
            delegate.setPlaceholderDrawable(it)
        }
    }

    /**
     * Sets radius for the corners of the ImageView.
     *
     * @param[radius] Radius for the corners of the ImageView.
     */
    fun setCornerRadius(radius: Int) = delegate.setRadius(radius)

    /**
     * Sets the drawable used to indicate image failed to load.
     *
     * @param[resource] A resource ID to the image to be shown in the case of an error.
     */
    override fun setErrorDrawable(@DrawableRes resource: Int) =
        delegate.setErrorImage(ContextCompat.getDrawable(context, resource))

    /**
     * <p>Loads a drawable into the view with the placeholder, error drawable and image transformation.</p>
     * <p><strong>Do Not call setImageDrawable since that will skip the Image Transformation for this image.</strong></p>
     *
     * @param drawable The drawable to load
     */
    fun loadDrawable(drawable: Drawable?) = delegate.loadDrawable(drawable)

    /**
     * <p>Loads the thumbnail of the image described by the url model.</p>
     *
     * @param urlModel Url of the image
     */
    fun loadUrlModel(urlModel: UrlModel?) = delegate.loadUrlModel(urlModel)

    /**
     * <p>Load Image from a URI that can be from a file, content provider or an http url.</p>
     * <p>If scheme is null the uri's path is loaded as a file path.</p>
     *
     * @param uri URI of the drawable
     */
    fun loadUri(uri: Uri?) = delegate.loadUri(uri)

    /**
     * <p>Load Image from a path relative to the environment's base url, with the authorization header.</p>
     *
     * @param url path of the drawable
     */
    fun loadUrlString(url: String?) = delegate.loadUrlString(url)

    /**
     * <p>Load an image stored in the secure storage.</p>
     * <p>If no such file exists, the error drawable is shown.</p>
     *
     * @param file Path parts of the stored image
     */
    override fun loadFiles(vararg file: String) = delegate.loadFiles(*file)

    /**
     * Sets the expected size of the image, used to pick the thumbnail size.
     */
    fun setImageSize(width: Int, height: Int) = delegate.setImageSize(width, height)

    /**
     * Null removes the shape transformation. Rounded corners are still applied when a radius above
     * zero is set.
     */
    fun setTransformation(transformation: ImageOptions.ImageTransformation?) {
        delegate.setTransformationType(transformation)
    }

    /**
     * Overridden explicitly so the framework implementation is used. The delegate's setScaleType
     * always throws.
     */
    override fun setScaleType(scaleType: ScaleType) {
        super<AppCompatImageView>.setScaleType(scaleType)
    }
}
