// Stand-in for Material Calendar View (com.prolificinteractive.materialcalendarview), java.time flavour as the callers use it; the 1.4.3 on Maven Central is built on the pre-AndroidX support library and on java.util.Date: decides which days get decorated and how.
package com.prolificinteractive.materialcalendarview;

public interface DayViewDecorator {
    boolean shouldDecorate(CalendarDay day);

    void decorate(DayViewFacade view);
}
