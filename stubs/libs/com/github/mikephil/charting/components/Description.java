// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: the description text drawn in a chart's corner.
package com.github.mikephil.charting.components;

import android.graphics.Paint;
import com.github.mikephil.charting.utils.MPPointF;
import com.github.mikephil.charting.utils.Utils;

/**
 * Corner description text with its position and alignment; the text size defaults to 8 dp.
 */
public class Description extends ComponentBase {
    private String text = "Description Label";
    private MPPointF mPosition;
    private Paint.Align mTextAlign = Paint.Align.RIGHT;

    public Description() {
        super();
        mTextSize = Utils.convertDpToPixel(8f);
    }

    public void setText(String text) { this.text = text; }

    public String getText() { return text; }

    public void setPosition(float x, float y) {
        if (mPosition == null) mPosition = MPPointF.getInstance(x, y);
        else { mPosition.x = x; mPosition.y = y; }
    }

    public MPPointF getPosition() { return mPosition; }

    public void setTextAlign(Paint.Align align) { this.mTextAlign = align; }

    public Paint.Align getTextAlign() { return mTextAlign; }
}
