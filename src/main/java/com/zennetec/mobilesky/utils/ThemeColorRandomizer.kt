package com.zennetec.mobilesky.utils

import javax.inject.Inject
import javax.inject.Singleton

/**
 * Debug aid for theme colours, held by the app delegate for the whole process. The delegate only
 * keeps it; nothing is randomised unless a debug screen asks for it.
 */
@Singleton
class ThemeColorRandomizer @Inject constructor()
