package com.zennetec.nowviews

import androidx.lifecycle.LiveData
import app.model.ThemeColors

/**
 * Implemented by the application: the theme colors that [ThemedToolbar]s follow.
 */
interface ToolbarThemeProvider {
    val themeLiveData: LiveData<ThemeColors>?
}
