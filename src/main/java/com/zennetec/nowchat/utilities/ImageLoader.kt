/*
 * Loads images into ImageViews through Picasso. loadImage can first turn the URL into an absolute
 * one with UrlUtils, then load builds a single Picasso request with optional placeholder and
 * transformation, limits the image height and reports the outcome through optional callbacks.
 * Picasso, UrlUtils and Resources are injected, and Resources is read once to size the height
 * limit.
 */
package com.zennetec.nowchat.utilities

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.zennetec.nowchat.helpers.UrlUtils
import com.squareup.picasso.Callback
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation
import javax.inject.Inject
import kotlin.math.roundToInt

class ImageLoader @Inject constructor(
    private val picasso: Picasso,
    private val urlUtils: UrlUtils,
    private val resources: Resources,
) {
    // Only the height is constrained when resizing (width 0):
    // at most 75% of the screen height in pixels.
    private val maxResizeHeight = (resources.displayMetrics.heightPixels * 0.75).roundToInt()

    private fun load(imageView: ImageView,
                     fullUrl: String,
                     @DrawableRes placeholder: Int? = null,
                     transform: Transformation? = null,
                     placeholderDrawable: Drawable? = null,
                     onImageLoadSuccess: (() -> Unit)? = null,
                     onImageLoadFailed: ((Exception?) -> Unit)? = null,
    ) {

        val requestCreator = picasso.load(fullUrl)

        if (placeholder != null) {
            requestCreator.placeholder(placeholder)
        }

        if (placeholderDrawable != null) {
            requestCreator.placeholder(placeholderDrawable)
        }

        if (transform != null) {
            requestCreator.transform(transform)
        }

        // Width 0 keeps the aspect ratio, and onlyScaleDown shrinks only images taller than the
        // limit; on a 2000 px tall screen the limit is 1500, so a 3000 px tall image is scaled to
        // 1500 and a 1000 px one is left as is.
        requestCreator.resize(0, maxResizeHeight).onlyScaleDown()
            .into(imageView, object : Callback {
            // Both callbacks are optional; when they are null, success and failure are silently
            // ignored.
            override fun onSuccess() {
                onImageLoadSuccess?.invoke()
            }

            override fun onError(e: Exception?) {
                onImageLoadFailed?.invoke(e)
            }
        })
    }

    fun loadImage(
        imageView: ImageView,
        imageUrl: String,
        absolutePathifyUrlString: Boolean = true,
        placeholder: Int? = null,
        transform: Transformation? = null,
        placeholderDrawable: Drawable? = null,
        onImageLoadSuccess: (() -> Unit)? = null,
        onImageLoadFailed: ((Exception?) -> Unit)? = null
    ) {
        // Pass absolutePathifyUrlString as false when imageUrl is already a complete URL.
        val fullUrl = if (absolutePathifyUrlString) urlUtils.absolutePathifyUrlString(imageUrl) else imageUrl
        load(imageView, fullUrl, placeholder, transform, placeholderDrawable, onImageLoadSuccess, onImageLoadFailed)
    }
}
