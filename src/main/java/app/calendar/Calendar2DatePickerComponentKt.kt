/*
 * Renders the calendar's date picker in Jetpack Compose: a month grid and a week strip built on
 * the kizitonwose calendar library, a pull bar, a title row with weekday headers, and the day cell
 * they share. Calendar2DatePickerComponent hosts both pickers in a StatefulCrossFadeAnimation when
 * an animation flow is given, and otherwise picks one of them by device size. Both pickers read
 * LiveData from Calendar2ViewModel (selected date, focused date, visible month, indications) and
 * write back through onDateSelected, setFocusedDate and onDatePickerVisibleMonthChange, so the
 * view model is the state they share. Each picker also scrolls itself when the selected or focused
 * date changes or when focusSubject emits. Most of that syncing is skipped while isWeekVisible is
 * true, which in the animated case means the cross fade is part way between its layouts.
 */
package app.calendar

import android.annotation.SuppressLint
import android.app.Application
import android.text.format.DateFormat
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.calendar2.ViewMode
import ui.debug.compose.DebugModeLocal as debugModeLocal
import logging.Logger
import com.zennetec.mobilesky.R
import theming.NowComposeTheme
import theming.LocalTextStyles
import theming.color
import app.ui.crossfade.composable as ComposeContainer
import app.ui.crossfade.LaunchedEffectAvoidRecomposition as StateChangedEffect
import app.ui.crossfade.StatefulCrossFadeAnimation
import app.ui.crossfade.StateCrossFadeAnimation
import app.ui.crossfade.LaunchedEffectAvoidRecomposition as StatesChangedEffect
import app.ui.crossfade.dpToSp
import app.util.DimensionUtils
import com.kizitonwose.calendar.compose.CalendarState
import com.kizitonwose.calendar.compose.ContentHeightMode
import com.kizitonwose.calendar.compose.HorizontalCalendar
import com.kizitonwose.calendar.compose.WeekCalendar
import com.kizitonwose.calendar.compose.rememberCalendarState
import com.kizitonwose.calendar.compose.weekcalendar.WeekCalendarState
import com.kizitonwose.calendar.compose.weekcalendar.rememberWeekCalendarState
import com.kizitonwose.calendar.core.DayPosition
import com.kizitonwose.calendar.core.OutDateStyle
import com.kizitonwose.calendar.core.Week
import com.kizitonwose.calendar.core.daysOfWeek
import com.kizitonwose.calendar.core.yearMonth
import com.zennetec.mobilesky.utils.DateTimeUtils
import com.zennetec.sdk.ui.layoutbehaviors.ExpandableLayoutBehavior
import com.zennetec.sdk.utils.isBetween
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import java.time.format.TextStyle as JavaTextStyle
import java.util.Locale

/**
 * Hosts the picker. With an animation flow, both pickers are composed as the two layouts of the
 * cross fade, and the month layout comes first when the view mode is MONTH. Without a flow, only
 * one picker is composed, and its isWeekVisible state is never set, so its sync effects stay
 * active.
 */
