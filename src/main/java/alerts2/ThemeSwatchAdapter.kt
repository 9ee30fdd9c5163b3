/*
 * Builds one list row whose text view gets a rounded rectangle background, and passes the theme
 * LiveData to the binding. The background color is read from the LiveData once, during each bind.
 * A later theme change reaches the background only when the row is bound again.
 */
package alerts2

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LabelBinding
import app.model.ColorResources
import app.model.ThemeColors
import app.res.ResourceIds

/**
 * Single-item adapter that shows a rounded swatch filled with the current theme color.
 */
class ThemeSwatchAdapter(
    private val themeColorsLiveData: LiveData<ThemeColors>
) : RecyclerView.Adapter<ThemeSwatchAdapter.SwatchViewHolder>() {

    class SwatchViewHolder(val binding: LabelBinding) : RecyclerView.ViewHolder(binding.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SwatchViewHolder {
        val view = LabelBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SwatchViewHolder(view)
    }

    override fun getItemCount(): Int {
        // There is always one row, so onBindViewHolder only ever sees position 0 and does not use
        // it.
        return 1
    }

    override fun onBindViewHolder(holder: SwatchViewHolder, position: Int) {
        holder.binding.setData(themeColorsLiveData)
        val shapeDrawable = GradientDrawable().apply {
            this.shape = GradientDrawable.RECTANGLE
            // A new drawable is built on every bind, and if the LiveData has no value yet, the
            // color falls back to the default swatch color resource.
            this.cornerRadius = holder.binding.root.resources.getDimension(ResourceIds.swatchCornerRadius)
            this.setColor(
                themeColorsLiveData.value?.swatchColor ?: holder.itemView.context.getColor(
                    ColorResources.swatchDefaultColor
                )
            )
        }
        holder.binding.textView.background = shapeDrawable
    }
}
