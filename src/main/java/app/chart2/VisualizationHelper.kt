package app.chart2

import android.content.Context
import android.graphics.Color
import app.chart.ChartFormatter
import app.chart.ValueFormatter
import app.chart.WordDurationFormatter
import app.homepage.ItemActionListener
import app.model.ThemeColors
import app.res.DrawableIds
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.PieDataSet
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.zennetec.mobilesky.repository.DocumentRepository
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker.EventAttribute.DATA_SOURCE_TYPE
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker.EventAttribute.DATA_VISUALIZATION_SECTION_ORIENTATION
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker.EventAttribute.DATA_VISUALIZATION_TITLE
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker.EventAttribute.DATA_VISUALIZATION_TYPE
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker.EventName.DATA_VISUALIZATION_CHART_PREVIEW
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel
import com.zennetec.sdk.rest.models.application.report.params.values.StringParamValue
import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategory
import com.zennetec.sdk.rest.models.clp.chart.time.SeriesFrequency
import com.zennetec.sdk.rest.models.clp.sections.BaseAlpChartSectionModel
import com.zennetec.sdk.rest.models.general.Redirection
import com.zennetec.sdk.rest.models.visualization.ColorConfigType
import com.zennetec.sdk.rest.models.visualization.ColorRanges
import com.zennetec.sdk.rest.models.visualization.DataSource
import com.zennetec.sdk.rest.models.visualization.Format
import com.zennetec.sdk.rest.models.visualization.IndicatorDirection
import com.zennetec.sdk.rest.models.visualization.ResolvedColor
import com.zennetec.sdk.rest.models.visualization.Visualization
import com.zennetec.sdk.rest.models.visualization.VisualizationDataMetadata
import com.zennetec.sdk.rest.models.visualization.VisualizationMetadata
import com.zennetec.sdk.rest.models.visualization.VisualizationType
import com.zennetec.sdk.utils.ColorUtils2
import com.zennetec.sdk.utils.ViewUtils
import java.util.Locale
import logging.Logger

object VisualizationHelper {

    private fun buildParamValue(fieldId: String, metadata: VisualizationMetadata): StringParamValue {
        val urlQuery = buildInternalUrl(metadata)
        return StringParamValue(fieldId, urlQuery)
    }

    fun handleRedirect(
        visualization: AlpVisualizationUiItem,
        actionModelListener: ItemActionListener,
        documentRepository: DocumentRepository,
        chartOrientation: String = BaseAlpChartSectionModel.Orientation.VERTICAL.displayValue
    ) {
        val redirection = visualization.chartMetadata.redirection
        // The redirection parameter is filled in only for TO_DOCUMENT redirects whose target
        // document declares a relative-URL param field. In every other case the redirection is
        // passed on unchanged, which may mean null.
        if (redirection != null && redirection.type == Redirection.RedirectionType.TO_DOCUMENT) {
            val documentId = redirection.destinationDocumentId
            val docMetadata = documentRepository.getDocumentMetadata(documentId)
            docMetadata?.let {
                val relativeUrlFieldId = getRelativeUrlFieldId(it.getParamFields())
                relativeUrlFieldId?.let { id ->
                    redirection.param = buildParamValue(id, visualization.metadata)
                }
            }
        }

        // The redirect is dispatched before the preview analytics event is reported.
        actionModelListener.onRedirect(redirection)
        reportChartPreview(visualization, actionModelListener, chartOrientation)
    }

    private fun reportChartPreview(
        visualization: AlpVisualizationUiItem,
        actionModelListener: ItemActionListener,
        chartOrientation: String
    ) {
        val data = hashMapOf<String, Any>().apply {
            put(
                DATA_VISUALIZATION_TITLE.value,
                if (visualization.headerTitle.isNullOrEmpty()) "NA" else visualization.headerTitle
            )
            put(DATA_VISUALIZATION_TYPE.value, VisualizationType.getSerializedName(visualization.visualizationType) ?: "NA")
            put(DATA_VISUALIZATION_SECTION_ORIENTATION.value, chartOrientation)
            put(
                DATA_SOURCE_TYPE.value, visualization.metadata.properties?.dataSources?.get(0)?.asJsonObject?.get(
                    "sourceType"
                )?.asString ?: "NA"
            )
        }
        actionModelListener.onAnalyticsEvent(DATA_VISUALIZATION_CHART_PREVIEW.value, data)
    }

