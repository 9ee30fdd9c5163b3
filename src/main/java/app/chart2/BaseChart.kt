/*
 * Turns a visualization response into line data sets for the charting library. Each result table
 * has a header row of series ids, then rows whose first cell is the x value and whose other cells
 * hold one value per series. mapResponse first builds an XConfig for every row of every result. It
 * then reads the rows again, groups entries by series index and label, picks colors, and passes
 * each result's groups to buildDataSetsForResult, which also rebuilds the categories. The x label
 * map, xConfigs, xValuesExisting, categories and threshold flag are replaced on each mapResponse
 * call, and createChartInfo reads them afterwards.
 */
package app.chart2

import app.chart2.VisualizationHelper.getMetricColor
import android.graphics.Color
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import app.chart2.VisualizationHelper.buildMetricLabel
import app.chart2.VisualizationHelper.getDataSourceLabelAt
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategory
import com.zennetec.sdk.rest.models.visualization.ColorConfigType
import com.zennetec.sdk.rest.models.visualization.DataGroupBy
import com.zennetec.sdk.rest.models.visualization.FixedColor
import com.zennetec.sdk.rest.models.visualization.Format
import com.zennetec.sdk.rest.models.visualization.ResolvedColor
import com.zennetec.sdk.rest.models.visualization.Result
import com.zennetec.sdk.rest.models.visualization.Visualization
import com.zennetec.sdk.rest.models.visualization.VisualizationDataMetadata
import com.zennetec.sdk.rest.models.visualization.VisualizationType
import java.util.SortedMap

/**
 * A null xAxisThreshold turns threshold mode off. Otherwise it is the x config count from which
 * raw x values and pruning are used.
 */
open class BaseChart(private val xAxisThreshold: Int?) : ChartSeriesBuilder<ILineDataSet, Visualization>() {

    private val xLabels = mutableListOf<String>()
    /**
     * Maps an x position to its axis label. It is rebuilt at the end of mapResponse from xConfigs
     * and renumbered by pruneXValues.
     */
    private var xLabelMap = mutableMapOf<Float, String>()
    var xConfigs: List<XConfig> = mutableListOf()
        private set
    /**
     * For each raw x value, records whether any entry there had a non-zero y. It is filled during
     * mapResponse and read by pruning.
     */
    var xValuesExisting: SortedMap<Float, Boolean> = sortedMapOf()
        private set
    private var thresholdReached = false
    val isThresholdReached get() = thresholdReached

    /**
     * Parses an X-axis value string into a float, handling boolean fields as 0/1.
     * Numeric fields are parsed directly; boolean fields use 1.0 for "true", 0.0 for "false".
     */
    private fun parseValue(xString: String, dataGroupBy: DataGroupBy?): Float {
        // A boolean group-by field maps "true" to 1 and any other text to 0. Other fields go
        // through toFloat, which throws NumberFormatException on text that is not a number.
        return if (dataGroupBy?.fieldType == "boolean") {
            if (xString.toBoolean()) 1f else 0f
        } else {
            xString.toFloat()
        }
    }

    companion object {}

    override val labels: List<String> get() = xLabels

    /**
     * Hook run for each entry after its data list is attached. It also receives the preceding
     * entry of the same data set, or null for the first entry.
     */
    open fun onEntryProcessed(entry: Entry, prevEntry: Entry?, response: Visualization) { }

    /**
     * Sorts the configs by value, then gives each distinct value a position in that order and
     * writes it back through the label. Example: values 1 and 3 from one result and 1 and 2 from
     * another sort to 1,1,2,3. The distinct values 1,2,3 get positions 0,1,2, so both configs with
     * value 1 share position 0. Because the lookup map is keyed by label, configs with different
     * values but the same label all take the position of the last such value.
     */
    open fun normalizeXConfigs(response: Visualization, xConfigList: MutableList<XConfig>): List<XConfig> {
        if (xConfigList.size > 1) {
            xConfigList.sortWith(XConfigComparator())
        }
        val indexedLabelMap = xConfigList.distinctBy { it.value }.mapIndexed { index, d ->
            d.label to index.toFloat()
        }.toMap().toMutableMap()
        // A config whose label was not kept keeps its running index. This happens when it has the
        // same value as an earlier config but a different label.
        xConfigList.forEach { it.index = indexedLabelMap[it.label] ?: it.index }
        return xConfigList
    }

