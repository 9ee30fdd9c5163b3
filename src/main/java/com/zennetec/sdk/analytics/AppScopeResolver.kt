/*
 * Looks up an element's metadata by type and id and deserializes its AppScopeInfo member with
 * Gson. URL lookups pick the element type and id parameter from the URL text, then take the same
 * path. The result is null when the repository is absent, nothing matches, or AppScopeInfo is
 * missing.
 */
package com.zennetec.sdk.analytics

import android.net.Uri
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.zennetec.sdk.rest.responces.AppScopeInfo
import metadata.MetadataRepository

class AppScopeResolver @javax.inject.Inject constructor(
  private val gson: Gson,
  private val metadataRepository: MetadataRepository?
) {
  public fun appScopeForElement(elementId: String, elementType: String): AppScopeInfo? {
    val appScopeInfoJsonElement = metadataRepository?.findElement(elementType, elementId)
    return parseAppScopeInfo(appScopeInfoJsonElement)
  }

  public fun appScopeForUrl(url: String): AppScopeInfo? {
    val uri = Uri.parse(url)
    // Checks are substring matches in order, so a URL with both markers counts as a writeback;
    // e.g. .../sg/writeback?ActionId=42 looks up Buttons element 42, and a missing ActionId gives
    // null with no lookup.
    return when {
      url.contains("sg/writeback") -> uri.getQueryParameter("ActionId")?.let {
        appScopeForElement(
          elementId = it, elementType = "Buttons"
        )
      }

      url.contains("sg/document") -> uri.getQueryParameter("DocumentId")?.let {
        appScopeForElement(
          elementId = it, elementType = "Templates"
        )
      }

      else -> null
    }
  }


  public fun appScopeForDocument(documentId: String): AppScopeInfo? {
    val metadata = metadataRepository?.findElement("Templates", documentId)
    return parseAppScopeInfo(metadata)
  }

  private fun parseAppScopeInfo(metadata: JsonElement?): AppScopeInfo? {
    return metadata?.asJsonObject
      ?.get("AppScopeInfo")
      ?.let { appScopeInfo ->
        gson.fromJson(appScopeInfo, AppScopeInfo::class.java)
      }
  }
}
