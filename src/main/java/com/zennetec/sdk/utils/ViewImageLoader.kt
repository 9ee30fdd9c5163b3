/*
 * Loads an image from a UrlModel through Glide as a bitmap and sets it as a view's background
 * rather than an image source. loadImage sizes the request from the view, falling back to the
 * original size when the view is unmeasured or wraps its content. It attaches a listener that
 * leaves every outcome to Glide and hands the result to ImageTarget, which may apply an opacity
 * mask before wrapping the bitmap in a BitmapDrawable.
 */
package com.zennetec.sdk.utils

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.zennetec.sdk.auth.GlideUtils
import com.zennetec.sdk.auth.ImageRequest
import com.zennetec.sdk.rest.models.general.UrlModel
import com.zennetec.sdk.ui.views.ImageDelegateBase
import java.util.ArrayList

/**
 * View image loader
 */
class ViewImageLoader(private val context: Context) : ImageDelegateBase() {

    /**
     * Apply wrap content override
     */
    private fun applyWrapContentOverride(requestBuilder: ImageRequest<Bitmap>,
                                         view: View): ImageRequest<Bitmap> {
        // This runs after the measured-size override, so for a wrap-content view it takes the
        // place of the width and height set there.
        return if (view.layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT ||
            view.layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT
        ) {
            // load at the original size when the view wraps its content
            requestBuilder.override(Target.SIZE_ORIGINAL)
        } else requestBuilder
    }

    /**
     * Load image
     */
    @SuppressLint("CheckResult")
    fun loadImage(url: UrlModel, view: View, opacity: Int) {
        val transformations: MutableList<BitmapTransformation> =
            ArrayList() // optional transformations
        val options: RequestOptions = RequestOptions() // request options
        // A size of 0 means the view is not laid out yet, so the original image size is requested
        // instead; for example, 0 x 300 becomes SIZE_ORIGINAL x 300.
        val width = if (view.width != 0) view.width else Target.SIZE_ORIGINAL
        val height = if (view.height != 0) view.height else Target.SIZE_ORIGINAL

        var requestBuilder = GlideUtils.getRequestManager(context.applicationContext)
            .asBitmap()
            .load(buildGlideUrl(url, false))
            .override(width, height)

        // Conditionally apply wrap content override
        requestBuilder = applyWrapContentOverride(requestBuilder, view)

        requestBuilder
            .apply(options.transform(*transformations.toTypedArray()))
            .listener(ImageRequestListener())
            .into(ImageTarget(view, opacity))
    }

    /**
     * Returning false from both callbacks lets Glide go on to deliver the bitmap or the error
     * drawable to the target.
     */
    private class ImageRequestListener : RequestListener<Bitmap> {
        override fun onResourceReady(
            resource: Bitmap,
            model: Any,
            target: Target<Bitmap>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean = false

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Bitmap>,
            isFirstResource: Boolean
        ): Boolean = false
    }

    private class ImageTarget(view: View, private val opacity: Int) :
        CustomViewTarget<View, Bitmap>(view) {
        /**
         * When Glide clears the resource, the background falls back to the placeholder; a null
         * placeholder removes the background.
         */
        override fun onResourceCleared(placeholder: Drawable?) {
            view.background = placeholder
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {

            view.background = errorDrawable
        }

        override fun onResourceReady(
            resource: Bitmap,
            transition: Transition<in Bitmap>?
        ) {
            var newResource: Bitmap? = resource
            // -1 leaves the bitmap unchanged; any other value replaces it with the masked result
            // of IconDrawables.applyAlphaMask.
            if (opacity != -1) {
                // apply an opacity value
                newResource = IconDrawables.applyAlphaMask(resource, opacity)
            }
            // If no bitmap is left, the view keeps its current background.
            if (newResource != null) {
                // Set the image as the view's background
                val wrappedDrawable = BitmapDrawable(view.context.resources, newResource)
                view.background = wrappedDrawable
            }
        }
    }
}
