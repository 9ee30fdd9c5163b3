package com.zennetec.nowchat.ui.controls

import com.zennetec.nowchat.network.ThemingManager
import javax.inject.Inject

/**
 * The chat screen's single anchored button; built by the fragment subcomponent with the chat's
 * theming.
 */
class AnchoredButtonControl @Inject constructor(
    val themingManager: ThemingManager
)