    /**
     * Drops runs of x values without data (a value that is empty together with both neighbours),
     * then renumbers the remaining x values and moves their labels accordingly.
     */
    private fun pruneXValues(dataSetList: List<ILineDataSet>, xValuesExistingMap: Map<Float, Boolean>) {
        // The neighbour checks read this unchanged copy, so removing a value from sortedXValues
        // does not change what later values see as their neighbours.
        val xValues = xValuesExistingMap.toMap()
        val sortedXValues = xValuesExistingMap.toSortedMap()
        xValues.toSortedMap().values.indices.map { index ->
            val x = xValues.keys.elementAtOrNull(index)
            val current = xValues.keys.elementAtOrNull(index)?.let { xValues[it] }
            val previous = xValues.keys.elementAtOrNull(index - 1)?.let { xValues[it] }
            val next = xValues.keys.elementAtOrNull(index + 1)?.let { xValues[it] }
            // A value is dropped only when it and both neighbours are false. The first and last
            // values have a null neighbour, so they always stay. Example: flags T,F,F,F,T at x
            // 0..4 remove only x 2.
            if (current == false && current == previous && current == next && x != null) {
                sortedXValues.remove(x)
                xLabelMap.remove(x)
            }
        }
        var newIndex = 0f
        // The remaining values are renumbered 0,1,2,… in ascending order. Continuing the example,
        // 0,1,3,4 become 0,1,2,3.
        val newIndexMap = sortedXValues.keys.associateWith { newIndex++ }.toMutableMap()
        @Suppress("UNCHECKED_CAST")
        (dataSetList as List<LineDataSet>).forEach { dataSet ->
            val entries = dataSet.values.toMutableList()
            // Loops over the indices of a copy, so removing entries from dataSet.values does not
            // shift the items being visited.
            entries.indices.map { i ->
                val entry = entries[i]
                // Entries arrive here with raw x values, because pruning runs only in threshold
                // mode, where mapResponse uses d.value as x.
                if (!sortedXValues.containsKey(entry.x)) {
                    dataSet.values.remove(entry)
                } else {
                    val label = xLabelMap[entry.x]
                    val oldX = entry.x
                    entry.x = newIndexMap[entry.x]!!
                    // The label moves with its entry. It is removed under the old x and put under
                    // the new x unless that key already has a label. An empty string is used when
                    // the old x had none.
                    xLabelMap.remove(oldX)
                    xLabelMap.getOrPut(entry.x) { label ?: "" }
                }
            }
            // Tells the data set its values changed, so the library recomputes its cached minimum
            // and maximum.
            dataSet.notifyDataSetChanged()
        }
    }

