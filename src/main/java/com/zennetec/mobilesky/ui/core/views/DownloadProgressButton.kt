package com.zennetec.mobilesky.ui.core.views

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import app.model.ThemeColors

/**
 * A download button that shows a progress bar while the download runs. Idle, it shows the
 * download icon and a tap asks the listener to download; loading, it shows the bar (the percentage,
 * or indeterminate while the size is unknown) under a cancel icon, and a tap asks the listener to
 * cancel.
 */
class DownloadProgressButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    interface Listener {
        fun onDownload()

        fun onCancel()
    }

    private val progressBar = ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal).apply {
        max = 100
        visibility = GONE
    }
    private val icon = ImageView(context).apply {
        setImageResource(android.R.drawable.stat_sys_download)
    }
    private var listener: Listener? = null
    private var isLoading = false

    init {
        addView(progressBar, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        addView(icon, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        setOnClickListener {
            if (isLoading) listener?.onCancel() else listener?.onDownload()
        }
    }

    fun setClickListener(listener: Listener?) {
        this.listener = listener
    }

    fun setIsLoading(loading: Boolean) {
        isLoading = loading
        progressBar.visibility = if (loading) VISIBLE else GONE
        icon.setImageResource(
            if (loading) android.R.drawable.ic_menu_close_clear_cancel else android.R.drawable.stat_sys_download
        )
        if (!loading) progressBar.progress = 0
    }

    fun setIndeterminate(indeterminate: Boolean) {
        progressBar.isIndeterminate = indeterminate
    }

    fun setProgress(progress: Int) {
        progressBar.progress = progress
    }

    fun setThemeColors(themeColors: ThemeColors) {
        val tint = ColorStateList.valueOf(themeColors.positiveButtonColor)
        icon.imageTintList = tint
        progressBar.progressTintList = tint
        progressBar.indeterminateTintList = tint
    }
}
