/*
 * Turns an already parsed JSON tree into a FullDocumentNetworkModel with the injected Gson. When
 * parsing throws any Exception, it logs and returns null instead of throwing.
 */
package com.zennetec.sdk.rest.models.application.report.documents

import logging.Logger
import com.google.gson.Gson
import com.google.gson.JsonElement
import javax.inject.Inject

class FullDocumentNetworkModelJsonDeserializer @Inject constructor(private val gson: Gson) {
    fun deserialize(jsonElement: JsonElement): FullDocumentNetworkModel? {
       return try {
           gson.fromJson(jsonElement, FullDocumentNetworkModel::class.java)
        } catch (e: Exception) {
           Logger.d("Unable to deserialize FullDocumentNetworkModel: ${e.message}")
            null
        }
    }

}