    /**
     * Clears and rebuilds all per-response state, then produces the data sets for every result in
     * order. The x configs must be built before the rows are read, because each row looks up its
     * config by result index and x value.
     */
    override fun mapResponse(response: Visualization): List<ILineDataSet> {
        xLabels.clear()
        val result = mutableListOf<ILineDataSet>()
        val lineColors = mutableMapOf<Int, String>()
        val entryInfoMap = mutableMapOf<Float, ArrayList<EntryInfo>>()

        xConfigs = buildXConfigs(response)
        // Categories are cloned before being cleared, so buildDataSetsForResult can carry over
        // each line's checked state.
        val oldCategories = categories.map { it.clone() }
        categories.clear()
        xValuesExisting = sortedMapOf()

        // Example: with a threshold of 100, a response with 120 rows across its results turns
        // threshold mode on. With a null threshold it stays off.
        thresholdReached = xAxisThreshold != null && xConfigs.size >= xAxisThreshold

        // Series indices start at 1 and continue across results. colorCount may also continue
        // across results, depending on the color source.
        var lineIndex = 1
        var colorCount = 0
        getResultList(response)?.forEachIndexed { resultIndex, data ->
            val color = response.getMetricColor(resultIndex)
            val metadata = data.response.metadata as VisualizationDataMetadata
            val resultTable = metadata.eventData?.table ?: ""
            val color2 = response.getMetricColor(resultIndex)
            val colors = response.colors.fixedColorList
            val sourceType = response.metadata.properties?.colorConfig?.sourceType?.name ?: ""
            val entryDataSetLabels = buildEntries(metadata, color2, colors, sourceType)
            lineColors.clear()
            val distinctColorMap = mutableMapOf<String, Int>()

            // color indexes carry over between results only for chart and default colors
            val sourceType2 = response.metadata.properties?.colorConfig?.sourceType?.name ?: ""
            // Any other color source restarts the palette position for every result.
            if (sourceType2 != "CHART_COLOR" && sourceType2 != "DEFAULT") {
                colorCount = 0
            }
            entryDataSetLabels.forEach { item ->
                item.eventData?.apply {
                    table = resultTable
                }
                // Each distinct series label gets the palette position current at its first
                // appearance. The position then advances for every item, repeated labels included,
                // and wraps at the palette size. Example: a three-color palette with labels
                // a,b,c,d gives positions 0,1,2,0. With no palette the position stays 0.
                if (distinctColorMap[item.label] == null) {
                    distinctColorMap[item.label] = colorCount
                }
                colorCount = when {
                    colorCount < (color?.colors?.size ?: 0) - 1 -> colorCount + 1
                    else -> 0
                }
            }

            // one data series per line index and label
            val resultSize = response.data?.resultList?.size ?: 1
            // Keyed by series index and final label in insertion order, so data sets come out in
            // the order their first entries were found.
            val dataSetsMap = linkedMapOf<Pair<Int, String>, ArrayList<Entry>>()
            // The header row's cells after the first are the series ids. Each later row holds one
            // x value, then one cell per series.
            val colLabels = data.response.data?.first()
            data.response.data?.drop(1)?.forEach { row ->
                val fixedColorList = response.colors.fixedColorList
                var dataLineIndex = 0
                // dataLineIndex is the 1-based column of the current cell, which matches the
                // series id's position in the header row. Null or empty cells produce no entry.
                row.drop(1).forEach { value ->
                    dataLineIndex++
                    if (!value.isNullOrEmpty()) {
                        // Finds this row's config by result index and parsed x value, so xConfigs
                        // must hold every row of every charted result.
                        val d = xConfigs.first { it.resultIndex == resultIndex && it.value == row.first().toFloat() }
                        val entryInfo = createEntryInfo(resolveFieldType(response), metadata.format, response.type, d.value).apply {
                            tooltip = resultTable
                            if (row.isNotEmpty()) {
                                alias = row[0]
                            }
                        }

                        // line categories
                        val id = colLabels?.get(dataLineIndex) ?: 1
                        // The series index is the id's position among the header's series columns
                        // plus lineIndex. Example: in the first result, header x,a,b gives a index
                        // 1 and b index 2. lineIndex then becomes 3, so a second result with
                        // header x,c gives c index 3.
                        val dataSetIndex = (colLabels?.drop(1)?.indexOf(id) ?: lineIndex) + lineIndex
                        entryInfo.decimals = dataSetIndex - 1
                        entryInfo.scale = value.toFloatOrNull() ?: 0f
                        val dataSetItem = entryDataSetLabels.first { it.id == id }
                        var groupedColor = dataSetItem.label
                        if (dataSetItem.label != d.label) {
                            entryInfo.prefix = dataSetItem.label
                            entryInfo.placeholder = d.label
                        } else {
                            entryInfo.prefix = d.label
                        }
                        entryInfo.suffix = dataSetItem.elementId
                        val metricName = response.buildMetricLabel(resultIndex, response.data?.resultList?.size!! > 1, categories)
                        entryInfo.columnIndex = dataSetIndex
                        val colorIndex = distinctColorMap[dataSetItem.label] ?: 0
                        val groupedColorHex = resolveColorHex(
                            dataSetItem.id, dataSetItem.elementId, dataSetItem.field, color,
                            fixedColorList, sourceType2, colorIndex
                        )
                        // Decides the series label and line color. Several results with one series
                        // column each name the line after the metric and take the metric palette
                        // color. Several results with several series prefix the label with the
                        // metric label and use resolveColorHex. Any other case uses the item's
                        // default color.
                        when {
                            resultSize > 1 && colLabels!!.size == 2 -> {
                                val itemColor = response.getMetricColor(resultIndex)
                                val entryColor = itemColor?.colors?.getOrNull(distinctColorMap[dataSetItem.label]!!)
                                entryColor?.apply {
                                    // Only the first color seen for a series index is kept.
                                    if (lineColors[dataSetIndex] == null) {
                                        lineColors[dataSetIndex] = entryColor
                                    }
                                    entryInfo.sortIndex = Color.parseColor(entryColor)
                                }
                                metricName?.let {
                                    entryInfo.prefix = it
                                    groupedColor = it
                                }
                            }

                            resultSize > 1 && colLabels!!.size > 2 -> {
                                val metricLabel = response.buildMetricLabel(resultIndex, response.data?.resultList?.size!! > 1)
                                groupedColor = "$metricLabel-$groupedColor"
                                entryInfo.prefix = groupedColor
                                if (lineColors[dataSetIndex] == null) {
                                    lineColors[dataSetIndex] = groupedColorHex
                                }
                                entryInfo.sortIndex = Color.parseColor(groupedColorHex)
                            }

                            else -> {
                                if (lineColors[dataSetIndex] == null) {
                                    lineColors[dataSetIndex] = dataSetItem.defaultColor ?: ""
                                }
                                entryInfo.sortIndex = Color.parseColor(groupedColorHex)
                            }
                        }

                        if (lineColors[dataSetIndex] == null) {
                            lineColors[dataSetIndex] = dataSetItem.defaultColor ?: ""
                        }
                        // Each distinct pair of series index and final label becomes its own data
                        // set.
                        val key = dataSetIndex to groupedColor
                        val frequency = entryInfo.format?.frequency == "hourOfDay"
                        // In threshold mode, or for an hour-of-day frequency, x is the raw value.
                        // Otherwise x is the config's position, so rows are placed by position
                        // rather than by value.
                        val x = if (thresholdReached || frequency) {
                            d.value
                        } else {
                            d.index
                        }

                        // Collects every entry info at an x, across all series and all results so
                        // far. buildDataSetsForResult later gives each entry this whole list.
                        entryInfoMap.getOrPut(x) { arrayListOf() }.add(entryInfo)
                        dataSetsMap.getOrPut(key) { arrayListOf() }.add(Entry(x, value.toFloatOrNull() ?: 0f, listOf(entryInfo)).apply {
                            // Once any entry at a raw x value has a non-zero y, the flag stays
                            // true. Example: y values 0 then 5 at x 7 give true, and so do 5 then
                            // 0.
                            if (!xValuesExisting.containsKey(d.value) || xValuesExisting[d.value] == false) {
                                xValuesExisting[d.value] = y != 0f
                            }
                        })
                    }
                }
            }
            // The next result's series indices start after the highest index used so far. A result
            // with no entries leaves lineIndex unchanged.
            lineIndex = if (dataSetsMap.keys.isNotEmpty()) dataSetsMap.keys.maxOf { it.first } + 1
                else lineIndex
            result.addAll(buildDataSetsForResult(dataSetsMap, lineColors, entryInfoMap, response.type, oldCategories, resultIndex, response))
        }

        // Built from every config. When two configs share a value, the later label wins.
        xLabelMap = xConfigs.associate { it.value to it.label }.toMutableMap()
        if (thresholdReached) {
            // Pruning runs after the data sets of all results are built, so it renumbers entries
            // of every result in one pass.
            pruneXValues(result, filterXValues(response, xValuesExisting))
        }
        // Axis labels are the distinct values of the map in its order, taken after any pruning.
        xLabels.addAll(xLabelMap.values.distinct())

        return result
    }

