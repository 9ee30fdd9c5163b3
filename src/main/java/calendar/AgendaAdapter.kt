/*
 * Holds one list of calendar rows and turns each row into a holder by its kind: date headers,
 * loading spinners, text rows, and SGV event cards whose layout comes from the item view registry.
 * submitItems diffs the new rows against the old ones. It also stores the subject that header
 * holders push accessibility-focused dates to, so nothing is sent before its first call.
 * setItemViews feeds the registry that getItemViewType and onCreateViewHolder consult. An event
 * whose view id the registry lacks is typed TYPE_NO_VIEW. Position lookups such as positionOf and
 * itemAt read the same list.
 */
package calendar

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.calendar2.CalendarItem
import app.databinding.Calendar2ItemBaseBinding
import app.debugdrawer.PerformanceTraceReporter
import app.injection.ui.DebugPreferences
import app.model.ThemeColors
import app.model.ThemeColorsLiveData
import app.sgv.ItemViewRegistry
import app.sgv.SGVViewHolderFactory
import app.sgv.SgvStyle
import app.ui.components.SwipeLayoutManager
import calendar2.viewholders.Calendar2EventViewHolder
import com.zennetec.mobilesky.R
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.properties.ServerPropertiesStore
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem
import com.zennetec.sdk.rest.models.sgv.ItemView
import com.zennetec.sdk.ui.sgv.views.SGViewFactory
import databinding.Calendar2StickyDateTitleBinding
import io.reactivex.rxjava3.subjects.PublishSubject
import java.time.LocalDate
import javax.inject.Provider
import obrelia.NotificationSettings
import sgv.SGVAdapter
import viewholders.StickyDateTitleBinder

/**
 * The calendar agenda: a date header per day, then the day's events drawn from their SGV item
 * views, with loading rows for days still being fetched. Moving accessibility focus onto a date
 * header pushes that date to the focus subject, so the calendar follows the reader.
 */
