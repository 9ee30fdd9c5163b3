/*
 * Checked-change listener that carries a fixed row index and forwards each change with that index,
 * the button and its new state, so a single CheckedChangeHandler can update the matching row.
 */
package app.ui2;

import android.widget.CompoundButton;

public final class CheckedChangedBinding implements CompoundButton.OnCheckedChangeListener {
    final CheckedChangedBinding.CheckedChangeHandler handler;
    final int rowIndex;

    public CheckedChangedBinding(CheckedChangedBinding.CheckedChangeHandler handler, int rowIndex) {
        this.handler = handler;
        this.rowIndex = rowIndex;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        this.handler.handleCheckedChanged(this.rowIndex, button, isChecked);
    }

    public interface CheckedChangeHandler {
        void handleCheckedChanged(int rowIndex, CompoundButton button, boolean isChecked);
    }
}