    /**
     * Builds XConfig entries from result data, extracting X-axis values, labels, and result indices.
     * Handles boolean fields via dataGroupBy and uses date labels when available.
     */
    private fun buildXConfigs(response: Visualization): List<XConfig> {
        val xConfigs = mutableListOf<XConfig>()
        val resultSize = response.data?.resultList?.size ?: 0
        val multipleResults = resultSize > 1
        // The running index counts rows across all results, so the second result's first row
        // continues after the first result's last row unless normalization changes it.
        var index = 0.0f
        getResultList(response)?.forEachIndexed { resultIndex: Int, data: Result ->
            val metadata = data.response.metadata as? VisualizationDataMetadata
            metadata?.let {
                data.response.data?.drop(1)?.forEachIndexed { row, value ->
                    val format = data.response.metadata?.format
                    val dateLabels = format?.dateLabels ?: mutableListOf()
                    // The group-by is looked up with the first header cell, which is the x
                    // column's id.
                    val groupBy = findGroupBy(data.response.data?.first()?.get(0), metadata)
                    val xValue = parseValue(value.first(), groupBy)
                    // row is the 0-based data row number, so dateLabels lines up with the rows
                    // after the header. When dateLabels has too few entries, the value is
                    // formatted with the pattern "{0}".
                    val label = if (dateLabels.size > row) {
                        dateLabels[row]
                    } else {
                        VisualizationHelper.formatValue(xValue, format?.copy(pattern = "{0}"))
                    }
                    xConfigs.add(XConfig(xValue, value.first(), index, label, resultIndex))
                    index++
                }
            }
        }
        // With a single result, the running index is kept as is.
        if (multipleResults) {
            normalizeXConfigs(response, xConfigs)
        }
        return xConfigs
    }

