// Stand-in for Material Calendar View (com.prolificinteractive.materialcalendarview), java.time
// flavour as the callers use it; the 1.4.3 on Maven Central is built on the pre-AndroidX support
// library and on java.util.Date: a title bar with previous/next, a week day header and a grid of
// days (six weeks, or one in week mode). Taps select days (single, multiple or range mode); the
// decorators' spans and backgrounds are applied to the days they decorate.
package com.prolificinteractive.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.prolificinteractive.materialcalendarview.format.DayFormatter;
import com.prolificinteractive.materialcalendarview.format.TitleFormatter;
import com.prolificinteractive.materialcalendarview.format.WeekDayFormatter;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.TextStyle;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

public class MaterialCalendarView extends LinearLayout {
    public static final int SELECTION_MODE_NONE = 0;
    public static final int SELECTION_MODE_SINGLE = 1;
    public static final int SELECTION_MODE_MULTIPLE = 2;
    public static final int SELECTION_MODE_RANGE = 3;

    private final TextView title;
    private final LinearLayout weekDayRow;
    private final LinearLayout grid;
    private final List<DayViewDecorator> decorators = new ArrayList<>();
    private final Set<CalendarDay> selected = new LinkedHashSet<>();
    private CalendarDay currentDate = CalendarDay.today();
    private State state = new State(new StateBuilder());
    private int selectionMode = SELECTION_MODE_SINGLE;
    /**
     * A fixed default in this stub; the library uses the theme's accent colour when no selection
     * colour is set.
     */
    private int selectionColor = 0xFF3F51B5;
    private OnDateSelectedListener dateListener;
    private OnRangeSelectedListener rangeListener;
    private OnMonthChangedListener monthListener;
    private WeekDayFormatter weekDayFormatter = d -> d.getDisplayName(TextStyle.SHORT, Locale.getDefault());
    private DayFormatter dayFormatter = d -> String.valueOf(d.getDay());
    private DayFormatter dayContentDescriptionFormatter = d -> d.getDate().toString();
    private TitleFormatter titleFormatter = d -> d.getDate().getMonth().getDisplayName(TextStyle.FULL, Locale.getDefault()) + " " + d.getYear();
    private int weekDayTextAppearance;
    private int dateTextAppearance;

