package com.zennetec.sdk.rest.models.sgv.views;

import org.parceler.Parcel;

/**
 * Text node whose text is HTML; all fields come from TextSGVModel, only the type differs.
 */
@Parcel
public class HtmlTextSGVModel extends TextSGVModel {

  @Override
  public SGVType getType() {
    return SGVType.HTML_TEXT;
  }
}
