package com.zennetec.mobilesky.ui.core.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.widget.ImageViewCompat
import app.model.ThemeColors
import app.res.DrawableIds2
import com.zennetec.mobilesky.SkyNowApp

/**
 * The cloud shown in the corner of an item that was changed while offline, tinted with the
 * theme's offline colour.
 */
class CornerOfflineCloudView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    @javax.inject.Inject lateinit var themeColors: ThemeColors

    init {
        if (!isInEditMode) {
            (context.applicationContext as SkyNowApp).getAppComponent().injectOfflineCloudView(this)
            setImageResource(DrawableIds2.offlineCloudIcon)
            ImageViewCompat.setImageTintList(this, ColorStateList.valueOf(themeColors.offlineColor))
        }
    }
}
