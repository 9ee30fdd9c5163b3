/*
 * Lets the user pick either one day or a range of days for a DateFilter, then writes the choice
 * back into that filter as millisecond strings and closes itself with dismiss(). newInstance packs
 * a picker type, the filter and its current days into arguments. onCreateView builds the
 * decorators, restores that state, configures the calendar and binds the buttons, and
 * configureCalendar depends on both earlier steps. The selection callbacks keep selectedDates, the
 * header texts and the range decorators in step, then invalidate the calendar so the decorators
 * run again. The positive button turns selectedDates into day-boundary millis, stores them in the
 * filter and hands it to the FilterHost found in onAttach.
 */
package com.zennetec.mobilesky.ui.documents.templates.filters

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.ColorInt
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import colors.withAlpha
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener
import com.prolificinteractive.materialcalendarview.OnRangeSelectedListener
import com.zennetec.mobilesky.utils.DateTimeUtils
import com.zennetec.mobilesky.utils.DateTimeUtils.DateMode
import com.zennetec.mobilesky.utils.PickerThemer
import com.zennetec.sdk.rest.models.application.report.documents.filters.DataType
import com.zennetec.sdk.rest.models.application.report.documents.filters.DateFilter
import com.zennetec.sdk.utils.IconDrawables
import com.zennetec.sdk.utils.RtlUtils
import app.databinding.CalendarBaseBinding
import filter.CircleSpan
import app.filter.FilterHost
import javax.inject.Inject
import java.time.LocalDate
import java.time.format.TextStyle
import java.util.Locale
import app.model.ThemeColors
import app.res.DrawableIds2
import app.res.ResourceIds
import app.res.ResourceIds2
import app.res.ResourceIdsMain
import safeargs.SafeArgsDaggerFragment

class MaterialDatePickerFragment : SafeArgsDaggerFragment(), OnDateSelectedListener, OnRangeSelectedListener {

    companion object FragmentFactory {

        /**
         * The arguments Bundle is the fragment's only input: picker_type is 2 for a range filter
         * and 1 otherwise, and selected_dates is precomputed so restoreState can read the days
         * without touching the filter.
         */
        fun newInstance(dateFilter: DateFilter): MaterialDatePickerFragment {

            val args = Bundle().apply {
                putInt("picker_type", if (dateFilter.isRange) 2 else 1)
                putParcelable("date_filter", dateFilter)
                putParcelableArrayList("selected_dates", toCalendarDays(dateFilter))
            }

            val fragment = MaterialDatePickerFragment()
            fragment.safeArguments = args
            return fragment
        }

        /**
         * Converts each value from getSelectedDateInLong through DateTimeUtils.toLocalDate into a
         * CalendarDay and keeps the filter's order; an empty selection gives an empty list, which
         * makes configureCalendar fall back to resetToToday.
         */
        private fun toCalendarDays(dateFilter: DateFilter): ArrayList<CalendarDay> =
            dateFilter.getSelectedDateInLong().mapTo(ArrayList()) { CalendarDay.from(DateTimeUtils.toLocalDate(it.toLong())) }
    }

    @Inject lateinit var themeColors: ThemeColors

    /**
     * Read once through value in initDecorators and applyTextAppearance, with null treated as
     * light; it is not observed, so a later change does not restyle an open picker.
     */
    @Inject lateinit var isDark: LiveData<Boolean>

    private lateinit var calendarView: MaterialCalendarView

    private var _binding: CalendarBaseBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; outside that window the !! throws
     * NullPointerException.
     */
    val binding: CalendarBaseBinding get() = _binding!!

    /**
     * Set only in restoreState from picker_type and fixed for the life of the view.
     */
    private var isRange: Boolean = false

    private var dateFilter: DateFilter? = null

    /**
     * Assigned in initDecorators, which must run before configureCalendar adds them; the left and
     * right ones are assigned only when their drawables resolve.
     */
    private lateinit var rangeDecorator: RangeDecorator
    private lateinit var rangeLeftDecorator: RangeLeftDecorator
    private lateinit var rangeRightDayDecorator: RangeRightDecorator
    private lateinit var currentDateDecorator: CurrentDateDecorator

    private var listener: FilterHost? = null

    /**
     * Non-null only when the view was rebuilt from saved state, which is what onResume checks
     * before reapplying a range.
     */
    private var savedState: Bundle? = null

    /**
     * After any selection callback this holds the one picked day, or the first and last day of a
     * range; the positive button reads it, and so does onSaveInstanceState.
     */
    private val selectedDates = arrayListOf<CalendarDay>()

