/*
 * Builds one Gson instance that converts the SDK's report, chart, template, signature and
 * parameter models to and from JSON using custom serializers, deserializers and type adapters.
 * Many model types get a deserializer and a serializer in two separate calls. Gson wraps each in a
 * tree-based adapter, and an adapter that lacks one direction hands that direction to the next
 * adapter registered for the same type, so the pair covers both reading and writing. Types given
 * only a deserializer, such as FavoriteModel or ChartReportModel, are written back with Gson's
 * default reflection-based conversion. The constructor takes no arguments and is marked for
 * injection, so a dependency injector can build it directly.
 */
package app.popup

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.zennetec.sdk.properties.obreLia.ClientRefreshMobilePropertyEntity
import com.zennetec.sdk.rest.deserializers.ActionModelDeserializer
import com.zennetec.sdk.rest.deserializers.ActivityModelDeserializer
import com.zennetec.sdk.rest.deserializers.AttributesDeserializer
import com.zennetec.sdk.rest.deserializers.AxisValueDeserializer
import com.zennetec.sdk.rest.deserializers.CellDeserializer
import com.zennetec.sdk.rest.deserializers.CellsItemDeserializer
import com.zennetec.sdk.rest.deserializers.ChartReportModelDeserializer
import com.zennetec.sdk.rest.deserializers.ChartStyleConfigurationDeserializer
import com.zennetec.sdk.rest.deserializers.ClientRefreshMobilePropertyEntityDeserializer
import com.zennetec.sdk.rest.deserializers.CustomMapDetailsDeserializer
import com.zennetec.sdk.rest.deserializers.FavoritesModelDeserializer
import com.zennetec.sdk.rest.deserializers.FiltersModelDeserializer
import com.zennetec.sdk.rest.deserializers.HomepageSectionModelDeserializer
import com.zennetec.sdk.rest.deserializers.IconModelAdapterFactory
import com.zennetec.sdk.rest.deserializers.ItemSortingModelDeserializer
import com.zennetec.sdk.rest.deserializers.OperandDeserializer
import com.zennetec.sdk.rest.deserializers.ParamValueDeserializer
import com.zennetec.sdk.rest.deserializers.ParameterRenderTypeDeserializer
import com.zennetec.sdk.rest.deserializers.SGVDeserializer
import com.zennetec.sdk.rest.deserializers.ServerParamValueDeserializer
import com.zennetec.sdk.rest.deserializers.SignDeserializer
import com.zennetec.sdk.rest.deserializers.StatementDeserializer
import com.zennetec.sdk.rest.deserializers.TabModelDeserializer
import com.zennetec.sdk.rest.deserializers.TemplateModelDeserializer
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteModel
import com.zennetec.sdk.rest.models.application.report.documents.filters.FiltersModel
import com.zennetec.sdk.rest.models.application.report.documents.filters.ItemSorting
import com.zennetec.sdk.rest.models.application.report.documents.templates.CellsItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.ActivityModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map.CustomMapDetails
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Attributes
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.RenderType
import com.zennetec.sdk.rest.models.application.report.params.policies.operand.Operand
import com.zennetec.sdk.rest.models.application.report.params.policies.statements.Statement
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.models.application.report.params.values.server.ServerParamValue
import com.zennetec.sdk.rest.models.clp.chart.ChartReportModel
import com.zennetec.sdk.rest.models.clp.chart.ChartStyleConfiguration
import com.zennetec.sdk.rest.models.clp.chart.line.AxisValue
import com.zennetec.sdk.rest.models.clp.sections.AlpSectionModel
import com.zennetec.sdk.rest.models.dynamic_menu.TabModel
import com.zennetec.sdk.rest.models.general.signature.Sign
import com.zennetec.sdk.rest.models.sgv.cells.Cell
import com.zennetec.sdk.rest.models.sgv.views.SGVModel
import com.zennetec.sdk.rest.responces.ZonedDate
import com.zennetec.sdk.rest.serializers.ActionModelSerializer
import com.zennetec.sdk.rest.serializers.ActivityModelSerializer
import com.zennetec.sdk.rest.serializers.CellSerializer
import com.zennetec.sdk.rest.serializers.CellsItemSerializer
import com.zennetec.sdk.rest.serializers.HomepageSectionModelSerializer
import com.zennetec.sdk.rest.serializers.OperandSerializer
import com.zennetec.sdk.rest.serializers.ParamValueSerializer
import com.zennetec.sdk.rest.serializers.SGVSerializer
import com.zennetec.sdk.rest.serializers.SignSerializer
import com.zennetec.sdk.rest.serializers.StatementSerializer
import com.zennetec.sdk.rest.serializers.TabModelSerializer
import com.zennetec.sdk.rest.serializers.TemplateModelSerializer
import com.zennetec.sdk.rest.serializers.UTCDateTypeAdapter
import com.zennetec.sdk.rest.serializers.ZonedDateTypeAdapter
import com.zennetec.sdk.utils.ByteArrayToBase64TypeAdapter
import javax.inject.Inject
import java.util.Date