@Composable
fun Calendar2DatePickerComponent(
    viewModel: Calendar2ViewModel,
    animation: Flow<StateCrossFadeAnimation>?
) {
    // Used as the key around each picker below, so a change of first day throws away that picker's
    // composition, including its remembered calendar state, and builds it again.
    val firstDayOfWeek = viewModel.firstDayOfWeek

    Box(
        Modifier
            .fillMaxWidth()
            .fillMaxHeight(),
        contentAlignment = Alignment.TopStart
    ) {
        val animation2 = animation
        if (animation2 != null) {
            // Read from viewModeLive.value rather than observed, so a mode change alone does not
            // recompose this; the value only chooses initialLayout.
            val swipeAnimation =
                if (viewModel.viewModeLive.value == ViewMode.MONTH) {
                   StateCrossFadeAnimation.CrossFadeLayout.Layout1
                } else {
                   StateCrossFadeAnimation.CrossFadeLayout.Layout2
                }

            // Holds a default StateCrossFadeAnimation until the flow emits its first value.
            val visibleWeekMonth = animation2.collectAsState(initial = StateCrossFadeAnimation())

            // True while the cross fade is between its two end states
            val combinedState =
    remember {
        // derivedStateOf lets readers recompose only when the boolean flips, not on every
        // percentage step. For example, progress 0.3 and 0.6 both give true, so moving between
        // them triggers nothing. Reaching 1 gives false.
        derivedStateOf {
            val progress = visibleWeekMonth.value.percentage
            progress < 1f && progress > 0f
        }
    }


            // Both layouts get the same combinedState, so each picker pauses its own view-model
            // syncing while the fade is between layouts.
            StatefulCrossFadeAnimation(
                initialLayout = swipeAnimation,
                state = animation2,
                layout1 = {
                    key(firstDayOfWeek) {
                        CalendarV2MonthDatePickerComponent(viewModel, isWeekVisible = combinedState)
                    }
                },
                layout2 = {
                    key(firstDayOfWeek) {
                        CalendarV2WeekDatePickerComponent(viewModel, isWeekVisible = combinedState)
                    }
                }
            )
        } else {
            key(firstDayOfWeek) {
                // Without an animation only one picker exists: tablets get the month grid and
                // other devices get the week strip.
                if (DimensionUtils.isTablet(viewModel.getApplication<Application>())) {
                    // This state is never written, so isWeekVisible stays false and every sync
                    // effect in the picker stays active.
                    val weekVisible = remember { mutableStateOf(false) }
                    CalendarV2MonthDatePickerComponent(viewModel, isWeekVisible = weekVisible)
                } else {
                    val weekVisible = remember { mutableStateOf(false) }
                    CalendarV2WeekDatePickerComponent(viewModel, isWeekVisible = weekVisible)
                }
            }
        }
    }
}

/**
 * Draws a 28dp full-width bar that toggles the expandable layout on click and exposes its expanded
 * or collapsed state to accessibility services. A small rounded handle in its middle switches to
 * the highlight color while the bar has focus.
 */
@Composable
fun PullBarComponent(expandableLayoutBehavior: ExpandableLayoutBehavior<*>) {
    //Performance improvement, converted into derived state so it only triggers on composition when isExpanded value changes
    val isExpanded = expandableLayoutBehavior.stateFlow
        .collectAsState()
    // Any expansion state other than Expanded counts as collapsed for the state description and
    // click label below.
    val combinedState = remember {
        derivedStateOf {
            isExpanded.value.expansionState == ExpandableLayoutBehavior.ExpansionState.Expanded
        }
    }

    ComposeContainer {
        // Written by onFocusChanged below and read by the inner handle to choose between highlight
        // and separator colors.
        var isFocused by remember { mutableStateOf(false) }
        val resources = LocalContext.current.resources
        Box(
            modifier = Modifier
                .height(28.dp)
                .fillMaxWidth()
                .background(color { backgroundColor })
                .semantics {
                    this.role = Role.Button
                    this.stateDescription =
                        if (combinedState.value) {
                            resources.getString(
                                R.string.calendar_expanded
                            )
                        } else {
                            resources.getString(R.string.calendar_collapsed)
                        }
                    this.contentDescription =
                        resources.getString(R.string.calendar_pull_bar)
                }
                .onFocusChanged {
                    // Placed before clickable in the chain, so it observes the focus target that
                    // clickable adds after it.
                    isFocused = it.isFocused
                }
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClickLabel = if (combinedState.value) {
                        LocalContext.current.resources.getString(R.string.collapse_calendar)
                    } else {
                        stringResource(R.string.expand_calendar)
                    },
                    onClick = {
                        expandableLayoutBehavior.toggle()
                    }
                ),
            contentAlignment = Alignment.Center
        ) {
            // The 4 by 35 dp handle. A 2.5dp corner radius on a 4dp height rounds both ends.
            Box(
                modifier = Modifier
                    .height(4.dp)
                    .width(35.dp)
                    .run {
                        if (isFocused) {
                            background(
                                color { highlightColor },
                                RoundedCornerShape(2.5.dp)
                            )
                        } else {
                            background(
                                color { separatorColor },
                                RoundedCornerShape(2.5.dp)
                            )
                        }
                    }
            )
        }
    }
}

/**
 * Month grid bounded by the year-months of minDate and maxDate. It starts at the view model's
 * visible month, or the current month when there is none. The day cells report focus and selection
 * to the view model. The second block makes the grid follow view mode, selected date, focused date
 * and focusSubject, and report its own scrolls as the visible month.
 */
