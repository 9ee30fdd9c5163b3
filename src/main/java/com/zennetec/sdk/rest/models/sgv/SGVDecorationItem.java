package com.zennetec.sdk.rest.models.sgv;

import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.sgv.cells.Cell;

import java.util.Collections;
import java.util.List;

/**
 * What an SGV layout is filled with: the cells, buttons and style overrides of an item. Each is
 * empty unless the item has some. Declared in Java so that Kotlin implementers override the
 * getters and Kotlin callers may use either the getters or property syntax.
 */
public interface SGVDecorationItem {

  default List<Cell> getCells() {
    return Collections.emptyList();
  }

  default List<ActionButtonModel> getButtons() {
    return Collections.emptyList();
  }

  default List<OverrideStyle> getOverrideStyles() {
    return Collections.emptyList();
  }
}