    fun buildListParam(
        fieldId: String,
        visualization: Visualization?,
        entryInfo: EntryInfo?
    ): StringParamValue {
        val urlQuery = buildListUrl(visualization, entryInfo)
        return StringParamValue(fieldId, urlQuery)
    }

    fun parseRgbColor(rgb: String?): Int {
        // The string must hold at least three comma-separated integers such as "12,34,56".
        // Otherwise indexing or toInt throws, and a null input also throws through the empty list.
        val rgbList = rgb?.split(",") ?: emptyList()
        return Color.rgb(
            rgbList[0].toInt(),
            rgbList[1].toInt(),
            rgbList[2].toInt()
        )
    }


    fun List<EntryInfo>.toRows(visualization: Visualization? = null): List<EntryLabel> {
        return map { entryInfo ->
            if (entryInfo is TargetedFieldInfo) {
                TargetedVisualizationInfo(
                    visualization,
                    any { (it as TargetedFieldInfo).target != null },
                    entryInfo
                )
            } else {
                EntryLabel(entryInfo).apply {
                    // Duration fields get a duration header so totals and values are shown as
                    // durations rather than plain numbers.
                    if (entryInfo !is TargetedFieldInfo && entryInfo.fieldType == FieldType.Duration) {
                        entryInfo.headerType = HeaderType.DURATION_HEADER
                    }
                }
            }
        }
    }

    fun getRelativeUrlFieldId(paramFields: List<ParamFieldModel>): String? {
        return paramFields.find {
            ParamFieldModel.ParamType.parse(it.type) == ParamFieldModel.ParamType.RELATIVE_URL
        }?.id
    }

    fun formatValue(value: Float, format: Format?, addUnitFormat: Boolean = true): String {
        // The frequency is matched by name ignoring case, and an absent or unknown frequency falls
        // back to DAILY. findLast means that if two names match, the later enum constant wins.
        val frequency = SeriesFrequency.values().findLast {
            it.name.lowercase() == (format?.frequency?.lowercase() ?: SeriesFrequency.DAILY.name.lowercase())
        } ?: SeriesFrequency.DAILY
        var result = frequency.format(value.toLong())
        if (addUnitFormat) {
            // The unit format is a template where "{0}" is replaced by the formatted value. For
            // example, "{0} days" with "5" gives "5 days".
            format?.unitFormat?.let { result = it.replace("{0}", result) }
        }
        return result
    }

    fun formatDates(dates: List<String>, formatConfig: Format, addUnitFormat: Boolean): List<String> {
        // Entries that do not parse as numbers are dropped, so the output can be shorter than the
        // input and is not aligned with it by index.
        return dates
            .filter { it.toFloatOrNull() != null }
            .map { formatValue(it.toFloat(), formatConfig, addUnitFormat) }
    }

    fun formatTotal(
        total: Double,
        context: Context,
        format: Format?,
        fieldType: FieldType?
    ): String {
        return when (fieldType) {
            FieldType.Duration -> formatDuration(context, total, WordDurationFormatter())
            else -> ChartFormatter.formatWithPrecision(total, format?.precision ?: 0)
        }
    }

    fun formatWithUnit(context: Context, value: Float, format: Format?): String? {
        // The result is null whenever the format or its unit format is absent, even though a
        // number was formatted.
        return ChartFormatter.formatAbbreviatedValue(value.toDouble(), context, format?.precision)
            .let { format?.unitFormat?.replace("{0}", it) }
    }

    fun formatDuration(
        context: Context,
        yValue: Double,
        chartDurationFormatter: ValueFormatter
    ): String {
        return chartDurationFormatter.formatValue(yValue.toLong(), context)
    }