@SuppressLint(
    "FlowOperatorInvokedInComposition",
    "RxJavaSubscribeWithoutOnErrorIssue"
)
@Composable
private fun CalendarV2MonthDatePickerComponent(
    viewModel: Calendar2ViewModel, isWeekVisible: State<Boolean>
) {
    val minDate = viewModel.minDate
    val maxDate = viewModel.maxDate
    val viewModeLive = viewModel.viewModeLive
    val minYearMonth = minDate.yearMonth
    val maxYearMonth = maxDate.yearMonth
    // Read once as a snapshot, not observed. It only seeds the initial month of the remembered
    // state; later changes arrive through the effects below.
    val initialMonth = viewModel.visibleMonthLive.value
    val defaultMonth = initialMonth ?: YearMonth.now()


    // OutDateStyle.EndOfRow adds next-month days only up to the end of the last week row. The
    // MonthDate check in the day content leaves those cells empty.
    val calendarMonthSource = rememberCalendarState(
        minYearMonth,
        maxYearMonth,
        defaultMonth,
        viewModel.firstDayOfWeek,
        OutDateStyle.EndOfRow
    )

    val context = LocalContext.current

    // On landscape tablets the grid takes the height it is given; otherwise it is fixed at six
    // rows of calendar_day_height dp each. For example, a value of 48 gives 288dp, and no month
    // spans more than six week rows.
    Box(
        modifier = if (DimensionUtils.isTablet(context) && DimensionUtils.isLandscape(context)) Modifier else Modifier.height(
            6.dp * context.resources.getInteger(R.integer.calendar_day_height)
        ),
        contentAlignment = Alignment.TopStart
    ) {
        // Defaults to today, so the grid has a selection before the LiveData delivers a value.
        val selectedDate = viewModel
            .selectedDateLive
            .observeAsState(LocalDate.now())
        // Starts from an empty map, so no day shows an indicator until listItems emits.
        val eventsHolder = viewModel
            .listItems
            .observeAsState(IndicationsHolder(emptyMap()))
        Calendar2DatePickerMonthView(calendarMonthSource,
            selectedDate, eventsHolder, onDateSelected = {
                viewModel.onDateSelected(it)
            }, onFocusDate = {
                viewModel.setFocusedDate(it)
            })
    }

    ComposeContainer {
        val viewMonth = viewModel.visibleMonthLive
            .observeAsState()
        val viewMode = viewModeLive.observeAsState()
        // Whenever the view mode changes, the grid jumps without animation to the view model's
        // current visible month, if there is one.
        StateChangedEffect(viewMode) {
            viewMonth.value?.let { calendarMonthSource.scrollToMonth(it) }
        }

        // derivedStateOf turns the library's firstVisibleMonth into state that changes only when a
        // different month becomes first visible, not on every scroll frame.
        val firstVisibleMonth = remember {
            derivedStateOf {
                calendarMonthSource.firstVisibleMonth
            }
        }
        // Reports scrolls back to the view model as the visible month. It skips this while
        // isWeekVisible is true, so the grid does not overwrite the month while the cross fade is
        // between layouts.
        StateChangedEffect(firstVisibleMonth) { month ->
            if (isWeekVisible.value.not()) {
                viewModel.onDatePickerVisibleMonthChange(month.yearMonth)
            }
        }

        val selectedDate = viewModel.selectedDateLive.observeAsState()
        // A new selection animates the grid to that date's month; a null selection is ignored.
        StateChangedEffect(selectedDate) { date ->
            if (isWeekVisible.value.not() && date != null) {
                calendarMonthSource.animateScrollToMonth(date.yearMonth)
            }
        }

        val pending = viewModel.focusedDateLive.observeAsState()
        // A focused date jumps to its month without animation, unlike a selection, which animates.
        StateChangedEffect(pending) { date ->
            if (isWeekVisible.value.not() && date != null) {
                calendarMonthSource.scrollToMonth(date.yearMonth)
            }
        }

        // The scope belongs to this composition, so scrolls launched from the subscription are
        // cancelled when the picker leaves composition.
        val scope = rememberCoroutineScope()
        // Subscribes to focusSubject while this calendar state is composed and disposes the
        // subscription on leave, so a recreated picker does not keep an old subscriber. The
        // callback runs outside composition, so it launches the suspending scroll in scope. Unlike
        // the effects above, it does not check isWeekVisible.
        DisposableEffect(calendarMonthSource) {
            val focus = viewModel.focusSubject.subscribe { date ->
                scope.launch {
                    calendarMonthSource.animateScrollToMonth(date.yearMonth)
                }
            }
            onDispose {
                focus.dispose()
            }
        }
    }
}

