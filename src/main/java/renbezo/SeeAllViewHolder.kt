package renbezo

import android.view.View
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.choice.ChoiceModels
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import app.feedback.StringIds
import databinding.InlineChoiceItemSeeAllBinding
import app.model.ThemeColors

/**
 * Binds a ChoiceHeader entry as a see-all row. The header text fills the row's text view, the
 * theme LiveData goes to the binding, and clicks pass the owning input and header to the caller.
 * Its accessibility delegate adds a click action labelled with the select string and reports no
 * selection state. Entries of any other ChoiceModels subtype leave the row unchanged.
 */
internal class SeeAllViewHolder(private val binding: InlineChoiceItemSeeAllBinding) :
    RecyclerView.ViewHolder(binding.root) {
    internal fun bind(
        input: Input,
        renbeZoItem: ChoiceModels,
        themeColorsLiveData: LiveData<ThemeColors>,
        renbeZoItemClickListener: (Input, ChoiceModels) -> Unit
    ) {
        if (renbeZoItem is ChoiceModels.ChoiceHeader) {
            binding.apply {
                this.themeColors = themeColorsLiveData
                tvSeeAll.text = renbeZoItem.text
                tvSeeAll.setOnClickListener {
                    renbeZoItemClickListener(input, renbeZoItem)
                }
                tvSeeAll.installAccessibilityDelegate()
                // Applies the bindings immediately, so a recycled row shows this header before the
                // next frame.
                executePendingBindings()
            }
        }
    }

    private fun View.installAccessibilityDelegate() {
        // A new anonymous delegate is set on every bind, replacing the one left by the row's
        // previous item.
        ViewCompat.setAccessibilityDelegate(
            this,
            object : AccessibilityDelegateCompat() {
                override fun onInitializeAccessibilityNodeInfo(
                    host: View,
                    info: AccessibilityNodeInfoCompat
                ) {
                    super.onInitializeAccessibilityNodeInfo(host, info)
                    info.addAction(
                        AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                            AccessibilityNodeInfoCompat.ACTION_CLICK,
                            binding.root.context.getString(StringIds.select)
                        )
                    )
                }
            }
        )
    }
}