    /**
     * Picks a hex color in priority order. For CHART_COLOR, it first looks for a fixed color whose
     * field matches the lowercased field and whose value matches elementId, or id when elementId
     * is null. Next it tries the palette entry at colorIndex, then the fixed color at colorIndex,
     * and finally a random color. Example: colorIndex 4 with a three-color palette and five fixed
     * colors falls through to fixedColor[4].
     */
    private fun resolveColorHex(
        id: String?, elementId: String?, field: String?, resolvedColor: ResolvedColor?,
        fixedColor: List<FixedColor>, colorConfig: String?, colorIndex: Int
    ): String {
        var resolvedColorHex: String? = null
        if (colorConfig == "CHART_COLOR") {
            val color = fixedColor.find { it.field == field?.lowercase() && it.value == (elementId ?: id) }
            resolvedColorHex = color?.hexValue
        }
        if (resolvedColorHex == null && colorIndex < (resolvedColor?.colors?.size ?: 0)) {
            resolvedColorHex = resolvedColor?.colors?.get(colorIndex)
        }
        if (resolvedColorHex == null && colorIndex < fixedColor.size && fixedColor.isNotEmpty()) {
            resolvedColorHex = fixedColor[colorIndex].hexValue
        }
        return resolvedColorHex ?: "#${randomColorHex()}"
    }

    /**
     * Finds DataGroupBy for column.
     */
    fun findGroupBy(id: String?, visualizationDataMetadata: VisualizationDataMetadata): DataGroupBy? =
        visualizationDataMetadata.groupBy.find { it.id == id }

    /**
     * Reads xLabelMap and categories as the last mapResponse call left them, so it belongs after
     * mapping.
     */
    override fun createChartInfo(visualization: Visualization): NowMetadata {
        val headerTitle = visualization.metadata.properties?.headerTitle ?: ""
        return NowLineMetadata(
            xLabelMap,
            labels,
            visualization.getDataSourceLabelAt(0),
            createFormat(visualization),
            visualization.metadata.properties?.yAxisTitle,
            visualization.metadata.properties?.xAxisTitle,
            categories,
            resolveFieldType(visualization),
            headerTitle,
            visualization.type,
        )
    }

    /**
     * minValue carries the entry's raw x value.
     */
    open fun createEntryInfo(filedType: FieldType, format: Format?, type: VisualizationType, xValue: Float): EntryInfo =
        EntryInfo(HeaderType.NUMERIC_HEADER, filedType, format, type).apply {
            minValue = xValue
        }

    /**
     * Creates one data set per map key, attaches entry infos and category visibility, and appends
     * the new categories to the shared list.
     */
    open fun buildDataSetsForResult(
        dataMap: Map<Pair<Int, String>, List<Entry>>,
        lineColors: Map<Int, String>,
        entryInfoMap: Map<Float, List<EntryInfo>>,
        type: VisualizationType,
        oldCategories: List<ChartCategory>,
        resultIndex: Int,
        response: Visualization
    ): List<ILineDataSet> {
        val result = mutableListOf<ILineDataSet>()
        val categoryMap = mutableMapOf<Pair<Int, Int>, ChartCategory>()

        dataMap.forEach { (key, values) ->
            val categoryKey = key.first to resultIndex
            // A series without its own color takes the first color recorded for the result.
            val color = if (lineColors.containsKey(key.first)) lineColors[key.first] else lineColors.values.firstOrNull()
            // Categories are keyed by series index and result. When several labels share an index,
            // only the first creates the category, and all of them follow its checked state.
            if (!categoryMap.containsKey(categoryKey)) {
                categoryMap[categoryKey] =
                    createCategory(key, color ?: "", resultIndex, response.metadata.properties?.colorConfig?.sourceType)
            }
            val dataSet = buildDataSet(key.first, values, key.second, type, Color.parseColor(color)) as LineDataSet
            dataSet.values.forEachIndexed { j, entry ->
                entry.data = entryInfoMap[entry.x]
                onEntryProcessed(entry, dataSet.values.getOrNull(j - 1), response)
            }

            categoryMap[categoryKey]?.let { category ->
                val oldCategory = oldCategories.find {
                    it.title == category.title &&
                        it.dataSetIndex == category.dataSetIndex &&
                        it.dataSetKey == category.dataSetKey &&
                        it.resultIndex == category.resultIndex
                }
                // A matching old category keeps its checked state, and a line with no match starts
                // checked. Example: a line unchecked before a refresh keeps the same title, index,
                // key and result, so it stays hidden.
                category.checked = (oldCategory?.checked == true || oldCategory == null)
                dataSet.setVisible(category.checked)
            }
            result += dataSet
        }
        categories.addAll(categoryMap.values.toMutableList())
        return result
    }

