/*
 * Describes an activity stream template on top of the base template, filled by Gson from the named
 * JSON keys: its groups, optional custom redirections, an attachment action id, a raw JSON
 * context, hidden attachment sources, an @mention URL and an upload URL. The fields are
 * package-private with getters only, and the Parcelable wrapper beside it writes and reads them
 * directly. Equality and hashing use only the groups, the custom redirections and the context
 * beyond the inherited state.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.application.report.documents.templates.BaseTemplateModel;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.rest.models.general.UrlModel;

import java.util.List;
import java.util.Objects;

import org.parceler.Parcel;

/**
 * The activity stream of a record: its groups of journal entries, with where to post work notes
 * and comments, upload attachments and look up @mentions.
 */
@Parcel
public class ActivityStreamTemplateModel extends BaseTemplateModel {

  @SerializedName("Groups")
  List<ActivityStreamGroup> groups;

  @SerializedName("CustomRedirections")
  CustomRedirections customRedirections;

  @SerializedName("AddAttachmentActionId")
  String addAttachmentActionId;

  /**
   * Left as an untyped JsonElement; the wrapper parcels it as JSON text and parses it back into a
   * new element.
   */
  @SerializedName("Context")
  JsonElement context;

  @SerializedName("HiddenAttachmentSources")
  String hiddenAttachmentSources;

  @SerializedName("AtMentionUrl")
  UrlModel atMentionUrl;

  @SerializedName("UploadUrl")
  String uploadUrl;

  /**
   * Gson and the Parcelable wrapper both build instances through this empty constructor, leaving
   * this class's fields null until filled.
   */
  public ActivityStreamTemplateModel() {
  }

  public List<ActivityStreamGroup> getGroups() {
    return groups;
  }

  public CustomRedirections getCustomRedirections() {
    return customRedirections;
  }

  public String getAddAttachmentActionId() {
    return addAttachmentActionId;
  }

  public JsonElement getContext() {
    return context;
  }

  public String getHiddenAttachmentSources() {
    return hiddenAttachmentSources;
  }

  public UrlModel getAtMentionUrl() {
    return atMentionUrl;
  }

  public String getUploadUrl() {
    return uploadUrl;
  }

  @Override
  public boolean equals(Object o) {
    // The attachment fields and both URLs are not compared, so templates differing only there are
    // equal.
    if (!super.equals(o) || !(o instanceof ActivityStreamTemplateModel)) return false;
    ActivityStreamTemplateModel that = (ActivityStreamTemplateModel) o;
    return Objects.equals(groups, that.groups) && Objects.equals(customRedirections, that.customRedirections)
        && Objects.equals(context, that.context);
  }

  @Override
  public int hashCode() {
    return Objects.hash(super.hashCode(), groups, customRedirections, context);
  }

  /** Where the server wants new work notes and additional comments posted, instead of the default. */
  @Parcel
  public static class CustomRedirections {

    /**
     * Either redirection may be null; equals and hashCode accept null in both.
     */
    @SerializedName("WorkNote")
    Redirection workNoteRedirection;

    @SerializedName("AdditionalComment")
    Redirection additionalCommentRedirection;

    public Redirection getWorkNoteRedirection() {
      return workNoteRedirection;
    }

    public Redirection getAdditionalCommentRedirection() {
      return additionalCommentRedirection;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      // instanceof also rejects null before the cast.
      if (!(o instanceof CustomRedirections)) return false;
      CustomRedirections that = (CustomRedirections) o;
      return Objects.equals(workNoteRedirection, that.workNoteRedirection)
          && Objects.equals(additionalCommentRedirection, that.additionalCommentRedirection);
    }

    @Override
    public int hashCode() {
      return Objects.hash(workNoteRedirection, additionalCommentRedirection);
    }
  }
}
