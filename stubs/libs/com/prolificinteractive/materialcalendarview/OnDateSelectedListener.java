// Stand-in for Material Calendar View (com.prolificinteractive.materialcalendarview), java.time flavour as the callers use it; the 1.4.3 on Maven Central is built on the pre-AndroidX support library and on java.util.Date: told when a day is selected or unselected.
package com.prolificinteractive.materialcalendarview;

public interface OnDateSelectedListener {
    void onDateSelected(MaterialCalendarView widget, CalendarDay date, boolean selected);
}
