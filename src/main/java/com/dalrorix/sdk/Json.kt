/*
 * Decodes and encodes values of a reified type with kotlinx.serialization, and returns null
 * instead of throwing when the conversion fails.
 */
package com.dalrorix.sdk

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer

@OptIn(ExperimentalSerializationApi::class)
internal inline fun <reified T> Json.safeDecodeFromString(stringToDecode: String): T? {
    try {
        // Lenient syntax is accepted and unknown keys are dropped, so a payload with extra fields
        // still decodes.
        val jsonReader = Json {
            this.isLenient = true
            this.ignoreUnknownKeys = true
        }

        return jsonReader.decodeFromString(
            jsonReader.serializersModule.serializer<T>(),
            stringToDecode
        )
    } catch (e: Exception) {
        // Any exception, including a missing serializer for T, prints this message and leads to
        // the null result.
        println("Failed to decode from string")
    }

    return null
}

@OptIn(ExperimentalSerializationApi::class)
internal inline fun <reified T> Json.safeEncodeToString(objectToEncode: T): String? {
    try {
        // Only lenient mode is set here, since ignoreUnknownKeys affects decoding alone.
        val jsonReader = Json {
            this.isLenient = true
        }

        return jsonReader.encodeToString(
            jsonReader.serializersModule.serializer<T>(),
            objectToEncode
        )
    } catch (e: Exception) {
        println("Failed to encode to string")
    }

    return null
}
