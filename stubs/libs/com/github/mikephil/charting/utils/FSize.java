// Stand-in for MPAndroidChart (com.github.mikephil.charting), which no registry here serves: a width and height.
package com.github.mikephil.charting.utils;

public class FSize {
    public float width;
    public float height;

    public FSize() {}

    public FSize(float width, float height) { this.width = width; this.height = height; }

    public static FSize getInstance(float width, float height) { return new FSize(width, height); }

    public static void recycleInstance(FSize instance) {}

    public float getWidth() { return width; }

    public float getHeight() { return height; }
}
