/*
 * Turns a canvas Visualization response into pie or donut data sets, plus the chart metadata that
 * goes with them. mapResponse walks each result that carries VisualizationDataMetadata and builds
 * one EntryInfo and PieEntry for each data row that matches a chart element, then hands the
 * entries to buildPieDataSet, which wraps them in a ChartDonutData and rebuilds the legend
 * categories. The checked flags of the categories from the previous mapping decide which slices
 * keep their value, so unchecked slices survive a remap with a value of zero. createChartInfo
 * reads the labels and the categories that mapResponse left behind, so its categories reflect the
 * last mapResponse call.
 */
package app.chart2

import app.chart2.VisualizationHelper.getMetricColor
import app.chart2.VisualizationHelper.getSourceLabelAt
import app.chart2.VisualizationHelper.buildMetricLabel
import android.graphics.Color
import com.github.mikephil.charting.interfaces.datasets.IDataSet
import app.common.toHexColor
import com.github.mikephil.charting.data.PieEntry
import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategory
import com.zennetec.sdk.rest.models.visualization.Element
import com.zennetec.sdk.rest.models.visualization.FixedColor
import com.zennetec.sdk.rest.models.visualization.Format
import com.zennetec.sdk.rest.models.visualization.ResolvedColor
import com.zennetec.sdk.rest.models.visualization.Visualization
import com.zennetec.sdk.rest.models.visualization.VisualizationDataMetadata
import com.zennetec.sdk.rest.models.visualization.VisualizationType
import donut.ChartDonutData

/**
 * Maps visualization data into a Pie Chart in canvas [Visualization].
 *
 */
class PieVisualizationMapper : ChartSeriesBuilder<IDataSet<PieEntry>, Visualization>() {

    /**
     * Sum of the original values of the checked entries added by mapResponse; buildPieDataSet
     * stores it as each entry's maxValue. Example: checked slices of 10 and 30 with an unchecked
     * 20 give 40, not 60.
     */
    private var runningTotal = 0F

    // Map that tracks each group by element label to its 1-based position.
    private val labelIndexMap = mutableMapOf<String, Int>()

    /**
     * Creates an EntryInfo object based on the given parameters and series data.
     *
     * @param table The table associated with the data.
     * @param data The list of strings representing data point values.
     * @param series The ChartElements containing color and label information.
     * @param format Information about the format of the data.
     * @param dataSourceLabel The label of the data source.
     * @param fieldType The type of field.
     * @param visualizationType The type of visualization.
     * @return An EntryInfo object.
     */
    private fun buildEntryInfo(
        table: String,
        data: List<String>,
        series: ChartElement?,
        format: Format?,
        dataSourceLabel: String?,
        fieldType: FieldType,
        visualizationType: VisualizationType
    ): EntryInfo {
        // The entry always uses the long header with subtitle; the remaining fields are filled
        // below from the row and the series.
        val entryInfo = EntryInfo(
            HeaderType.LONG_HEADER_WITH_SUBTITLE,
            fieldType,
            format,
            visualizationType
        )

        // The second cell is the slice value, because mapResponse only passes rows whose first
        // cell equals the element id. A row with fewer than two cells throws here, and a
        // non-numeric value makes toFloat throw NumberFormatException.
        val value = data[1]

        entryInfo.tooltip = table
        entryInfo.label = series?.id
        entryInfo.title = dataSourceLabel
        entryInfo.scale = value.toFloat()
        // prefix holds the series label and is the key that category titles are matched against
        // when checked state is restored; a missing series gives an empty string.
        entryInfo.prefix = series?.label ?: ""
        entryInfo.placeholder = series?.label ?: ""
        // sortIndex carries the parsed colour int, not an order: mapResponse adds it to the colour
        // list, and buildPieDataSet turns it back into hex for the category. Color.parseColor
        // throws IllegalArgumentException on an unrecognised string, and without a default colour
        // sortIndex is not set here.
        series?.defaultColor?.let {
            entryInfo.sortIndex = Color.parseColor(it)
        }

        return entryInfo
    }

