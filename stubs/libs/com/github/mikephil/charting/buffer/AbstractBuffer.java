// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: a float buffer of transformed coordinates.
package com.github.mikephil.charting.buffer;

public abstract class AbstractBuffer<T> {
    protected int index = 0;
    public final float[] buffer;
    protected float phaseX = 1f;
    protected float phaseY = 1f;
    protected int mFrom = 0;
    protected int mTo = 0;

    public AbstractBuffer(int size) {
        index = 0;
        buffer = new float[size];
    }

    public void limitFrom(int from) { mFrom = Math.max(from, 0); }

    public void limitTo(int to) { mTo = Math.max(to, 0); }

    public void reset() { index = 0; }

    public int size() { return buffer.length; }

    public void setPhases(float phaseX, float phaseY) {
        this.phaseX = phaseX;
        this.phaseY = phaseY;
    }

    public abstract void feed(T data);
}
