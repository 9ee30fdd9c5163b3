/*
 * Shows or hides the soft keyboard for a given view through the system InputMethodManager.
 */
package com.zennetec.nowchat.utilities

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

class KeyboardUtils {
    companion object {

        fun showKeyboard(ctx: Context, view: View) {
            // The keyboard is requested only if the view accepted focus; otherwise nothing
            // happens.
            if (view.requestFocus()) {
                val imm = ctx.getSystemService(Context.INPUT_METHOD_SERVICE)
                    as InputMethodManager
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
            }
        }

        fun hideKeyboard(view: View) {
            val imm = view.context
                .getSystemService(Context.INPUT_METHOD_SERVICE)
                as InputMethodManager
            // HIDE_NOT_ALWAYS leaves the keyboard open if it was shown with SHOW_FORCED.
            imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)

        }
    }
}
