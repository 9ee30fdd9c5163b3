/*
 * Contract for a store keyed by model ID. Each entry keeps an SGV model, its decoration item and
 * its layout param type together, and reads and writes return Result.
 */
package app.galteno

import com.zennetec.sdk.rest.models.sgv.SGVDecorationItem
import com.zennetec.sdk.rest.models.sgv.views.SGVModel
import com.zennetec.sdk.ui.sgv.views.SGViewFactory

interface GalteNo {
    fun get(modelId: String): Result<Triple<SGVModel, SGVDecorationItem, SGViewFactory.LayoutParamType>>
    fun put(
        modelId: String,
        sgvModel: SGVModel,
        sgvDecorationItem: SGVDecorationItem,
        sgvLayoutParamType: SGViewFactory.LayoutParamType
    ): Result<Unit>
}