/**
 * Week strip limited to minDate and maxDate, starting at the week of viewModel.currentDate().
 * Unlike the month grid, every sync effect here sits inside the isWeekVisible check. While that
 * check is true, all of them leave composition, including the focusSubject subscription, which is
 * disposed and made again when the check turns false.
 */
@SuppressLint(
    "FlowOperatorInvokedInComposition",
    "RxJavaSubscribeWithoutOnErrorIssue"
)
@Composable
private fun CalendarV2WeekDatePickerComponent(
    viewModel: Calendar2ViewModel,
    isWeekVisible: State<Boolean>
) {

    //Dates
    val minDate = viewModel.minDate
    val maxDate = viewModel.maxDate
    // Defaults to today until the LiveData delivers a value.
    val selectedDay = viewModel
        .selectedDateLive
        .observeAsState(LocalDate.now())

    val weekPicker =
        rememberWeekCalendarState(
            minDate, maxDate, viewModel.currentDate(),
            viewModel.firstDayOfWeek
        )

    val eventsHolder = viewModel
        .listItems
        .observeAsState(IndicationsHolder(emptyMap()))

    // Passed down to Day so that days outside the visible month are drawn in the secondary text
    // color.
    val currentYearMonth = viewModel.visibleMonthLive.observeAsState(
        YearMonth.now()
    )

    Calendar2DatePickerWeekView(
        weekPicker, minDate, maxDate, selectedDay, eventsHolder, currentYearMonth, onDateSelected = {
        viewModel.onDateSelected(it)
    },
        onFocusDate = {
            viewModel.setFocusedDate(it)
        }
    )

    // Keeps the visible month in sync with the visible week
    ComposeContainer {
        if (isWeekVisible.value.not()) {
            // Works out which month a week stands for. Take a week running from the 28th of one
            // month to the 4th of the next. If the selected day is the 2nd, the result is the
            // later month; if it is the 30th, the earlier one; if it lies outside the week, the
            // result is null and nothing is reported. The lambda reads weekPicker.firstVisibleWeek
            // itself, and the caller passes that same week.
            val monthOfWeek: (Week) -> YearMonth? = {
                // Check if the start date and end date of the visible week are on different months
                // If in same month, displays that month
                weekPicker.firstVisibleWeek.days.let { weekDays ->
                    val startMonth =
                        weekDays.firstOrNull()?.date?.yearMonth
                    val endMonth = weekDays.lastOrNull()?.date?.yearMonth

                    // Equal months also cover an empty week, where both ends are null and so is
                    // the result.
                    if (startMonth == endMonth) {
                        weekDays.firstOrNull()?.date?.yearMonth
                    } else {
                        // Otherwise the month of the selected day, if it is part of the week
                        val preview = selectedDay.value
                        if (preview != null && preview.isBetween(
                                weekDays.firstOrNull()?.date, weekDays.lastOrNull()?.date
                            )
                        ) {
                            preview.yearMonth
                        } else {
                            null
                        }
                    }
                }
            }

            // The effect below is keyed on both the visible week and the selected day, because for
            // a week spanning two months the answer depends on which day is selected.
            val firstVisibleWeek = remember {
                derivedStateOf {
                    weekPicker.firstVisibleWeek
                }
            }
            StatesChangedEffect(firstVisibleWeek, selectedDay) {
                monthOfWeek(weekPicker.firstVisibleWeek)?.let {
                    viewModel.onDatePickerVisibleMonthChange(it)
                }
            }

            val selectedDate = viewModel.selectedDateLive
                .observeAsState()
            // A new selection animates the strip to the week that contains it.
            StateChangedEffect(selectedDate) { date ->
                date?.let { weekPicker.animateScrollToWeek(it) }
            }

            val pendingLive = viewModel
                .focusedDateLive
                .observeAsState()
            // A focused date jumps to its week without animation.
            StateChangedEffect(pendingLive) { date ->
                date?.let { weekPicker.scrollToWeek(it) }
            }

            // Mirrors the month grid's scope and subscription, scrolling the strip to the week of
            // each emitted date.
            val scope = rememberCoroutineScope()
            DisposableEffect(weekPicker) {
                val focus = viewModel.focusSubject.subscribe { date ->
                    scope.launch {
                        weekPicker.animateScrollToWeek(date)
                    }
                }
                onDispose {
                    focus.dispose()
                }
            }
        }
    }
}

