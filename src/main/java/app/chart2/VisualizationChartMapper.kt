/*
 * Turns a Visualization response into one stacked bar data set, where each x-axis element gets a
 * single BarEntry whose stack holds one value per category or result. mapResponse first calls
 * buildSeries, which fills `series` with the x-axis elements and fills seriesConfigs and
 * elementIndexById. It then calls groupRowsByXValue to bucket data rows by x element and series
 * point, and turns each bucket into an EntryInfo with its column, color and category.
 * buildDataSets then orders the bars, renumbers x, hides unchecked categories, and republishes
 * `categories` and `series`, which createChartInfo and labels later read. seriesConfigs and
 * elementIndexById are only ever added to, so they carry over between calls.
 */
package app.chart2

import app.chart2.VisualizationHelper.buildMetricLabel
import app.chart2.VisualizationHelper.getMetricColor
import app.chart2.VisualizationHelper.getDataSourceLabelAt
import android.graphics.Color

import app.barchart.PatternedBarDataSet

import chart.description.IndexedValueSource

import app.common.toHexColor

import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategory
import com.zennetec.sdk.rest.models.visualization.Element
import com.zennetec.sdk.rest.models.visualization.FixedColor
import com.zennetec.sdk.rest.models.visualization.Format
import com.zennetec.sdk.rest.models.visualization.ResolvedColor
import com.zennetec.sdk.rest.models.visualization.Result
import com.zennetec.sdk.rest.models.visualization.SortByField
import com.zennetec.sdk.rest.models.visualization.SortByOrder
import com.zennetec.sdk.rest.models.visualization.Visualization
import com.zennetec.sdk.rest.models.visualization.VisualizationDataMetadata
import com.zennetec.sdk.rest.models.visualization.VisualizationProperties
import com.zennetec.sdk.rest.models.visualization.VisualizationType

import com.github.mikephil.charting.data.BarDataSet

class VisualizationChartMapper : ChartSeriesBuilder<BarDataSet, Visualization>() {
    /**
     * Maps a grouping element id to its 1-based position among its grouping's elements.
     * createEntryInfo reads it to give an entry the column of its element.
     */
    private val elementIndexById = mutableMapOf<String, Int>()
    private val lock = Any()

    /**
     * Value and category configs, unique by id, in the order they were first seen. This order
     * decides the default colors given to createDataSet.
     */
    private val seriesConfigs: MutableList<ChartElement> = mutableListOf()

    /**
     * Reads labels and categories from the mapper's current state, so it reflects whatever the
     * last mapResponse left behind.
     */
    override fun createChartInfo(visualization: Visualization): NowMetadata {
        val style = visualization.metadata.properties
        return NowMetadata(
            labels,
            visualization.getDataSourceLabelAt(0) ?: "",
            createFormat(visualization),
            visualization.metadata.properties?.yAxisTitle,
            visualization.metadata.properties?.xAxisTitle,
            resolveFieldType(visualization),
            categories,
            style?.headerTitle ?: "",
            visualization.type
        )
    }

    /**
     * Uses the first result's format, falling back to Format(0, "", "DAILY") when there are no
     * results or no metadata.
     */
    override fun createFormat(response: Visualization): Format {
        return response.data?.resultList?.firstOrNull()?.response?.metadata?.format
            ?: Format(0, "", "DAILY")
    }

    /**
     * Follows the current order of `series`. buildDataSets may replace that order with the final
     * bar order.
     */
    override val labels: List<String> get() = series.map { it.label }

