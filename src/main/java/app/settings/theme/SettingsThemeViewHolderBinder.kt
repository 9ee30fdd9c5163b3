/*
 * Fills one variant row: it shows the name, ticks the checkbox when the variant is active and
 * gives the row the shared theme colors and a lifecycle owner.
 */
package app.settings.theme

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.databinding.VariantItemBinding
import app.model.ThemeColors
import com.zennetec.sdk.rest.models.theme.Variant

class SettingsThemeViewHolderBinder(
    private val themeColorsLiveData: LiveData<ThemeColors>,
    private val settingsAccessibilityVoiceOver: AccessibilityVoiceOver
) {

    fun bind(
        binding: VariantItemBinding,
        item: Variant,
        lifecycleOwner: LifecycleOwner,
        variantSelectedListener: (Variant) -> Unit
    ) {
        binding.themeColors = themeColorsLiveData
        binding.nameText.text = item.name
        binding.checkBox.isChecked = item.isActive
        binding.lifecycleOwner = lifecycleOwner

        // The listener is replaced on every bind, so a reused row reports the variant it was last
        // bound to.
        binding.selectButton.setOnClickListener {
            variantSelectedListener.invoke(item)
        }

        settingsAccessibilityVoiceOver.attachToItem(binding)
    }
}