/**
 * Stacks the title row above a row of weekday initials. The title shows the visible month, plus a
 * spinner while that month loads.
 */
@Composable
fun Calendar2DatePickerTopComponent( viewModel: Calendar2ViewModel) {
    Column(
        modifier = Modifier,
        verticalArrangement =
            Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        val visibleMonth = viewModel.visibleMonthLive
            .observeAsState()
        val cachedMonths = viewModel.visibleMonthsCache
            .observeAsState()

        // Defaults to false, so no spinner shows before the first loading value arrives.
        val loading = viewModel
            .loadingLive
            .observeAsState(false)
        CalendarTitle(visibleMonth, cachedMonths, loading)

        // Uses the same firstDayOfWeek as the pickers, so the header columns line up with the day
        // columns.
        Headers(viewModel.firstDayOfWeek)
    }
}


//Month view
@Composable
private fun Calendar2DatePickerMonthView(
    calendarMonthSource: CalendarState,
    selectedDay: State<LocalDate?>,
    indicatedDays: State<IndicationsHolder>,
    onDateSelected: (LocalDate) -> Unit,
    onFocusDate: (LocalDate) -> Unit
) {
    // ContentHeightMode.Fill stretches the week rows to fill the height the caller's Box gives.
    // Only days of the shown month are drawn; in-dates and out-dates leave an empty cell.
    HorizontalCalendar(
        modifier = Modifier
            .fillMaxWidth()
            .fillMaxHeight(),
        state = calendarMonthSource,
        contentHeightMode = ContentHeightMode.Fill,
        dayContent = { calendarDay ->
            if (calendarDay.position == DayPosition.MonthDate) {
                Box(
                    modifier = Modifier
                        .testTag("day wrapper")
                        .fillMaxWidth()
                        .fillMaxHeight(),
                    contentAlignment = Alignment.Center
                ) {
                    ComposeContainer {
                        Box(
                            modifier = Modifier.onFocusChanged {
                                // hasFocus is true when this box or any child, such as the day's
                                // clickable column, holds focus, and the date is then reported as
                                // focused.
                                if (it.hasFocus) onFocusDate(calendarDay.date)
                            }
                        ) {
                            // A null visible month turns off the secondary color for other-month
                            // days, and false turns off range styling; the month label stays at
                            // its default of off.
                            Day(
                                calendarDay.date, selectedDay, indicatedDays,
                                onDateSelected = onDateSelected, null, false
                            )
                        }
                    }
                }
            }
        }
    )
}

@Composable
private fun Calendar2DatePickerWeekView(
    weekPicker: WeekCalendarState,
    minDate: LocalDate,
    maxDate: LocalDate,
    selectedDay: State<LocalDate?>,
    eventsHolder: State<IndicationsHolder>,
    currentYearMonth: State<YearMonth?>,
    onDateSelected: (LocalDate) -> Unit,
    onFocusDate: (LocalDate) -> Unit
) {
    // The height comes from the calendar_week_height integer resource, in dp. Every cell passes
    // showMonthLabel, so the first of a month shows its short month name unless it is selected or
    // today.
    WeekCalendar(
        modifier = Modifier
            .fillMaxWidth()
            .height(LocalContext.current.resources.getInteger(R.integer.calendar_week_height).dp),
        state = weekPicker,
        dayContent = { weekDay ->

            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(),
                contentAlignment =
                    Alignment.TopStart
            ) {
                ComposeContainer {
                    Box(
                        modifier = Modifier.onFocusChanged {
                            if (it.hasFocus) onFocusDate(weekDay.date)
                        }
                    ) {
                        Day(
                            weekDay.date,
                            selectedDay,
                            eventsHolder,
                            onDateSelected = onDateSelected, currentYearMonth,
                            isRange = weekDay.date.isBetween(
                                minDate, maxDate
                            ),
                            showMonthLabel = true
                        )
                    }
                }
            }
        }
    )
}