    override fun mapResponse(response: Visualization): List<BarDataSet> {
        val entries = mutableListOf<Entry>()
        // stores categories
        val categoriesMap = sortedMapOf<Int, ChartCategory>()
        // Must run before grouping, because groupRowsByXValue iterates `series` and addDataRow
        // looks up configs in seriesConfigs.
        buildSeries(response)
        val seriesResultsFilteredByXValue = groupRowsByXValue(series, response)
        // The last result's event table becomes the tooltip of every entry.
        val table = response.data?.resultList?.lastOrNull()?.response?.metadata?.let {
            (it as? VisualizationDataMetadata)?.eventData?.table
        }

        val properties = response.metadata.properties
        // Name sorting applies only when there are several results or some row has more than two
        // cells. The same flag also turns on value sorting in buildDataSets.
        val hasPlottableData = response.data?.resultList?.let(::hasPlottableRows) == true
        if (hasPlottableData) {
            series = sortXValues(
                properties?.sortBy,
                properties?.sortByOrder,
                series
            ).toMutableList()
        }

        // With several results, columns, colors and metric labels are chosen per result instead of
        // per x element.
        val hasMultipleResults = (response.data?.resultList.orEmpty().size) > 1
        series.forEachIndexed { xSeriesIndexValue, xValue ->
            val rowsFilteredByXValue = seriesResultsFilteredByXValue.filter {
                it.key.first.id == xValue.id
            }
            rowsFilteredByXValue.forEach {
                // This is the x position recorded when the row was grouped, before any name sort.
                // Buckets with the same position stack into one bar.
                val series = it.value.first.toFloat()
                val row = it.value.second
                val xElementSeriesIndex = it.key.second.categoryIndex
                val xElementSeriesColumnIndex = it.key.second.seriesIndex
                val entryInfo = createEntryInfo(
                    table,
                    row,
                    xValue,
                    seriesConfigs,
                    response.data?.resultList?.get(it.key.second.seriesIndex)?.response?.metadata?.format,
                    response.buildMetricLabel(resultIndex = xElementSeriesColumnIndex, isMultiMetric = hasMultipleResults),
                    resolveFieldType(response),
                    it.key.second,
                    response.type
                )
                // The stack value is the number parsed from the row's value cell.
                val value = entryInfo.scale
                // Example: with two results, a row from the second result gets column 2. With one
                // result and no element match, the third x element gets column 3.
                if (entryInfo.columnIndex == -1 || hasMultipleResults) {
                    entryInfo.columnIndex =
                        if (hasMultipleResults) xElementSeriesColumnIndex + 1 else xSeriesIndexValue + 1
                }
                // Called only for its side effect, since it may overwrite entryInfo.sortIndex,
                // which serves as the segment color. The returned value is ignored.
                resolveEntryColor(
                    response,
                    entryInfo,
                    xElementSeriesColumnIndex,
                    xElementSeriesIndex
                )
                // Must follow color resolution, because the new category takes its color from
                // sortIndex.
                ensureCategory(entryInfo, categoriesMap)
                // add entry
                val existEntry = entries.firstOrNull { it.x == series }
                // Appending the value and its EntryInfo together keeps yVals[i] paired with
                // data[i]. buildDataSets relies on this when it zeroes hidden segments.
                if (existEntry != null) {
                    existEntry as BarEntry
                    val entryValues = existEntry.yVals.toMutableList()
                    entryValues.add(value)
                    (existEntry.data as? MutableList<EntryInfo>)?.add(entryInfo)
                    existEntry.setVals(entryValues.toFloatArray())
                } else {
                    val entry = BarEntry(series, floatArrayOf(value), mutableListOf(entryInfo))
                    entries.add(entry)
                }
            }
        }
        return buildDataSets(response.metadata.properties, entries, categoriesMap, sorting = hasPlottableData)
    }

    /**
     * The first entry seen for a column decides that category's title and color. A category is
     * visible when no categories existed before, or when a previous category with the same title
     * and column was checked.
     */
    private fun ensureCategory(entryInfo: EntryInfo, categoriesMap: MutableMap<Int, ChartCategory>) {
        val categoriesToCheck = categories.firstOrNull {
            it.title == entryInfo.prefix && it.dataSetIndex == entryInfo.columnIndex
        }
        val isVisible = categories.isEmpty() || (categoriesToCheck?.checked ?: false)
        if (!categoriesMap.containsKey(entryInfo.columnIndex)) {
            categoriesMap[entryInfo.columnIndex] = ChartCategory(
                entryInfo.columnIndex,
                entryInfo.prefix,
                entryInfo.prefix,
                entryInfo.sortIndex.toHexColor(),
                isVisible
            )
        }
    }

