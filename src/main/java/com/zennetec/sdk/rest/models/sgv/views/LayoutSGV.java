package com.zennetec.sdk.rest.models.sgv.views;

import java.util.List;

/**
 * An SGV node that holds child nodes.
 */
public interface LayoutSGV {
  List<SGVModel> getChildren();

  boolean hasChildren();
}
