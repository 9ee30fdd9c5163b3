package com.zennetec.sdk.rest.models.application.report.documents.templates.map;

import android.content.Context;

import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem;

/**
 * One card of a map template, the model MapCardBinding binds.
 */
public class CardModel {

  private final String title;

  public CardModel(String title) {
    this.title = title;
  }

  /**
   * The card of one map item. Its title is the item's display value; the view mappings, context and
   * the two trailing values (0 at the map screen) leave it unchanged.
   */
  public static CardModel from(ListTemplateItem item, MapTemplateModel.ViewMappings viewMappings, Context context,
      int first, int second) {
    return new CardModel(item.getDisplayValue());
  }

  public String getTitle() {
    return title;
  }
}
