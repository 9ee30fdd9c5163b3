package com.zennetec.nowchat.ui

import com.zennetec.nowchat.network.ThemingManager

/**
 * Provides a theme manager for theming UI components.
 */
interface ThemeManagerProvider {

    /**
     * Theming used by the implementing component's UI.
     */
    val themeManager: ThemingManager
}
