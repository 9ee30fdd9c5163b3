package com.zennetec.analytics.internal.utils;

import android.view.View;

interface ViewFilter {
    /**
     * Returns whether the given view is accepted by this filter.
     */
    boolean accepts(View view);
}
