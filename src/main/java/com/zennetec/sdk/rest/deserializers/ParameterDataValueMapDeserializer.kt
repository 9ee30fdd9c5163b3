/*
 * Sorts a parameter-value object into typed entries with four passes over a deep copy. Each pass
 * removes the keys it claims, so later passes and the final plain-map read never see them. The
 * order sets priority: an object with Value, SignatureValue and SignatureType becomes a reference
 * selection, not a signature.
 */
package com.zennetec.sdk.rest.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterDataValueMap
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ReferenceListSelection
import com.zennetec.sdk.rest.models.general.signature.SignInputForm
import java.lang.reflect.Type
import parsers.ParameterDataIntegerParser

/**
 * Handles deserialization of a [ParameterDataValueMap]. Reference selections, reference
 * selection lists, signatures and integer values are read into their own types first;
 * the remaining entries are read as a plain map.
 */
class ParameterDataValueMapDeserializer(
    private val parameterDataIntegerParser: ParameterDataIntegerParser
) : JsonDeserializer<ParameterDataValueMap> {

    private class SignInputFormToken : TypeToken<SignInputForm>()
    /**
     * The subclass keeps List<ReferenceListSelection> available at runtime, so the context builds
     * elements of that type.
     */
    private class ReferenceListSelectionListToken : TypeToken<List<ReferenceListSelection>>()

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ParameterDataValueMap? {
        /**
         * Arrays, primitives and JSON null all give null.
         */
        if (json == null || !json.isJsonObject) return null
        val pdvm = ParameterDataValueMap()

        /**
         * The copy lets keys be removed without changing the caller's element.
         */
        val objCopy = json.asJsonObject.deepCopy()

        /**
         * Matches are collected into a separate list first, so objCopy can be changed while
         * looping over them.
         */
        val instanceUrlValuePairs = objCopy.entrySet()
            .filter { v ->
                v.value.isJsonObject &&
                        v.value.asJsonObject.has("Value")
            }
        instanceUrlValuePairs.forEach {
            objCopy.remove(it.key)
            pdvm[it.key] = context.deserialize(it.value, ReferenceListSelection::class.java)
        }

        /**
         * Only the first element is checked: [{"Value":1,"DisplayValue":"A"}, 5] still counts, but
         * an empty array never does.
         */
        val referenceListSelectionLists = objCopy.entrySet()
            .filter { v ->
                v.value.isJsonArray &&
                        v.value.asJsonArray.size() > 0 &&
                        v.value.asJsonArray.get(0).isJsonObject &&
                        v.value.asJsonArray.get(0).asJsonObject.has("DisplayValue") &&
                        v.value.asJsonArray.get(0).asJsonObject.has("Value")
            }
        referenceListSelectionLists.forEach {
            objCopy.remove(it.key)
            pdvm[it.key] = context.deserialize(it.value, ReferenceListSelectionListToken().type)
        }

        val signInputForms = objCopy.entrySet()
            .filter { v ->
                v.value.isJsonObject &&
                        v.value.asJsonObject.has("SignatureValue") &&
                        v.value.asJsonObject.has("SignatureType")
            }
        signInputForms.forEach {
            objCopy.remove(it.key)
            pdvm[it.key] = context.deserialize(it.value, SignInputFormToken().type)
        }

        // Entries the integer parser could read as integers
        val resourceNameKeys = parameterDataIntegerParser.parseIntegers(objCopy.entrySet())
        resourceNameKeys.forEach {
            objCopy.remove(it.key)
            pdvm[it.key] = it.value
        }

        /**
         * Remaining entries take whatever form the calling Gson gives untyped values.
         */
        val anyMap = context.deserialize<Map<String, Any?>>(objCopy,
            TypeToken.getParameterized(
                Map::class.java,
                String::class.java,
                Any::class.java
            ).type
        )
        /**
         * putAll cannot overwrite typed entries, since their keys were already removed from
         * objCopy.
         */
        pdvm.putAll(anyMap)
        return pdvm
    }
}