    /**
     * Builds a pie data set.
     */
    private fun buildPieDataSet(
        values: List<PieEntry>,
        colors: List<Int>,
        oldCategories: List<ChartCategory>
    ): IDataSet<PieEntry> {
        // One legend category per column index. The insertion order of this map sets the order in
        // which the categories are added.
        val orderIndex = mutableMapOf<Int, ChartCategory>()

        // labelIndexMap is handed over as indexGroupByLabels filled it for the current result.
        val dataSet = ChartDonutData(values, "", labelIndexMap)
        dataSet.values.forEach { entry ->
            (entry.data as MutableList<EntryInfo>).forEach {
                // Same rule as in mapResponse: with no earlier categories every slice starts
                // checked. Otherwise a slice is checked only if an earlier category with the same
                // title and data set index was checked.
                val checkedState = if (oldCategories.isEmpty()) {
                    true
                } else {
                    oldCategories.any { category ->
                        category.checked &&
                                category.title == it.prefix &&
                                category.dataSetIndex == it.columnIndex
                    }
                }

                // The first entry seen for a column index defines its category and later entries
                // with that index are ignored, so two rows for element 2 give one category.
                if (!orderIndex.containsKey(it.columnIndex)) {
                    orderIndex[it.columnIndex] = ChartCategory(
                        dataSetIndex = it.columnIndex,
                        dataSetKey = it.prefix,
                        title = it.prefix,
                        color = it.sortIndex.toHexColor(),
                        checked = checkedState
                    )
                }

                // runningTotal does not change inside this loop, so every entry of the set gets
                // the same maxValue.
                it.maxValue = runningTotal
            }
        }

        // categories was cleared at the start of mapResponse, so across one mapping it collects
        // the categories of each data set built.
        categories.addAll(orderIndex.values.toList())

        // colors holds, in entry order, the sortIndex of every entry mapResponse has built so far.
        dataSet.setColors(colors)
        dataSet.setDrawValues(false)
        // Draws a 5-unit gap between slices; value text is off and tapping a slice highlights it.
        dataSet.setSliceSpace(5f)
        dataSet.setHighlightEnabled(true)

        return dataSet
    }

    /**
     * Records the label of each group by element in labelIndexMap with its 1-based position.
     */
    private fun indexGroupByLabels(groupByElements: List<Element>) {
        // Positions are 1-based, so [A, B] gives A→1 and B→2; a repeated label keeps the later
        // position.
        groupByElements.forEachIndexed { index, element ->
            labelIndexMap[element.label] = index + 1
        }
    }

    /**
     * Create the chart metadata for the Pie Chart.
     */
    override fun createChartInfo(visualization: Visualization): NowMetadata {
        var headerTitle = visualization.metadata.properties?.headerTitle ?: ""
        val visualizationType = visualization.type

        val isTotalVisible = visualization.metadata.properties?.showTotalValue ?: false
        // The hole is drawn only when the metadata type is DONUT; every other type renders as a
        // full pie.
        val isDonut = visualization.metadata.type == VisualizationType.DONUT
        val isSourceLabelVisible = visualization.metadata.properties?.showMetricLabel ?: false
        // Only the first result's metric label is used. When it is null or empty, the source label
        // of result 0 stands in.
        val metricLabel = visualization.buildMetricLabel(
            0,
            false
        )

        val dataSourceLabel = if (!metricLabel.isNullOrEmpty()) {
            metricLabel
        } else {
            visualization.getSourceLabelAt(0)
        }
        val format = createFormat(visualization)
        val valueAxisTitle = visualization.metadata.properties?.yAxisTitle
        val labelAxisTitle = visualization.metadata.properties?.xAxisTitle
        // labels is built from series, and categories is whatever the last mapResponse call
        // collected.
        val categoryLabels = labels
        val categories = categories
        val fieldType = resolveFieldType(visualization)

        // The last two arguments are positional, so their order must match the NowPieMetadata
        // constructor.
        return NowPieMetadata(
            showTotalValue = isTotalVisible,
            isDrawHoleEnabled = isDonut,
            showMetricLabel = isSourceLabelVisible,
            xValues = categoryLabels,
            label = dataSourceLabel,
            format = format,
            yAxisTitle = valueAxisTitle,
            xAxisTitle = labelAxisTitle,
            categories = categories,
            fieldType = fieldType,
            headerTitle,
            visualizationType
        )
    }

    /**
     * Builds a list of labels. Typically the legend of the chart.
     */
    override val labels: List<String>
        get() {
            val itemsLabels = mutableListOf<String>()
            // One legend label per series item, in series order, with duplicates kept.
            series.forEach {
                itemsLabels.add(it.label)
            }
            return itemsLabels
        }

    /**
     * Returns one colour string per element id, in order; a null id list gives an empty list.
     */
    override fun resolveColors(
        field: String,
        elementIds: MutableList<String>?,
        resolvedColor: ResolvedColor?,
        fixedColor: MutableList<FixedColor>,
        colorConfig: String
    ): MutableList<String> {
        val colors = mutableListOf<String>()
        var index = 0
        elementIds?.forEach { categoryValue ->
            //fixed colors only apply to chart and single color configs
            val useFixedColor = colorConfig == "CHART_COLOR" || colorConfig == "SINGLE_COLOR"

            //get fixed color if we should use it and return it, else continue
            val fixedColorMatch = fixedColor.find {
                // The field is lowercased before the comparison, but the element value must match
                // exactly.
                it.field == field.lowercase() && it.value == categoryValue
            }?.hexValue
            // A fixed match is used only under CHART_COLOR or SINGLE_COLOR and does not advance
            // index, so the next unmatched element takes the next slot.
            if (useFixedColor && fixedColorMatch != null) {
                colors.add(fixedColorMatch)
                return@forEach
            }

            // Wrap around if necessary
            if (!useFixedColor) {
                // Only for other configs does index wrap over the resolved colours: with 3
                // colours, five unmatched ids take slots 0, 1, 2, 0, 1. With no resolved colours,
                // index is reset to 0 every time.
                val size = resolvedColor?.colors?.size ?: 0
                if (index >= size) index = 0
            }

            // Under the fixed-colour configs index is not wrapped, so past the end of the resolved
            // list getOrNull returns null and colorPalette supplies the colour for that index.
            val colorRef =
                resolvedColor?.colors?.getOrNull(index)
                    ?: colorPalette.getColor(index) // fallback if missing
            colors.add(colorRef)
            index++
        }

        return colors
    }

