package refresh

import com.zennetec.mobilesky.utils.DocumentKey
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.models.application.report.params.values.server.ServerParamValue
import com.zennetec.sdk.rest.models.sgv.ItemView

/**
 * Everything needed to refetch the page of a group that holds the last selected item.
 */
data class RefreshRequest(
    val group: SGVGroup<ListTemplateItem>?,
    val documentId: String,
    val paramValues: List<ParamValue<*>>?,
    val serverParamValues: List<ServerParamValue<*>>?,
    val parameterData: ParameterData?,
    val requestContext: String?,
    val paramValuesForFilter: List<ParamValue<*>>?,
    val lastSelectedItemPosition: Int,
    val isInFirstPage: Boolean,
    val itemViews: List<ItemView>,
    val key: DocumentKey,
    val fullDocumentNetworkModel: FullDocumentNetworkModel,
    val pageSize: Int
)