    /**
     * Configure calendar view either as range picker or single-date calendar picker.
     * Based on user selection the title will be updated accordingly before it's shown up.
     */
    private fun configureCalendar() {
        // Range mode registers both listeners and the three range decorators, then reapplies a
        // stored range if one exists.
        if (isRange) {
            // Start with no preset range dates
            calendarView.selectRange(null, null)

            calendarView.selectionMode = MaterialCalendarView.SELECTION_MODE_RANGE

            calendarView.setOnDateChangedListener(this)

            // Set a special listener for the cells selected in the range
            calendarView.setOnRangeSelectedListener(this)

            // Add a range decorator that will highlight the dates in the range if any exist
            calendarView.addDecorators(rangeLeftDecorator, rangeRightDayDecorator, rangeDecorator)

            // A range needs at least two stored days and only the first and last are used, so a
            // single stored day in range mode counts as no selection.
            if (selectedDates.isNotEmpty() && selectedDates.size > 1) {
                calendarView.selectRange(selectedDates[0], selectedDates.last())
                setSelectedDays(selectedDates[0], selectedDates.last())
            } else resetToToday()
        } else {

            // Single mode selects the stored day and scrolls the calendar to its month, or else
            // shows the current month with nothing selected.
            if (selectedDates.isNotEmpty()) {
                calendarView.setSelectedDate(selectedDates[0])
                calendarView.currentDate = selectedDates[0]
                setSelectedDays(selectedDates[0])
            } else {
                // Set before resetToToday because that method reads calendarView.currentDate for
                // the year it shows.
                calendarView.currentDate = CalendarDay.today()
                resetToToday()
            }
            calendarView.setOnDateChangedListener(this)
        }

        // Shows the filter's title, or nothing when no filter was restored.
        binding.title.text = dateFilter?.title

        // Weekday headers use the narrow form of the day name in the default locale, usually a
        // single letter.
        calendarView.setWeekDayFormatter {
            return@setWeekDayFormatter it.getDisplayName(TextStyle.NARROW, Locale.getDefault())
        }

        // Gives each day cell a spoken description built by DateTimeUtils.formatDateWithToday from
        // its year, month and day.
        calendarView.setDayFormatterContentDescription { day ->
            DateTimeUtils.formatDateWithToday(
                LocalDate.of(day.year, day.month, day.day),
                resources
            )
        }

        // Other styling
        calendarView.addDecorator(currentDateDecorator)
    }

    /**
     * Builds a properly formatted date range string with readable month names.
     */
    @SuppressLint("SimpleDateFormat")
    private fun formatDateRange(vararg date: LocalDate): CharSequence = if (date.isEmpty()) ""
        else {
        // One date gives "<weekday>, <month> <day>" and two or more give "<month> <day> - <month>
        // <day>" from the first two only; no year is included because setSelectedDays shows it in
        // selectedYear.
        val stringBuilder = StringBuilder()
        when (date.size) {
            1 -> stringBuilder.append(
                date[0].dayOfWeek.getDisplayName(TextStyle.SHORT, Locale.getDefault())
            )
                .append(", ")
                .append(date[0].month.getDisplayName(TextStyle.SHORT, Locale.getDefault()))
                .append(" ").append(date[0].dayOfMonth)
            else -> stringBuilder.append(date[0].month.getDisplayName(TextStyle.SHORT, Locale.getDefault()))
                .append(" ").append(date[0].dayOfMonth)
                .append(" - ").append(date[1].month.getDisplayName(TextStyle.SHORT, Locale.getDefault()))
                .append(" ").append(date[1].dayOfMonth)
        }.toString()
    }

    /**
     * Restore the picker state from the saved instance state or the fragment arguments.
     */
    private fun restoreState(savedInstanceState: Bundle?) {

        // Remembered for onResume; args then picks saved state over the original arguments.
        savedState = savedInstanceState

        val arguments = safeArguments

        val args = savedInstanceState ?: arguments

        // The picker type defaults to single when missing; selected_dates are appended, and the !!
        // assumes a list is stored whenever the key exists.
        if (savedInstanceState != null) {
            isRange = args.containsKey("picker_type") && args.getInt("picker_type") == 2

            dateFilter = if (args.containsKey("date_filter"))
                args.getParcelable("date_filter") else null

            if (args.containsKey("selected_dates")) {
                selectedDates.addAll(args.getParcelableArrayList("selected_dates")!!)
            }
        } else {
            isRange = args.containsKey("picker_type") && args.getInt("picker_type") == 2

            dateFilter = if (args.containsKey("date_filter"))
                args.getParcelable("date_filter") else null

            if (args.containsKey("selected_dates")) {
                selectedDates.addAll(args.getParcelableArrayList("selected_dates")!!)
            }
        }
    }

