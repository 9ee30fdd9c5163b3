package indoormap.flow

import androidx.fragment.app.Fragment
import app.legacy.LegacyModelConverter
import com.zennetec.sdk.rest.models.application.report.documents.custom_map.CustomMapTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import custommap2.CustomMapFragment2
import di2.IndoorMapFentelinFragment

/**
 * Implementation of shared document source used in legacy implementation
 * @param convertLegacyModelToFentelinModel Used to convert a [CustomMapTemplateModel] to a fentelin template model
 */
class LegacyDocumentSource(
    private val convertLegacyModelToFentelinModel: LegacyModelConverter
) : IndoorMapDocumentSource {
    /**
     * A failed conversion passes through unchanged; any exception thrown while creating the
     * fragment is caught by mapCatching and returned as a failure.
     */
    override fun loadIndoorMapDocument(
        customMapTemplateModel: CustomMapTemplateModel,
        documentId: String?,
        paramValues: List<ParamValue<*>>?,
        parameterData: ParameterData?,
        documentContext: String?
    ): Result<Fragment> =
        convertLegacyModelToFentelinModel.convert(customMapTemplateModel)
            .mapCatching {
                // The converted fentelin model replaces the legacy model, and the other
                // arguments are passed on unchanged.
                IndoorMapFentelinFragment.create(it, documentId, paramValues, parameterData, documentContext)
            }

    /**
     * No conversion is needed, so this always wraps the fragment in success; an exception from
     * create is thrown, not returned.
     */
    override fun loadReportDocument(
        documentId: String?,
        paramValues: List<ParamValue<*>>?,
        parameterData: ParameterData?,
        documentContext: String?
    ): Result<Fragment> = Result.success(
        CustomMapFragment2.create(documentId, paramValues, parameterData, documentContext)
    )

}
