@file:JvmName("AlertDialogExtensionsKt")

package androidx.appcompat.app

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.core.widget.TextViewCompat

/**
 * The app's helpers for its AlertDialogs: a title shown as a custom view (so long titles wrap
 * instead of being cut), and the buttons' text colours.
 */
fun Context.createCustomTitleView(title: String, titleColor: Int? = null): View =
    TextView(this).apply {
        text = title
        TextViewCompat.setTextAppearance(this, android.R.style.TextAppearance_Material_Title)
        titleColor?.let { setTextColor(it) }
        val padding = (24 * resources.displayMetrics.density).toInt()
        setPadding(padding, padding, padding, 0)
    }

/** Does nothing until the dialog is shown, as the button exists only then. */
fun AlertDialog.setPositiveButtonTextColor(color: Int) {
    getButton(AlertDialog.BUTTON_POSITIVE)?.setTextColor(color)
}

/** Does nothing until the dialog is shown, as the button exists only then. */
fun AlertDialog.setNegativeButtonTextColor(color: Int) {
    getButton(AlertDialog.BUTTON_NEGATIVE)?.setTextColor(color)
}
