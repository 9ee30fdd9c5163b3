package viewholders

import android.graphics.Typeface
import app.calendar2.CalendarItem
import app.model.ThemeColorsLiveData
import databinding.Calendar2StickyDateTitleBinding
import java.time.LocalDate

/**
 * Shows a day's date header (weekday and date) in a date title: the agenda's in-list headers and
 * the sticky title above the list. Today's header is set in bold.
 */
class StickyDateTitleBinder(
    private val binding: Calendar2StickyDateTitleBinding,
    private val themeColors: ThemeColorsLiveData
) {
    fun bind(header: CalendarItem.CountItem) {
        val text = header.getFormattedDate()
        binding.tvStickyDate.text = text
        binding.tvStickyDate.setTypeface(null, if (header.date == LocalDate.now()) Typeface.BOLD else Typeface.NORMAL)
        binding.titleContainer.contentDescription = text
        themeColors.value?.let { colors ->
            binding.titleContainer.setBackgroundColor(colors.backgroundColor)
            binding.tvStickyDate.setTextColor(colors.textColor)
        }
    }
}
