// Stand-in for Material Calendar View (com.prolificinteractive.materialcalendarview), java.time flavour as the callers use it; the 1.4.3 on Maven Central is built on the pre-AndroidX support library and on java.util.Date: what a decorator may change on a day: spans, background, selection drawable, disabled.
package com.prolificinteractive.materialcalendarview;

import android.graphics.drawable.Drawable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DayViewFacade {
    private Drawable backgroundDrawable;
    private Drawable selectionDrawable;
    private final List<Object> spans = new ArrayList<>();
    private boolean daysDisabled;

    DayViewFacade() {}

    public void setBackgroundDrawable(Drawable drawable) { backgroundDrawable = drawable; }

    public void setSelectionDrawable(Drawable drawable) { selectionDrawable = drawable; }

    public void addSpan(Object span) { if (span != null) spans.add(span); }

    public void setDaysDisabled(boolean daysDisabled) { this.daysDisabled = daysDisabled; }

    Drawable getBackgroundDrawable() { return backgroundDrawable; }

    Drawable getSelectionDrawable() { return selectionDrawable; }

    List<Object> getSpans() { return Collections.unmodifiableList(spans); }

    boolean areDaysDisabled() { return daysDisabled; }
}
