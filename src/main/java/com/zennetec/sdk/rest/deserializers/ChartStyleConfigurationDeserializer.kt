/*
 * Reads chart_type as a ScoreType and then deserializes the whole object again as the style
 * configuration class of that score type. A missing or null chart_type gives a null result.
 */
package com.zennetec.sdk.rest.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.zennetec.sdk.rest.models.clp.chart.ChartStyleConfiguration
import com.zennetec.sdk.rest.models.clp.chart.ScoreType
import java.lang.reflect.Type

class ChartStyleConfigurationDeserializer : JsonDeserializer<ChartStyleConfiguration> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): ChartStyleConfiguration? {
        return context.deserialize<ScoreType>(json.asJsonObject["chart_type"], ScoreType::class.java)?.let { scoreType ->
            context.deserialize(json, scoreType.classOfChartStyleConfiguration)
        }
    }
}
