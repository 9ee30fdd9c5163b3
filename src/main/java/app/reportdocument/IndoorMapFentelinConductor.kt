package app.reportdocument

import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager
import com.zennetec.sdk.rest.models.application.report.documents.custom_map.CustomMapTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue

/**
 * Contract for placing a report document's map fragment into a host container; the map provider is
 * resolved from the template model.
 */
interface IndoorMapFentelinConductor {
    /**
     * Loads the map fragment of the resolved map provider into the given container.
     * @param fragmentManager The FragmentManager to be used for managing fragments.
     * @param customMapTemplateModel The template model used to resolve the map provider.
     * @param documentId The ID of the document to be displayed in the indoor map fragment.
     * @param paramValues Optional list of [ParamValue] objects for the document. May be null.
     * @param parameterData Optional parameter data for the document. May be null.
     * @param documentContext Contextual information for the document.
     * @param containerId The resource ID of the container where the map fragment will be loaded on.
     * @param tag An optional tag for the fragment.
     * @return A [Result] that succeeds once the map fragment was loaded onto the container, or fails with the exception.
     */
    fun conduct(
        fragmentManager: FragmentManager,
        customMapTemplateModel: CustomMapTemplateModel,
        documentId: String,
        paramValues: List<ParamValue<*>>?,
        parameterData: ParameterData?,
        documentContext: String,
        @IdRes containerId: Int,
        tag: String?
    ): Result<Unit>
}
