/*
 * Holds a campaign video node read from JSON under the same Url, Title and DisplayTheme keys as
 * the campaign image, and reports MEDIA_VIDEO as its type.
 */
package com.zennetec.sdk.rest.models.sgv.views;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import org.parceler.Parcel;

/**
 * Campaign video: a video with a title shown over it.
 */
@Parcel
public class CampaignVideoSGVModel extends SGVModel {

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

  public CampaignImageSGVModel.DisplayTheme getDisplayTheme() {
    // Reuses the image's DisplayTheme parse, so a null or unrecognised theme string yields DARK
    // rather than null.
    return CampaignImageSGVModel.DisplayTheme.parse(displayTheme);
  }

  @Override
  public SGVType getType() {
    return SGVType.MEDIA_VIDEO;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    // The inherited SGVModel fields must also match before the three own fields are compared.
    if (!super.equals(o)) {
      return false;
    }
    CampaignVideoSGVModel model = (CampaignVideoSGVModel) o;
    return Objects.equals(url, model.url)
        && Objects.equals(title, model.title)
        && Objects.equals(displayTheme, model.displayTheme);
  }

  @Override
  public int hashCode() {
    return Objects.hash(super.hashCode(), url, title, displayTheme);
  }
}
