package com.zennetec.nowchat.ui

import com.zennetec.nowchat.ui.models.Option
import com.squareup.moshi.JsonClass

/**
 * Data class for bottom sheet configuration
 * Contains all data needed to show a picker bottom sheet
 */
@JsonClass(generateAdapter = true)
data class PickerBottomSheetConfig(
    val messageId: String,
    val conversationId: String,
    val title: String,
    val initialOptions: List<Option<*>>, // Initial options to display
    val isMultiSelect: Boolean,
    val totalOptionCount: Int = 0, // Total number of options available
    val pageSize: Int = 10, // Number of items to fetch per page
    val isMandatory: Boolean = true,
    val preFilledOptions: List<Option<*>> = listOf() // Options that will be pre-filled
)
