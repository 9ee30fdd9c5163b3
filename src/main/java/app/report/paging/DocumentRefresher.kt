/*
 * Defines the refresh contract. One call takes document identity, parameter values and the last
 * selected item position and yields a Maybe of RefreshResult. The other wraps a caller-supplied
 * refresh action in a Single.
 */
package app.report.paging

import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.models.application.report.params.values.server.ServerParamValue
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import refresh.RefreshResult

interface DocumentRefresher {
    fun refreshDocument(
        groupId: String?,
        documentId: String,
        paramValues: List<ParamValue<*>>?,
        parameterData: ParameterData?,
        serverParamValues: List<ServerParamValue<*>>?,
        requestContext: String? = null,
        paramValuesForFilter: List<ParamValue<*>>?,
        lastSelectedItemPosition: Int,
        updateMessage: String
    ): Maybe<RefreshResult>

    fun refreshWithLegacyAction(legacyRefreshAction: () -> Unit): Single<RefreshResult>
}
