package calendar

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.calendar.Calendar2ViewModel
import app.calendar2.CalendarItem
import databinding.Calendar2StickyDateTitleBinding
import java.time.LocalDate
import viewholders.StickyDateTitleBinder

/**
 * Follows the user's scrolling of the agenda: the sticky title shows the day at the top of the
 * list (pushed up by the next day's header as it arrives), the view model learns the day scrolled
 * to, and once the list stops, the first visible row, so it can load around it.
 */
class StickyDateScrollListener(
    private val viewModel: Calendar2ViewModel,
    private val binding: Calendar2StickyDateTitleBinding
) : RecyclerView.OnScrollListener() {

    private var topDate: LocalDate? = null

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val adapter = recyclerView.adapter as? AgendaAdapter ?: return
        val first = layoutManager.findFirstVisibleItemPosition()
        val item = adapter.itemAt(first) ?: return
        if (item.date != topDate) {
            topDate = item.date
            viewModel.onAgendaScrolling(item.date)
            adapter.findDateHeader(item.date)?.let {
                StickyDateTitleBinder(binding, viewModel.themeColorsLiveData).bind(it)
            }
        }
        // The next day's header pushes the sticky title up as it reaches it.
        val titleHeight = binding.titleContainer.height
        val next = adapter.itemAt(first + 1)
        val nextView = layoutManager.findViewByPosition(first + 1)
        binding.titleContainer.translationY =
            if (next is CalendarItem.CountItem && nextView != null && nextView.top < titleHeight) {
                (nextView.top - titleHeight).toFloat()
            } else {
                0f
            }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) return
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val first = layoutManager.findFirstVisibleItemPosition()
        if (first != RecyclerView.NO_POSITION) {
            viewModel.onAgendaScrolledAndStopped(first)
        }
    }
}
