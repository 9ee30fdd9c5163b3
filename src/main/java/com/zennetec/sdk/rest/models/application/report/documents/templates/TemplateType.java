package com.zennetec.sdk.rest.models.application.report.documents.templates;

import com.google.gson.annotations.SerializedName;

/**
 * The kinds of screen template a document can carry, under the names the server sends in a
 * template's "Type". A name not listed here reads as null, which BaseTemplateModel reports as
 * UNKNOWN.
 */
public enum TemplateType {
    @SerializedName("Template-Cells")
    CELLS,
    @SerializedName("Template-Activity-Stream")
    ACTIVITY_STREAM,
    @SerializedName("Template-Redirections")
    REDIRECTIONS,
    @SerializedName("Template-Browser")
    URL,
    @SerializedName("Template-Calendar")
    CALENDAR,
    @SerializedName("Template-Calendar2")
    CALENDAR2,
    @SerializedName(value = "Template-List", alternate = {"Template-MasterDetail"})
    LIST,
    @SerializedName("Template-Map")
    MAP,
    @SerializedName("Template-Form")
    FORM,
    @SerializedName("Template-Search")
    SEARCH,
    @SerializedName("Template-Chart")
    CHART,
    @SerializedName("Template-Sections")
    ITEM_SECTIONS,
    UNKNOWN
}
