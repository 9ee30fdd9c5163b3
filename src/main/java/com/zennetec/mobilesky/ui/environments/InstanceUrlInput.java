package com.zennetec.mobilesky.ui.environments;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Editable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * The instance address field of EnvironmentFragment: while the typed text passes the strategy (a
 * bare instance name), the instance suffix is drawn after it in the suffix colour.
 */
public class InstanceUrlInput extends AppCompatEditText {

    /** Decides whether the typed text takes the suffix. */
    public interface SuffixStrategy {
        boolean appliesTo(String text);
    }

    private String suffix;
    private SuffixStrategy strategy;
    private final Paint suffixPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public InstanceUrlInput(Context context) {
        super(context);
    }

    public InstanceUrlInput(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InstanceUrlInput(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
        invalidate();
    }

    public void setSuffixColor(int color) {
        suffixPaint.setColor(color);
        invalidate();
    }

    public void setStrategy(SuffixStrategy strategy) {
        this.strategy = strategy;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Editable text = getText();
        String typed = text != null ? text.toString() : "";
        if (suffix == null || strategy == null || !strategy.appliesTo(typed)) {
            return;
        }
        suffixPaint.setTextSize(getTextSize());
        suffixPaint.setTypeface(getTypeface());
        float x = getCompoundPaddingLeft() + getPaint().measureText(typed);
        canvas.drawText(suffix, x, getBaseline(), suffixPaint);
    }
}