    /**
     * Only multi-result charts replace the entry color. The palette comes from the metric at
     * seriesIndex, and the slot is categoryIndex under SINGLE_COLOR and seriesIndex otherwise. If
     * no color is found, sortIndex keeps its earlier value.
     */
    private fun resolveEntryColor(
        visualization: Visualization,
        entryInfo: EntryInfo,
        seriesIndex: Int,
        categoryIndex: Int,
    ): Int? {
        val type = visualization.metadata.properties?.colorConfig?.sourceType?.name.orEmpty()
        val colorSeriesIndex = if (type == "SINGLE_COLOR") categoryIndex else seriesIndex
        val hasMultipleResults = (visualization.data?.resultList.orEmpty().size) > 1
        return if (hasMultipleResults) {
            visualization.getMetricColor(seriesIndex)?.colors?.getOrNull(colorSeriesIndex)?.let { Color.parseColor(it) }.also { color ->
                entryInfo.sortIndex = color ?: return@also
            }
        } else {
            entryInfo.sortIndex
        }
    }

    /**
     * Returns true for more than one result. For a single result it returns true only if some row
     * has more than two cells, and an empty list gives false.
     */
    private fun hasPlottableRows(resultList: List<Result>): Boolean {
        if (resultList.size > 1) return true
        return resultList.any { result ->
            val rows = result.response.data.orEmpty()
            rows.any { row -> row.size > 2 }
        }
    }

    /**
     * Reorders `series` by where each id first appears as a row's first cell, skipping the header
     * row. Ids that never appear get a null position and move to the front. Example: rows b, a, b
     * turn [a, b, c] into [c, b, a].
     */
    private fun sortSeriesByLabels(result: Result) {
        val valuesIds = result.response.data.orEmpty().drop(1).map { it.first() }.distinct()
        val valueIndex = valuesIds.mapIndexed { i, v -> v to i }.toMap()
        series = series.sortedWith(PositionComparator(Comparator.nullsFirst(naturalOrder<Int>()), valueIndex)).toMutableList()
    }

    /**
     * Results with null or empty data are skipped before indexing, so seriesIndex counts only
     * non-empty results when it picks metric colors.
     */
    private fun buildSeries(response: Visualization) {
        val resultList = response.data?.resultList
            ?.filter { !it.response.data.isNullOrEmpty() } ?: return
        resultList.forEachIndexed { seriesIndex, result ->
            val metadata = result.response.metadata as? VisualizationDataMetadata ?: return@forEachIndexed
            val groupInfo = createGroupInfo(result.response.data, metadata)
            // Records element positions for every grouping of this result, with later results
            // overwriting ids they share.
            groupInfo.groupBy?.elements?.let(::indexElements)
            val xAxisKey = groupInfo.xAxisKey
            val resolvedColor = response.getMetricColor(seriesIndex)
            val fixedColor = response.colors.fixedColorList
            val colorConfig = response.metadata.properties?.colorConfig?.sourceType?.name.orEmpty()

            // return category entries x values
            val xValuesConfig = buildEntriesForAxis(
                metadata = metadata,
                xAxisKey = xAxisKey,
                resolvedColor = resolvedColor,
                fixedColor = fixedColor,
                colorConfig = colorConfig
            )

            // Adds only x elements whose id is not already present, so results that share an axis
            // do not duplicate bars.
            xValuesConfig.forEach { config ->
                val exists = series.any { it.id == config.id }
                if (!exists) {
                    series.add(config)
                }
            }
            // Runs after each result, so the last result with data sets the final order of shared
            // ids.
            sortSeriesByLabels(result)
            // Data metadata configs
            val resolvedColorData = response.getMetricColor(seriesIndex)
            val fixedColorListData = response.colors.fixedColorList
            val colorConfigData = response.metadata.properties?.colorConfig?.sourceType?.name.orEmpty()

            // return values of entries per y value
            var seriesConfigList: List<ChartElement> = buildEntries(
                metadata,
                resolvedColorData,
                fixedColorListData,
                colorConfigData
            )
            // With more than one grouping, drops as many leading configs as the first grouping has
            // elements, keeping the rest as stack categories.
            if (metadata.groupBy.size > 1) {
                val xElements = metadata.groupBy.first().elements?.size ?: 0
                seriesConfigList = seriesConfigList.drop(xElements)
            }

            seriesConfigList.forEach { entrySeries ->
                val exists = seriesConfigs.any { it.id == entrySeries.id }
                if (!exists) {
                    seriesConfigs.add(entrySeries)
                }
            }
        }
    }

