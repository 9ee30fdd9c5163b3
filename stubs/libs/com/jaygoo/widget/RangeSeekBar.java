// Stand-in for RangeSeekBar (com.jaygoo.widget), which no registry here serves: a track with one
// (single mode) or two (range mode) thumbs, steps, colours and a listener; it draws itself and
// follows touches.
package com.jaygoo.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A touch slider drawn straight onto its canvas. onSizeChanged places the track between half a
 * thumb width from each edge, and onDraw paints the grey track, the coloured span, the step marks
 * and then the thumbs. Each touch maps x to a 0..1 fraction, which moveCurrent limits by
 * minInterval and hands to the touched thumb before changed() calls the listener and redraws.
 * Unlike the library, this stub draws no progress indicator bubble and no tick mark text.
 */
public class RangeSeekBar extends View {
    public static final int SEEKBAR_MODE_SINGLE = 1;
    public static final int SEEKBAR_MODE_RANGE = 2;

    private int progressTop, progressBottom, progressLeft, progressRight;
    private int progressHeight;
    private int progressWidth;
    private float progressRadius;
    private int progressColor = 0xFF4BD962;
    private int progressDefaultColor = 0xFFD7D7D7;
    private int seekBarMode = SEEKBAR_MODE_SINGLE;
    private int steps;
    private int stepsColor = Color.GRAY;
    // Colour of the tick mark labels; this stand-in draws no tick mark labels.
    private int tickMarkTextColor = Color.GRAY;
    private float stepsWidth;
    private float stepsHeight;
    private float stepsRadius;
    // Per-step bitmaps; empty while no step drawables are set, so the steps are drawn as marks.
    private final java.util.List<Bitmap> stepsBitmaps = new java.util.ArrayList<>();
    private boolean stepsAutoBonding = true;
    private float minProgress = 0f;
    private float maxProgress = 100f;
    private float minInterval = 0f;
    private final SeekBar leftSB;
    private final SeekBar rightSB;
    private SeekBar currTouchSB;
    private OnRangeChangedListener callback;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF progressDefaultDstRect = new RectF();
    protected final RectF progressDstRect = new RectF();

    public RangeSeekBar(Context context) { this(context, null); }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        progressHeight = Utils.dp2px(context, 2);
        stepsWidth = Utils.dp2px(context, 1);
        stepsHeight = progressHeight;
        leftSB = new SeekBar(this, true);
        rightSB = new SeekBar(this, false);
        rightSB.setVisible(seekBarMode != SEEKBAR_MODE_SINGLE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height here covers only the thumb or the track plus padding, because this stub draws
        // neither the indicator nor the tick mark text that the library's measured height also
        // makes room for.
        int height = Math.max(leftSB.getThumbHeight(), progressHeight) + getPaddingTop() + getPaddingBottom();
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(resolveSize(height, heightMeasureSpec), MeasureSpec.EXACTLY));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int thumb = Math.max(leftSB.getThumbWidth(), rightSB.getThumbWidth());
        progressLeft = getPaddingLeft() + thumb / 2;
        progressRight = w - getPaddingRight() - thumb / 2;
        progressTop = (h - progressHeight) / 2;
        progressBottom = progressTop + progressHeight;
        progressWidth = progressRight - progressLeft;
        progressRadius = progressHeight / 2f;
        leftSB.onSizeChanged(progressLeft, (progressTop + progressBottom) / 2);
        rightSB.onSizeChanged(progressLeft, (progressTop + progressBottom) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        onDrawProgressBar(canvas, paint);
        onDrawSteps(canvas, paint);
        onDrawSeekBar(canvas);
    }

