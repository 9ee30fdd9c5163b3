// Stand-in for Material Calendar View's resource id class (com.prolificinteractive.materialcalendarview.p,
// as the callers name it): the ids of the calendar's own title bar views, looked up by screens that theme them.
package com.prolificinteractive.materialcalendarview;

import android.view.View;

public final class p {
    /** The month title. */
    public static final int c = View.generateViewId();
    /** The next-month button. */
    public static final int d = View.generateViewId();
    /** The previous-month button. */
    public static final int e = View.generateViewId();

    private p() {}
}
