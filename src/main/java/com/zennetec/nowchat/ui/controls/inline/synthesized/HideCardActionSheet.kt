package com.zennetec.nowchat.ui.controls.inline.synthesized

import com.zennetec.nowchat.viewmodel.ChatAndroidViewModel

/**
 * A suspend function to hide the card action sheet.
 *
 * It calls `sheetState.hide()` to programmatically dismiss the modal bottom sheet held by the
 * view model. It is run from a coroutine when a card action is clicked.
 *
 * @param chatAndroidViewModel The view model that holds the state of the modal bottom sheet.
 */
internal suspend fun hideCardActionSheet(chatAndroidViewModel: ChatAndroidViewModel) {
    // This suspends until the hide animation finishes, so code after the call runs once the sheet
    // is gone.
    chatAndroidViewModel.sheetState.hide()
}