/**
 * Lays out one equally weighted column per weekday, in the order daysOfWeek gives for the chosen
 * first day. Each column shows the narrow standalone name in the device locale, for example single
 * letters in English.
 */
@Composable
private fun Headers(week: DayOfWeek) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement =
            Arrangement.Start,
        verticalAlignment =
            Alignment.Top
    ) {
        daysOfWeek(week).forEach { weekDay ->
            Text(
                modifier =
                    Modifier
                        .weight(1f)
                        .run {
                            // In debug mode the label keeps its own semantics. Otherwise
                            // clearAndSetSemantics hides it from accessibility services, and each
                            // day cell speaks its full weekday name instead.
                            if (debugModeLocal.current) {
                                semantics {
                                    weekDay.getDisplayName(
                                        JavaTextStyle.NARROW_STANDALONE,
                                        Locale.ENGLISH
                                    )
                                }
                            } else {
                                clearAndSetSemantics {

                                }
                            }
                        },
                text = weekDay.getDisplayName(
                    JavaTextStyle.NARROW_STANDALONE,
                    Locale.getDefault()
                ),
                color =
                    color { secondaryTextColor },
                textAlign = TextAlign.Center,
                style = LocalTextStyles.current.bodyBold
            )
        }
    }
}

/**
 * Shows the visible month as a heading, next to a loading spinner. The text uses the locale's best
 * form of the "LLLL yyyy" skeleton, a full month name with the year. With no visible month it
 * shows a single space, which still takes one line of height.
 */
@Composable
private fun CalendarTitle(
    currentYearMonth: State<YearMonth?>,
    cachedMonths: State<Collection<YearMonth>?>,
    isLoading: State<Boolean>
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement =
            Arrangement.Start,
        verticalAlignment =
            Alignment.Top
    ) {
        Text(
            modifier = Modifier
                .run {
                    // In debug mode the content description is the month formatted in English
                    // whatever the device locale, or an empty string when no month is visible.
                    // Otherwise the visible text is read.
                    if (debugModeLocal.current) {
                        semantics {
                            val day = currentYearMonth.value?.format(
                                DateTimeFormatter.ofPattern(
                                    DateFormat.getBestDateTimePattern(
                                        Locale.ENGLISH, "LLLL yyyy"
                                    ), Locale.ENGLISH
                                )
                            ) ?: ""
                            this.contentDescription = day
                        }
                    } else Modifier
                }
                .padding(16.dp, 16.dp, 16.dp, 32.dp)
                .semantics {
                    // Marks the title as a heading so screen readers can move to it by heading
                    // navigation.
                    heading()
                },
            text = currentYearMonth.value?.format(
                DateTimeFormatter
                    .ofPattern(
                        DateFormat.getBestDateTimePattern(
                            Locale.getDefault(),
                            "LLLL yyyy"
                        ),
                        Locale.getDefault()
                    )
            ) ?: " ",
            color =
                color { titleTextColor },
            style = NowComposeTheme.textStyle.titleTwo
        )
        ComposeContainer {
            val mustDrawSpinner = remember {
                mutableStateOf(false)
            }
            // A new key on every composition restarts the check each time
            LaunchedEffect(Any()) {
                // A spinner is wanted only for a known month that is not yet in cachedMonths. A
                // null cache counts as not cached, and a null month never asks for a spinner.
                val month = currentYearMonth.value
                mustDrawSpinner.value =
                    month != null && cachedMonths.value?.contains(month) != true
            }
            // Both conditions must hold, so the loading flag alone does not show the spinner for a
            // month already cached. mustDrawSpinner is set inside the effect after composition, so
            // a month change reaches the spinner one recomposition later.
            if (mustDrawSpinner.value && isLoading.value) {
                Logger.debug("Calendar V2 Draw: Draw spinner")
                CircularProgressIndicator(
                    modifier = Modifier
                        .padding(start = 0.dp, top = 19.5.dp, end = 0.dp, bottom = 0.dp)
                        .size(18.dp),
                    color = color { primaryColor },
                    strokeWidth = 2.dp
                )
            }
        }
    }
}

