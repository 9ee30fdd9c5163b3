/*
 * Turns a Visualization into line datasets and appends a black step series that traces target
 * values. BaseChart steps are overridden so that results are read from the second onward, target
 * start dates gain x slots, each entry's TargetedFieldInfo gets its target and deltas, and
 * non-target lines are recoloured. mapResponse reads the inherited xConfigs, xValuesExisting and
 * isThresholdReached only after the base mapping returns.
 */
package app.chart2

import android.graphics.Color
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategory
import com.zennetec.sdk.rest.models.visualization.ColorConfigType
import com.zennetec.sdk.rest.models.visualization.Format
import com.zennetec.sdk.rest.models.visualization.IndicatorDirection
import com.zennetec.sdk.rest.models.visualization.Result
import com.zennetec.sdk.rest.models.visualization.SingleScoreDataMetadata
import com.zennetec.sdk.rest.models.visualization.Visualization
import com.zennetec.sdk.rest.models.visualization.VisualizationType

class TargetChartBuilder(xAxisThreshold: Int?) : BaseChart(xAxisThreshold = xAxisThreshold) {

    /**
     * Positive when the value is on the wanted side: with target 100 and value 80, NONE and
     * MINIMIZE give 20 while MAXIMIZE gives -20.
     */
    private fun directionalDelta(
        targetY: Float,
        y: Float,
        direction: IndicatorDirection,
    ) = when (direction) {
        IndicatorDirection.NONE, IndicatorDirection.MINIMIZE -> targetY - y
        IndicatorDirection.MAXIMIZE -> y - targetY
    }

    /**
     * A non-empty default colour list decides alone, giving the hex of the entry with that
     * property, or null if none has it. Otherwise any source type other than DEFAULT, null
     * included, gives the fixed hex, and DEFAULT gives null.
     */
    private fun resolveLineColor(response: Visualization): String? {
        val defaultColorList = response.colors.defaultColorList

        if (!defaultColorList.isNullOrEmpty()) {
            return defaultColorList.find { it.cssCustomProperty == "--now-datavis_color--qualitative-0" }?.hexValue
        }

        val sourceType = response.metadata.properties?.colorConfig?.sourceType
        return if (sourceType != ColorConfigType.DEFAULT) {
            "#0AB8D9"
        } else {
            null
        }
    }

    private fun applyLineColor(lineDataSets: List<ILineDataSet>, color: String) {
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse.
        lineDataSets.filterIsInstance<LineSeries>()
            .filter { !it.isTarget }
            .forEach {
                it.setColor(
                    Color.parseColor(color),
                )
            }
    }

    override fun onEntryProcessed(entry: Entry, prevEntry: Entry?, response: Visualization) {
        // Metadata comes from the first raw result, while targets come from getResultList, which
        // skips it.
        val meta =
            response.data?.resultList?.firstOrNull()?.response?.metadata as? SingleScoreDataMetadata
        val targets = getResultList(response)?.firstOrNull()?.response?.targets

        @Suppress("UNCHECKED_CAST")
        val entryInfos = entry.data as MutableList<EntryInfo>
        // The cast relies on createEntryInfo producing TargetedFieldInfo; any other type throws
        // ClassCastException.
        entryInfos.forEach { info ->
            val paInfo = info as TargetedFieldInfo
            if (prevEntry != null) {
                // The rise from the previous entry, e.g. 30 then 40 gives 10; the first entry
                // leaves it unset.
                paInfo.upperBound = entry.y - prevEntry.y
            }

            // The last target in list order whose start date is not after this entry's x (kept in
            // minValue); a null date or minValue throws.
            paInfo.target = targets?.lastOrNull { target ->
                target.startDate!! <= paInfo.minValue!!
            }

            paInfo.entry = prevEntry
            paInfo.target?.let { target ->
                val y = target.value ?: 0F
                // A missing target value counts as 0, and a missing direction as NONE.
                paInfo.lowerBound =
                    directionalDelta(y, entry.y, meta?.indicatorDirection ?: IndicatorDirection.NONE)
            }

            val color = resolveLineColor(response)
            if (color != null) {
                // The parsed ARGB int of the colour is what sortIndex receives.
                paInfo.sortIndex = Color.parseColor(color)
            }
        }
    }

