package com.zennetec.sdk.rest.models.application.report.documents.templates;

import com.google.gson.JsonElement;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel;
import com.zennetec.sdk.rest.models.events.Event;
import com.zennetec.sdk.rest.models.general.Redirection;

import java.util.List;
import java.util.Map;

/**
 * A screen template as the server describes it. The "Type" key picks the concrete class;
 * BaseTemplateModel holds what all templates share.
 */
public interface TemplateModel {

  String getId();

  String getName();

  String getTitle();

  TemplateType getType();

  List<ActionButtonModel> getButtons();

  Map<String, Event> getEvents();

  boolean getHideFilters();

  Map<String, JsonElement> getParameterDocuments();

  List<Redirection> getPrefetchDocumentRedirections();

  boolean shouldRequestServerFilters();

  boolean shouldShowFavorite();

  /** An empty template has nothing to show. */
  boolean isEmpty();

  /** A deep copy of this template. */
  TemplateModel clone();
}
