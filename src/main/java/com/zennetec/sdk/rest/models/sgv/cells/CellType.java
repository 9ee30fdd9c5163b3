/*
 * Maps each "Type" string of a cell's JSON to an enum constant through Gson's SerializedName, and
 * each constant to the Cell subclass it is read as, which getClassOf returns.
 */
package com.zennetec.sdk.rest.models.sgv.cells;

import com.google.gson.annotations.SerializedName;

/**
 * The kinds of cell, by the "Type" key of the JSON, each with the class it is read as.
 */
public enum CellType {
  @SerializedName("Text")
  TEXT(TextCell.class),
  @SerializedName("TextValue")
  TEXT_VALUE(TextValueCell.class),
  @SerializedName("Number")
  NUMBER(NumberCell.class),
  @SerializedName("Date")
  DATE(DateCell.class),
  @SerializedName("Boolean")
  BOOLEAN(BooleanCell.class),
  @SerializedName("Image")
  IMAGE(ImageCell.class),
  @SerializedName("Media")
  MEDIA(MediaCell.class),
  @SerializedName("Media-Pdf")
  MEDIA_PDF(PdfMediaCell.class),
  @SerializedName("Attachment")
  ATTACHMENT(AttachmentCell.class),
  @SerializedName("Workflow")
  WORKFLOW(WorkflowCell.class),
  @SerializedName("Checklist")
  CHECKLIST(ChecklistCell.class),
  /**
   * Both rating kinds share RatingCell, so the class alone cannot tell them apart; the type value
   * does.
   */
  @SerializedName("SpannableRating")
  SPANNABLE_RATING(RatingCell.class),
  @SerializedName("SelectRating")
  SELECT_RATING(RatingCell.class);

  /**
   * Every constant passes a class literal, so this is never null.
   */
  private final Class<? extends Cell> classOf;

  CellType(Class<? extends Cell> classOf) {
    this.classOf = classOf;
  }

  public Class<? extends Cell> getClassOf() {
    return classOf;
  }
}