    override fun normalizeXConfigs(
        response: Visualization,
        xConfigList: MutableList<XConfig>,
    ): List<XConfig> {
        val dataSize = getResultList(response)?.size ?: 0
        val targets = getResultList(response)?.firstOrNull()?.response?.targets
        val format = getResultList(response)?.firstOrNull()?.response?.metadata?.format
        if (targets != null && targets.isNotEmpty()) {
            // Each target start date with no x config becomes one, indexed by its place in the
            // target list. The date is raised to the first config's value (0 if none): with a
            // first value of 5, a target at 3 or with no date lands at 5.
            targets.forEachIndexed { index, target ->
                if (xConfigList.firstOrNull { it.value == target.startDate } == null) {
                    val firstValue = xConfigList.firstOrNull()?.value ?: 0F
                    val minVal = target.startDate?.takeIf { it >= firstValue } ?: firstValue
                    xConfigList.add(
                        XConfig(
                            minVal,
                            minVal.toString(),
                            index.toFloat(),
                            VisualizationHelper.formatValue(
                                minVal,
                                format?.copy(pattern = "{0}"),
                            ),
                            dataSize,
                        ),
                    )
                }
            }
        }
        return super.normalizeXConfigs(response, xConfigList)
    }

    override fun mapResponse(response: Visualization): List<ILineDataSet> {
        val dataSets = super.mapResponse(response).toMutableList()

        val resultList = getResultList(response)
        val dataSize = resultList?.size ?: 0
        val targets = resultList?.firstOrNull()?.response?.targets
        val format = resultList?.firstOrNull()?.response?.metadata?.format
        val isHoD = format?.frequency == "hourOfDay"

        val valuesExistingMap = xValuesExisting

        if (targets != null && targets.isNotEmpty()) {
            // x is the matching config's index, or, once the threshold is reached or the frequency
            // is hourOfDay, the date's position among xValuesExisting keys. Configs 10 and 20 at
            // indexes 0 and 1 put targets at x 0 and 1. A config miss gives 0, a key miss -1.
            val entityList = targets.map { target ->
                Entry(
                    (
                        if (!isThresholdReached && !isHoD) xConfigs.firstOrNull { it.value == target.startDate }?.index else valuesExistingMap.keys.indexOf(
                            target.startDate,
                        ).toFloat()
                    ) ?: 0f,
                    target.value ?: 0f,
                )
            }.toMutableList()

            val lastValue = (dataSets.last() as LineDataSet).values.last()

            // With no target point at the last data x, the last target's y is repeated there:
            // targets at x 0 and 2 and a last x of 5 add (5, y at 2).
            if (entityList.isEmpty() || entityList.none { it.x == lastValue.x }) {
                entityList.add(
                    Entry(
                        lastValue.x,
                        entityList.last().y,
                    ),
                )
            }

            dataSets.add(
                buildDataSet(
                    seriesIndex = dataSize + 1,
                    values = entityList,
                    dataSetLabel = "Target",
                    visualizationType = VisualizationType.STEP,
                    color = Color.BLACK,
                    isReadOnly = true,
                ),
            )
        }
        return dataSets
    }

    override fun createEntryInfo(
        filedType: FieldType,
        format: Format?,
        type: VisualizationType,
        xValue: Float,
    ): EntryInfo {
        // minValue keeps the x value so onEntryProcessed can find the target in effect there.
        return TargetedFieldInfo(filedType, format, type).apply {
            minValue = xValue
            headerType = HeaderType.PA
        }
    }

    override fun buildDataSetsForResult(
        dataMap: Map<Pair<Int, String>, List<Entry>>,
        lineColors: Map<Int, String>,
        entryInfoMap: Map<Float, List<EntryInfo>>,
        type: VisualizationType,
        oldCategories: List<ChartCategory>,
        resultIndex: Int,
        response: Visualization,
    ): List<ILineDataSet> {
        val lineDataSets =
            super.buildDataSetsForResult(
                dataMap,
                lineColors,
                entryInfoMap,
                type,
                oldCategories,
                resultIndex,
                response,
            )

        val originalColor = resolveLineColor(response)
        if (originalColor != null) {
            applyLineColor(lineDataSets, originalColor)
        }

        return lineDataSets
    }

    override fun createCategory(
        key: Pair<Int, String>,
        lineColor: String,
        resultIndex: Int,
        colorConfigType: ColorConfigType?,
    ): ChartCategory {
        // Any type other than DEFAULT, null included, swaps in the fixed hex colour.
        val initialColor =
            if (colorConfigType != ColorConfigType.DEFAULT) "#0AB8D9" else lineColor
        return super.createCategory(key, initialColor, resultIndex, colorConfigType)
    }

    override fun getResultList(response: Visualization): List<Result>? {
        // Skips the first result; targets and series data come from the rest.
        return response.data?.resultList?.drop(1)
    }

    override fun filterXValues(
        response: Visualization,
        xValuesExistingMap: MutableMap<Float, Boolean>,
    ): MutableMap<Float, Boolean> {
        val targets = getResultList(response)?.firstOrNull()?.response?.targets
        if (targets != null && targets.isNotEmpty()) {
            // Missing start dates are added as present, a null date as 0.
            targets.forEach { target ->
                if (xValuesExistingMap[target.startDate] == null) {
                    xValuesExistingMap[target.startDate ?: 0f] = true
                }
            }
        }

        return xValuesExistingMap
    }
}
