/*
 * Holds a cells screen that Gson fills from the "Cells" and "Footer" keys and that Parceler can
 * wrap. getVisibleCells copies the non-null entries into a new list on each call. isEmpty counts
 * only those, so a screen whose every cell read as null is empty. equals and hashCode still use
 * the raw list, nulls included, together with the footer and the superclass state.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.cells;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.application.report.documents.Footer;
import com.zennetec.sdk.rest.models.application.report.documents.templates.BaseTemplateModel;
import com.zennetec.sdk.rest.models.sgv.cells.Cell;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.parceler.Parcel;

/**
 * A screen of cells, one under the other, with a footer.
 */
@Parcel
public class CellsTemplateModel extends BaseTemplateModel {

  @SerializedName("Cells")
  List<Cell> cells;

  @SerializedName("Footer")
  Footer footer;

  public CellsTemplateModel() {
  }

  public List<Cell> getCells() {
    return cells;
  }

  /** The cells to show: those the JSON gave and the client could read (unknown types read as null). */
  public List<Cell> getVisibleCells() {
    // A fresh list each time, so callers may change it without touching cells; a null cells list
    // gives an empty result.
    List<Cell> visible = new ArrayList<>();
    if (cells != null) {
      for (Cell cell : cells) {
        if (cell != null) {
          visible.add(cell);
        }
      }
    }
    return visible;
  }

  public Footer getFooter() {
    return footer;
  }

  @Override
  public boolean isEmpty() {
    return getVisibleCells().isEmpty();
  }

  @Override
  public boolean equals(Object o) {
    if (!super.equals(o) || !(o instanceof CellsTemplateModel)) return false;
    CellsTemplateModel that = (CellsTemplateModel) o;
    return Objects.equals(cells, that.cells) && Objects.equals(footer, that.footer);
  }

  @Override
  public int hashCode() {
    return Objects.hash(super.hashCode(), cells, footer);
  }
}
