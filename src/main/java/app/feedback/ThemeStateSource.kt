package app.feedback

import androidx.lifecycle.LiveData
import app.model.ThemeColors

/**
 * Interface for components that can provide access to theme states.
 */
interface ThemeStateSource {
    /**
     * Returns the LiveData containing the current theme state.
     * This allows components to observe theme changes in real-time.
     */
    fun getThemeLiveData(): LiveData<ThemeColors?>

    /**
     * Returns the LiveData containing the enabled state.
     * This allows components to observe the enabled state in real-time.
     */
    fun getEnabledState(): LiveData<Boolean>
}
