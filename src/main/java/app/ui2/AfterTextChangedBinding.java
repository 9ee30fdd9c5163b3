/*
 * Adapts data binding's AfterTextChanged callback to a handler shared across rows: each instance
 * remembers a fixed row index and forwards every edit with it, so one handler can tell which row's
 * text changed.
 */
package app.ui2;

import android.text.Editable;

import androidx.databinding.adapters.TextViewBindingAdapter;

public final class AfterTextChangedBinding implements TextViewBindingAdapter.AfterTextChanged {
    final AfterTextChangedBinding.TextChangedHandler handler;
    final int rowIndex;

    public AfterTextChangedBinding(AfterTextChangedBinding.TextChangedHandler handler, int rowIndex) {
        this.handler = handler;
        this.rowIndex = rowIndex;
    }

    @Override
    public void afterTextChanged(Editable text) {
        this.handler.handleTextChanged(this.rowIndex, text);
    }

    public interface TextChangedHandler {
        void handleTextChanged(int rowIndex, Editable text);
    }
}