    override fun createFormat(visualization: Visualization): Format {
        // Uses the format of the first result's response. When any step of the chain is null, it
        // builds a Format from 0, an empty string and DAILY.
        return visualization.data
            ?.resultList
            ?.firstOrNull()
            ?.response
            ?.metadata
            ?.format
                ?: Format(
                    0,
                    "",
                    "DAILY"
                )
    }

    override fun mapResponse(responseItem: Visualization): List<IDataSet<PieEntry>> {
        val dataSets = mutableListOf<IDataSet<PieEntry>>()
        val colorList = mutableListOf<Int>()
        // The colour source type name goes to resolveColors as colorConfig; the empty fallback
        // matches neither CHART_COLOR nor SINGLE_COLOR.
        val basePieSeries = responseItem.metadata.properties?.colorConfig?.sourceType?.name
            ?: ""
        // The categories are cloned before the clear so that the checked choices from the previous
        // mapping can still be consulted below.
        val oldCategories = categories.map { it.clone() }
        categories.clear()

        // A result whose metadata is not VisualizationDataMetadata is skipped and produces no data
        // set.
        responseItem.data
            ?.resultList
            ?.mapIndexedNotNull { seriesIndex, result ->
                val visualizationDataMetadata =
                    result.response.metadata as? VisualizationDataMetadata
                        ?: return@mapIndexedNotNull null
                val groupInfo = createGroupInfo(
                    result.response.data,
                    visualizationDataMetadata
                )
                val pieEntryList = mutableListOf<PieEntry>()
                val metricLabel =
                    responseItem.buildMetricLabel(
                        resultIndex = seriesIndex,
                        isMultiMetric = false
                    )

                // Group-by labels are indexed before this result's data set is built, because
                // buildPieDataSet passes labelIndexMap on.
                groupInfo.groupBy?.elements?.let { indexGroupByLabels(it) }

                buildEntriesForAxis(
                    metadata = visualizationDataMetadata,
                    xAxisKey = groupInfo.xAxisKey,
                    resolvedColor = responseItem.getMetricColor(),
                    fixedColor = responseItem.colors.fixedColorList,
                    colorConfig = basePieSeries
                ).mapIndexed { elementIndex, chartElement ->
                    val elementId = chartElement.id

                    val table = visualizationDataMetadata.eventData?.table ?: ""
                    // drop(1) leaves out the first row. Each remaining row whose first cell is the
                    // element id becomes one slice, so an element with no matching row adds
                    // nothing.
                    result.response.data
                        ?.drop(1)
                        ?.filter { it.first() == elementId }
                        ?.map { data ->
                            val entryInfo: EntryInfo = buildEntryInfo(
                                table = table,
                                data = data,
                                series = chartElement,
                                format = visualizationDataMetadata.format,
                                dataSourceLabel = if (!metricLabel.isNullOrEmpty()) {
                                    metricLabel
                                } else {
                                    responseItem.getSourceLabelAt(seriesIndex)
                                },
                                fieldType = resolveFieldType(responseItem),
                                visualizationType = responseItem.type
                            ).apply { columnIndex = elementIndex + 1 }

                            // columnIndex is the element's 1-based position, the same number the
                            // categories use as dataSetIndex.
                            var scale = entryInfo.scale
                            val checkedState = if (oldCategories.isEmpty()) {
                                true
                            } else {
                                oldCategories.any {
                                    it.checked &&
                                            it.title == entryInfo.prefix &&
                                            it.dataSetIndex == entryInfo.columnIndex
                                }
                            }

                            // An unchecked slice stays in the list with value 0, so entries and
                            // colours stay paired one to one.
                            if (!checkedState) scale = 0F

                            pieEntryList.add(
                                PieEntry(
                                    scale,
                                    entryInfo.prefix,
                                    mutableListOf(entryInfo)
                                )
                            )

                            colorList.add(entryInfo.sortIndex)
                            // Only checked slices add their original value to the total.
                            if (checkedState) runningTotal += entryInfo.scale
                        }
                }

                // colorList is shared by every result of this response, so each data set receives
                // all colours gathered so far.
                dataSets.add(buildPieDataSet(pieEntryList, colorList, oldCategories))
            }

        return dataSets
    }
}
