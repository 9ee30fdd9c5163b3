package com.zennetec.sdk.rest.models.visualization

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

/**
 * A model read from JSON that may carry more members than it declares (custom properties). They
 * are passed on to the request built from it as they are.
 */
abstract class CustomPropertiesModel {

    /**
     * Copies into [target] every member of [source] this model does not declare; a member already
     * in [target] is replaced. A null [source] copies nothing.
     */
    fun copyCustomProperties(source: JsonObject?, target: JsonObject) {
        source ?: return
        val declared = declaredKeys()
        source.entrySet()
            .filter { (key, _) -> key !in declared }
            .forEach { (key, value) -> target.add(key, value) }
    }

    private fun declaredKeys(): Set<String> =
        javaClass.declaredFields
            .map { field -> field.getAnnotation(SerializedName::class.java)?.value ?: field.name }
            .toSet()
}
