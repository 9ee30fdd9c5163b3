/*
 * Top-level helpers that colour an AlertDialog from a ThemeColors, exposed to Java as static
 * methods of AlertDialogThemes. Each helper does nothing for a null theme, and applyTheme combines
 * the background and button helpers.
 */
@file:JvmName("AlertDialogThemes")

package app.model

import android.graphics.drawable.ColorDrawable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.appcompat.app.AlertDialog

/**
 * The safe calls on getButton skip a button the dialog lacks or has not built yet, so call this
 * after the dialog is shown.
 */
fun applyButtonTextColors(alertDialog: AlertDialog, themeColors: ThemeColors?) {
    themeColors?.let {
        val positiveButtonColor = it.positiveButtonColor
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(positiveButtonColor)
    }

    themeColors?.let {
        val negativeButtonColor =it.negativeButtonColor
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(negativeButtonColor)
    }
}

fun applyDialogBackground(alertDialog: AlertDialog, themeColors: ThemeColors?) {
    themeColors?.let{
        val dialogBackgroundColor = it.dialogBackgroundColor
        alertDialog.window?.setBackgroundDrawable(ColorDrawable(dialogBackgroundColor))
    }
}

/**
 * Unlike applyButtonTextColors, paints both the positive and the negative button with
 * positiveButtonColor.
 */
fun applyPrimaryButtonColors(alertDialog: AlertDialog, themeColors: ThemeColors?) {
    themeColors?.let {
        val primaryButtonColor = it.positiveButtonColor
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(primaryButtonColor)
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(primaryButtonColor)
    }
}

/**
 * The title is set even when themeColors is null, then as plain text; otherwise one span covers
 * every character, from 0 to its length.
 */
fun setThemedTitle(alertDialog: AlertDialog, titleText: String, themeColors: ThemeColors?) {
    val title = SpannableString(titleText)
    themeColors?.let {
        val titleTextColor = it.titleTextColor
        title.setSpan(ForegroundColorSpan(titleTextColor), 0, title.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    alertDialog.setTitle(title)
}

/**
 * The whole dialog theme at once: the dialog background and both button text colours.
 */
fun applyTheme(alertDialog: AlertDialog, themeColors: ThemeColors?) {
    applyDialogBackground(alertDialog, themeColors)
    applyButtonTextColors(alertDialog, themeColors)
}