    /**
     * Positions start at 1. Null ids all map to the same key.
     */
    private fun indexElements(groupByElements: List<Element>) {
        groupByElements.forEachIndexed { index, element ->
            elementIndexById[element.id.orEmpty()] = index + 1
        }
    }

    /**
     * Only NAME triggers a sort: Desc sorts labels descending, and any other order, including
     * null, sorts ascending. Every other field returns the input unchanged.
     */
    private fun sortXValues(
        sortBy: SortByField?,
        sortByOrder: SortByOrder?,
        xValuesConfig: List<ChartElement>
    ): List<ChartElement> {
        when (sortBy) {
            SortByField.NAME -> {
                return when (sortByOrder) {
                    SortByOrder.Desc -> xValuesConfig.sortedWith(LabelDescComparator())
                    else -> xValuesConfig.sortedWith(LabelAscComparator())
                }
            }
            else -> {}
        }
        return xValuesConfig
    }

    /**
     * NAME, REPORT_RANGE and CHOICE keep the order already given to the bars. Every other field,
     * including null, sorts by entry y, which for a stacked BarEntry is the sum of its stack.
     */
    private fun sortEntries(
        sortByOrder: com.zennetec.sdk.rest.models.visualization.SortByOrder,
        sortByField: com.zennetec.sdk.rest.models.visualization.SortByField?,
        entries: List<Entry>
    ): List<Entry> {
        if (sortByField == com.zennetec.sdk.rest.models.visualization.SortByField.NAME ||
            sortByField == com.zennetec.sdk.rest.models.visualization.SortByField.REPORT_RANGE ||
            sortByField == com.zennetec.sdk.rest.models.visualization.SortByField.CHOICE
        ) {
            return entries
        }

        return when (sortByOrder) {
            com.zennetec.sdk.rest.models.visualization.SortByOrder.Desc -> entries.sortedWith(ValueDescComparator())
            else -> entries.sortedWith(ValueAscComparator()).toList()
        }
    }

    private fun addDataRow(
        dataFilteredByXValue: MutableMap<Pair<ChartElement, SeriesPoint>, Pair<Int, MutableList<String>>>,
        index: Int,
        seriesIndex: Int,
        categoryKey: String,
        xConfig: ChartElement,
        data: List<String>,
        categoryIndex: Int,
        valueIndex: Int
    ) {
        // A category config is looked up only for rows with more than two cells. Shorter rows get
        // a null category.
        val row = seriesConfigs.takeIf { data.size > 2 }?.find { it.id == categoryKey }
        // The first argument is the result index and the fourth is the column that holds the
        // value.
        val config = SeriesPoint(index, row, categoryIndex, valueIndex)
        val configKey = Pair(xConfig, config)
        // A key matches on x id, category id and seriesIndex.
        val key = dataFilteredByXValue.keys.firstOrNull {
            it.first.id == configKey.first.id && it.second.category?.id == configKey.second.category?.id && it.second.seriesIndex == configKey.second.seriesIndex
        }
        // rows of an already stored x value, category and result extend its values
        if (key != null) {
            dataFilteredByXValue[configKey]?.second?.addAll(data.drop(0))
            return
        }
        // The stored pair keeps the x position first and a mutable copy of the row second.
        dataFilteredByXValue[configKey] = Pair(seriesIndex, data.toMutableList())
    }

