/*
 * Contract for theming a card binding and reporting the outcome as a Result.
 */
package app.theme2

import app.databinding.ItemCardBinding5

interface ThemeApplier {
    suspend fun applyTheme(binding: ItemCardBinding5): Result<Unit>
}
