/*
 * Callbacks a cell holder uses to report cell actions and selections.
 */
package app.cells;

import android.view.View;

import com.zennetec.sdk.rest.models.sgv.cells.Cell;

public interface CellActionListener {
    void onCellAction(Cell cell, View view);

    void onCellSelected(Cell cell);
}
