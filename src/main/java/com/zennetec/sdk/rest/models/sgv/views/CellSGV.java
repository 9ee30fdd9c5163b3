package com.zennetec.sdk.rest.models.sgv.views;

/**
 * An SGV node that can be bound to a cell of the item; the id names that cell.
 */
public interface CellSGV {
  String getCellId();
}