/**
 * Holds a Gson object configured with the app's type adapters.
 */
class GsonProvider @Inject constructor() {
    /**
     * Order matters here: Gson checks later registrations before earlier ones, so the exact-type
     * adapters below win over IconModelAdapterFactory for any type both could handle.
     * registerTypeAdapter matches only the exact class given, so a subclass of SGVModel or Date
     * does not reach these adapters. The hierarchy registration for ByteArray, by contrast, sends
     * byte arrays to ByteArrayToBase64TypeAdapter instead of Gson's default array handling. The
     * Gson object is built once, when each GsonProvider is constructed.
     */
    private val gson: Gson = GsonBuilder()
        .registerTypeAdapterFactory(IconModelAdapterFactory())
        .registerTypeHierarchyAdapter(ByteArray::class.java, ByteArrayToBase64TypeAdapter())
        .registerTypeAdapter(ZonedDate::class.java, ZonedDateTypeAdapter())
        .registerTypeAdapter(Date::class.java, UTCDateTypeAdapter())
        .registerTypeAdapter(SGVModel::class.java, SGVDeserializer())
        .registerTypeAdapter(SGVModel::class.java, SGVSerializer())
        .registerTypeAdapter(Cell::class.java, CellDeserializer())
        .registerTypeAdapter(Cell::class.java, CellSerializer())
        .registerTypeAdapter(ActivityModel::class.java, ActivityModelDeserializer())
        .registerTypeAdapter(ActivityModel::class.java, ActivityModelSerializer())
        .registerTypeAdapter(TemplateModel::class.java, TemplateModelDeserializer())
        .registerTypeAdapter(TemplateModel::class.java, TemplateModelSerializer())
        .registerTypeAdapter(Statement::class.java, StatementDeserializer())
        .registerTypeAdapter(Statement::class.java, StatementSerializer())
        .registerTypeAdapter(Operand::class.java, OperandDeserializer())
        .registerTypeAdapter(Operand::class.java, OperandSerializer())
        .registerTypeAdapter(ActionModel::class.java, ActionModelDeserializer())
        .registerTypeAdapter(ActionModel::class.java, ActionModelSerializer())
        .registerTypeAdapter(AlpSectionModel::class.java, HomepageSectionModelDeserializer())
        .registerTypeAdapter(AlpSectionModel::class.java, HomepageSectionModelSerializer())
        .registerTypeAdapter(TabModel::class.java, TabModelDeserializer())
        .registerTypeAdapter(TabModel::class.java, TabModelSerializer())
        .registerTypeAdapter(ServerParamValue::class.java, ServerParamValueDeserializer())
        .registerTypeAdapter(Sign::class.java, SignDeserializer())
        .registerTypeAdapter(Sign::class.java, SignSerializer())
        .registerTypeAdapter(FavoriteModel::class.java, FavoritesModelDeserializer())
        .registerTypeAdapter(CellsItem::class.java, CellsItemDeserializer())
        .registerTypeAdapter(CellsItem::class.java, CellsItemSerializer())
        .registerTypeAdapter(ChartReportModel::class.java, ChartReportModelDeserializer())
        .registerTypeAdapter(AxisValue::class.java, AxisValueDeserializer())
        .registerTypeAdapter(ChartStyleConfiguration::class.java, ChartStyleConfigurationDeserializer())
        .registerTypeAdapter(FiltersModel::class.java, FiltersModelDeserializer())
        .registerTypeAdapter(ItemSorting::class.java, ItemSortingModelDeserializer())
        .registerTypeAdapter(Attributes::class.java, AttributesDeserializer())
        .registerTypeAdapter(CustomMapDetails::class.java, CustomMapDetailsDeserializer())
        .registerTypeAdapter(RenderType::class.java, ParameterRenderTypeDeserializer())
        .registerTypeAdapter(ParamValue::class.java, ParamValueSerializer())
        .registerTypeAdapter(ParamValue::class.java, ParamValueDeserializer())
        .registerTypeAdapter(ClientRefreshMobilePropertyEntity::class.java, ClientRefreshMobilePropertyEntityDeserializer())
        .create()
}
