// Stand-in for RangeSeekBar (com.jaygoo.widget), which no registry here serves: unit helpers.
package com.jaygoo.widget;

import android.content.Context;

public class Utils {
    public static int dp2px(Context context, float dpValue) {
        if (context == null || Float.compare(dpValue, 0f) == 0) return 0;
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static boolean compareFloat(float a, float b) { return Math.abs(a - b) < 0.000001f; }
}
