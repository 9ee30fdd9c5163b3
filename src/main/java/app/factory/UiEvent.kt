package app.factory

import android.text.TextWatcher

/**
 * A text watcher that reacts to finished edits only: the before/during callbacks do nothing
 * unless an implementer overrides them.
 */
interface UiEvent : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
}
