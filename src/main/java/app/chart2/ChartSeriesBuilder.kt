package app.chart2

import com.github.mikephil.charting.interfaces.datasets.IDataSet
import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategory
import com.zennetec.sdk.rest.models.visualization.Element
import com.zennetec.sdk.rest.models.visualization.FixedColor
import com.zennetec.sdk.rest.models.visualization.Format
import com.zennetec.sdk.rest.models.visualization.ResolvedColor
import com.zennetec.sdk.rest.models.visualization.Visualization
import com.zennetec.sdk.rest.models.visualization.VisualizationDataMetadata
import java.security.SecureRandom
import java.util.Random

/**
 * Abstract builder for chart series that extends [ResponseMapper].
 *
 * Subclasses implement [createFormat], [createChartInfo], and [labels]
 * to extract chart-specific metadata from a visualization response. The base class provides
 * shared logic for color resolution, series building, and entry construction.
 *
 * @param E The type of [ChartDataSet] handled by this builder.
 * @param T The response type from which the format is extracted.
 */
abstract class ChartSeriesBuilder<E : IDataSet<*>, T> : ResponseMapper<E, T> {

    var categories: MutableList<ChartCategory> = mutableListOf()
    var series: MutableList<ChartElement> = mutableListOf()
    /**
     * One cycler per builder instance, so palette positions are shared by every call made through
     * this builder.
     */
    protected val colorPalette: ChartColorCycler = ChartColorCycler(defaultColors)

    /**
     * Extracts the [Format] from the visualization response.
     *
     * @param response The raw visualization response object.
     * @return The format settings for value rendering.
     */
    abstract fun createFormat(response: T): Format

    /**
     * Resolves the group-by entry matching the keys of the first data row.
     *
     * @param data The raw group label data from the response, or null.
     * @param md The visualization data metadata containing group definitions.
     * @return A [GroupByMapping] with the matched group-by entry, the first key, and the index of the key used for matching.
     */
    fun createGroupInfo(data: List<List<String>>?, md: VisualizationDataMetadata): GroupByMapping {
        // A null or empty data list yields an empty row, so firstKey and groupKey are null and no
        // group-by matches.
        val row = data?.firstOrNull() ?: emptyList()
        var keyIndex = 0
        val firstKey = row.getOrNull(0)
        // Rows with more than two keys and no "change" column are matched on their second key
        val groupKey = if (row.size > 2 && !row.contains("change")) {
            keyIndex = 1
            row.getOrNull(1)
        } else {
            firstKey
        }
        // Null when no group-by id equals the chosen key; the caller receives that null inside the
        // mapping.
        val groupBy = md.groupBy.find { it.id == groupKey }
        return GroupByMapping(groupBy, firstKey, keyIndex)
    }

    /**
     * Creates the chart configuration metadata from the visualization.
     *
     * @param visualization The visualization object containing chart config.
     * @return A [NowMetadata] instance with chart-type-specific metadata.
     */
    abstract fun createChartInfo(visualization: Visualization): NowMetadata

    /**
     * Returns the axis label strings for the chart.
     */
    abstract val labels: List<String>

    /**
     * Builds a list of [ChartElement]s from the given elements and color resolution.
     *
     * @param field The group-by or series field name used for color lookup.
     * @param elements The list of data elements, or null.
     * @param resolvedColor The resolved color configuration from the response.
     * @param fixedColor The list of fixed color overrides.
     * @param colorConfig The color mode string, e.g. "CHART_COLOR" or "SINGLE_COLOR".
     * @return A list of color-resolved [ChartElement]s.
     */
    open fun buildSeries(
        field: String,
        elements: List<Element>?,
        resolvedColor: ResolvedColor?,
        fixedColor: MutableList<FixedColor>,
        colorConfig: String
    ): MutableList<ChartElement> {
        val entryList = mutableListOf<ChartElement>()
        // Null elements give a null id list, so no colors are resolved and the result stays empty;
        // a missing id becomes an empty string for color lookup.
        val elementIds = elements?.map { it.id ?: "" }?.toMutableList()
        // Colors are indexed in the same order as elements, so allColors[index] lines up with each
        // element.
        val allColors = resolveColors(field, elementIds, resolvedColor, fixedColor, colorConfig)

        // Build one ChartElement per group-by label, not per series
        elements?.forEachIndexed { index, element ->
            val seriesInfo = element.series?.firstOrNull()
            // Elements carrying series data take their id and type from the first series entry;
            // the rest use the element id and leave elementId unset.
            if (seriesInfo != null) {
                entryList.add(
                    ChartElement(
                        id = seriesInfo.id,
                        label = element.label,
                        type = seriesInfo.type ?: "",
                        defaultColor = allColors[index],
                        field = field,
                        elementId = element.id,
                        eventData = element.eventData
                    )
                )
            } else {
                entryList.add(
                    ChartElement(
                        id = element.id,
                        label = element.label,
                        type = "",
                        defaultColor = allColors[index],
                        field = field,
                        elementId = null,
                        eventData = element.eventData
                    )
                )
            }
        }
        return entryList
    }

