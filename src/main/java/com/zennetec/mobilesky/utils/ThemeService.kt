package com.zennetec.mobilesky.utils

import app.injection.ui.DebugPreferences
import di.session.ThemeRepository
import javax.inject.Inject

/**
 * The theme source of a screen: the session's theme repository, with the debug preferences that
 * may override it.
 */
class ThemeService @Inject constructor(
    val debugPreferences: DebugPreferences,
    val themeRepository: ThemeRepository,
)
