package com.zennetec.analytics;

/**
 * A width and height in pixels, refreshed in place by the display cache.
 */
public final class Dimension {
    private int width;
    private int height;

    public Dimension() {
    }

    public Dimension(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public void set(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /** Width over height; 0 when the height is not known. */
    public float getRatio() {
        return height == 0 ? 0f : (float) width / height;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Dimension)) return false;
        Dimension other = (Dimension) o;
        return width == other.width && height == other.height;
    }

    @Override
    public int hashCode() {
        return 31 * width + height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
