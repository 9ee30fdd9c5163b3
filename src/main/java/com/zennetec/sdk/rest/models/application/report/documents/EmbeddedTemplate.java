package com.zennetec.sdk.rest.models.application.report.documents;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.rest.responces.AppScopeInfo;

import java.util.Objects;

import org.parceler.Parcel;

/**
 * A template shown inside an item's screen: given inline, or fetched through a redirection to
 * another document, in the order of its ordinal.
 */
@Parcel
public class EmbeddedTemplate {

  /** Whether the embedded document has to be fetched before the screen shows. */
  public enum FetchType {
    @SerializedName("Required")
    Required,
    @SerializedName("NotRequired")
    NotRequired
  }

  @SerializedName("Id")
  String id;

  @SerializedName("Ordinal")
  int ordinal;

  @SerializedName("Template")
  TemplateModel template;

  @SerializedName("Redirection")
  Redirection redirection;

  @SerializedName("FetchType")
  FetchType fetchType;

  @SerializedName("AppScopeInfo")
  AppScopeInfo appScopeInfo;

  /** This template's tab in the form screen's segmented control. */
  @SerializedName("FormSegment")
  com.zennetec.sdk.rest.models.application.report.documents.templates.form.FormSegmentItem formSegment;

  /** The embedded document when the screen gives it inline rather than fetching it. */
  @SerializedName("Document")
  FullDocumentNetworkModel document;

  public EmbeddedTemplate() {
  }

  public String getId() {
    return id;
  }

  public int getOrdinal() {
    return ordinal;
  }

  public TemplateModel getTemplate() {
    return template;
  }

  public Redirection getRedirection() {
    return redirection;
  }

  public FetchType getFetchType() {
    return fetchType;
  }

  public AppScopeInfo getAppScopeInfo() {
    return appScopeInfo;
  }

  /** This template's tab in the form screen's segmented control (IsSticky). */
  public com.zennetec.sdk.rest.models.application.report.documents.templates.form.FormSegmentItem getFormSegment() {
    return formSegment;
  }

  public FullDocumentNetworkModel getDocument() {
    return document;
  }

  /** Replaces the inline document, e.g. with the one the form's UI rules gave back. */
  public void updateDocument(FullDocumentNetworkModel document) {
    this.document = document;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    EmbeddedTemplate that = (EmbeddedTemplate) o;
    return ordinal == that.ordinal && Objects.equals(id, that.id) && Objects.equals(template, that.template)
        && Objects.equals(redirection, that.redirection) && fetchType == that.fetchType
        && Objects.equals(appScopeInfo, that.appScopeInfo);
  }

  @Override
  public int hashCode() {
    return Objects.hash(id, ordinal, template, redirection, fetchType, appScopeInfo);
  }
}
