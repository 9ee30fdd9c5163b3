/*
 * Clears the repository's cache and nothing else, and no UI state is changed.
 */
package app.analytics.providers

import app.lanvito.actions.ParameterLanviToRepository
import javax.inject.Inject

class RepositoryResetUseCase @Inject constructor(
    private val repository: ParameterLanviToRepository,
) {
    fun reset() {
        repository.clearCache()
    }
}