    open fun createCategory(key: Pair<Int, String>, lineColor: String, resultIndex: Int, colorConfigType: ColorConfigType?): ChartCategory =
        ChartCategory(key.first, key.second, key.second, lineColor, true, resultIndex)

    /**
     * Builds a styled series with no horizontal highlight line, value labels or circles. Splines
     * use cubic Bézier with intensity 0.05, step charts use a stepped line, and all other types
     * use straight segments. isReadOnly is stored as the series' isTarget.
     */
    fun buildDataSet(seriesIndex: Int, values: List<Entry>, dataSetLabel: String, visualizationType: VisualizationType, color: Int, isReadOnly: Boolean = false): ILineDataSet =
        LineSeries(seriesIndex, ArrayList(values), dataSetLabel, isReadOnly).apply {
            setDrawHorizontalHighlightIndicator(false)
            setDrawValues(false)
            setDrawCircles(false)
            setColor(color)

            when (visualizationType) {
                VisualizationType.SPLINE -> {
                    setCubicIntensity(0.05f)
                    setMode(LineDataSet.Mode.CUBIC_BEZIER)
                }
                VisualizationType.STEP -> setMode(LineDataSet.Mode.STEPPED)
                else -> setMode(LineDataSet.Mode.LINEAR)
            }
        }

    /**
     * Hook that changes which x values pruning treats as having data. The default returns the map
     * unchanged.
     */
    open fun filterXValues(response: Visualization, xValuesExistingMap: MutableMap<Float, Boolean>): MutableMap<Float, Boolean> =
        xValuesExistingMap

    /**
     * Hook that chooses which results are charted. Both passes of mapResponse use it, while the
     * resultSize counts still read the full result list.
     */
    open fun getResultList(response: Visualization) = response.data?.resultList

    override fun createFormat(response: Visualization): Format =
        response.data?.resultList?.firstOrNull()?.response?.metadata?.format ?: Format(0, "", "DAILY")

    class LineSeries(
        val index: Int,
        values: List<Entry>,
        label: String,
        val isTarget: Boolean
    ) : LineDataSet(values, label)

    /**
     * value is the parsed x, stringValue the raw cell, index the axis position, and resultIndex
     * the result the row came from.
     */
    class XConfig(
        val value: Float,
        private val stringValue: String,
        var index: Float,
        val label: String,
        val resultIndex: Int
    ) {
        override fun hashCode(): Int {
            var result = value.hashCode()
            result = 31 * result + stringValue.hashCode()
            result = 31 * result + index.hashCode()
            result = 31 * result + label.hashCode()
            result = 31 * result + resultIndex.hashCode()
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is XConfig) return false

            // Floats are compared with compareTo, so NaN equals NaN and 0.0 differs from -0.0,
            // which matches the Float-based hashCode.
            if (value.compareTo(other.value) != 0) return false
            if (stringValue != other.stringValue) return false
            if (index.compareTo(other.index) != 0) return false
            if (label != other.label) return false
            return resultIndex == other.resultIndex
        }

        override fun toString(): String {
            return "XConfig(value=$value, stringValue=$stringValue, index=$index, label=$label, resultIndex=$resultIndex)"
        }

    }

    /**
     * Orders by value only. The stable sortWith keeps configs with equal values in their previous
     * order.
     */
    class XConfigComparator : Comparator<XConfig> {
        override fun compare(o1: XConfig, o2: XConfig): Int {
            return compareValues(o1.value, o2.value)
        }
    }
}