    /**
     * Initialize custom decorators for highlighting date selections.
     */
    private fun initDecorators() {

        // Range backgrounds use the positive button color at 75% alpha; the end caps and today's
        // circle use the full color.
        val color = withAlpha(themeColors.positiveButtonColor, 0.75f)

        // One circle drawable is passed to both end decorators as their background.
        val bg = createDayBackground(color, true)

        // Configure circle drawable for current date
        val circleRadius = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // Landscape uses its own radius resource; the same choice is repeated in
            // createDayBackground so the circles match.
            resources.getDimensionPixelSize(ResourceIds.dayCircleRadiusLandscape).toFloat()
        } else {
            resources.getDimensionPixelSize(ResourceIds.dayCircleRadius).toFloat()
        }
        val circleColor: Int = themeColors.positiveButtonColor

        // Today is marked with a text span, so it shows alongside any selection background.
        currentDateDecorator = CurrentDateDecorator(circleRadius, circleColor)

        // Get and customize drawables for date range selection
        val left = ResourcesCompat.getDrawable(
            resources, if (RtlUtils.isRtl())
                DrawableIds2.rangeRightBackground else DrawableIds2.rangeLeftBackground, null
        )

        // In RTL the two cap resources are swapped so the first day's rounded side faces the
        // visual start. The tinted cap becomes the first day's selection drawable.
        left?.let {
            it.setTint(themeColors.positiveButtonColor)
            rangeLeftDecorator = RangeLeftDecorator(bg, it)
        }

        // Customize rounded drawable for the last date of the range
        val right = ResourcesCompat.getDrawable(
            resources, if (RtlUtils.isRtl())
                DrawableIds2.rangeLeftBackground else DrawableIds2.rangeRightBackground, null
        )

        right?.let {
            it.setTint(themeColors.positiveButtonColor)
            rangeRightDayDecorator = RangeRightDecorator(bg, it)
        }

        // Prepare drawable for dates in between the range
        val isDark = isDark.value ?: false

