package com.zennetec.sdk.rest.models.sgv.views;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import org.parceler.Parcel;

/**
 * Campaign image: an image with a title shown over it in a light or dark theme.
 */
@Parcel
public class CampaignImageSGVModel extends SGVModel {

  public enum DisplayTheme {
    LIGHT,
    DARK;

    /**
     * Create representation of enum from given name. A null or unknown name gives DARK.
     */
    public static DisplayTheme parse(String name) {
      for (DisplayTheme theme : values()) {
        if (theme.name().equalsIgnoreCase(name)) {
          return theme;
        }
      }
      return DARK;
    }
  }

  @SerializedName("Url")
  String url;
  @SerializedName("Title")
  String title;
  @SerializedName("DisplayTheme")
  String displayTheme;

  public String getUrl() {
    return url;
  }

  public String getTitle() {
    return title;
  }

  public DisplayTheme getDisplayTheme() {
    return DisplayTheme.parse(displayTheme);
  }

  @Override
  public SGVType getType() {
    return SGVType.MEDIA_IMAGE;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    if (!super.equals(o)) {
      return false;
    }
    CampaignImageSGVModel model = (CampaignImageSGVModel) o;
    return Objects.equals(url, model.url)
        && Objects.equals(title, model.title)
        && Objects.equals(displayTheme, model.displayTheme);
  }

  @Override
  public int hashCode() {
    return Objects.hash(super.hashCode(), url, title, displayTheme);
  }
}
