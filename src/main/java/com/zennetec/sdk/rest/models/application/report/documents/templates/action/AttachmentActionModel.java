package com.zennetec.sdk.rest.models.application.report.documents.templates.action;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.general.Attachment;

import java.util.Objects;

import org.parceler.Parcel;

/**
 * An action that uploads an attachment to the attachment's upload URL, in the session that its action id names.
 */
@Parcel
public class AttachmentActionModel extends BaseActionModel {

  @SerializedName("Attachment")
  Attachment attachment;

  @SerializedName("ActionId")
  String actionId;

  public AttachmentActionModel() {
    super(ActionType.ATTACHMENT);
  }

  public Attachment getAttachment() {
    return attachment;
  }

  public void setAttachment(Attachment attachment) {
    this.attachment = attachment;
  }

  /** The id of the session that the upload belongs to. */
  public String getActionId() {
    return actionId;
  }

  /** Without its attachment the action has nothing to run. */
  @Override
  public boolean isEmpty() {
    return attachment == null;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    if (!super.equals(o)) return false;
    return Objects.equals(attachment, ((AttachmentActionModel) o).attachment);
  }

  @Override
  public int hashCode() {
    return Objects.hash(super.hashCode(), attachment);
  }
}
