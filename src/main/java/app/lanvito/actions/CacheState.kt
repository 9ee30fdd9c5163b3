/*
 * Models the repository's cached skill configuration as nothing fetched, a fetch in progress, or
 * the fetched skill details with their refine actions.
 */
package app.lanvito.actions

import app.ui.state.UiItem

sealed class CacheState {
    data class Actions(
        val wwnaEnabledForMobile: Boolean,
        val skillConfigId: String,
        val skillName: String,
        val skillDescription: String,
        val recordId: String,
        val tableName: String,
        val skillId: String,
        val componentId: String?,
        val refineActions: List<UiItem>,
    ) : CacheState()

    data object Loading : CacheState()

    data object None : CacheState()

    /**
     * True only for Actions; Loading does not count here.
     */
    val hasActions: Boolean
        get() = this is Actions
}