    /**
     * Sorts the entries, moves the "Other" bar to the end, renumbers x from 0, and builds the data
     * set.
     */
    private fun buildDataSets(
        props: VisualizationProperties?,
        entries: MutableList<Entry>,
        categoriesMap: MutableMap<Int, ChartCategory>,
        sorting: Boolean,
    ): List<BarDataSet> {
        val dataSets = mutableListOf<BarDataSet>()
        val xValues = mutableListOf<Int>()
        val yValues = mutableListOf<Int>()
        val seriesUpdated = mutableListOf<ChartElement>()
        var sortedYEntries = entries
        if (sorting) {
            // A missing sort order means descending by value.
            val sortByOrder = props?.sortByOrder ?: SortByOrder.Desc
            sortedYEntries = sortEntries(sortByOrder, props?.sortBy, entries).toMutableList()
        }
        // The entry at the same position as the "Other" element in `series` is moved to the end.
        val otherIndex = series.indexOfFirst { it.label == "Other" }
        if (otherIndex != -1) {
            val other = entries[otherIndex]
            sortedYEntries.removeIf { it.x == other.x }
            sortedYEntries.add(other)
        }
        sortedYEntries.forEachIndexed { index, entry ->
            entry.x = index.toFloat()
            val entryInfo = entry.data as MutableList<EntryInfo>
            entryInfo.forEachIndexed { index, info ->
                val name = info.subtitle
                val category = categories.firstOrNull {
                    it.title == info.prefix && it.dataSetIndex == info.columnIndex
                }
                // When categories exist, a positive segment whose category is missing or unchecked
                // is set to 0 in the stack. Its EntryInfo stays, so the colors and columns stay
                // aligned.
                if (categories.isNotEmpty() && (category == null || !category.checked) && info.scale > 0) {
                    entry as BarEntry
                    val entryValues = entry.yVals.toMutableList()
                    entryValues[index] = 0.toFloat()
                    entry.setVals(entryValues.toFloatArray())
                }
                // Rebuilds `series` from the x elements that actually have bars, in bar order, so
                // labels match the bars.
                name?.let { itemName ->
                    series.find {
                        it.id == itemName
                    }?.let { item -> seriesUpdated.add(item) }
                }
                // One color and one column is collected per stack segment, in bar order. The
                // columns become the data set's pattern keys.
                xValues.add(info.sortIndex)
                yValues.add(info.columnIndex)
            }
        }
        // The visibility checks above read the previous categories, and only now are they replaced
        // by this run's categories.
        categories = categoriesMap.values.toMutableList()
        if (seriesUpdated.isNotEmpty()) {
            series = seriesUpdated.distinct().toMutableList()
        }
        val entriesSeries = createDataSet(seriesConfigs, sortedYEntries.toMutableList(), yValues)
        entriesSeries?.setColors(xValues)
        entriesSeries?.setDrawValues(false)
        entriesSeries?.let { dataSets.add(it) }
        return dataSets
    }

