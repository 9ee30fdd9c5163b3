package app.barcode

import android.content.Context
import app.model.ThemeColorsSupplier

/**
 * Component of the barcode scanner; it takes the theme colours from the theming component.
 */
interface BarcodeComponent {

    interface Builder {
        fun context(context: Context): Builder
        fun themeProvider(themeProvider: ThemeColorsSupplier): Builder
        fun build(): BarcodeComponent
    }

    companion object {
        /**
         * Assigned in AppInitializer.initialize, after the theming component.
         */
        lateinit var globalComponent: BarcodeComponent
    }
}
