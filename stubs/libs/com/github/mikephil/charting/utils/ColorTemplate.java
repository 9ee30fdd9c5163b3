// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: colour helpers.
package com.github.mikephil.charting.utils;

import android.graphics.Color;
import java.util.ArrayList;
import java.util.List;

public class ColorTemplate {
    public static final int COLOR_NONE = 0x00112233;
    public static final int COLOR_SKIP = 0x00112234;

    public static int getHoloBlue() { return Color.rgb(51, 181, 229); }

    public static int colorWithAlpha(int color, int alpha) {
        return (color & 0xffffff) | ((alpha & 0xff) << 24);
    }

    public static List<Integer> createColors(int[] colors) {
        List<Integer> result = new ArrayList<>();
        for (int i : colors) result.add(i);
        return result;
    }
}
