/*
 * Holds the active theme and republishes each assignment of activeThemeColors through a LiveData,
 * a StateFlow and a supplier that reads the field directly.
 */
package app.model

import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class ThemeColorsRepository constructor(
    defaultThemeColors: ThemeColors,
    coroutineDispatcher: CoroutineDispatcher
) {

    /**
     * Injected path, with flow emissions on Dispatchers.Default.
     */
    @Inject
    constructor(defaultThemeColors: ThemeColors) : this(
        defaultThemeColors,
        Dispatchers.Default
    )

    private val coroutineScope = CoroutineScope(coroutineDispatcher)

    var activeThemeColors = defaultThemeColors
        set(value) {
            // postValue delivers on the main thread later, and the flow emit runs in a launched
            // coroutine, so only the field and themeColorsProvider see the new theme at once.
            field = value
            themeColorsLiveData.postValue(value)

            coroutineScope.launch {
                themeColorsFlow.emit(value)
            }
        }

    private val themeColorsFlow = MutableStateFlow(defaultThemeColors)
    val themeColorsStateFlow: StateFlow<ThemeColors>
        get() = themeColorsFlow
    val themeColorsLiveData = ThemeColorsLiveData(activeThemeColors)
    val themeColorsProvider: ThemeColorsSupplier = object: ThemeColorsSupplier{
        override fun get(): ThemeColors {
            return activeThemeColors
        }
    }
}
