package app.theming

import android.app.Application
import androidx.lifecycle.LiveData
import app.model.ThemeColors
import app.model.ThemeColorsLiveData
import app.model.ThemeColorsRepository
import app.model.ThemeColorsSupplier
import kotlinx.coroutines.flow.StateFlow

/**
 * Holds the active theme colours; every accessor reads the one repository of the component.
 */
interface ThemingComponent {
    fun viewModel(): ThemeColorsLiveData
    fun themeColors(): ThemeColors
    fun repository(): ThemeColorsRepository
    fun flow(): StateFlow<ThemeColors>
    fun supplier(): ThemeColorsSupplier
    fun viewState(): ThemeColors
    fun liveData(): LiveData<ThemeColors>

    interface ComponentFactory {
        fun create(application: Application): ThemingComponent
    }

    companion object {
        /**
         * Assigned in AppInitializer.initialize before the barcode component is built.
         */
        lateinit var globalComponent: ThemingComponent
    }
}
