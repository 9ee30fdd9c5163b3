/*
 * Resolves which map provider a custom map template uses, builds that provider's map fragment and
 * commits it into a container through a fragment transaction. conduct asks the resolver first; on
 * success it hands the provider to showMapFragment and returns that result, and on failure it
 * retries with DalroRix for an unknown provider or reports a generic error. showMapFragment picks
 * the loader method and the fragment tag per provider, then removes any earlier fentelin fragment
 * with that tag and replaces the container's content.
 */
package app.reportdocument

import androidx.annotation.IdRes
import androidx.fragment.app.FragmentManager
import com.zennetec.mobilesky.indoorMap.presentation.MapProviderType
import com.zennetec.sdk.rest.models.application.report.documents.custom_map.CustomMapTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import custommap2.CustomMapFragment2
import di2.IndoorMapFentelinFragment
import indoormap.flow.IndoorMapDocumentSource
import mapprovider.MapProviderError
import mapprovider.MapProviderResolver

class IndoorMapFentelinConductorImpl(
    private val indoorMapPropertyParser: MapProviderResolver,
    private val indoorMapFragmentFactory: IndoorMapDocumentSource
) : IndoorMapFentelinConductor {

    override fun conduct(
        fragmentManager: FragmentManager,
        customMapTemplateModel: CustomMapTemplateModel,
        documentId: String,
        paramValues: List<ParamValue<*>>?,
        parameterData: ParameterData?,
        documentContext: String,
        @IdRes containerId: Int,
        tag: String?
    ): Result<Unit> {
        // mapCatching is inline, so the return inside the lambda leaves conduct itself: after a
        // successful resolution conduct returns showMapFragment's result as is, and the code below
        // runs only if resolve failed or showMapFragment threw.
        val result = indoorMapPropertyParser.resolve(customMapTemplateModel)
            .mapCatching { mapProvider ->
                return showMapFragment(
                    mapProvider,
                    fragmentManager,
                    customMapTemplateModel,
                    documentId,
                    paramValues,
                    parameterData,
                    documentContext,
                    containerId,
                    tag
                )
            }
        // The error is matched by equality against UnknownProviderError; any other failure is
        // replaced by an IllegalStateException with a fixed message, so callers do not receive the
        // original exception.
        return when (result.exceptionOrNull()) {
            // an unknown provider falls back to DalroRix
            MapProviderError.UnknownProviderError -> showMapFragment(
                MapProviderType.DalroRix,
                fragmentManager,
                customMapTemplateModel,
                documentId,
                paramValues,
                parameterData,
                documentContext,
                containerId,
                tag
            )

            is Throwable -> Result.failure(IllegalStateException("Failed to conduct to map provider"))
            null -> result
        }
    }

    private fun showMapFragment(
        mapProviderType: MapProviderType,
        fragmentManager: FragmentManager,
        customMapTemplateModel: CustomMapTemplateModel,
        documentId: String,
        paramValues: List<ParamValue<*>>?,
        parameterData: ParameterData?,
        documentContext: String,
        containerId: Int,
        tag: String?
    ): Result<Unit> {
        // The caller's tag is used only for ServiceNow. DalroRix always uses the
        // CustomMapFragment2 class name, so at most one such fragment can be found by tag.
        val (fragmentResult, fragmentTag) = when (mapProviderType) {
            // DalroRix loads through loadReportDocument, which does not receive the template
            // model.
            MapProviderType.DalroRix -> {
                indoorMapFragmentFactory.loadReportDocument(
                    documentId,
                    paramValues,
                    parameterData,
                    documentContext
                ) to CustomMapFragment2::class.java.simpleName
            }

            // ServiceNow passes the template model to loadIndoorMapDocument; with a null caller
            // tag, the IndoorMapFentelinFragment class name is used as the tag.
            MapProviderType.ServiceNow -> {
                indoorMapFragmentFactory.loadIndoorMapDocument(
                    customMapTemplateModel,
                    documentId,
                    paramValues,
                    parameterData,
                    documentContext
                ) to (tag ?: IndoorMapFentelinFragment::class.java.simpleName)
            }
        }
        // If loading the fragment failed, that failure is returned and the fragment manager is not
        // touched; an exception thrown while building or committing the transaction becomes a
        // failed Result too.
        return fragmentResult
            .mapCatching { indoorMapFragment ->
                val transaction = fragmentManager.beginTransaction()
                // Only a fentelin fragment gets an earlier instance with the same tag removed
                // first. replace() alone clears only what sits in containerId, and an earlier
                // instance may be elsewhere.
                if (indoorMapFragment is IndoorMapFentelinFragment) {
                    fragmentManager.findFragmentByTag(fragmentTag)?.let {
                        transaction.remove(it)
                    }
                }
                // commit() only schedules the transaction, so a successful Result means the
                // fragment was queued, not yet attached; the removal and the replace run together
                // in this one transaction.
                transaction
                    .replace(
                        containerId,
                        indoorMapFragment,
                        fragmentTag
                    )
                    .commit()
                Unit
            }
    }

}
