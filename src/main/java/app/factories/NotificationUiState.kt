/*
 * Lists each state the notification settings screen can receive: singletons for loading, idle,
 * channel, switch and failure states, and classes carrying either a category list or one selected
 * category's id and name.
 */
package app.factories

import com.zennetec.sdk.rest.responces.Category

sealed class NotificationUiState {
    object Loading : NotificationUiState()
    object Idle : NotificationUiState()
    object ChannelEnabled : NotificationUiState()
    object ChannelDisabled : NotificationUiState()
    object SwitchEnabled : NotificationUiState()
    object SwitchDisabled : NotificationUiState()
    object Failure : NotificationUiState()
    class CategoriesLoaded(val categories: List<Category>) : NotificationUiState()
    object CategoriesHidden : NotificationUiState()
    class CategorySelected(val categoryId: String, val categoryName: String) :
        NotificationUiState()
}
