/*
 * Turns a Visualization into a SingleScore for display. map reads only the first result's
 * response: data row 0 holds keys and row 1 holds values, and the first value becomes the score.
 * Private helpers add date labels, change, target and colour. Theme colours come from the Provider
 * on each use, so the current theme applies.
 */
package app.chart2

import app.model.ThemeColors
import com.zennetec.sdk.rest.models.visualization.ColorConfigType
import com.zennetec.sdk.rest.models.visualization.ColorRanges
import com.zennetec.sdk.rest.models.visualization.Format
import com.zennetec.sdk.rest.models.visualization.ResolvedColor
import com.zennetec.sdk.rest.models.visualization.SingleScoreDataMetadata
import com.zennetec.sdk.rest.models.visualization.Target
import com.zennetec.sdk.rest.models.visualization.Visualization
import javax.inject.Provider

class VisualizationMapper(private val themeColors: Provider<ThemeColors>) {

    fun map(visualization: Visualization): SingleScore {
        val response = visualization.data?.resultList?.firstOrNull()?.response
        val responseData = response?.data
        val targets = response?.targets
        val chartName = response?.metadata?.dataSourceLabel ?: ""
        val metadata = response?.metadata as? SingleScoreDataMetadata
        // Throws if the visualization has no properties; a missing header title becomes empty
        // text.
        val props = visualization.metadata.properties!!
        val title = props.headerTitle ?: ""
        // Without SingleScoreDataMetadata the builder keeps its defaults, so no labels or
        // precision are set.
        val builder: ValueLabelBuilder = metadata?.let { buildScoreDetails(it, props.scoreType) } ?: ValueLabelBuilder()
        // Uses the second data row; with fewer than two rows, change is null and scale is not set
        // here. The row must not be empty because its first cell is read, and non-numeric text
        // gives 0.
        val change: Change? = responseData
            ?.drop(1)
            ?.firstOrNull()
            ?.let { values ->
                val score = values.first().toFloatOrNull()
                builder.scale = score ?: 0f
                // The first row is passed as keys, so change values are found by column name.
                metadata?.let { parseChange(responseData.first(), values, it) }
            }
        val target = targets?.firstOrNull()?.let { buildTargetMetric(it, metadata?.format) }
        val completion = props.showMetricLabel == true
        // True only when the score is not an indicator, showZero is explicitly false and the scale
        // is exactly 0; a null showZero never sets it.
        val negative = !props.isIndicator && props.showZero == false && builder.scale == 0f

        // Needs showScoreDate to be true and at least one formatted label.
        val showParentage = props.showScoreDate == true && builder.labels?.isNotEmpty() == true
        val colorRange = props.colorConfig.sourceType
        val color = resolveColor(
            score= builder.scale,
            resolvedColors = with(VisualizationHelper) { visualization.getMetricColor() },
            type = colorRange, colorRangesList = metadata?.colorRanges
        )
        builder.textColor = color
        return SingleScore(
            title, chartName,
            score = builder,
            change = change,
            target = target,
            shouldShowEmptyState = negative,
            shouldShowScoreDate = showParentage,
            shouldShowMetricLabel = completion,
            precision = metadata?.format?.precision ?: 0,
        )
    }

    private fun buildScoreDetails(metadata: SingleScoreDataMetadata, scoreType: String?): ValueLabelBuilder {
        val builder = ValueLabelBuilder()
        metadata.format?.let { format ->
            builder.labels = VisualizationHelper.formatDates(metadata.scoreDate.split(","), format, false)
            builder.comparisonDates = VisualizationHelper.formatDates(metadata.previousScoreDate.split(","), format, false)
            builder.aggregation = scoreType?.let { ValueLabelBuilder.Aggregation.fromParValue(it) }
            builder.decimalPlaces = metadata.format?.precision ?: 0
        }
        return builder
    }

    private fun buildTargetMetric(targetMD: Target, format: Format?): ScoreTarget {
        return ScoreTarget(
            format?.let { VisualizationHelper.formatValue(targetMD.startDate ?: 0f, it) },
            gap = targetMD.gap,
            gapPercentage = targetMD.gapPercentage,
            type = targetMD.type,
            value = targetMD.value,
            color = targetMD.color?.defaultColor?.let { VisualizationHelper.parseRgbColor(it) }
        )
    }

    private fun resolveColor(score: Float?, resolvedColors: ResolvedColor?, type: ColorConfigType, colorRangesList: List<ColorRanges>?): Int {
        return score?.let { score ->
            VisualizationHelper.resolveColor(score.toDouble(), resolvedColors, themeColors.get(), type, colorRangesList)
        } ?: themeColors.get().titleTextColor
    }

    /**
     * Finds the "change" and "changePercent" columns in the key row and reads the value at the
     * same index. With keys score, change, changePercent and values 10, -2, -16.7, this gives
     * change "-2", percent "-16.7" and a numeric change of -2.0 for the indicator colour. The
     * value row must be at least as long as each matched index.
     */
    private fun parseChange(keys: List<String>?, values: List<String>, metadata: SingleScoreDataMetadata): Change {
        val scoreChange = keys?.indexOfFirst { key ->
            "change".equals(key)
        }.let { index ->
            if (index != -1 && index != null) {
                values[index]
            } else null
        }
        val scoreChangePercent = keys?.indexOfFirst { key ->
            "changePercent".equals(key)
        }.let { index ->
            if (scoreChange != null && index != -1 && index != null) {
                values[index]
            } else null
        }

        val changeScore = scoreChange?.let { scoreChanged ->
            if (scoreChanged.toDoubleOrNull() != null) {
                scoreChanged.toDouble()
            } else {
                null
            }
        }

        val themeColor = themeColors.get()
        val color = VisualizationHelper.indicatorColor(themeColor, changeScore, metadata.indicatorDirection)
        return Change(
            Change.Trend.fromParValue(metadata.changeArrow),
            color,
            scoreChange,
            scoreChangePercent
        )
    }

}
