/*
 * Lists the kinds of view node, each with its name in server data and the model class that holds
 * it. parse maps a wire name to a kind, and getClassOf supplies the class whose loader the parcel
 * converters use.
 */
package com.zennetec.sdk.rest.models.sgv.views;

import android.text.TextUtils;

public enum SGVType {
  VIEW("View", SGVModel.class),
  LINEAR_LAYOUT("ViewGroup", LinearLayoutSGVModel.class),
  TEXT("Text", TextSGVModel.class),
  EXPANDABLE_TEXT("ExpandableText", ExpandableTextSGVModel.class),
  HTML_TEXT("HtmlText", HtmlTextSGVModel.class),
  BUTTON("Button", ButtonSGVModel.class),
  MENU_BUTTON("MenuButton", MenuButtonSGVModel.class),
  IMAGE("Image", ImageSGVModel.class),
  VIDEO("Video", VideoSGVModel.class),
  MEDIA_VIDEO("Media-Video", CampaignVideoSGVModel.class),
  MEDIA_IMAGE("Media-Image", CampaignImageSGVModel.class),
  BACKGROUND_COLOR("Color", BackgroundColorSGVModel.class),
  SELECT_ONE("SelectOneRating", SelectOneSGVModel.class),
  SOURCES("SourcesButton", SourcesSgvModel.class);

  private String name;
  private Class<? extends SGVModel> classOf;

  SGVType(String name, Class<? extends SGVModel> classOf) {
    this.name = name;
    this.classOf = classOf;
  }

  public static SGVType parse(String name, String renderType) {
    // TextUtils.isEmpty covers both null and "", so either gives VIEW.
    if(TextUtils.isEmpty(name)) {
      return VIEW;
    }
    // Matches the wire name exactly and case-sensitively, not the constant name.
    for (SGVType mode : values()) {
      if (mode.name.equals(name)) {
        // A button whose render type is "SelectOneRating" is treated as its own kind.
        if(mode == BUTTON && SELECT_ONE.name.equals(renderType)) {
          return SELECT_ONE;
        }
        return mode;
      }
    }
    // Unknown names also give VIEW.
    return VIEW;
  }

  public String getName() {
    return name;
  }

  public Class<? extends SGVModel> getClassOf() {
    return classOf;
  }
}
