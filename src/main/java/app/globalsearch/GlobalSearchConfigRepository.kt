/*
 * Looks up a global search configuration by id through AlpRepository, returning null when it has
 * none.
 */
package app.globalsearch

import com.zennetec.mobilesky.repository.AlpRepository
import com.zennetec.sdk.rest.models.GlobalSearchConfigModel
import javax.inject.Inject

class GlobalSearchConfigRepository @Inject constructor(
	private val alpRepository: AlpRepository
) {

	fun getConfig(globalSearchConfigId: String): GlobalSearchConfigModel? = alpRepository.getGlobalSearchConfig(globalSearchConfigId)
}
