/*
 * Models a form screen that Gson fills from its JSON keys and Parceler can wrap; a second
 * constructor builds one on the client from an item's embedded templates. getRequestContext turns
 * the raw context JSON into text with HTML entities decoded. isEmpty treats the screen as empty
 * only when it has neither embedded templates nor an action header. equals and hashCode cover the
 * embedded templates, segmented control, action header and context on top of the superclass state.
 * Record info, alerts, the top bar action and the master item id do not affect them.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.form;

import androidx.core.text.HtmlCompat;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.application.report.documents.ActionHeader;
import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.application.report.documents.EmbeddedTemplate;
import com.zennetec.sdk.rest.models.application.report.documents.templates.BaseTemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.ScreenAlertModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.ScreenAlertRedirectionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateType;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.parceler.Parcel;

/**
 * A form screen: a header and the templates embedded in it, optionally split into segments, for
 * the record its context names.
 */
@Parcel
public class FormScreenTemplateModel extends BaseTemplateModel {

  @SerializedName("EmbeddedTemplates")
  List<EmbeddedTemplate> embeddedTemplates;

  @SerializedName("SegmentedControl")
  SegmentedControl segmentedControl;

  @SerializedName("RecordInfo")
  RecordInfo recordInfo;

  @SerializedName("ActionHeader")
  ActionHeader actionHeader;

  @SerializedName("Context")
  JsonElement context;

  @SerializedName("ScreenAlert")
  ScreenAlertModel screenAlertModel;

  @SerializedName("ScreenAlertRedirection")
  ScreenAlertRedirectionModel screenAlertRedirectionModel;

  /** The button shown in the screen's top navigation bar, if the server sends one. */
  @SerializedName("TopNavBarAction")
  ActionButtonModel topNavBarAction;

  /** The item whose embedded form this is, set on the client. */
  String masterItemId;

  public FormScreenTemplateModel() {
  }

  /** A form screen built on the client from an item's embedded templates. */
  public FormScreenTemplateModel(String id, String title, List<DocumentMetadata> documents,
      List<EmbeddedTemplate> embeddedTemplates, String masterItemId) {
    // The title goes in twice, and the remaining lists and map start as new empty containers
    // rather than null; the type is fixed to FORM.
    super(id, title, TemplateType.FORM, title, true, false, false, new ArrayList<>(), documents,
        new HashMap<>(), new ArrayList<>());
    this.embeddedTemplates = embeddedTemplates;
    this.masterItemId = masterItemId;
  }

  public List<EmbeddedTemplate> getEmbeddedTemplates() {
    return embeddedTemplates;
  }

  public List<DocumentMetadata> getEmbeddedTemplatesDocumentMetadata() {
    return getEmbeddedTemplateDocumentMetadata();
  }

  public SegmentedControl getSegmentedControl() {
    return segmentedControl;
  }

  public RecordInfo getRecordInfo() {
    return recordInfo;
  }

  public ActionHeader getActionHeader() {
    return actionHeader;
  }

  /** The HTML-decoded JSON text of the context, or null when there is none. */
  public String getRequestContext() {
    // JsonElement.toString gives the JSON text, and fromHtml decodes entities in it before it is
    // turned back into a plain String. For example, a context whose text is {"q":"a&amp;b"} comes
    // back as {"q":"a&b"}.
    return context == null ? null
        : HtmlCompat.fromHtml(context.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY).toString();
  }

  public ScreenAlertModel getScreenAlertModel() {
    return screenAlertModel;
  }

  public ScreenAlertRedirectionModel getScreenAlertRedirectionModel() {
    return screenAlertRedirectionModel;
  }

  public ActionButtonModel getTopNavBarAction() {
    return topNavBarAction;
  }

  public String getMasterItemId() {
    return masterItemId;
  }

  public void setMasterItemId(String masterItemId) {
    this.masterItemId = masterItemId;
  }

  /** A form with nothing embedded has nothing to show. */
  @Override
  public boolean isEmpty() {
    // Both conditions must hold: an empty list with an action header set is not empty, while a
    // null list with no header is empty.
    return (embeddedTemplates == null || embeddedTemplates.isEmpty()) && actionHeader == null;
  }

  @Override
  public boolean equals(Object o) {
    // Superclass equality is checked first, and the instanceof test guards the cast on the next
    // line.
    if (!super.equals(o) || !(o instanceof FormScreenTemplateModel)) return false;
    FormScreenTemplateModel that = (FormScreenTemplateModel) o;
    return Objects.equals(embeddedTemplates, that.embeddedTemplates)
        && Objects.equals(segmentedControl, that.segmentedControl)
        && Objects.equals(actionHeader, that.actionHeader)
        && Objects.equals(context, that.context);
  }

  @Override
  public int hashCode() {
    return Objects.hash(super.hashCode(), embeddedTemplates, segmentedControl, actionHeader, context);
  }
}
