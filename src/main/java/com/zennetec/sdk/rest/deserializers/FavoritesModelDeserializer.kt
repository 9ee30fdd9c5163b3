/*
 * Parses a FavoriteModel with a new default Gson instead of the context, so no adapters registered
 * on the calling Gson apply to it or its fields.
 */
package com.zennetec.sdk.rest.deserializers

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteModel
import java.lang.reflect.Type

class FavoritesModelDeserializer : JsonDeserializer<FavoriteModel> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): FavoriteModel {
        return Gson().fromJson(json, FavoriteModel::class.java)
    }
}
