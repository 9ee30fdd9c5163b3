/*
 * Keeps an activity's status bar in step with the current theme. On construction it starts a
 * coroutine in the activity's lifecycleScope that collects the theme StateFlow while the activity
 * is at least STARTED. Collection stops when the activity stops and restarts when it starts again,
 * and a StateFlow hands its current value to each new collector, so each restart reapplies the
 * latest theme.
 */
package app.model

import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import javax.inject.Inject
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ThemedActivityHelper @Inject constructor(
    activity: AppCompatActivity,
    private val themeColorsStateFlow: StateFlow<ThemeColors>
): ThemeObserver {
    init {
        activity.lifecycleScope.launch {
            activity.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                themeColorsStateFlow.collect { themeColors ->
                    activity.window.statusBarColor = themeColors.statusBarColor
                    WindowCompat.getInsetsController(
                        activity.window,
                        activity.window.decorView
                    ).isAppearanceLightStatusBars = ChartVisualization.isLight(
                        themeColors.statusBarColor
                    )
                }
            }
        }
    }
}
