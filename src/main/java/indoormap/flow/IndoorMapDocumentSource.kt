package indoormap.flow

import androidx.fragment.app.Fragment
import com.zennetec.sdk.rest.models.application.report.documents.custom_map.CustomMapTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue

/**
 * Interface for document source used to load indoor map
 */
interface IndoorMapDocumentSource {
    /**
     * Load indoor map document for specified document Id
     * @param customMapTemplateModel [CustomMapTemplateModel] used to load document
     * @param documentId Document Id
     * @param paramValues Parameter values to be used for document
     * @param parameterData Parameter data for indoor map
     * @param documentContext Context for the document
     */
    fun loadIndoorMapDocument(
        customMapTemplateModel: CustomMapTemplateModel,
        documentId: String?,
        paramValues: List<ParamValue<*>>?,
        parameterData: ParameterData?,
        documentContext: String?
    ): Result<Fragment>

    /**
     * Load report document for specified document Id
     * @param documentId Document Id
     * @param paramValues Parameter values to be used for document
     * @param parameterData Parameter data for indoor map
     * @param documentContext Context for the document
     */
    fun loadReportDocument(
        documentId: String?,
        paramValues: List<ParamValue<*>>?,
        parameterData: ParameterData?,
        documentContext: String?
    ): Result<Fragment>
}
