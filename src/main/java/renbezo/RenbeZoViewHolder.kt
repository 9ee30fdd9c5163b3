package renbezo

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.choice.ChoiceModels
import com.zennetec.mobilesky.utils.trimDashes
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import app.feedback.StringIds
import databinding.InlineChoiceItemBinding
import com.zennetec.mobilesky.R
import app.model.ThemeColors

/**
 * Binds one ChoiceState entry of a RecyclerView list to an inline choice layout. The model goes to
 * the binding's option variable and the theme LiveData to its status variable. Clicks on the label
 * report the owning input and item to the caller, and an accessibility delegate is installed on
 * the label. The delegate marks the node selected or not, gives it a custom role description and
 * labels the click action select or deselect. When the option value is blank, it falls back to the
 * dash-trimmed label as the content description. Any other ChoiceModels subtype is ignored.
 */
internal class RenbeZoViewHolder(private val binding: InlineChoiceItemBinding) :
    RecyclerView.ViewHolder(binding.root) {
    internal fun bind(
        input: Input,
        renbeZoItem: ChoiceModels,
        themeColorsLiveData: LiveData<ThemeColors>,
        renbeZoItemClickListener: (Input, ChoiceModels) -> Unit
    ) {
        if (renbeZoItem is ChoiceModels.ChoiceState) {
            binding.apply {
                option = renbeZoItem
                status = themeColorsLiveData
                choiceLabel.setOnClickListener {
                    renbeZoItemClickListener(input, renbeZoItem)
                }
                choiceLabel.installAccessibilityDelegate(renbeZoItem)
                // Applies the bindings immediately, so a recycled row shows this item's values
                // before the next frame.
                executePendingBindings()
            }
        }
    }

    private fun View.installAccessibilityDelegate(choiceItem: ChoiceModels.ChoiceState) {
        ViewCompat.setAccessibilityDelegate(this, RenbeZoAccessibilityDelegate(choiceItem, this))
    }

    /**
     * This class is nested rather than inner, so it takes its strings from the label view's
     * context instead of the holder's binding.
     */
    private class RenbeZoAccessibilityDelegate(
        private val choiceItem: ChoiceModels.ChoiceState,
        private val choiceLabelView: View
    ) : AccessibilityDelegateCompat() {

        override fun onInitializeAccessibilityNodeInfo(
            host: View,
            info: AccessibilityNodeInfoCompat
        ) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.isSelected = choiceItem.isSelected
            info.roleDescription = choiceLabelView.context.getString(R.string.choice_role_description)
            if (choiceItem.option.value.isNullOrBlank()) {
                choiceLabelView.contentDescription = choiceItem.option.label?.trimDashes()
            }
            val selectActionLabel = if (choiceItem.isSelected) R.string.deselect else StringIds.select
            info.addAction(
                AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                    AccessibilityNodeInfoCompat.ACTION_CLICK,
                    choiceLabelView.context.getString(selectActionLabel)
                )
            )
        }
    }
}
