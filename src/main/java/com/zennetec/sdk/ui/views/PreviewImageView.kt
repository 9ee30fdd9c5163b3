/*
 * Contract for an image view that loads local file paths or a remote UrlModel, and that also acts
 * as Glide's RequestListener for Drawable loads.
 */
package com.zennetec.sdk.ui.views

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.zennetec.sdk.rest.models.general.UrlModel
import com.bumptech.glide.request.RequestListener

interface PreviewImageView : RequestListener<Drawable> {

    fun loadFiles(vararg file: String)

    fun loadUrl(urlModel: UrlModel?)

    fun setScaleType(scaleType: ImageView.ScaleType)

    fun setLoadListener(loadListener: ImageOptions.LoadListener)

    fun setErrorDrawable(resource: Int)
}
