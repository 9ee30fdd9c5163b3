/*
 * TextView that uses locale-based text direction, whichever of its three constructors builds it.
 */
package com.zennetec.sdk.mam.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView

@SuppressLint("MAMProgrammaticViewDerivationIssue")
open class TextView : AppCompatTextView {
    constructor(context: Context) : super(context) {
        textDirection = View.TEXT_DIRECTION_LOCALE
    }

    /**
     * Set after super, so it overrides any text direction the layout attributes applied.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        textDirection = View.TEXT_DIRECTION_LOCALE
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        textDirection = View.TEXT_DIRECTION_LOCALE
    }
}
