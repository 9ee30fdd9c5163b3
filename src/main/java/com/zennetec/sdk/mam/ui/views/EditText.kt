/*
 * EditText that installs a SelectionActionModeCallback when it is created and uses locale-based
 * text direction.
 */
package com.zennetec.sdk.mam.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatEditText
import selection.SelectionActionModeCallback

@SuppressLint("MAMProgrammaticViewDerivationIssue")
open class EditText(
    context: Context,
    attrs: AttributeSet?,
) : AppCompatEditText(context, attrs) {

    fun interface MamContextProvider {
        fun isMamEnabled(): Boolean
    }

    init {
        configureSelection(context)
    }

    fun configureSelection(context: Context) {
        // MAM counts as off unless the application context implements MamContextProvider and
        // returns true.
        val mamEnabled = (context.applicationContext as? MamContextProvider)?.isMamEnabled() ?: false
        this.customSelectionActionModeCallback = SelectionActionModeCallback(this, context, mamEnabled)

        textDirection = View.TEXT_DIRECTION_LOCALE
    }

    fun setCursorColor(@ColorInt color: Int) {
        // Tints the current cursor drawable; if the theme supplies none, nothing happens.
        textCursorDrawable?.setTint(color)
    }
}
