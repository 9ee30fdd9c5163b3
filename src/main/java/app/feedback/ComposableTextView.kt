/*
 * Hosts a native TextView inside Compose through AndroidView. The factory creates the view once,
 * and the update block calls bindTextView on the first composition and whenever recomposition
 * reruns it. Optional attributes are applied only when non-null. onTextLayout is wired through
 * addLayoutCallback, which attaches a LayoutCallbackListener to the view's tree observer.
 */
package app.feedback

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.zennetec.sdk.mam.ui.views.TextView

// region TextView
/**
 * Composable method for display of an android's native [TextView] inside an [AndroidView].
 *
 * @param layoutParams Specify the position of the view in the [AndroidView]
 */
@Suppress("LongParameterList")
@Composable
fun ComposableTextView(
    text: CharSequence,
    modifier: Modifier = Modifier,
    layoutParams: LinearLayout.LayoutParams = LinearLayout.LayoutParams(
        LinearLayout.LayoutParams.WRAP_CONTENT,
        LinearLayout.LayoutParams.WRAP_CONTENT,
    ),
    onClick: ((TextView) -> Unit)? = null,
    textColor: Int? = null,
    textSize: Int? = null,
    fontFamily: Typeface? = null,
    textAppearance: Int? = null,
    textClassifier: android.view.textclassifier.TextClassifier? = null,
    maxLines: Int? = null,
    ellipsize: android.text.TextUtils.TruncateAt? = null,
    lineSpacingMultiplier: Float? = null,
    onTextLayout: ((TextView) -> Unit)? = null,
) = AndroidView(
    modifier = modifier,
    factory = { createTextView(it) },
) { textView ->
    bindTextView(
        layoutParams = layoutParams,
        text = text,
        onClick = onClick,
        textColor = textColor,
        textSize = textSize,
        fontFamily = fontFamily,
        textAppearance = textAppearance,
        textClassifier = textClassifier,
        maxLines = maxLines,
        ellipsize = ellipsize,
        onTextLayout = onTextLayout,
        lineSpacingMultiplier = lineSpacingMultiplier,
        textView = textView,
    )
}

/**
 * Null arguments leave the view's current value in place, so a value set once persists until
 * another non-null value replaces it; click handling is the exception and is reset on every bind.
 */
@Suppress("LongParameterList")
private fun bindTextView(
    layoutParams: LinearLayout.LayoutParams,
    text: CharSequence,
    onClick: ((TextView) -> Unit)?,
    textColor: Int?,
    textSize: Int?,
    fontFamily: Typeface?,
    textAppearance: Int?,
    textClassifier: android.view.textclassifier.TextClassifier?,
    maxLines: Int?,
    ellipsize: android.text.TextUtils.TruncateAt?,
    onTextLayout: ((TextView) -> Unit)?,
    lineSpacingMultiplier: Float?,
    textView: TextView,
) {
    textView.apply {
        this.layoutParams = layoutParams
        this.text = text
        if (onClick != null) {
            this.isClickable = true
            this.setOnClickListener { onTextViewClick(onClick, this, it) }
        } else {
            // Cleared explicitly so a view rebound without onClick is marked not clickable.
            this.isClickable = false
        }
        textColor?.let { this.setTextColor(it) }
        // Size is in raw pixels, not sp, so 42 yields 42px text whatever the user's font scale.
        textSize?.let { this.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.toFloat()) }
        fontFamily?.let { this.typeface = it }
        // Runs after textColor and fontFamily, so a style that defines colour or typeface
        // overrides those arguments.
        textAppearance?.let { this.setTextAppearance(it) }
        textClassifier?.let(this::setTextClassifier)
        maxLines?.let(this::setMaxLines)
        ellipsize?.let(this::setEllipsize)
        this.addLayoutCallback(onTextLayout)
        // The value goes in as setLineSpacing's additive extra with multiplier 1f, so 4f adds 4px
        // between lines.
        lineSpacingMultiplier?.let { this.setLineSpacing(it, 1f) }
    }
}

/**
 * Passes the captured TextView to the handler, not the clicked View argument.
 */
private fun onTextViewClick(
    onClick: ((TextView) -> Unit),
    view: TextView,
    it: View?,
) {
    onClick(view)
}

/**
 * The listener removes itself at once if the view is detached; otherwise it is removed on
 * detachment.
 */
fun TextView.addLayoutCallback(onTextLayout: ((TextView) -> Unit)?) {
    if (onTextLayout != null) {
        val listener = LayoutCallbackListener(onTextLayout, this)
        this.viewTreeObserver.addOnGlobalLayoutListener(listener)
    }
}

private fun createTextView(context: Context) = TextView(context)
// endregion
