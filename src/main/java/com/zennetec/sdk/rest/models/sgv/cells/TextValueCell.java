package com.zennetec.sdk.rest.models.sgv.cells;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * A cell that shows a title and a value as text; number, date and boolean cells format their
 * value first.
 */
public class TextValueCell extends Cell {

  @SerializedName("Value")
  String value;

  public TextValueCell() {
    super(CellType.TEXT_VALUE);
  }

  protected TextValueCell(CellType type) {
    super(type);
  }

  public String getValue() {
    return value;
  }

  /** The value as shown; an empty string when there is none. */
  public CharSequence getText(Context context) {
    return value == null ? "" : value;
  }

  @Override
  public boolean equals(Object o) {
    return super.equals(o) && Objects.equals(value, ((TextValueCell) o).value);
  }

  @Override
  public int hashCode() {
    return Objects.hash(super.hashCode(), value);
  }
}
