/*
 * Holds the display settings for one barcode input field along with the callbacks supplied by the
 * caller. It also exposes Android listeners that pass focus, IME Done and Tab-key events to those
 * callbacks, tagged with this field's name. The notify methods let a view forward remove, rescan
 * and text-change actions. Every callback defaults to a no-op, so an item built without handlers
 * ignores all events.
 */
package barcode

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import timber.log.Timber

data class BarcodeItem(
    val name: String = "",
    val isMandatory: Boolean = false,
    val isReadOnly: Boolean = false,
    val label: String = "",
    val inputString: String = "",
    val description: String = "",
    val descriptionRenderType: String = "",
    val placeholder: String = "",
    val isDividerShow: Boolean = true,
    val isScanButtonShow: Boolean = false,
    val isRemoveButtonShow: Boolean = false,
    /** This input is the one the multi-scan review row focuses. */
    val position: Boolean = false,
    private val onTextChanged: (String, String) -> Unit = { _, _ -> },
    private val onRemoveButtonClicked: (String, Boolean) -> Unit = { _, _ -> },
    private val onRescanButtonClicked: (String) -> Unit = { _ -> },
    private val onScanTextFieldFocusChanged: (Boolean, String, String) -> Unit = { _, _, _ -> },
    private val onDoneButtonTapped: (String, String) -> Unit = { _, _ -> },
    private val onBluetoothExternalScannerTabButtonTapped: (String, String) -> Unit = { _, _ -> },
) {
    // Always forwards the removal and passes the read-only flag along, so the callback must decide
    // what a read-only field allows.
    fun notifyRemoveButtonClicked(name: String) {
        onRemoveButtonClicked(name, isReadOnly)
    }

    fun notifyRescanButtonClicked(name: String) {
        // Unlike removal, a rescan on a read-only field is dropped here and never reaches the
        // callback.
        if (isReadOnly) return
        onRescanButtonClicked(name)
    }

    fun notifyTextChanged(name: String, textChanged: String) {
        onTextChanged(name, textChanged)
    }

    // These listeners are built once for each item, so each one captures this item's name and
    // label for its callbacks.
    val focusChangeListener = View.OnFocusChangeListener { _, isFocused ->
        onScanTextFieldFocusChanged(isFocused, name, label)
    }
    val editorActionListener =
        TextView.OnEditorActionListener { textView: TextView, keyCode: Int, _: KeyEvent? ->
            when (keyCode) {
                EditorInfo.IME_ACTION_DONE -> {
                    // Focus is cleared before the callback runs, so the focus listener reports
                    // false first.
                    textView.clearFocus()
                    onDoneButtonTapped(textView.text.toString(), name)
                }
            }
            // Returning false leaves every action unconsumed, so the system's default handling
            // still runs, including after Done.
            return@OnEditorActionListener false
        }
    val keyListener = View.OnKeyListener { v, keyCode, event ->
        Timber.d("onKeyListener: $keyCode action: ${event.action}")

        // Only a Tab key-down is consumed. Key-up and all other keys return false, so the view
        // handles them. The Tab is consumed even when the view is not a TextView and no callback
        // fires.
        return@OnKeyListener if (keyCode == KeyEvent.KEYCODE_TAB && event.action == KeyEvent.ACTION_DOWN) {
            if (v is TextView)
                onBluetoothExternalScannerTabButtonTapped(name, v.text.toString())
            true
        } else
            false
    }
}