    private fun buildListUrl(visualization: Visualization?, entryInfo: EntryInfo?): String {
        if (visualization != null) {
            entryInfo?.let { info ->
                var summaryText = ""
                // Only the last result's query survives, because summaryText is overwritten on
                // every pass rather than appended to.
                visualization.data?.resultList?.forEach { result ->
                    val visMetadata = result.response.metadata as VisualizationDataMetadata
                    val query = StringBuilder(visMetadata.eventData?.query.orEmpty())
                    // The caret joins the base event query to the per-entry query in encoded-query
                    // syntax, and it is added only when the base query is non-empty.
                    if (query.isNotEmpty()) query.append("^")

                    val buildQuery = when (visualization.type) {
                        VisualizationType.LINE, VisualizationType.SPLINE, VisualizationType.STEP -> buildDateQuery(
                            visMetadata,
                            info
                        )

                        VisualizationType.VERTICAL_BAR, VisualizationType.PIE, VisualizationType.DONUT -> buildGroupByQuery(
                            visMetadata,
                            info
                        )

                        else -> ""
                    }
                    summaryText = query.append(buildQuery).toString()
                }

                // The tooltip of the entry is used as the table prefix of the list URL.
                return "${info.tooltip}_list.do?sysparm_query=$summaryText".also {
                    Logger.log("buildInternalUrl >> result: $it")
                }
            }
            // With no entry info, drill-down falls back to the data source's table and filter.
            return buildInternalUrl(visualization.metadata).orEmpty() // No data for drill down would do regular drill down.
        }
        return ""
    }

    private fun buildInternalUrl(metadata: VisualizationMetadata): String {
        val gson = Gson()
        val result = metadata.properties?.dataSources?.let { dataSources ->
            val sourceObj = gson.fromJson(dataSources.first(), DataSource::class.java)
            val tableName = sourceObj.tableOrViewName
            val filterQuery = sourceObj.filterQuery
            when {
                // A table without a filter opens the unfiltered list, while a missing table gives
                // an empty URL.
                tableName != null && filterQuery != null -> {
                    "${tableName}_list.do?sysparm_query=$filterQuery"
                }

                tableName != null -> "${tableName}_list.do"

                else -> ""
            }.also {
                Logger.log("buildInternalUrl >> result: $it")
            }
        }.orEmpty()

        return result
    }

