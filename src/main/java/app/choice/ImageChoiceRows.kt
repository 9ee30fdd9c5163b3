/*
 * Builds and fills the rows of the image choice lists in code, without a layout file. create makes
 * a vertical LinearLayout with an image of fixed height above a centred label. bind then sets the
 * image, the label, the selection look and the enabled state for one choice.
 */
package app.choice

import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Choice
import com.zennetec.sdk.ui.views.NowImageView

/**
 * One row of an image choice list: the choice's image (its value names the image) above its
 * label. A selected row is drawn activated and fully opaque; unselected rows are dimmed.
 */
class ImageChoiceViewHolder(
    val row: LinearLayout,
    val image: NowImageView,
    val label: TextView,
) : RecyclerView.ViewHolder(row) {

    /**
     * If textColor is null the label keeps its current colour, which on a recycled row can be the
     * colour from an earlier bind.
     */
    fun bind(choice: Choice, selected: Boolean, textColor: Int?, enabled: Boolean) {
        image.loadUrlString(choice.value)
        image.contentDescription = choice.label
        label.text = choice.label
        textColor?.let(label::setTextColor)
        // Both the activated and the selected state are set, so a background reacting to either
        // shows the choice.
        row.isActivated = selected
        row.isSelected = selected
        // Unselected rows are drawn at 60% opacity.
        row.alpha = if (selected) 1f else UNSELECTED_ALPHA
        row.isEnabled = enabled
    }

    companion object {
        private const val PADDING_DP = 8
        private const val IMAGE_HEIGHT_DP = 120
        private const val UNSELECTED_ALPHA = 0.6f

        /**
         * Sizes are given in dp and turned into pixels with the screen density.
         */
        fun create(parent: ViewGroup): ImageChoiceViewHolder {
            val context = parent.context
            val density = context.resources.displayMetrics.density
            // For example, 8 dp at density 2.0 gives 16 px of padding on each side.
            val padding = (PADDING_DP * density).toInt()
            val row = LinearLayout(context).apply {
                orientation = LinearLayout.VERTICAL
                gravity = Gravity.CENTER_HORIZONTAL
                setPadding(padding, padding, padding, padding)
                isClickable = true
                // RecyclerView.LayoutParams are used because the row is a direct child of the
                // RecyclerView. The row fills the list's width.
                layoutParams = RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                )
            }
            val image = NowImageView(context)
            // The image fills the row's width at a fixed height of 120 dp, for example 360 px at
            // density 3.0.
            row.addView(
                image,
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (IMAGE_HEIGHT_DP * density).toInt()),
            )
            val label = TextView(context).apply { gravity = Gravity.CENTER_HORIZONTAL }
            row.addView(
                label,
                LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT),
            )
            return ImageChoiceViewHolder(row, image, label)
        }
    }
}
