/*
 * Describes an action tied to a document template, carried as either a template model or a full
 * network document model. The type is fixed to TEMPLATE by every constructor, and the class is
 * marked for Parceler, whose wrapper reads and writes these package-private fields directly.
 * Equality and emptiness depend on the template and document fields together with whatever the
 * base class compares.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.action;

import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;

import java.util.Objects;

import org.parceler.Parcel;

@Parcel
public class TemplateActionModel extends BaseActionModel {
  String redirectedDocumentId;
  FullDocumentNetworkModel fullDocumentNetworkModel;
  String masterItemId;
  TemplateModel templateModel;

  // for PARCELER
  TemplateActionModel() {
    // The parcel reader overwrites this type with the value stored in the parcel, so a parcel
    // holding a null type yields null.
    type = ActionType.TEMPLATE;
  }

  public TemplateActionModel(
      FullDocumentNetworkModel fullDocumentNetworkModel, String masterItemId,
      Boolean isAvailableOffline
  ) {
    this.type = ActionType.TEMPLATE;
    this.fullDocumentNetworkModel = fullDocumentNetworkModel;
    this.masterItemId = masterItemId;
    this.isAvailableOffline = isAvailableOffline;
  }


  public TemplateActionModel(TemplateModel templateModel, String masterItemId, Boolean isAvailableOffline) {
    this.type = ActionType.TEMPLATE;
    this.templateModel = templateModel;
    this.masterItemId = masterItemId;
    this.isAvailableOffline = isAvailableOffline;
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;
    // Besides the base class state, only the document and template fields are compared, so
    // redirectedDocumentId and masterItemId do not affect equality or hashCode.
    if (!super.equals(o)) return false;
    TemplateActionModel that = (TemplateActionModel) o;
    return Objects.equals(fullDocumentNetworkModel, that.fullDocumentNetworkModel)
        && Objects.equals(templateModel, that.templateModel);
  }

  public FullDocumentNetworkModel getFullDocumentNetworkModel() {
    return fullDocumentNetworkModel;
  }

  public String getMasterItemId() {
    return masterItemId;
  }

  public String getRedirectedDocumentId() {
    return redirectedDocumentId;
  }

  /**
   * The document model takes precedence when present. If it is set but has no content or no
   * template, the result is null even when templateModel is non-null; only when the document model
   * is null is templateModel returned.
   */
  public TemplateModel getTemplateModel() {
    if (fullDocumentNetworkModel != null) {
      final FullDocumentNetworkModel.Content content = fullDocumentNetworkModel.getContent();
      return (content != null && content.getTemplate() != null) ? content.getTemplate() : null;
    }
    return templateModel;
  }

  @Override public int hashCode() {
    return Objects.hash(super.hashCode(), fullDocumentNetworkModel, templateModel);
  }

  @Override public boolean isEmpty() {
    // Empty only when neither source of a template is set; an attached document counts as
    // non-empty even if it carries no template.
    return templateModel == null && fullDocumentNetworkModel == null;
  }

  public void setRedirectedDocumentId(String redirectedDocumentId) {
    this.redirectedDocumentId = redirectedDocumentId;
  }
}
