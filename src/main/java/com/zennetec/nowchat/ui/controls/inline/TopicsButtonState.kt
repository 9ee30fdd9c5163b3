package com.zennetec.nowchat.ui.controls.inline

import com.zennetec.nowchat.ui.models.Option

/**
 * An object representing the current state of a topics button. It includes the
 * index of the button in the list, its current text, whether it's a promoted button, the button's
 * data, and whether it's the "all topics" button.
 *
 * This object is immutable, and any changes to it should be made by creating a new instance with the
 * desired changes
 *
 * @property listIndex The index of the button
 * @property isPromoted Whether the button is a promoted button
 * @property buttonText The text of the button
 * @property buttonData The data associated with the button
 * @property isAllTopicsButton Whether the button is the "all topics" button
 */
data class TopicsButtonState(
    val listIndex: Int,
    val isPromoted: Boolean = false,
    val buttonText: String,
    val buttonData: Option<String>? = null,
    val isAllTopicsButton: Boolean = false
)