    public MaterialCalendarView(Context context) { this(context, null); }

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout top = new LinearLayout(context);
        TextView prev = new TextView(context);
        prev.setText("\u2039");
        prev.setPadding(24, 8, 24, 8);
        prev.setOnClickListener(v -> goToPrevious());
        title = new TextView(context);
        // Only the title carries its library id: the arrows here are text, not the library's image buttons.
        title.setId(p.c);
        title.setGravity(Gravity.CENTER);
        TextView next = new TextView(context);
        next.setText("\u203a");
        next.setPadding(24, 8, 24, 8);
        next.setOnClickListener(v -> goToNext());
        top.addView(prev);
        top.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        top.addView(next);
        addView(top);
        weekDayRow = new LinearLayout(context);
        addView(weekDayRow);
        grid = new LinearLayout(context);
        grid.setOrientation(VERTICAL);
        addView(grid);
        render();
    }

    // ---- state

    public class State {
        final CalendarMode calendarMode;
        final DayOfWeek firstDayOfWeek;
        final CalendarDay minDate;
        final CalendarDay maxDate;

        State(StateBuilder b) {
            calendarMode = b.calendarMode;
            firstDayOfWeek = b.firstDayOfWeek;
            minDate = b.minDate;
            maxDate = b.maxDate;
        }

        public StateBuilder edit() { return new StateBuilder(this); }
    }

    public class StateBuilder {
        CalendarMode calendarMode = CalendarMode.MONTHS;
        /**
         * Sunday by default in this stub, whatever the locale; the library starts the week on the
         * first day of the default locale.
         */
        DayOfWeek firstDayOfWeek = DayOfWeek.SUNDAY;
        CalendarDay minDate;
        CalendarDay maxDate;

        StateBuilder() {}

        StateBuilder(State s) {
            calendarMode = s.calendarMode;
            firstDayOfWeek = s.firstDayOfWeek;
            minDate = s.minDate;
            maxDate = s.maxDate;
        }

        public StateBuilder setCalendarDisplayMode(CalendarMode mode) { calendarMode = mode; return this; }

        public StateBuilder setFirstDayOfWeek(DayOfWeek day) { firstDayOfWeek = day; return this; }

        public StateBuilder setMinimumDate(CalendarDay date) { minDate = date; return this; }

        public StateBuilder setMinimumDate(LocalDate date) { return setMinimumDate(CalendarDay.from(date)); }

        public StateBuilder setMaximumDate(CalendarDay date) { maxDate = date; return this; }

        public StateBuilder setMaximumDate(LocalDate date) { return setMaximumDate(CalendarDay.from(date)); }

        public void commit() {
            state = new State(this);
            render();
        }
    }

    public State state() { return state; }

    public StateBuilder newState() { return new StateBuilder(); }

    public CalendarMode getCalendarMode() { return state.calendarMode; }

    public DayOfWeek getFirstDayOfWeek() { return state.firstDayOfWeek; }

    public CalendarDay getMinimumDate() { return state.minDate; }

    public CalendarDay getMaximumDate() { return state.maxDate; }

    // ---- navigation

    public CalendarDay getCurrentDate() { return currentDate; }

    public void setCurrentDate(CalendarDay day) { setCurrentDate(day, true); }

    /**
     * useSmoothScroll is ignored in this stub, which redraws the grid at once; the library pages
     * to the new month or week with an animated scroll when it is true.
     */
    public void setCurrentDate(CalendarDay day, boolean useSmoothScroll) {
        if (day == null) return;
        boolean changed = !visibleKey(day).equals(visibleKey(currentDate));
        currentDate = day;
        render();
        if (changed && monthListener != null) monthListener.onMonthChanged(this, day);
    }

    public void setCurrentDate(LocalDate date) { setCurrentDate(CalendarDay.from(date)); }

    public void goToPrevious() {
        LocalDate d = currentDate.getDate();
        setCurrentDate(CalendarDay.from(state.calendarMode == CalendarMode.WEEKS ? d.minusWeeks(1) : d.minusMonths(1).withDayOfMonth(1)));
    }

    public void goToNext() {
        LocalDate d = currentDate.getDate();
        setCurrentDate(CalendarDay.from(state.calendarMode == CalendarMode.WEEKS ? d.plusWeeks(1) : d.plusMonths(1).withDayOfMonth(1)));
    }

    private LocalDate firstVisible(CalendarDay day) {
        LocalDate d = day.getDate();
        if (state.calendarMode == CalendarMode.MONTHS) d = d.withDayOfMonth(1);
        return d.with(TemporalAdjusters.previousOrSame(state.firstDayOfWeek));
    }

    private String visibleKey(CalendarDay day) {
        return state.calendarMode == CalendarMode.WEEKS ? firstVisible(day).toString() : day.getYear() + "-" + day.getMonth();
    }

    // ---- selection

    public int getSelectionMode() { return selectionMode; }

    public void setSelectionMode(int mode) {
        selectionMode = mode;
        if (mode == SELECTION_MODE_NONE) clearSelection();
        else if (mode == SELECTION_MODE_SINGLE && selected.size() > 1) {
            CalendarDay first = selected.iterator().next();
            selected.clear();
            selected.add(first);
            render();
        }
    }

    public void setSelectionColor(int color) {
        selectionColor = color;
        render();
    }

    public CalendarDay getSelectedDate() { return selected.isEmpty() ? null : new ArrayList<>(selected).get(selected.size() - 1); }

    public List<CalendarDay> getSelectedDates() { return Collections.unmodifiableList(new ArrayList<>(selected)); }

    public void clearSelection() {
        selected.clear();
        render();
    }

    public void setSelectedDate(CalendarDay day) {
        selected.clear();
        if (day != null) selected.add(day);
        render();
    }

    public void setSelectedDate(LocalDate date) { setSelectedDate(CalendarDay.from(date)); }

    public void setDateSelected(CalendarDay day, boolean isSelected) {
        if (day == null) return;
        if (isSelected) {
            if (selectionMode == SELECTION_MODE_SINGLE) selected.clear();
            selected.add(day);
        } else {
            selected.remove(day);
        }
        render();
    }

    public void setDateSelected(LocalDate date, boolean isSelected) { setDateSelected(CalendarDay.from(date), isSelected); }

    /** Selects every day from first to last (either order); nulls clear the selection. */
    public void selectRange(CalendarDay first, CalendarDay last) {
        selected.clear();
        if (first != null && last != null) {
            LocalDate a = first.getDate(), b = last.getDate();
            if (a.isAfter(b)) { LocalDate t = a; a = b; b = t; }
            for (LocalDate d = a; !d.isAfter(b); d = d.plusDays(1)) selected.add(CalendarDay.from(d));
        }
        render();
    }

    private void onDayClicked(CalendarDay day) {
        if (!day.isInRange(state.minDate, state.maxDate)) return;
        switch (selectionMode) {
            case SELECTION_MODE_NONE:
                return;
            case SELECTION_MODE_MULTIPLE: {
                boolean now = !selected.contains(day);
                setDateSelected(day, now);
                if (dateListener != null) dateListener.onDateSelected(this, day, now);
                return;
            }
            case SELECTION_MODE_RANGE: {
                if (selected.size() == 1) {
                    CalendarDay first = selected.iterator().next();
                    selectRange(first, day);
                    if (rangeListener != null) rangeListener.onRangeSelected(this, getSelectedDates());
                } else {
                    setSelectedDate(day);
                    if (dateListener != null) dateListener.onDateSelected(this, day, true);
                }
                return;
            }
            default:
                setSelectedDate(day);
                if (dateListener != null) dateListener.onDateSelected(this, day, true);
        }
    }

    // ---- listeners, formatters, decorators

    public void setOnDateChangedListener(OnDateSelectedListener listener) { dateListener = listener; }

    public void setOnRangeSelectedListener(OnRangeSelectedListener listener) { rangeListener = listener; }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) { monthListener = listener; }

    public void setWeekDayFormatter(WeekDayFormatter formatter) {
        weekDayFormatter = formatter;
        render();
    }

    public void setDayFormatter(DayFormatter formatter) {
        dayFormatter = formatter;
        render();
    }

    public void setDayFormatterContentDescription(DayFormatter formatter) {
        dayContentDescriptionFormatter = formatter;
        render();
    }

    public void setTitleFormatter(TitleFormatter formatter) {
        titleFormatter = formatter;
        render();
    }

    public void setWeekDayTextAppearance(int resourceId) {
        weekDayTextAppearance = resourceId;
        render();
    }

    public void setDateTextAppearance(int resourceId) {
        dateTextAppearance = resourceId;
        render();
    }

    public void setHeaderTextAppearance(int resourceId) { if (resourceId != 0) title.setTextAppearance(resourceId); }

    public void setTopbarVisible(boolean visible) { ((android.view.View) title.getParent()).setVisibility(visible ? VISIBLE : GONE); }

    public void addDecorator(DayViewDecorator decorator) {
        if (decorator == null) return;
        decorators.add(decorator);
        render();
    }

    public void addDecorators(DayViewDecorator... decorators) {
        this.decorators.addAll(Arrays.asList(decorators));
        render();
    }

    public void addDecorators(java.util.Collection<? extends DayViewDecorator> decorators) {
        this.decorators.addAll(decorators);
        render();
    }

    public void removeDecorator(DayViewDecorator decorator) {
        decorators.remove(decorator);
        render();
    }

    public void removeDecorators() {
        decorators.clear();
        render();
    }

    public void invalidateDecorators() { render(); }

    // ---- drawing

    private void render() {
        if (grid == null) return;
        Context context = getContext();
        title.setText(titleFormatter.format(currentDate));
        weekDayRow.removeAllViews();
        DayOfWeek dow = state.firstDayOfWeek;
        for (int i = 0; i < 7; i++) {
            TextView t = new TextView(context);
            if (weekDayTextAppearance != 0) t.setTextAppearance(weekDayTextAppearance);
            t.setGravity(Gravity.CENTER);
            t.setText(weekDayFormatter.format(dow));
            weekDayRow.addView(t, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            dow = dow.plus(1);
        }
        grid.removeAllViews();
        LocalDate day = firstVisible(currentDate);
        for (int w = 0; w < state.calendarMode.visibleWeeksCount; w++) {
            LinearLayout row = new LinearLayout(context);
            for (int i = 0; i < 7; i++) {
                final CalendarDay cd = CalendarDay.from(day);
                row.addView(dayView(context, cd), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
                day = day.plusDays(1);
            }
            grid.addView(row);
        }
    }

    private TextView dayView(Context context, CalendarDay cd) {
        TextView t = new TextView(context);
        if (dateTextAppearance != 0) t.setTextAppearance(dateTextAppearance);
        t.setGravity(Gravity.CENTER);
        t.setPadding(0, 12, 0, 12);
        DayViewFacade facade = new DayViewFacade();
        for (DayViewDecorator d : decorators) {
            if (d.shouldDecorate(cd)) d.decorate(facade);
        }
        SpannableString text = new SpannableString(dayFormatter.format(cd));
        for (Object span : facade.getSpans()) text.setSpan(span, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        t.setText(text);
        t.setContentDescription(dayContentDescriptionFormatter.format(cd));
        // Days of the neighbouring months stay in the grid here, faded to 40% and not clickable;
        // by default the library hides them.
        boolean inMonth = state.calendarMode == CalendarMode.WEEKS || cd.getMonth() == currentDate.getMonth();
        boolean enabled = inMonth && !facade.areDaysDisabled() && cd.isInRange(state.minDate, state.maxDate);
        t.setEnabled(enabled);
        if (!inMonth) t.setAlpha(0.4f);
        if (selected.contains(cd)) {
            // A selected day gets a plain colour over its whole cell in this stub, while the
            // library draws the selection as a circle behind the day.
            t.setBackground(facade.getSelectionDrawable() != null ? facade.getSelectionDrawable() : new ColorDrawable(selectionColor));
            t.setTextColor(Color.WHITE);
        } else if (facade.getBackgroundDrawable() != null) {
            t.setBackground(facade.getBackgroundDrawable());
        }
        t.setSelected(selected.contains(cd));
        if (enabled) t.setOnClickListener(v -> onDayClicked(cd));
        return t;
    }
}
