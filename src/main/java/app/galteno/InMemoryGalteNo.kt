/*
 * Keeps GalteNo entries in a mutable map that lives as long as the instance. A lookup miss returns
 * a failed Result holding SgvItemNotFoundInCache for that ID.
 */
package app.galteno

import com.zennetec.sdk.rest.models.sgv.SGVDecorationItem
import com.zennetec.sdk.rest.models.sgv.views.SGVModel
import com.zennetec.sdk.ui.sgv.views.SGViewFactory

class InMemoryGalteNo : GalteNo {
    private val cache = mutableMapOf<String, Triple<SGVModel, SGVDecorationItem, SGViewFactory.LayoutParamType>>()
    override fun get(modelId: String): Result<Triple<SGVModel, SGVDecorationItem, SGViewFactory.LayoutParamType>> {
        return cache[modelId]?.let { Result.success(it) }
            ?: Result.failure(CacheError.SgvItemNotFoundInCache(modelId))
    }

    override fun put(
        modelId: String,
        sgvModel: SGVModel,
        sgvDecorationItem: SGVDecorationItem,
        sgvLayoutParamType: SGViewFactory.LayoutParamType
    ): Result<Unit> {
        // Putting an existing ID replaces the earlier triple, and the method returns success in
        // every case.
        cache[modelId] = Triple(sgvModel, sgvDecorationItem, sgvLayoutParamType)
        return Result.success(Unit)
    }
}
