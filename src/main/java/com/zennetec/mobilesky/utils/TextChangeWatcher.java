/*
 * Adapts Android's TextWatcher to a one-method listener: only afterTextChanged does work, passing
 * the full current text to the listener after every edit. The other two callbacks are final
 * no-ops, so subclasses can't hook them.
 */
package com.zennetec.mobilesky.utils;

import android.text.Editable;
import android.text.TextWatcher;

public class TextChangeWatcher implements TextWatcher {

    public interface TextChangeListener {
        void onTextAvailable(String text);
    }

    private final TextChangeListener listener;

    public TextChangeWatcher(TextChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
        // no op
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before,
            int count) {
        // no op
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        // toString copies the current content, so the listener gets a snapshot that later edits
        // won't change.
        String text = editable.toString();
        listener.onTextAvailable(text);
    }
}
