/*
 * Holds a document's metadata, parsed by Gson and passed as a Parcelable, and derives two
 * classifications from its type string. The analytics screen name covers Template-Parameter and
 * Template-Custom-Map, which the TemplateType map lacks. The TemplateType map covers
 * Template-Search and Template-Sections, which the screen name lacks. Unknown types give null or
 * UNKNOWN.
 */
package com.zennetec.sdk.rest.models.application.report.documents

import android.os.Parcelable

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateType
import com.zennetec.sdk.rest.models.application.report.params.ParamFormNetworkModel
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel
import com.zennetec.sdk.rest.responces.AppScopeInfo

import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.TypeParceler

import parceling.ParamFormNetworkParceler

@Parcelize
@TypeParceler<ParamFormNetworkModel?, ParamFormNetworkParceler>()
data class DocumentMetadata(
  @SerializedName("DocumentId")
  var id: String?,
  @SerializedName("DocumentName")
  var name: String?,
  @SerializedName("DocumentType")
  var type: String?,
  @SerializedName("Form")
  var form: ParamFormNetworkModel?,
  @SerializedName("AppScopeInfo")
  var appScopeInfo: AppScopeInfo?,
  @SerializedName("ParameterDocumentId")
  var parameterDocumentId: String?
): Parcelable {
  // Only the id changes; form and appScopeInfo are the same object references, so a change to one
  // instance's form is seen through both.
  fun cloneWithDocumentId(documentId: String): DocumentMetadata {
    return DocumentMetadata(
      documentId,
      name,
      type,
      form,
      appScopeInfo,
      parameterDocumentId
    )
  }

  // Only the fields of the first form section are used
  fun getParamFields(): List<ParamFieldModel> {
    // Gives an empty list when the form, its sections, the first section or its fields are null,
    // or when sections is empty.
    return form?.sections?.getOrNull(0)?.fields
      ?: emptyList()
  }

  // Template-List and Template-MasterDetail both give LIST, and four types share RECORD. A null or
  // unlisted type, e.g. Template-Search, gives null.
  val analyticsScreenType: String?
    get() = when (type) {
      "Template-Browser" -> AppseeAnalyticsTracker.ScreenType.BROWSER.screenName()
      "Template-Calendar2" -> AppseeAnalyticsTracker.ScreenType.CALENDAR2.screenName()
      "Template-Map" -> AppseeAnalyticsTracker.ScreenType.MAP.screenName()
      "Template-Custom-Map" -> AppseeAnalyticsTracker.ScreenType.CUSTOM_MAP.screenName()
      "Template-Calendar" -> AppseeAnalyticsTracker.ScreenType.CALENDAR.screenName()
      "Template-MasterDetail" -> AppseeAnalyticsTracker.ScreenType.LIST.screenName()
      "Template-Chart" -> AppseeAnalyticsTracker.ScreenType.CHART_TEMPLATE.screenName()
      "Template-List" -> AppseeAnalyticsTracker.ScreenType.LIST.screenName()
      "Template-Parameter" -> AppseeAnalyticsTracker.ScreenType.INPUT_FROM.screenName()
      "Template-Redirections",
      "Template-Cells",
      "Template-Form",
      "Template-Activity-Stream" -> AppseeAnalyticsTracker.ScreenType.RECORD.screenName()
      else -> null
    }

  fun getTemplateType(): TemplateType {
    // A null type becomes an empty key that no entry has, so it yields UNKNOWN, as an unlisted
    // type like Template-Parameter does.
    return templateTypeMap.getOrDefault(type ?: "", TemplateType.UNKNOWN)
  }

  companion object {
    /**
     * Built once and shared by all instances. List and MasterDetail both resolve to LIST, and
     * Browser resolves to URL.
     */
    private val templateTypeMap = mapOf(
      "Template-Cells" to TemplateType.CELLS,
      "Template-Activity-Stream" to TemplateType.ACTIVITY_STREAM,
      "Template-Redirections" to TemplateType.REDIRECTIONS,
      "Template-Browser" to TemplateType.URL,
      "Template-Calendar" to TemplateType.CALENDAR,
      "Template-Calendar2" to TemplateType.CALENDAR2,
      "Template-List" to TemplateType.LIST,
      "Template-MasterDetail" to TemplateType.LIST,
      "Template-Map" to TemplateType.MAP,
      "Template-Form" to TemplateType.FORM,
      "Template-Search" to TemplateType.SEARCH,
      "Template-Chart" to TemplateType.CHART,
      "Template-Sections" to TemplateType.ITEM_SECTIONS
    )
  }
}