/**
 * Day element, resolves background, shape, colors, events for the week and month view.
 */
@Composable
private fun Day(
    date: LocalDate,
    selectedDay: State<LocalDate?>,
    eventsHolder: State<IndicationsHolder>,
    onDateSelected: (LocalDate) -> Unit,
    visibleYearMonth: State<YearMonth?>?,
    isRange: Boolean,
    showMonthLabel: Boolean = false
) {
    // Comparing the start-of-day values gives the same result as comparing the dates; a null
    // selection never matches.
    val isSelected = selectedDay
        .value
        ?.atStartOfDay() == date
        .atStartOfDay()
    // Here "focused" means the date is today. It drives the today outline, the bold text and the
    // spoken today prefix, not input focus.
    val isFocused = LocalDate.now() == date
    val isFirstDayOfMonth =
        date.yearMonth.atDay(1) == date
    // The short month name is drawn only for the first of a month when the caller asks for labels,
    // and not when that day is selected or today.
    val shouldDrawFirstDayOfMonth =
        showMonthLabel && isFirstDayOfMonth && !isSelected && !isFocused

    // The first matching case wins. Selected and in-range days get on-primary text over their
    // filled circle, today gets the primary color, and days outside a supplied visible month get
    // the secondary color. For example, today when unselected and in range falls into the isRange
    // case, not isFocused.
    val finalColor = when {
        isSelected -> color { onPrimaryColor }
        isRange -> color { onPrimaryColor }
        isFocused -> color { primaryColor }
        // If the supplied state holds null, every date differs from it and gets the secondary
        // color.
        visibleYearMonth != null
                && date.yearMonth != visibleYearMonth.value ->
            color { secondaryTextColor }

        else -> color { primaryTextColor }
    }

    // Bold for the selected day and today, using the same tests as isSelected and isFocused above.
    val finalStyle = if (selectedDay.value?.atStartOfDay() == date.atStartOfDay()
        || LocalDate.now().atStartOfDay() == date.atStartOfDay()
    ) {
        LocalTextStyles.current.bodyBold
    } else {
        LocalTextStyles.current.body
    }

    // Dates missing from the map count as zero, so they get no dot and the no-events description.
    val indications =
        eventsHolder.value.indicationsMap[date] ?: 0

    val context = LocalContext.current

    // The label and the column below are both children of the caller's Box, so they overlap, with
    // the label at the top of the cell.
    if (shouldDrawFirstDayOfMonth) {
        Box(
            modifier = Modifier
                .fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            Text(
                modifier = Modifier.clearAndSetSemantics {

                },
                text = date.month.getDisplayName(
                    JavaTextStyle.SHORT_STANDALONE,
                    Locale.getDefault()
                ),
                color = finalColor,
                style = finalStyle.copy(fontSize = dpToSp(10.dp))
            )
        }
    }

    val debugMode = debugModeLocal.current

    // The whole cell is one clickable button without a ripple. mergeDescendants folds its children
    // into one accessibility node, and the inner Texts clear their own semantics, so only the
    // description built here is read.
    Column(
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier =
            Modifier
                .fillMaxWidth()
                .fillMaxHeight()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) { onDateSelected(date) }
                .semantics(mergeDescendants = true) {
                    this.role = Role.Button

                    val isDateSelected = isSelected
                    val dayDescription =
                        if (isSelected) context.resources.getString(
                            R.string.selected
                        ) else ""

                    this.stateDescription = dayDescription

                    // Days with events get a custom click-action label. The action does the same
                    // as a tap and returns true to report that it was handled.
                    if (indications > 0) {
                        this.onClick(
                            label = context.resources.getString(
                                R.string.show_events
                            )
                        ) {
onDateSelected(date)
                            true
                        }
                    }

                    // A short numeric date in the locale's best order of day, month and two-digit
                    // year.
                    val formattedDate = DateTimeFormatter
                        .ofPattern(
                            DateFormat.getBestDateTimePattern(
                                Locale.getDefault(), "dd/MM/yy"
                            ), Locale.getDefault()
                        ).format(date)

                    // getQuantityString picks the plural form from the count, so 1 and 3 can read
                    // differently, and it passes the count again as the format argument.
                    val semanticsText =
                        if (indications > 0) context.resources.getQuantityString(
                            R.plurals.events_count,
                            indications,
                            indications
                        ) else context.resources.getString(
                            R.string.noEvents
                        )

                    // In debug mode the description is built from DateTimeUtils and fixed event
                    // and selection phrases. Otherwise it reads today when it applies, then the
                    // full weekday, the short date and the event count. In that branch, selection
                    // is carried by stateDescription instead.
                    this.contentDescription =
                        when {
                            debugMode -> {
                                val builder = StringBuilder()
                                builder.append(
                                    DateTimeUtils.formatDateWithToday(date, context.resources)
                                )
                                builder.append(", ")
                                if (indications > 0) {
                                    builder.append(
                                        context
                                            .resources
                                            .getString(R.string.has_events)
                                    )
                                } else {
                                    builder.append(
                                        context
                                            .resources
                                            .getString(R.string.no_events_scheduled)
                                    )
                                }
                                if (isDateSelected) {
                                    builder.append(", ")
                                    builder.append(
                                        context
                                            .resources
                                            .getString(R.string.currently_selected)
                                    )
                                }
                                builder
                                    .toString()
                            }

                            else -> {
                                val content = buildString {
                                    if (isFocused) {
                                        append(
                                            context
                                                .resources
                                                .getString(R.string.today)
                                        )
                                        append(", ")
                                    }
                                    append(
                                        date.dayOfWeek
                                            .getDisplayName(
                                                JavaTextStyle.FULL_STANDALONE,
                                                Locale.getDefault()
                                            )
                                    )
                                    append(", ")
                                    append(formattedDate)
                                    append(", ")
                                    append(semanticsText)
                                }
                                content.toString()
                            }
                        }
                }
    ) {
        // Two weight(1f) spacers, one above and one below the circle, share the leftover height
        // equally. This keeps the circle centred and the dot centred in the lower half.
        Box(
            modifier = Modifier.weight(1f)
        )
        // The circle is two thirds of the cell width; aspectRatio(1f) makes the box square, so
        // RoundedCornerShape(50) draws a circle.
        Box(
            modifier =
                Modifier
                    .fillMaxWidth(0.66f)
                    .aspectRatio(1f)
                    .run {
                        // The first true case sets the decoration. A selected in-range day gets a
                        // fill plus a 2dp highlight ring; today in range gets a 1dp primary ring
                        // over a highlight fill; today out of range gets only the ring; other
                        // in-range days get only the fill.
                        when {
                            isRange && isSelected ->
                                background(
                                    color { primaryColor },
                                    RoundedCornerShape(50)
                                ).border(
                                    BorderStroke(2.dp, color { highlightColor }),
                                    RoundedCornerShape(50)
                                )

                            isSelected ->
                                background(
                                    color { primaryColor },
                                    RoundedCornerShape(50)
                                )

                            isFocused && isRange ->
                                border(
                                    BorderStroke(1.dp, color { primaryColor }),
                                    RoundedCornerShape(50)
                                )
                                    .background(
                                        color { highlightColor },
                                        RoundedCornerShape(50)
                                    )

                            isFocused ->
                                border(
                                    BorderStroke(1.dp, color { primaryColor }),
                                    RoundedCornerShape(50)
                                )

                            isRange ->
                                background(
                                    color { highlightColor },
                                    RoundedCornerShape(50)
                                )

                            else -> this
                        }
                    },
            contentAlignment = Alignment.Center
        ) {
            Text(
                modifier = Modifier.clearAndSetSemantics {

                },
                text = String.format("%d", date.dayOfMonth),
                color = finalColor,
                textAlign = TextAlign.Center,
                style = finalStyle
            )
        }
        Column(
            verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally,
            modifier =
                Modifier
                    .fillMaxWidth()
                    .weight(1f)
        ) {
            // A 4dp dot marks days with at least one indication. Its weighted column keeps its
            // space even without the dot, so the numbers sit at the same height across days.
            if (indications > 0) {
                Box(
                    modifier =
                        Modifier
                            .background(
                                color { indicatorColor },
                                RoundedCornerShape(2.dp)
                            )
                            .width(4.dp)
                            .height(4.dp)

                )
            }
        }
    }
}