    protected void onDrawProgressBar(Canvas canvas, Paint paint) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(progressDefaultColor);
        progressDefaultDstRect.set(progressLeft, progressTop, progressRight, progressBottom);
        canvas.drawRoundRect(progressDefaultDstRect, progressRadius, progressRadius, paint);
        paint.setColor(progressColor);
        if (seekBarMode == SEEKBAR_MODE_RANGE) {
            progressDstRect.set(progressLeft + progressWidth * leftSB.currPercent, progressTop, progressLeft + progressWidth * rightSB.currPercent, progressBottom);
        } else {
            progressDstRect.set(progressLeft, progressTop, progressLeft + progressWidth * leftSB.currPercent, progressBottom);
        }
        canvas.drawRoundRect(progressDstRect, progressRadius, progressRadius, paint);
    }

    protected void onDrawSteps(Canvas canvas, Paint paint) {
        if (steps <= 0) return;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(stepsColor);
        // Step marks are always drawn as plain rounded rectangles here, even when stepsBitmaps
        // holds bitmaps; the library draws those bitmaps in place of the marks.
        float stepMarks = progressWidth / (float) steps;
        float top = (progressTop + progressBottom) / 2f - stepsHeight / 2f;
        for (int k = 0; k <= steps; k++) {
            float x = progressLeft + k * stepMarks - stepsWidth / 2f;
            canvas.drawRoundRect(new RectF(x, top, x + stepsWidth, top + stepsHeight), stepsRadius, stepsRadius, paint);
        }
    }

    protected void onDrawSeekBar(Canvas canvas) {
        if (leftSB.isVisible()) leftSB.draw(canvas);
        if (rightSB.isVisible()) rightSB.draw(canvas);
    }

    private float percentFor(float x) {
        if (progressWidth <= 0) return 0f;
        float percent = (x - progressLeft) / (float) progressWidth;
        percent = Math.max(0f, Math.min(1f, percent));
        if (steps > 0 && stepsAutoBonding) percent = Math.round(percent * steps) / (float) steps;
        return percent;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return true;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                currTouchSB = (seekBarMode == SEEKBAR_MODE_RANGE && rightSB.collide(event.getX(), event.getY())) ? rightSB : leftSB;
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                if (callback != null) callback.onStartTrackingTouch(this, currTouchSB == leftSB);
                moveCurrent(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveCurrent(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(false);
                if (callback != null && currTouchSB != null) callback.onStopTrackingTouch(this, currTouchSB == leftSB);
                currTouchSB = null;
                performClick();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() { return super.performClick(); }

    private void moveCurrent(float x) {
        if (currTouchSB == null) return;
        float percent = percentFor(x);
        float intervalPercent = minInterval / (maxProgress - minProgress);
        if (seekBarMode == SEEKBAR_MODE_RANGE) {
            if (currTouchSB == leftSB) percent = Math.min(percent, rightSB.currPercent - intervalPercent);
            else percent = Math.max(percent, leftSB.currPercent + intervalPercent);
        }
        currTouchSB.slide(percent);
        changed(true);
    }

    private void changed(boolean isFromUser) {
        if (callback != null) callback.onRangeChanged(this, leftSB.getProgress(), rightSB.getProgress(), isFromUser);
        invalidate();
    }

    public void setProgress(float value) { setProgress(value, maxProgress); }

    public void setProgress(float leftValue, float rightValue) {
        leftValue = Math.min(leftValue, rightValue);
        rightValue = Math.max(leftValue, rightValue);
        float range = maxProgress - minProgress;
        if (range <= 0) return;
        leftSB.slide((leftValue - minProgress) / range);
        rightSB.slide((rightValue - minProgress) / range);
        changed(false);
    }

    public void setRange(float min, float max) { setRange(min, max, minInterval); }

    public void setRange(float min, float max, float minInterval) {
        if (max <= min) throw new IllegalArgumentException("setRange() max must be greater than min ! #max:" + max + " #min:" + min);
        this.minProgress = min;
        this.maxProgress = max;
        this.minInterval = Math.max(0f, minInterval);
        invalidate();
    }

    public SeekBarState[] getRangeSeekBarState() {
        SeekBarState left = new SeekBarState();
        left.value = leftSB.getProgress();
        left.indicatorText = String.valueOf(left.value);
        left.isMin = Utils.compareFloat(left.value, minProgress);
        left.isMax = Utils.compareFloat(left.value, maxProgress);
        SeekBarState right = new SeekBarState();
        if (seekBarMode == SEEKBAR_MODE_RANGE) {
            right.value = rightSB.getProgress();
            right.indicatorText = String.valueOf(right.value);
            right.isMin = Utils.compareFloat(right.value, minProgress);
            right.isMax = Utils.compareFloat(right.value, maxProgress);
        }
        return new SeekBarState[] {left, right};
    }

    public SeekBar getLeftSeekBar() { return leftSB; }

    public SeekBar getRightSeekBar() { return rightSB; }

    public void setOnRangeChangedListener(OnRangeChangedListener listener) { callback = listener; }

    public int getSeekBarMode() { return seekBarMode; }

    public void setSeekBarMode(int seekBarMode) {
        this.seekBarMode = seekBarMode;
        rightSB.setVisible(seekBarMode != SEEKBAR_MODE_SINGLE);
        invalidate();
    }

    public float getMinProgress() { return minProgress; }

    public float getMaxProgress() { return maxProgress; }

    public float getMinInterval() { return minInterval; }

    public int getSteps() { return steps; }
    public java.util.List<Bitmap> getStepsBitmaps() { return stepsBitmaps; }

    public void setSteps(int steps) {
        this.steps = Math.max(0, steps);
        invalidate();
    }

    public int getStepsColor() { return stepsColor; }

    public void setStepsColor(int stepsColor) { this.stepsColor = stepsColor; }

    public float getStepsWidth() { return stepsWidth; }

    public void setStepsWidth(float stepsWidth) { this.stepsWidth = stepsWidth; }

    public float getStepsHeight() { return stepsHeight; }

    public void setStepsHeight(float stepsHeight) { this.stepsHeight = stepsHeight; }

    public float getStepsRadius() { return stepsRadius; }

    public void setStepsRadius(float stepsRadius) { this.stepsRadius = stepsRadius; }

    public boolean isStepsAutoBonding() { return stepsAutoBonding; }

    public void setStepsAutoBonding(boolean stepsAutoBonding) { this.stepsAutoBonding = stepsAutoBonding; }

    public int getProgressColor() { return progressColor; }

    public void setProgressColor(int progressColor) {
        this.progressColor = progressColor;
        invalidate();
    }

    public void setProgressColor(int progressColor, int progressDefaultColor) {
        this.progressColor = progressColor;
        this.progressDefaultColor = progressDefaultColor;
        invalidate();
    }

    public int getProgressDefaultColor() { return progressDefaultColor; }

    public void setProgressDefaultColor(int progressDefaultColor) {
        this.progressDefaultColor = progressDefaultColor;
        invalidate();
    }

    public int getTickMarkTextColor() { return tickMarkTextColor; }

    public void setTickMarkTextColor(int tickMarkTextColor) {
        this.tickMarkTextColor = tickMarkTextColor;
        invalidate();
    }

    public int getProgressHeight() { return progressHeight; }

    public void setProgressHeight(int progressHeight) { this.progressHeight = progressHeight; }

    public float getProgressRadius() { return progressRadius; }

    public void setProgressRadius(float progressRadius) { this.progressRadius = progressRadius; }

    public int getProgressTop() { return progressTop; }

    public int getProgressBottom() { return progressBottom; }

    public int getProgressLeft() { return progressLeft; }

    public int getProgressRight() { return progressRight; }

    public int getProgressWidth() { return progressWidth; }
}
