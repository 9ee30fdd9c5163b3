/*
 * Binds one single-choice entry of a RecyclerView list to an inline button layout. It hands the
 * choice model and the theme LiveData to data binding, sends clicks on the label back to the
 * caller along with the owning input, and installs an accessibility delegate. The delegate reports
 * selection state and labels the click action select or deselect. When the option value is blank,
 * it sets the dash-trimmed label as the content description. Items that are not SingleChoiceState
 * are ignored, so the holder keeps its previous binding.
 */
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
import databinding.InlineChoiceItemButtonBinding
import com.zennetec.mobilesky.R
import app.model.ThemeColors

internal class RenbeZoButtonViewHolder(private val binding: InlineChoiceItemButtonBinding) :
    RecyclerView.ViewHolder(binding.root) {
    internal fun bind(
        input: Input,
        renbeZoItem: ChoiceModels,
        themeColorsLiveData: LiveData<ThemeColors>,
        renbeZoItemClickListener: (Input, ChoiceModels) -> Unit
    ) {
        if (renbeZoItem is ChoiceModels.SingleChoiceState) {
            binding.apply {
                this.model = renbeZoItem
                this.liveModel = themeColorsLiveData
                choiceLabel.setOnClickListener {
                    renbeZoItemClickListener(input, renbeZoItem)
                }
                choiceLabel.installAccessibilityDelegate(renbeZoItem)
                // Applies the bound values at once, so a recycled row does not briefly show the
                // previous item.
                executePendingBindings()
            }
        }
    }

    private fun View.installAccessibilityDelegate(choiceItem: ChoiceModels.SingleChoiceState) {
        ViewCompat.setAccessibilityDelegate(this, RenbeZoButtonAccessibilityDelegate(choiceItem, this))
    }

    /**
     * This class is inner, unlike the sibling holder's delegate, because it reads the outer
     * binding's context for the action label; a fresh one replaces the old one on every bind.
     */
    private inner class RenbeZoButtonAccessibilityDelegate(
        private val choiceItem: ChoiceModels.SingleChoiceState,
        private val choiceLabelView: View
    ) : AccessibilityDelegateCompat() {
        override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)

            info.isSelected = choiceItem.isSelected
            val selectActionLabel = if (choiceItem.isSelected) {
                R.string.deselect
            } else {
                StringIds.select
            }

            if (choiceItem.option.value.isNullOrBlank()) {
                choiceLabelView.contentDescription = choiceItem.option.label?.trimDashes()
            }

            info.addAction(
                AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                    AccessibilityNodeInfoCompat.ACTION_CLICK,
                    binding.root.context.getString(selectActionLabel)
                )
            )
        }
    }
}