    /**
     * For each x element and each non-empty result, buckets the matching rows under an (x element,
     * series point) key. The value records the x element's position.
     */
    private fun groupRowsByXValue(
        xValuesConfig: List<ChartElement>,
        response: Visualization,
    ): MutableMap<
            Pair<ChartElement, SeriesPoint>,
            Pair<Int, MutableList<String>>
            > {
        val dataFilteredByXValue =
            mutableMapOf<Pair<ChartElement, SeriesPoint>, Pair<Int, MutableList<String>>>()
        xValuesConfig.forEachIndexed { index, xConfig ->
            response.data?.resultList
                ?.filter { !it.response.data.isNullOrEmpty() }
                ?.forEachIndexed { seriesIndex, result ->
                    val metadata = result.response.metadata as? VisualizationDataMetadata ?: return@forEachIndexed
                    // The header row is skipped, and a row belongs to an x element when its first
                    // cell equals the element id.
                    val rowsFilteredByXValue = result.response.data?.drop(1)?.filter { it.first() == xConfig.id }
                    val groupInfo = createGroupInfo(result.response.data, metadata)
                    // The value column is found from the header cell named by SERIES_VALUE_INDEX.
                    val valueIndex = result.response.data?.first()?.indexOf(SERIES_VALUE_INDEX) ?: 1
                    // With several results, the second cell is the category key. With one result,
                    // rows are matched to grouping elements through the cell at categoryIndex.
                    if ((response.data?.resultList.orEmpty().size) > 1) {
                        rowsFilteredByXValue?.forEach { row ->
                            addDataRow(
                                dataFilteredByXValue = dataFilteredByXValue,
                                index = seriesIndex,
                                seriesIndex = index,
                                categoryKey = row[1],
                                xConfig = xConfig,
                                data = row,
                                categoryIndex = groupInfo.categoryIndex,
                                valueIndex = valueIndex
                            )
                        }
                    } else {
                        // Rows whose category cell matches no grouping element are not bucketed.
                        groupInfo.groupBy?.elements?.forEach { element ->
                            val rowsMatch = rowsFilteredByXValue?.filter { it[groupInfo.categoryIndex] == element.id }
                            rowsMatch?.forEach { row ->
                                addDataRow(
                                    dataFilteredByXValue = dataFilteredByXValue,
                                    index = seriesIndex,
                                    seriesIndex = index,
                                    categoryKey = element.id.orEmpty(),
                                    xConfig = xConfig,
                                    data = row,
                                    categoryIndex = groupInfo.categoryIndex,
                                    valueIndex = valueIndex
                                )
                            }
                        }
                    }
                }
        }
        return dataFilteredByXValue
    }

    override fun buildEntriesForAxis(
        metadata: VisualizationDataMetadata,
        xAxisKey: String?,
        resolvedColor: ResolvedColor?,
        fixedColor: MutableList<FixedColor>,
        colorConfig: String
    ): MutableList<ChartElement> {
        val entries = mutableListOf<ChartElement>()
        // find first non-empty grouping
        val groupBys = metadata.groupBy.filter { it.id == xAxisKey }
        for (groupBy in groupBys) {
            val currentElements = groupBy.elements
            val ordered = groupBy.sortedElements
            // When sortedElements is present, elements follow their position in it. Elements
            // missing from it get a null position and sort first.
            val sortedElements = if (!ordered.isNullOrEmpty()) {
                val orderIndex = ordered.withIndex().associate { it.value.id to it.index }
                currentElements?.sortedWith(ElementOrderComparator(orderIndex))
            } else {
                currentElements
            }
            val buildedEntries = buildSeries(
                groupBy.label,
                sortedElements,
                resolvedColor,
                fixedColor,
                colorConfig
            )
            // Stops at the first grouping that yields at least one element, since addAll returns
            // true only when the list grew.
            if (entries.addAll(buildedEntries)) break
        }
        return entries
    }

    /**
     * Builds a patterned data set whose defaults are one color per config, or null where a config
     * has no default color. buildDataSets then replaces these colors with the per-segment colors.
     */
    private fun createDataSet(
        seriesConfigList: List<ChartElement>,
        values: MutableList<Entry>,
        patternsKeys: List<Int>
    ): BarDataSet? {
        return (values as? MutableList<Entry>)?.let { listOfEntries ->
            val dataSet = ColorPatternDataSet(listOfEntries, patternsKeys)
            val values: MutableList<Int?> = mutableListOf()
            seriesConfigList.forEach {
                values.add(it.defaultColor?.let(Color::parseColor))
            }
            dataSet.setColors(values)
            dataSet
        }
    }