class AgendaAdapter(
    private val themeColors: ThemeColorsLiveData,
    private val performanceTraceRepository: PerformanceTraceReporter,
    private val serverPropertiesRepo: ServerPropertiesStore,
    private val itemClickListener: SGVAdapter.OnItemClickListener<SGVItem>,
    private val isDebugModeEnabled: Boolean,
    @Suppress("UNUSED_PARAMETER") debugPreferences: DebugPreferences,
    private val dateUtils: Calendar2AgendaDateUtils,
    private val appseeAnalyticsTrackerProvider: Provider<AppseeAnalyticsTracker>,
    private val mobileCardsPropertyProvider: NotificationSettings
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Empty until submitItems. Every position-based method reads this list.
     */
    private var items: List<CalendarItem> = emptyList()
    /**
     * Null until the first submitItems. Header holders read it when focus arrives, not when they
     * are bound.
     */
    private var focusSubject: PublishSubject<LocalDate>? = null
    private val itemViewRegistry = ItemViewRegistry()
    /**
     * A single instance is shared by every event holder this adapter creates.
     */
    private val swipeLayoutCloser = SwipeLayoutManager()
    // ThemeColorsLiveData starts with a value and drops null writes, so it always holds one.
    private val themeProvider = Provider<ThemeColors> { themeColors.value!! }

    /** The SGV layouts the events refer to by view id. */
    fun setItemViews(itemViews: List<ItemView>) {
        itemViewRegistry.updateItemViews(itemViews)
    }

    /** Replaces the rows, animating only what changed. */
    fun submitItems(newItems: List<CalendarItem>, focusSubject: PublishSubject<LocalDate>) {
        this.focusSubject = focusSubject
        // The old list is captured before items is replaced, so the diff compares old against new.
        // items is swapped before dispatch, so the rebinds that dispatch triggers already read the
        // new rows.
        val oldItems = items
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = oldItems.size
            override fun getNewListSize(): Int = newItems.size
            override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean =
                oldItems[oldPosition].isSameItem(newItems[newPosition])
            override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean =
                oldItems[oldPosition].hasSameContent(newItems[newPosition])
        })
        items = newItems
        diff.dispatchUpdatesTo(this)
    }

    /** The date header of [date], if the list holds that day. */
    fun findDateHeader(date: LocalDate?): CalendarItem.CountItem? =
        items.firstOrNull { it is CalendarItem.CountItem && it.date == date } as CalendarItem.CountItem?

    /** Where the day [date] starts: its header, else the first row after it; -1 if none. */
    fun positionOf(date: LocalDate): Int {
        // Worked example: rows [header May 3, event May 3, header May 5]. For May 4 there is no
        // header, so the search returns the first row whose date is not before May 4, the May 5
        // header at index 2. If every row is earlier, the result is -1.
        val header = items.indexOfFirst { it is CalendarItem.CountItem && it.date == date }
        return if (header > -1) header else items.indexOfFirst { !it.date.isBefore(date) }
    }

    /** The row at [position], null outside the list. */
    fun itemAt(position: Int): CalendarItem? = items.getOrNull(position)

    override fun getItemCount(): Int = items.size

    /**
     * Built-in kinds use negative types. An event's type is the registry's view type for its view
     * id. An event with no view id, or an id the registry does not hold, gets TYPE_NO_VIEW, which
     * is zero.
     */
    override fun getItemViewType(position: Int): Int = when (val item = items[position]) {
        is CalendarItem.CountItem -> TYPE_HEADER
        is CalendarItem.LoadingItem -> TYPE_LOADING
        is CalendarItem.KeyedItem -> TYPE_KEYED
        is CalendarItem.EventItem -> item.itemModel.viewId
            ?.takeIf { itemViewRegistry.hasItemView(it) }
            ?.let { itemViewRegistry.getViewType(it) } ?: TYPE_NO_VIEW
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Any type other than the three built-in ones is an event. The type itself is the key used
        // to fetch the SGV model from the registry.
        return when (viewType) {
            TYPE_HEADER -> HeaderViewHolder(
                Calendar2StickyDateTitleBinding.bind(inflater.inflate(R.layout.calendar2_sticky_date_title, parent, false))
            )
            // A loading row is a full-width frame with a spinner centred in it, built in code
            // rather than inflated.
            TYPE_LOADING -> LoadingViewHolder(FrameLayout(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                addView(ProgressBar(parent.context), FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
            })
            // A keyed row is a plain full-width TextView. Its text and colour are set on bind.
            TYPE_KEYED -> TextViewHolder(TextView(parent.context).apply {
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            })
            else -> SGVViewHolderFactory.createViewHolder(
                Calendar2ItemBaseBinding.inflate(inflater, parent, false),
                itemViewRegistry.getModel(if (viewType == TYPE_NO_VIEW) 0 else viewType),
                mobileCardsPropertyProvider,
                serverPropertiesRepo,
                themeProvider,
                // Performance traces are only reported in debug mode.
                if (isDebugModeEnabled) performanceTraceRepository else null,
                SGViewFactory.LayoutParamType.MATCH_WIDTH,
                swipeLayoutCloser,
                appseeAnalyticsTrackerProvider
            )
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (val item = items[position]) {
            is CalendarItem.CountItem -> (holder as HeaderViewHolder).bind(item)
            is CalendarItem.LoadingItem -> {
                // A failed load hides the spinner with INVISIBLE rather than GONE, so the row
                // keeps its height and the rows below do not jump.
                holder.itemView.visibility = if (item.isFailed) View.INVISIBLE else View.VISIBLE
            }
            is CalendarItem.KeyedItem -> (holder as TextViewHolder).textView.apply {
                text = item.getDescription(resources)
                // With no theme value, the text keeps whatever colour the view already had.
                themeColors.value?.let { setTextColor(it.textColor) }
            }
            is CalendarItem.EventItem -> {
                // The cast assumes the factory returns a Calendar2EventViewHolder for every event
                // type.
                val eventHolder = holder as Calendar2EventViewHolder
                eventHolder.rootSGViewContainer.bind(item.itemModel, SgvStyle.fromTheme(themeProvider))
                // The listener is replaced on each bind, so a recycled holder reports the event it
                // now shows.
                eventHolder.itemView.setOnClickListener { itemClickListener.onItemClick(item.itemModel) }
            }
        }
    }

    private inner class HeaderViewHolder(private val binding: Calendar2StickyDateTitleBinding) :
        RecyclerView.ViewHolder(binding.root) {

        /**
         * Null until the first bind. Until then, focus on the header sends nothing.
         */
        private var date: LocalDate? = null

        init {
            ViewCompat.setAccessibilityDelegate(binding.root, object : AccessibilityDelegateCompat() {
                override fun performAccessibilityAction(host: View, action: Int, args: android.os.Bundle?): Boolean {
                    // Only gaining accessibility focus is forwarded. The base action still runs
                    // and its result is returned, so focus moves as usual.
                    if (action == AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS) {
                        date?.let { focusSubject?.onNext(it) }
                    }
                    return super.performAccessibilityAction(host, action, args)
                }
            })
        }

        fun bind(header: CalendarItem.CountItem) {
            // The date is stored on each bind, so a recycled header reports the day it now shows
            // rather than an earlier one.
            date = header.date
            StickyDateTitleBinder(binding, themeColors).bind(header)
            // Selection is set or cleared on every bind, so only today's header ends up selected,
            // even after recycling.
            binding.root.isSelected = dateUtils.isToday(header.date)
        }
    }

    private class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view)

    private class TextViewHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    private companion object {
        /**
         * Zero and negative values mark the holder kinds the adapter builds itself.
         */
        const val TYPE_NO_VIEW = 0
        const val TYPE_HEADER = -1
        const val TYPE_LOADING = -2
        const val TYPE_KEYED = -3
    }
}
