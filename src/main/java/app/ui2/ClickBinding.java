/*
 * Click listener bound to a fixed row index: every click is forwarded with that index and the
 * view, letting one ClickHandler serve all rows.
 */
package app.ui2;

import android.view.View;

public final class ClickBinding implements View.OnClickListener {
    final ClickBinding.ClickHandler handler;
    final int rowIndex;

    public ClickBinding(ClickBinding.ClickHandler handler, int rowIndex) {
        this.handler = handler;
        this.rowIndex = rowIndex;
    }

    @Override
    public void onClick(View view) {
        this.handler.handleClick(this.rowIndex, view);
    }

    public interface ClickHandler {
        void handleClick(int rowIndex, View view);
    }
}