    /**
     * Reads the label from the row cell at categoryIndex and the value from the cell at
     * valueIndex, using cells 1 and 2 when no key is given.
     */
    private fun createEntryInfo(
        table: String?,
        data: List<String>,
        xConfig: ChartElement?,
        seriesConfigList: List<ChartElement>,
        format: Format?,
        dataSourceLabel: String?,
        fieldType: FieldType,
        configKey: SeriesPoint?,
        visualizationType: VisualizationType,
    ): EntryInfo {
        val entryInfo = EntryInfo(HeaderType.NUMERIC_HEADER, fieldType, format, visualizationType)
        entryInfo.tooltip = table
        entryInfo.label = data[configKey?.categoryIndex ?: 1]
        entryInfo.scale = data[configKey?.valueIndex ?: 2].toFloat()
        // A known element position overrides the column index.
        if(elementIndexById.containsKey(entryInfo.alias)) {
            elementIndexById[entryInfo.alias]?.let {
                entryInfo.columnIndex = it
            }
        }
        // A config whose id equals the alias supplies the prefix, the unit query and the default
        // color.
        seriesConfigList.firstOrNull { it.id == entryInfo.alias }?.let {
            entryInfo.prefix = it.label
            entryInfo.unit = it.eventData?.query
            it.defaultColor?.let {
                entryInfo.sortIndex = Color.parseColor(it)
            }
        }
        // A non-null data source label replaces any prefix taken from the config.
        dataSourceLabel?.let {
            entryInfo.prefix = dataSourceLabel
        }
        entryInfo.placeholder = xConfig?.label ?: ""
        // The subtitle holds the x element id, which buildDataSets uses to rebuild `series`.
        entryInfo.subtitle = xConfig?.id
        return entryInfo
    }

    private class ColorPatternDataSet(list: MutableList<Entry>, private val patternsKeys: List<Int>) :
        PatternedBarDataSet(list as MutableList<BarEntry>, "", patternsKeys), IndexedValueSource {
        /**
         * An empty key list gives 1, and indexes inside the list return their own key. Past the
         * end, the index wraps modulo 10 and falls back to the last key. Example: with 3 keys,
         * index 12 gives keys[2] and index 15 gives the last key.
         */
        override fun valueAt(index: Int): Int {
            if (patternsKeys.isEmpty()) return 1
            return when {
                index < patternsKeys.size -> patternsKeys[index]
                else -> {
                    val rest = index % 10
                    if (rest >= patternsKeys.size) patternsKeys.last() else patternsKeys[rest]
                }
            }
        }

        /**
         * Finds the entry's position in the data set's values list.
         */
        override fun getEntryIndex(e: BarEntry?): Int = values.indexOf(e)
    }

    private class LabelAscComparator : Comparator<ChartElement> {
        /**
         * Ascending by label, and compareValues puts null labels first.
         */
        override fun compare(o1: ChartElement, o2: ChartElement): Int {
            return compareValues(o1.label, o2.label)
        }
    }

    /**
     * Orders elements by their position in the map. Ids missing from the map become null, and the
     * given comparator decides where those go.
     */
    private class PositionComparator(private val comparator: Comparator<Int?>, private val map: Map<String, Int>) : Comparator<ChartElement> {
        override fun compare(o1: ChartElement, o2: ChartElement): Int = comparator.compare(map[o1.id], map[o2.id] )
    }

    private class LabelDescComparator : Comparator<ChartElement> {
        /**
         * Descending by label, which puts null labels last.
         */
        override fun compare(o1: ChartElement, o2: ChartElement): Int {
            return compareValues(o2.label, o1.label)
        }
    }

    private class ValueAscComparator : Comparator<Entry> {
        /**
         * Ascending by entry y.
         */
        override fun compare(o1: Entry, o2: Entry): Int {
            return compareValues(o1.y, o2.y)
        }
    }

    private class ValueDescComparator : Comparator<Entry> {
        /**
         * Descending by entry y.
         */
        override fun compare(o1: Entry, o2: Entry): Int {
            return compareValues(o2.y, o1.y)
        }
    }

    /**
     * A null map makes every pair equal, so the stable sortedWith keeps the original order.
     */
    private class ElementOrderComparator(private val map: Map<String?, Int>?) : Comparator<Element> {
        override fun compare(o1: Element, o2: Element): Int = compareValues(
            map?.get(o1.id),
            map?.get(o2.id)
        )
    }

    companion object {
        /**
         * Header cell name that marks the value column in result data.
         */
        private const val SERIES_VALUE_INDEX = "value"
    }
}
