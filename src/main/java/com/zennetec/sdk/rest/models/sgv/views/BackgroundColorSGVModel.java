package com.zennetec.sdk.rest.models.sgv.views;

import org.parceler.Parcel;

/**
 * Plain colour node; the colour itself is SGVModel's BackgroundColor.
 */
@Parcel
public class BackgroundColorSGVModel extends SGVModel {

  @Override
  public SGVType getType() {
    return SGVType.BACKGROUND_COLOR;
  }
}