    /**
     * Resolves the color for each element based on the configured color mode.
     *
     * In chart-color and single-color modes a matching fixed color is used when present;
     * otherwise colors cycle through the resolved colors, falling back to the default palette.
     *
     * @param field The group-by field name for fixed color lookup.
     * @param elementIds The list of element IDs to resolve colors for, or null.
     * @param resolvedColor The resolved color configuration.
     * @param fixedColor The list of fixed color overrides.
     * @param colorConfig The color mode string.
     * @return A list of hex color strings corresponding to each input element.
     */
    protected open fun resolveColors(
        field: String,
        elementIds: MutableList<String>?,
        resolvedColor: ResolvedColor?,
        fixedColor: MutableList<FixedColor>,
        colorConfig: String
    ): MutableList<String> {
        val colors = mutableListOf<String>()
        var index = 0

        elementIds?.forEach { labelValue ->
            if (colorConfig == "CHART_COLOR" || colorConfig == "SINGLE_COLOR") {
                // The field is lowercased before comparison, so fixed color fields must be stored
                // lowercase to match.
                val fixed = fixedColor.find { it.field == field.lowercase() && it.value == labelValue }?.hexValue
                if (fixed != null) {
                    colors.add(fixed)
                    // A fixed color does not advance index, so the next unfixed element continues
                    // the cycle where it left off.
                    return@forEach
                }
            }
            // Wraps the index to cycle resolved colors; with three resolved colors the fourth
            // unfixed element reuses the first. With no resolved colors index resets to 0 every
            // time, so the palette fallback always receives index 0.
            if (index >= (resolvedColor?.colors?.size ?: 0)) {
                index = 0
            }
            val defaultColor = resolvedColor?.colors?.getOrNull(index)
            // Falls back to the palette only when there is no resolved color at this position.
            colors.add(defaultColor ?: colorPalette.getColor(index))
            index += 1
        }
        return colors
    }

    /**
     * Builds entries from all grouped data in the metadata, falling back to the series
     * when no group-by entries are produced.
     *
     * @param metadata The visualization data metadata containing all group definitions.
     * @param resolvedColor The resolved color configuration.
     * @param fixedColor The list of fixed color overrides.
     * @param colorConfig The color mode string.
     * @return A list of [ChartElement]s with resolved colors.
     */
    open fun buildEntries(
        metadata: VisualizationDataMetadata,
        resolvedColor: ResolvedColor?,
        fixedColor: MutableList<FixedColor>,
        colorConfig: String
    ): MutableList<ChartElement> {
        val entries = mutableListOf<ChartElement>()

        metadata.groupBy.forEach { groupBy ->
            entries.addAll(buildSeries(groupBy.label, groupBy.elements, resolvedColor, fixedColor, colorConfig))
        }

        // Series entries are used only when no group-by produced any element, including when every
        // group-by has null or empty elements.
        if (entries.isEmpty()) {
            // An empty field name is passed here, so fixed colors only match entries whose field
            // is empty.
            val allColors = resolveColors("", metadata.series.map { it.id ?: "" }.toMutableList(), resolvedColor, fixedColor, colorConfig)
            metadata.series.forEachIndexed { index, series ->
                entries.add(
                    ChartElement(
                        id = series.id,
                        label = series.label ?: "",
                        type = series.type ?: "",
                        defaultColor = allColors[index],
                        field = null,
                        elementId = null,
                        eventData = null
                    )
                )
            }
        }
        return entries
    }

    /**
     * Builds entries for a specific x-axis field, replacing [series] with the entries of the
     * first matching group-by that yields any.
     *
     * @param metadata The visualization data metadata containing all group definitions.
     * @param xAxisKey The x-axis group-by field ID to match against group-by entries.
     * @param resolvedColor The resolved color configuration.
     * @param fixedColor The list of fixed color overrides.
     * @param colorConfig The color mode string.
     * @return A list of [ChartElement]s for the matching x-axis group.
     */
    open fun buildEntriesForAxis(
        metadata: VisualizationDataMetadata,
        xAxisKey: String?,
        resolvedColor: ResolvedColor?,
        fixedColor: MutableList<FixedColor>,
        colorConfig: String
    ): MutableList<ChartElement> {
        // Replaces the stored series on every call, so a key with no match leaves series empty
        // rather than stale.
        series = mutableListOf()
        for (groupBy in metadata.groupBy.filter { it.id == xAxisKey }) {
            // addAll returns true only when something was added, so group-bys that yield nothing
            // are skipped and the first non-empty one wins.
            if (series.addAll(buildSeries(groupBy.label, groupBy.elements, resolvedColor, fixedColor, colorConfig))) {
                break
            }
        }
        return series
    }

    /**
     * Generates a random hex color string using a cryptographically secure random number generator.
     *
     * @return A hex color string.
     */
    fun randomColorHex(): String {
        val test: Random = SecureRandom()
        val r = test.nextInt(256)
        val g = test.nextInt(256)
        val b = test.nextInt(256)
        val rgb = "$r,$g,$b"
        // Integer.toHexString drops leading zeros, so the result is not padded to a fixed width.
        return Integer.toHexString(VisualizationHelper.parseRgbColor(rgb))
    }

    /**
     * Resolves the [FieldType] from the aggregate metadata in the visualization response.
     *
     * @param visualization The visualization object containing data metadata.
     * @return The resolved [FieldType], defaulting to [FieldType.Numeric].
     */
    open fun resolveFieldType(visualization: Visualization): FieldType {
        val result = visualization.data?.resultList?.find { it.response.metadata?.aggregate != null }
        // The find already requires a non-null aggregate; this also requires a fieldType before
        // matching against the enum.
        if (result != null && result.response?.metadata?.aggregate?.fieldType != null) {
            val fieldType = result.response?.metadata?.aggregate?.fieldType
            // An unrecognised fieldType string falls back to Numeric rather than failing.
            return FieldType.values().find { enum -> enum.asString == fieldType } ?: FieldType.Numeric

        }
        return FieldType.Numeric
    }

    companion object
}
