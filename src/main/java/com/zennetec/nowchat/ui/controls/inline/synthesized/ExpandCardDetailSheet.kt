package com.zennetec.nowchat.ui.controls.inline.synthesized

import com.zennetec.nowchat.viewmodel.ChatAndroidViewModel

/**
 * A suspend function to show the card detail sheet.
 *
 * It calls `sheetState.show()` to programmatically open the modal bottom sheet held by the
 * view model. It is run from a coroutine when the card detail sheet is shown.
 *
 * @param chatAndroidViewModel The view model that holds the state of the modal bottom sheet.
 */
internal suspend fun expandCardDetailSheet(chatAndroidViewModel: ChatAndroidViewModel) {
    // This suspends until the show animation finishes, so callers can await the sheet being open.
    chatAndroidViewModel.sheetState.show()
}