        // Days between the ends get a tinted rectangle and an accent text color that depends on
        // the dark flag.
        val centerDrawable = createDayBackground(color = color, isCircle = false)
        val textColor = PickerThemer.getAccentColor(isDark, requireContext())
        rangeDecorator = RangeDecorator(centerDrawable, textColor)
    }

    /**
     * Generic function to create a selectable day background with state changes
     *
     * @param color The base color of the background
     * @param isCircle Whether the background should be a circle (true) or rounded rect (false)
     * @return StateListDrawable with appropriate state selectors
     */
    private fun createDayBackground(color: Int, isCircle: Boolean): Drawable {

        val ctx = requireContext()

        // The radius doubles as the rectangle's height, so middle tiles line up with the end
        // circles.
        val dayCircleRadius = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            resources.getDimensionPixelSize(ResourceIds.dayCircleRadiusLandscape)
        } else {
            resources.getDimensionPixelSize(ResourceIds.dayCircleRadius)
        }

        // Tile width is the rectangle's width, with its own landscape resource.
        val tileWidth = if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            resources.getDimensionPixelSize(ResourceIds.dayTileWidthLandscape)
        } else {
            resources.getDimensionPixelSize(ResourceIds.dayTileWidth)
        }

        // Used as the exit fade, so a day's background fades out over the system's short animation
        // time when its state changes.
        val shortAnimTime = resources.getInteger(android.R.integer.config_shortAnimTime)

        // StateListDrawable uses the first state that matches, so checked comes before pressed and
        // the empty default must come last, since it matches every state.
        return StateListDrawable().apply {
            setExitFadeDuration(shortAnimTime)

            addState(
                intArrayOf(android.R.attr.state_checked),
            // Selected state
                if (isCircle) createCircle(ctx, color, dayCircleRadius) else
            createRectangle(ctx, color, tileWidth, dayCircleRadius)
            )

            // The white shape is the ripple's mask, which keeps the ripple inside the circle or
            // tile; with no content layer, the base stays clear until pressed.
            addState(
                intArrayOf(android.R.attr.state_pressed),
                RippleDrawable(ColorStateList.valueOf(color),
                    // Pressed state (transparent base with color ripple)
                    null, if (isCircle) createCircle(ctx, radius = dayCircleRadius, color = Color.WHITE)
                     else createRectangle(ctx, Color.WHITE, tileWidth, dayCircleRadius)
                ))

            // Default state (transparent)
            addState(
                intArrayOf(),
                if (isCircle) createCircle(ctx, Color.TRANSPARENT,dayCircleRadius) else
                    createRectangle(ctx, Color.TRANSPARENT,tileWidth, dayCircleRadius)
            )
        }
    }

    /**
     * Creates a circular background for a day.
     */
    private fun createCircle(ctx: android.content.Context, color: Int, radius: Int): Drawable {
        val drawable = IconDrawables.createCircleDrawable(ctx, color, radius)
        return drawable
    }

    /**
     * Creates a rounded rectangle background for the center.
     */
    private fun createRectangle(ctx: android.content.Context, color: Int,
        tileWidth: Int, tileHeight: Int): Drawable {
        // tileHeight receives the circle radius from createDayBackground, not a separate height.
        return IconDrawables.createRectDrawable(ctx, color, tileWidth, tileHeight)
    }

    /**
     * Decorator for highlighting the current date with a circle background
     */
    class CurrentDateDecorator(
        circleRadius: Float, circleColor: Int
    ) : DayViewDecorator {

        /**
         * One span instance is shared by every decorated day.
         */
        private val circleSpan: CircleSpan = CircleSpan(circleRadius, circleColor)

        /**
         * Compares against today on each call, so the mark follows the date at the time decorators
         * are invalidated.
         */
        override fun shouldDecorate(day: CalendarDay?): Boolean =
            day != null && day == CalendarDay.today()

        override fun decorate(view: DayViewFacade) {
            view.addSpan(circleSpan)
        }
    }

    /**
     * Decorator for highlighting dates within a selected range
     */
    class RangeDecorator(
        private val drawable: Drawable,
        textColor: Int
    ) : DayViewDecorator {

        /**
         * Holds only the days strictly between the range ends, hashed for the per-day lookup in
         * shouldDecorate.
         */
        private val dates = HashSet<CalendarDay>()

        private val textColorSpan = RangeDateTextColorSpan(textColor)

        /**
         * Text color span for dates within the range
         */
        private class RangeDateTextColorSpan(
            @ColorInt color: Int
        ) : ForegroundColorSpan(color)

        /**
         * Replaces rather than merges, so days from an earlier range lose their highlight at the
         * next invalidateDecorators.
         */
        fun replaceDates(newDates: List<CalendarDay>) {
            dates.clear()
            dates.addAll(newDates)
        }

        fun clearDates() {
            dates.clear()
        }

        /**
         * The text color span and background go on every day in the set.
         */
        override fun decorate(view: DayViewFacade) {
            view.addSpan(textColorSpan)
            view.setBackgroundDrawable(drawable)
        }

        override fun shouldDecorate(day: CalendarDay): Boolean =
            dates.contains(day)
    }

    /**
     * Decorator for highlighting the left side of a date range
     */
    class RangeLeftDecorator(
        private val drawable: Drawable,
        private val selectedFirstDayBackground: Drawable
    ) : DayViewDecorator {

        /**
         * Null means no range, so the decorator matches no day.
         */
        private var firstDay: CalendarDay? = null

        override fun shouldDecorate(day: CalendarDay) =
            firstDay != null && firstDay == day

        /**
         * The circle fills the cell background while the rounded cap replaces the calendar's
         * selection drawable for this one day.
         */
        override fun decorate(view: DayViewFacade) {
            view.setBackgroundDrawable(drawable)
            view.setSelectionDrawable(selectedFirstDayBackground)
        }

        fun setFirstDay(day: CalendarDay?) {
            firstDay = day
        }
    }

    /**
     * Decorator for highlighting the right side of a date range
     */
    class RangeRightDecorator(
        private val drawable: Drawable,
        private val selectedLastDayBackground: Drawable
    ) : DayViewDecorator {

        /**
         * Mirrors RangeLeftDecorator for the last day of the range; null matches nothing.
         */
        private var lastDay: CalendarDay? = null

        override fun shouldDecorate(day: CalendarDay): Boolean =
            lastDay != null && lastDay == day

        override fun decorate(view: DayViewFacade) {
            view.setBackgroundDrawable(drawable)
            view.setSelectionDrawable(selectedLastDayBackground)
        }

        fun setLastDay(day: CalendarDay?) {
            lastDay = day
        }
    }

    /**
     * Format selected days and set to the title
     */
    private fun setSelectedDays(vararg date: CalendarDay) {
        // Replaces the list with exactly the given days, so it always reflects the latest
        // callback.
        selectedDates.clear()
        selectedDates.addAll(date)
        // Any selection shows the clear button; only resetToToday hides it again.
        binding.showClearButton = true

        // Update UI based on single date or range
        if (isRange && date.size > 1) {
            // For range selection
            val startDate = date[0]
            // Only the first two days are used; callers pass the range ends.
            val endDate = date[1]

            // Show one year if both dates share it, otherwise the year range
            binding.selectedYear.text =  if (startDate.year == endDate.year) {
                "${startDate.year}"
            } else {
                "${startDate.year} - ${endDate.year}"
            }

            // Set the calendar display appropriately
            binding.calendarTitle.text = formatDateRange(startDate.date, endDate.date)
            // Range headers show the year once when both ends share it, otherwise "start - end".
            binding.isSingleDaySelected = true
        } else {
            // For single date selection
            val selectedDate = date.firstOrNull() ?: CalendarDay.today()
            // Reached in single mode, and in range mode when only one day is given, such as a day
            // reported through onDateSelected; with no days it falls back to today.
            calendarView.setSelectedDate(selectedDate)
            calendarView.currentDate = selectedDate

            binding.selectedYear.text = "${selectedDate.year}"
            binding.calendarTitle.text = formatDateRange(selectedDate.date)
            // In range mode a lone day leaves this flag false.
            binding.isSingleDaySelected = !isRange
        }
    }

    /**
     * Middle-range days are cleared first so a stale range highlight disappears when a single day
     * is tapped; a deselection leaves the header as it was.
     */
    override fun onDateSelected(widget: MaterialCalendarView, date: CalendarDay, selected: Boolean) {
        rangeDecorator.clearDates()

        if (selected) setSelectedDays(date)

        calendarView.invalidateDecorators()
    }

    /**
     * The library passes every day of the range in order: the ends feed the cap decorators, the
     * header shows the first and last, and the days in between are highlighted.
     */
    override fun onRangeSelected(widget: MaterialCalendarView, dates: List<CalendarDay>) {
        if (dates.isNotEmpty()) {
            rangeLeftDecorator.setFirstDay(dates[0])
            rangeRightDayDecorator.setLastDay(dates[dates.size - 1])

            setSelectedDays(dates[0], dates.last())

            // Only ranges longer than two days have a middle; for five days, indices 1 to 3 go to
            // rangeDecorator.
            if (dates.size > 2) {
                rangeDecorator.replaceDates(dates.subList(1, dates.size - 1))
            }

            calendarView.invalidateDecorators()
        } else {
            // An empty list clears both caps but does not invalidate the decorators.
            rangeLeftDecorator.setFirstDay(null)
            rangeRightDayDecorator.setLastDay(null)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is preferred over the activity; if neither is a FilterHost,
        // attaching throws, so this fragment must be hosted by one.
        listener = when {
            parentFragment is FilterHost ->
                parentFragment as FilterHost
            context is FilterHost ->
                context
            else -> throw RuntimeException("FilterListener not found!")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        val ctx = LayoutInflater.from(context)

        // Inflated without a parent; the root is returned from onCreateView.
        _binding = DataBindingUtil.inflate(ctx, ResourceIdsMain.calendarBase, null, false)

        binding.showClearButton = false

        binding.isSingleDaySelected = false

        binding.theme = themeColors

        // Ties data-binding updates to the view's lifecycle so they stop after onDestroyView.
        binding.lifecycleOwner = viewLifecycleOwner

        // Order matters: decorators exist before configureCalendar adds them, calendarView is set
        // before applyTextAppearance uses it, and restoreState fills isRange and selectedDates
        // before configureCalendar reads them.
        initDecorators()

        calendarView = binding.calendar

        applyTextAppearance()

        restoreState(savedInstanceState)

        configureCalendar()
        bindClickListeners()

        // Forces every decorator to evaluate against the restored selection.
        calendarView.invalidateDecorators()

        // Removes the title bar when a dialog exists; without one, the safe call skips this.
        dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the destroyed view is not held past onDestroyView.
        _binding?.unbind()
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs only after a rebuild from saved state and only in range mode, where
        // configureCalendar reselects the stored range and decorates it again.
        savedState?.let {

            if (calendarView.selectionMode == MaterialCalendarView.SELECTION_MODE_RANGE) {
                configureCalendar()
                calendarView.invalidateDecorators()
            }
        }
    }

    /**
     * Save the current state before destroying the fragment to preserve selection data
     * and configuration when the device rotates or the process is killed temporarily.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        // Uses the same keys as newInstance so restoreState reads saved state and arguments the
        // same way; the saved days are the current selection, not the filter's.
        super.onSaveInstanceState(outState)

        // Save current configuration
        outState.putInt("picker_type", if (isRange) 2 else 1)
        outState.putParcelable("date_filter", dateFilter)

        outState.putParcelableArrayList("selected_dates", selectedDates)
    }

    /**
     * Bind click listeners.
     */
    private fun bindClickListeners() = binding.run {
        // Rebuilds selectedDates from the calendar's actual selection instead of trusting the
        // callbacks.
        positiveButton.setOnClickListener {
            selectedDates.clear()

            if (isRange) {
                val selection = calendar.selectedDates

                // A range counts only with at least two days, and only its first and last are
                // kept.
                if (selection.isNotEmpty() && selection.size > 1) {
                    selectedDates.add(selection[0])
                    selectedDates.add(selection[selection.size - 1])
                }
            } else {
                val date = calendar.selectedDate
                if (date != null) selectedDates.add(date)
            }

            // The filter's old values are cleared first; with no selection it is passed on empty.
            dateFilter?.clear()


            if (selectedDates.isNotEmpty()) {

                if (isRange) {
                    selectedDates[0].date.let {
                        // For DATE_TIME data the first day maps to the start of its day and the
                        // last to the end of its day, so both whole days are included; other types
                        // use SYSTEM_DEFAULT for both ends.
                        val time1 = DateTimeUtils.dayBoundaryMillis(it,
                            if (dateFilter?.getDataType() == DataType.DATE_TIME) DateMode.DAY_START
                            else DateMode.SYSTEM_DEFAULT).toString()

                        dateFilter?.addValue(time1)
                        dateFilter?.selectValue(time1)
                    }

                    selectedDates[selectedDates.size - 1].date.let {
                        val time2 = DateTimeUtils.dayBoundaryMillis(it,
                            if (dateFilter?.getDataType() == DataType.DATE_TIME) DateMode.DAY_END
                            else DateMode.SYSTEM_DEFAULT).toString()
                        dateFilter?.addValue(time2)
                        dateFilter?.selectValue(time2)
                    }
                } else {
                    selectedDates[0].date.let {
                        // A single date takes the start of its day for DATE_TIME data, the same
                        // rule as a range's first day.
                        val time = DateTimeUtils.dayBoundaryMillis(it,
                            if (dateFilter?.getDataType() == DataType.DATE_TIME) DateMode.DAY_START
                            else DateMode.SYSTEM_DEFAULT).toString()
                        dateFilter?.addValue(time)
                        dateFilter?.selectValue(time)
                    }
                }
            }
            // The filter goes to the host through removeFilter on every confirm, even when it is
            // null or was left empty, and then the picker closes.
            listener?.removeFilter(dateFilter)
            dismiss()
        }

        // Clearing changes only the picker; the filter stays untouched until the positive button.
        clearButton.setOnClickListener {
            resetToToday()
        }

        // Closes without writing anything to the filter.
        negativeButton.setOnClickListener {
            //Cancel selection and dismiss
            dismiss()
        }
    }

    /**
     * Dates, header and weekday labels share one text appearance chosen by the dark flag, with the
     * null value treated as light.
     */
    private fun applyTextAppearance() {
        val isDark = isDark.value ?: false
        val id = PickerThemer.getTextResId(isDark)
        calendarView.setDateTextAppearance(id)
        calendarView.setHeaderTextAppearance(id)
        calendarView.setWeekDayTextAppearance(id)

        calendarView.setSelectionColor(themeColors.positiveButtonColor)
    }

    /**
     * Despite its name, this selects nothing: it clears the selection and shows the year of the
     * displayed month with the empty-title text.
     */
    private fun resetToToday() {
        selectedDates.clear()
        binding.showClearButton = false
        binding.isSingleDaySelected = true
        // currentDate is the month on screen, so the year shown follows what the user is viewing.
        val now = calendarView.currentDate

        binding.selectedYear.text = now.year.toString()
        binding.calendarTitle.text = getString(ResourceIds2.calendarEmptyTitle)

        calendarView.clearSelection()
        // Invalidated so the range and current-date decorators redraw without the cleared
        // selection.
        calendarView.invalidateDecorators()
    }
}
