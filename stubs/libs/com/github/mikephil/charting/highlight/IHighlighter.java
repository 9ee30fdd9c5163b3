// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: finds the highlight for a touch point.
package com.github.mikephil.charting.highlight;

public interface IHighlighter {
    Highlight getHighlight(float x, float y);
}
