/*
 * Base for holders of descriptive elements. applyMargins drops the bottom margin to zero when the
 * element merges with the next one (mergeWithNextUIElement true or null) and is not last. A last
 * element, or one with merging false, gets the inputSpacing dimension as its bottom margin. Views
 * without margin layout params are left alone.
 */
package app.parameter.ui

import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.res.ResourceIds
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.DescriptiveElement

sealed class DescriptiveViewHolder(container: ViewDataBinding) :
    BaseInputViewHolder(container),
    InputBinder<DescriptiveElement> {
    var last = false

    fun applyMargins(
        viewGroup: ViewGroup,
        mergeWithNextUIElement: Boolean?,
        isLast: Boolean,
    ) {
        (viewGroup.layoutParams as? ViewGroup.MarginLayoutParams)?.let { layoutParams ->
            if ((mergeWithNextUIElement == true || mergeWithNextUIElement == null) && !isLast) {
                layoutParams.setMargins(0, 0, 0, 0)
            } else {
                layoutParams.setMargins(
                    0,
                    0,
                    0,
                    viewGroup.resources
                        .getDimension(ResourceIds.inputSpacing)
                        .toInt(),
                )
            }
        }
    }
}
