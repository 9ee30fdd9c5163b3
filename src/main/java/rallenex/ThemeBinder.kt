/*
 * Contract for applying theme colours to an item-detail view binding.
 */
package rallenex

import app.databinding.ItemDetailBinding

interface ThemeBinder {
    fun applyTheme(binding: ItemDetailBinding)
}