    private fun buildDateQuery(visMetadata: VisualizationDataMetadata, entryInfo: EntryInfo): String {
        var query = StringBuilder()
        if (visMetadata.groupBy.isNotEmpty()) {
            visMetadata.groupBy.forEach { group ->
                group.elements?.let { elements ->
                    if (elements.isNotEmpty()) {
                        elements.forEach { element ->
                            if (element.id == entryInfo.suffix) {
                                if (query.isEmpty()) {
                                    query.append(element.eventData?.query.orEmpty())
                                } else {
                                    query.append("^").append(element.eventData?.query)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Date segments whose timestamp equals the entry's alias are appended after the group-by
        // parts, joined with a caret.
        visMetadata.eventData?.dateSegments?.forEach { item ->
            if (item.timestamp == entryInfo.alias) {
                if (query.isEmpty()) {
                    query.append(item.query.orEmpty())
                } else {
                    query.append("^").append(item.query)
                }
            }
        }
        return query.toString()
    }

    private fun buildGroupByQuery(visMetadata: VisualizationDataMetadata, entryInfo: EntryInfo): String {
        var query = StringBuilder()
        if (visMetadata.groupBy.isNotEmpty()) {
            visMetadata.groupBy.forEach { group ->
                group.elements?.let { elements ->
                    if (elements.isNotEmpty()) {
                        // Only the first matching element of each group contributes
                        elements.firstOrNull { element ->
                            element.id == entryInfo.subtitle || element.id == entryInfo.label
                        }?.let { element ->
                            if (query.isEmpty()) {
                                query.append(element.eventData?.query.orEmpty())
                            } else {
                                query.append("^")
                                    .append(element.eventData?.query.orEmpty())
                            }
                        }
                    }
                }
            }
        }
        return query.toString()
    }

    fun indicatorColor(
        themeColors: ThemeColors,
        change: Double?,
        direction: IndicatorDirection?
    ): Int {
        // A zero change is neutral whatever the direction, so it is never drawn as positive or
        // negative.
        return if (change == null || change == 0.0 || direction == null) {
            themeColors.titleTextColor
        } else {
            when (direction) {
                IndicatorDirection.NONE -> themeColors.titleTextColor
                // MAXIMIZE treats growth as good and MINIMIZE treats it as bad. For example, a
                // change of -3 under MINIMIZE gives the positive color.
                IndicatorDirection.MAXIMIZE -> if (change > 0) themeColors.positiveChangeColor else themeColors.negativeChangeColor
                IndicatorDirection.MINIMIZE -> if (change > 0) themeColors.negativeChangeColor else themeColors.positiveChangeColor
            }
        }
    }

    fun resolveColor(
        score: Double,
        resolvedColor: ResolvedColor?,
        themeColors: ThemeColors,
        colorConfig: ColorConfigType,
        colorRangesList: List<ColorRanges>?
    ): Int {
        val rules = resolvedColor?.rules
        val defaultColor = themeColors.titleTextColor
        var mainColor = defaultColor
        // With DEFAULT config the color comes from the score's range, which stays the title text
        // color if no range list is given. Otherwise the first resolved color is used, with the
        // title text color as the fallback.
        if (colorConfig == ColorConfigType.DEFAULT) {
            colorRangesList?.let { mainColor = with(ColorRangeResolver) { it.findRangeColor(score.toFloat(), themeColors) } }
        } else {
            val rawColor = resolvedColor?.colors?.firstOrNull()
            mainColor = ColorUtils2.parseColor(rawColor, defaultColor)
        }
        // With no rules, the range or configured color is the answer and the score is not compared
        // further.
        if (rules.isNullOrEmpty()) {
            return mainColor
        }
        // Sorting by order makes rule precedence independent of the order the list arrives in.
        val sortedRules = rules.sortedBy { it.order }

        sortedRules.forEach { conditionRule ->
            val operation = conditionRule.operator
            val value1 = conditionRule.value1?.toDoubleOrNull()
            val value2 = conditionRule.value2?.toDoubleOrNull()
            val ruleColor = ColorUtils2.parseColor(conditionRule.hexValue, defaultColor)

            if (value1 != null) {
                // Operators are matched in lowercase, so "Greater Than" and ">" hit the same
                // branch. Rules are checked in ascending order and the first one whose condition
                // holds wins. A rule with a non-numeric value1 is skipped, and one whose operator
                // is not listed never matches.
                when (operation?.lowercase(Locale.getDefault())) {
                    "greater than", ">" -> if (score > value1) return ruleColor
                    "greater than or is", ">=" -> if (score >= value1) return ruleColor
                    "lower than", "<" -> if (score < value1) return ruleColor
                    "lower than or is", "<=" -> if (score <= value1) return ruleColor
                    "=", "is" -> if (score == value1) return ruleColor
                    "between" -> if (score > value1 && value2 != null && score < value2) return ruleColor
                }
            }
        }

        return mainColor
    }

    fun Visualization.getDataSourceLabelAt(index: Int): String? {
        return this.data?.resultList?.getOrNull(index)?.response?.metadata?.dataSourceLabel
    }

    fun Visualization.getSourceLabelAt(index: Int): String? {
        return this.metadata.properties?.dataSources?.getOrNull(index)?.asJsonObject?.get("label")?.asString
    }

    fun resolveFieldType(visualization: Visualization): FieldType {
        val typeString = visualization.data?.resultList
            ?.firstOrNull {
                it.response.metadata?.aggregate != null
            }?.response?.metadata?.aggregate?.fieldType

        return if (typeString != null)
            // An unknown or absent aggregate field type falls back to Numeric.
            FieldType.values().find { it.asString == typeString } ?: FieldType.Numeric
        else
            FieldType.Numeric
    }

    fun chartColor(
        context: Context,
        defaultColor: Int?,
        chartAccessibilityEnabled: Boolean,
        themeColors: ThemeColors?
    ): Int {
        // When chart accessibility is on, the theme's accessibility color takes priority over the
        // default color.
        return if (chartAccessibilityEnabled) themeColors?.accessibilityChartColor ?: ViewUtils.getColor(
            context,
            DrawableIds.drawableIcon
        )
        else defaultColor ?: ViewUtils.getColor(context, DrawableIds.drawableSplash)
    }

    fun Visualization.buildMetricLabel(
        resultIndex: Int,
        isMultiMetric: Boolean = false,
        categories: List<ChartCategory> = emptyList()
    ): String? {
        var labelForResult = this.metadata.properties?.metrics?.getOrNull(resultIndex)?.asJsonObject
            ?.get("label")?.asString

        if (isMultiMetric && labelForResult.isNullOrEmpty()) {
            labelForResult = this.getDataSourceLabelAt(resultIndex)

            // Earlier results with the same label make this one get a numbered suffix
            if (!labelForResult.isNullOrEmpty() && resultIndex >= 1) {
                val dataSourceIndicesWithSameLabel = this.data?.resultList
                    ?.take(resultIndex)
                    ?.indices?.filter { index ->
                        this.getDataSourceLabelAt(index) == labelForResult
                    }

                val matchingCount = dataSourceIndicesWithSameLabel?.size ?: 0
                if (matchingCount > 0) {
                    val hasConflictWithCategory = categories.any { it.title == labelForResult }
                    if (hasConflictWithCategory) {
                        labelForResult += " (${matchingCount + 1})"
                    }
                }
            }
        }
        return labelForResult
    }

    fun Visualization.getMetricColor(metricIndex: Int = 0): ResolvedColor? {
        // This assumes the metric at the index exists, is a JSON object and has an "id". Otherwise
        // it throws.
        return (metadata.properties?.metrics?.get(metricIndex) as JsonObject).get("id").asString
            .let { seriesKey -> this.colors.resolvedColorMap[seriesKey] }
    }

    fun BarDataSet.buildBarExtremes(): Map<Pair<Float, String>, AccessibilityInfo> {
        val extremes = mutableMapOf<Pair<Float, String>, AccessibilityInfo>()

        this.values.forEach { entry ->
            val entryLabels = (entry.data as? MutableList<EntryInfo>)?.toRows()

            val highest = entryLabels?.maxBy { it.entryInfo.scale }
            val lowest = entryLabels?.minBy { it.entryInfo.scale }

            if (highest != null && lowest != null) {
                // The key pairs the entry's x value with the lowest row's title, and only the
                // first entry for each key is kept.
                val key = entry.x to lowest.entryInfo.title
                if (extremes[key] == null) {
                    extremes[key] = AccessibilityInfo(lowest, highest)
                }
            }
        }

        return extremes
    }

    fun PieDataSet.buildPieExtremes(): Map<Pair<Float, String>, AccessibilityInfo> {
        val extremes = mutableMapOf<Pair<Float, String>, AccessibilityInfo>()

        this.values.forEach { entry ->
            val entryLabels = (entry.data as? MutableList<EntryInfo>)?.toRows()

            val highest = entryLabels?.maxBy { it.entryInfo.scale }
            val lowest = entryLabels?.minBy { it.entryInfo.scale }

            if (highest != null && lowest != null) {
                val key = entry.x to lowest.entryInfo.title
                if (extremes[key] == null) {
                    extremes[key] = AccessibilityInfo(lowest, highest)
                }
            }
        }

        return extremes
    }

    fun BarDataSet.findBarExtremes(): Pair<EntryLabel?, EntryLabel?> {
        // Only the first row of the lowest and highest entries by y is returned. minBy and maxBy
        // throw on an empty list.
        val minLabel = this.values.minBy { it.y }
            .let { minEntry -> (minEntry.data as? MutableList<EntryInfo>)?.toRows()?.first() }

        val maxLabel = this.values.maxBy { it.y }
            .let { maxEntry -> (maxEntry.data as? MutableList<EntryInfo>)?.toRows()?.first() }

        return minLabel to maxLabel
    }


    /**
     * This is true only when navigation exists, the source is a table and there is exactly one
     * data source.
     */
    fun isSingleTableSource(isNavigationExists: Boolean, visualization: Visualization) =
        isNavigationExists && visualization.metadata.properties?.isTable == true &&
                visualization.metadata.properties?.dataSources?.size == 1
}
