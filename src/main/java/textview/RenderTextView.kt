package textview

import android.graphics.Typeface
import android.text.TextUtils
import android.util.TypedValue
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.zennetec.sdk.mam.ui.views.TextView

/**
 * Shows a native [TextView] inside Compose. The text style (a style resource) is applied first,
 * so an explicit colour, size, typeface or gravity given beside it wins. fontSize and
 * lineSpacingExtra are in pixels.
 * onTextSet runs once the view has laid out the new text, so it can read the view's layout.
 */
@Suppress("LongParameterList")
@Composable
fun renderTextView(
    text: CharSequence,
    modifier: Modifier = Modifier,
    textStyle: Int? = null,
    textColor: Int? = null,
    fontSize: Int? = null,
    typeface: Typeface? = null,
    maxLines: Int? = null,
    overflow: TextUtils.TruncateAt? = null,
    gravity: Int? = null,
    lineSpacingExtra: Float? = null,
    onClick: ((TextView) -> Unit)? = null,
    onTextSet: ((TextView) -> Unit)? = null,
) = AndroidView(
    modifier = modifier,
    factory = { TextView(it) },
) { textView ->
    textStyle?.let { textView.setTextAppearance(it) }
    textView.text = text
    textColor?.let { textView.setTextColor(it) }
    fontSize?.let { textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, it.toFloat()) }
    typeface?.let { textView.typeface = it }
    maxLines?.let { textView.maxLines = it }
    overflow?.let { textView.ellipsize = it }
    gravity?.let { textView.gravity = it }
    lineSpacingExtra?.let { textView.setLineSpacing(it, textView.lineSpacingMultiplier) }
    if (onClick != null) {
        textView.setOnClickListener { onClick(textView) }
    } else {
        textView.isClickable = false
    }
    onTextSet?.let { callback -> textView.post { callback(textView) } }
}
