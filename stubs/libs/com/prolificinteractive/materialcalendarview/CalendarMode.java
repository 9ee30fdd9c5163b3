// Stand-in for Material Calendar View (com.prolificinteractive.materialcalendarview), java.time flavour as the callers use it; the 1.4.3 on Maven Central is built on the pre-AndroidX support library and on java.util.Date: month or week display.
package com.prolificinteractive.materialcalendarview;

public enum CalendarMode {
    MONTHS(6),
    WEEKS(1);

    final int visibleWeeksCount;

    CalendarMode(int visibleWeeksCount) { this.visibleWeeksCount = visibleWeeksCount; }
}
