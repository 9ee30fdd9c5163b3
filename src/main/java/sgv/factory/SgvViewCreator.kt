package sgv.factory

import android.content.Context

/**
 * Creates SGV views using [SGViewFactory] and the SGV cache.
 */
interface SgvViewCreator {
    /** @param id the ID of the [SGVModel] to look up in the cache.
     */
    fun create(context: Context, id: String): Result<*>
}
