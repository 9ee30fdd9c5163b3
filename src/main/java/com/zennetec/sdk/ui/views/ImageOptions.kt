/*
 * Loads images into an AppCompatImageView through Glide, combining the URL and token handling of
 * ImageDelegateBase with view-level options. Each load method picks a source (secure-storage file,
 * URL model, drawable, Uri or path) and runs it through applyOptions to add placeholder, error
 * drawable, size override and transformations. It then registers this object as the request
 * listener and renders into an ImageViewTarget. URL model loads first wait for a token through
 * loadWithAuth. Setters affect only loads started afterwards, and view must be assigned before any
 * load or placeholder call.
 */
package com.zennetec.sdk.ui.views

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.auth.GlideUtils
import com.zennetec.sdk.auth.ImageRequest
import com.zennetec.sdk.auth.ObjectKeyHolder
import com.zennetec.sdk.auth.glide.EncryptedAttachmentException
import com.zennetec.sdk.rest.models.general.UrlModel
import facecrop.FaceCenterCrop
import java.util.concurrent.ExecutionException

class ImageOptions : ImageDelegateBase(), PreviewImageView {

    /**
     * Set by the owning view right after construction; every load method reads it, so use before
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var view: AppCompatImageView
    /**
     * Puts each Glide outcome straight onto the view; clearing restores the placeholder so the
     * view stops holding a drawable Glide has released.
     */
    private class ImageViewTarget internal constructor(view: AppCompatImageView) :
        CustomViewTarget<AppCompatImageView, Drawable>(view) {
        override fun onResourceCleared(placeholder: Drawable?) {
            this.view.setImageDrawable(placeholder)
        }

        override fun onLoadFailed(errorDrawable: Drawable?) {
            this.view.setImageDrawable(errorDrawable)
        }

        override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
            this.view.setImageDrawable(resource)
        }
    }

    enum class ImageTransformation {
        CIRCLE_CROP, CENTER_CROP, FACE_CROP, CENTER_INSIDE, FIT_CENTER
    }

    interface LoadListener {
        fun onError(e: Exception?)
        fun onComplete()
    }

    private var placeholder: Drawable? = null
    private var errorDrawable: Drawable? = null
    private var cornerRadius = 0
    /**
     * Null means no shape transformation; only rounded corners remain when cornerRadius is
     * positive.
     */
    private var transformationType: ImageTransformation? = ImageTransformation.CENTER_CROP
    private var loadListener: LoadListener? = null
    /**
     * Runs after ImageDelegateBase's init block, injecting again with this object typed as
     * ImageOptions.
     */
    init {
        EnvironmentManager.getInstance().environmentComponent?.injectView(this)
    }

    fun setRadius(radius: Int) {
        cornerRadius = radius
    }

    fun setErrorImage(errorDrawable: Drawable?) {
        this.errorDrawable = errorDrawable
    }

    fun setPlaceholderDrawable(placeholder: Drawable) {
        this.placeholder = placeholder
    }

    fun setTransformationType(transformation: ImageTransformation?) {
        this.transformationType = transformation
    }

    override fun loadFiles(vararg file: String) {
        // A missing file shows the error drawable and starts no Glide request, so the load
        // listener is not called.
        if (!fileVault.exists(*file)) {
            showPlaceholder(view)
            return
        }
        val res = fileVault.open(*file)

        // The path parts are stored under ObjectKeyHolder.objectKey in the request options,
        // alongside the opened resource.
        applyOptions(
            GlideUtils.getRequestManager(view).loadObject(res),
            view
        )
            .apply(RequestOptions()
                .set(ObjectKeyHolder.objectKey, file)
            ).listener(this)
            .into(ImageViewTarget(view))
    }

    override fun loadUrl(urlModel: UrlModel?) {
        if (urlModel == null || urlModel.isEmpty()) {
            showPlaceholder(view)
            return
        }
        // Loads the full-size URL once a token is available; token failures and synchronous Glide
        // failures reach the load listener only through reportLoadError.
        loadWithAuth(urlModel, { e -> reportLoadError(this, e) }) { loadAuthenticated(this, urlModel) }
    }

    fun loadDrawable(drawable: Drawable?) {
        val request = GlideUtils.getRequestManager(view).loadDrawable(drawable)
        applyOptions(request, view).listener(this).into(ImageViewTarget(view))
    }

    fun loadUrlModel(urlModel: UrlModel?) {
        if (urlModel == null || urlModel.isEmpty()) {
            showPlaceholder(view)
            return
        }
        // Loads a thumbnail-resolved URL; with no onError, token failures are only logged and the
        // load listener hears nothing, though Glide failures still reach it through
        // listener(this).
        loadWithAuth(urlModel, null) { loadUnauthenticated(this, urlModel) }
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    fun loadBitmap(urlModel: UrlModel?): Bitmap? = if (urlModel == null || urlModel.isEmpty()) {
        showPlaceholder(view)
        null
    } else {
        GlideUtils.getRequestManager(view).asBitmap().load(buildGlideUrl(urlModel, true)).submit().get()
    }

    fun loadUri(uri: Uri?) {
        if (uri == null) {
            // Report a null Uri as a failed load
            onLoadFailed(GlideException("Uri can't be null"), null, ImageViewTarget(view), true)
            return
        }
        val requestManager = GlideUtils.getRequestManager(view)
        // Without a scheme the path is loaded as a file path
        val request = if (uri.scheme == null) requestManager.load(uri.path) else requestManager.loadUri(uri)
        applyOptions(request, view).listener(this).into(ImageViewTarget(view))
    }

    fun loadUrlString(url: String?) {
        if (url == null || url.isBlank()) {
            showPlaceholder(view)
            return
        }
        val request = GlideUtils.getRequestManager(view).loadObject(buildGlideUrlFromPath(url))
        // Always sends the Authorization header, since buildGlideUrlFromPath adds it regardless of
        // host.
        withTransitions(applyOptions(request, view)).listener(this).into(ImageViewTarget(view))
    }

    private fun showPlaceholder(view: AppCompatImageView) {
        // Shows errorDrawable, not the placeholder, for empty or missing sources.
        view.setImageDrawable(errorDrawable)
    }

    // No transition is applied; the request is returned unchanged.
    private fun withTransitions(requestBuilder: ImageRequest<Drawable>): ImageRequest<Drawable> {
        return requestBuilder
    }

    private fun applyOptions(
        requestBuilder: ImageRequest<Drawable>,
        view: AppCompatImageView
    ): ImageRequest<Drawable> {
        val transformations: MutableList<BitmapTransformation> = ArrayList()
        // The shape transformation runs before RoundedCorners; e.g. CENTER_CROP with radius 16
        // crops first and then rounds the cropped bitmap's corners.
        transformationType?.let { transformations.add(createTransformation(it)) }
        if (cornerRadius > 0) {
            transformations.add(RoundedCorners(cornerRadius))
        }
        val transformationsArray: Array<BitmapTransformation> = transformations.toTypedArray()
        var builder = requestBuilder
                .placeholder(placeholder)
                .error(errorDrawable)

        // Wrap-content views load the image at its original size.
        builder = applySizeOverride(builder, view)

        return builder.apply(RequestOptions().transform(*transformationsArray))
    }

    private fun applySizeOverride(request: ImageRequest<Drawable>, view: AppCompatImageView) =
        if (view.layoutParams.width == WRAP_CONTENT || view.layoutParams.height == WRAP_CONTENT) {
            // Int.MIN_VALUE equals Glide's Target.SIZE_ORIGINAL, so a wrap-content width or height
            // alone skips downsampling in both dimensions.
            request.override(Int.MIN_VALUE, Int.MIN_VALUE)
        } else {
            request
        }

    private fun createTransformation(type: ImageTransformation): BitmapTransformation {
        return when (type) {
            ImageTransformation.CIRCLE_CROP -> CircleCrop()
            ImageTransformation.CENTER_CROP -> CenterCrop()
            ImageTransformation.FACE_CROP -> FaceCenterCrop()
            ImageTransformation.CENTER_INSIDE -> CenterInside()
            ImageTransformation.FIT_CENTER -> FitCenter()
        }
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        val potentialCause = e?.rootCauses?.firstOrNull()
        // If the first root cause is an EncryptedAttachmentException the listener gets it
        // directly; otherwise the whole GlideException, possibly null, is passed on.
        val failure = if (potentialCause is EncryptedAttachmentException) {
            potentialCause
        } else {
            e
        }
        loadListener?.onError(failure)
        // Returning false lets Glide continue and hand the error drawable to the target.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        loadListener?.onComplete()
        // Returning false lets the target receive the resource as usual.
        return false
    }

    override fun setScaleType(scaleType: ImageView.ScaleType) {
        // Both views in this package override setScaleType and setErrorDrawable, so their calls do
        // not reach these throwing versions.
        throw UnsupportedOperationException("Delegating class must implement this method since it should be inherited from the framework's View class")
    }

    override fun setErrorDrawable(drawable: Int) {
        throw UnsupportedOperationException("Delegating class must implement this method since NowImageDelegate does not have a context")
    }

    override fun setLoadListener(loadListener: LoadListener) {
        this.loadListener = loadListener
    }

    companion object {
        /**
         * Differs from loadAuthenticated only in passing isLoadFull = false, so attachment URLs
         * become sized thumbnails; both attach the header for environment-hosted URLs.
         */
        private fun loadUnauthenticated(delegate: ImageOptions, imageUrl: UrlModel) {
            delegate
                .withTransitions(
                    delegate.applyOptions(
                        GlideUtils.getRequestManager(delegate.view)
                            .loadObject(delegate.buildGlideUrl(imageUrl, false)),
                        delegate.view
                    )
                )
                .listener(delegate)
                .into(ImageViewTarget(delegate.view))
        }

        /**
         * Loads the URL as given with isLoadFull = true; whether the header is added depends on
         * the host, as in loadUnauthenticated.
         */
        private fun loadAuthenticated(delegate: ImageOptions, imageUrl: UrlModel) {
            delegate
                .withTransitions(
                    delegate.applyOptions(
                        GlideUtils.getRequestManager(delegate.view)
                            .loadObject(delegate.buildGlideUrl(imageUrl, true)),
                        delegate.view
                    )
                )
                .listener(delegate)
                .into(ImageViewTarget(delegate.view))
        }
    }

    private fun reportLoadError(delegate: ImageOptions, throwable: Throwable?) {
        // The listener receives a new RuntimeException with a fixed message, not the throwable
        // from loadWithAuth.
        delegate.loadListener?.onError(RuntimeException("Fail To load image with authorization"))
    }

}
