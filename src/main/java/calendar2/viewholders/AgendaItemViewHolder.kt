/*
 * Binds one agenda row that summarises a single day. It shows a "today" marker, the formatted
 * date, and a label that is either an event count, a restricted notice, a "no events" notice or a
 * load failure. Each visible part is also appended to one text that becomes the row's content
 * description. RecyclerView reuses view holders, so each branch sets the visibility of the views
 * it affects explicitly.
 */
package calendar2.viewholders

import androidx.recyclerview.widget.RecyclerView
import app.calendar2.CalendarItem
import app.databinding.Calendar2AgendaItemBinding
import app.model.ThemeColorsLiveData
import app.res.ResourceIds
import app.res.ResourceIdsE
import com.zennetec.sdk.utils.AccessibilityUtils
import com.zennetec.sdk.utils.ViewUtils
import java.time.LocalDate

class AgendaItemViewHolder(
    private val binding: Calendar2AgendaItemBinding,
    private val themeColors: ThemeColorsLiveData
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Puts a comma between the parts of the description; the last part gets none.
     */
    private fun appendSeparator(description: StringBuilder) {
        description.append(", ")
    }

    init {
        binding.item = themeColors
        // Children are hidden so that a screen reader reads only the content description that
        // bindItem sets on the root.
        AccessibilityUtils.hideChildrenFromAccessibility(binding.root)
    }

    fun bindItem(item: CalendarItem.CountItem) {
        // Collects the visible texts into one content description for the whole row.
        val description = StringBuilder()
        // The check uses the device's current date at bind time, so an already bound row keeps its
        // marker after midnight until it is bound again.
        if (LocalDate.now() == item.date) {
            ViewUtils.show(binding.tvToday)
            ViewUtils.show(binding.ivTodayDot)
            description.append(binding.tvToday.text)
            appendSeparator(description)
        } else {
            ViewUtils.hide(binding.tvToday)
            ViewUtils.hide(binding.ivTodayDot)
        }

        val resources = binding.root.resources

        binding.titleView.text = item.getFormattedDate()
        description.append(binding.titleView.text)
        appendSeparator(description)

        // A failed load takes precedence over any count and hides the dot.
        if (item.isFail) {
            binding.tvEventCount.text = resources.getString(ResourceIds.loadFailed)
            ViewUtils.show(binding.tvEventCount)
            ViewUtils.hide(binding.ivDot)
            description.append(resources.getString(ResourceIds.loadFailed))
        } else {
            // A null value hides both the label and the dot, and the description then ends with
            // the date followed by ", ".
            item.getIcon()?.let {
                when {
                    // For a count of 3, the plural form for 3 is chosen with 3 as its argument.
                    // Zero or a negative value falls through to "no events".
                    it > 0 -> {
                        if (item.isRestricted) {
                            binding.tvEventCount.text =
                                resources.getString(ResourceIds.restricted)
                            description.append(resources.getString(ResourceIds.restricted))
                            ViewUtils.hide(binding.ivDot)
                        } else {
                            binding.tvEventCount.text = resources.getQuantityString(
                                ResourceIdsE.eventCountPlural,
                                it,
                                it
                            )
                            // The spoken text uses a separate plural resource from the visible
                            // label.
                            description.append(
                                resources.getQuantityString(
                                    ResourceIdsE.eventCountPluralDescription,
                                    it,
                                    it
                                )
                            )
                            ViewUtils.show(binding.ivDot)
                        }
                    }
                    else -> {
                        binding.tvEventCount.text = resources.getString(ResourceIds.noEvents)
                        ViewUtils.hide(binding.ivDot)
                        description.append(resources.getString(ResourceIds.noEvents))
                    }
                }
                ViewUtils.show(binding.tvEventCount)
            } ?: run {
                ViewUtils.hide(binding.tvEventCount)
                ViewUtils.hide(binding.ivDot)
            }
        }

        binding.root.contentDescription = description.toString()
    }
}
