/*
 * Draws a dot under each day that has events. setEventDays replaces the set of event dates, and
 * shouldDecorate asks that set about each day. decorate then adds a DotSpan built from the current
 * radius and colour. applyTheme only changes the colour field, so a new theme reaches the calendar
 * only through spans made by later decorate calls.
 */
package app.calendar3;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.LineBackgroundSpan;

import androidx.annotation.ColorInt;

import app.model.ThemeColors;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

import java.time.LocalDate;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Marks the days that have events with a dot under the day number.
 */
public class ImpersonateUtils extends DayDecorator {

    /**
     * Lookups go by LocalDate, so a day matches when the CalendarDay's date equals a stored date.
     * Adding the same date twice keeps one entry.
     */
    private final Set<LocalDate> eventDays = new HashSet<>();
    private final float radius;
    @ColorInt
    private int color;

    public ImpersonateUtils(@ColorInt int color, float radius) {
        this.color = color;
        this.radius = radius;
    }

    /**
     * Replaces the whole set rather than adding to it. A null list leaves no event days, so no
     * dots are drawn.
     */
    public void setEventDays(List<LocalDate> days) {
        eventDays.clear();
        if (days != null) {
            eventDays.addAll(days);
        }
    }

    public boolean hasEvents(CalendarDay day) {
        // A null day counts as having no events instead of throwing.
        return day != null && eventDays.contains(day.getDate());
    }

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return hasEvents(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new DotSpan(radius, color));
    }

    @Override
    public void applyTheme(ThemeColors theme) {
        color = theme.getPrimaryColor();
    }

    private static final class DotSpan implements LineBackgroundSpan {
        private final float radius;
        private final int color;

        DotSpan(float radius, int color) {
            this.radius = radius;
            this.color = color;
        }

        @Override
        public void drawBackground(Canvas canvas, Paint paint, int left, int right, int top, int baseline, int bottom,
                                   CharSequence text, int start, int end, int lineNumber) {
            // The Paint is shared with the text drawing, so its colour is put back after the dot
            // is drawn.
            int oldColor = paint.getColor();
            paint.setColor(color);
            // The centre sits one radius below the line's bottom, so the dot's top edge touches
            // the bottom of the day number. For example, with radius 4 and bottom 40 the centre is
            // at y 44.
            canvas.drawCircle((left + right) / 2f, bottom + radius, radius, paint);
            paint.setColor(oldColor);
        }
    }
}
