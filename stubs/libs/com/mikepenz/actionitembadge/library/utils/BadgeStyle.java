// Stand-in for Android-ActionItemBadge (com.mikepenz.actionitembadge), which no registry here
// serves: how a menu item's badge looks (layout, colours, minimum width).
package com.mikepenz.actionitembadge.library.utils;

public class BadgeStyle {

    public enum Style {
        DEFAULT,
        LARGE,
        XLARGE
    }

    private Style style;
    private int layout;
    private int color;
    private int colorPressed;
    private int textColor;
    private int minWidth;
    private int corners = -1;

    public BadgeStyle(Style style, int layout, int color, int colorPressed, int textColor) {
        this.style = style;
        this.layout = layout;
        this.color = color;
        this.colorPressed = colorPressed;
        this.textColor = textColor;
    }

    public Style getStyle() { return style; }

    public int getLayout() { return layout; }

    public int getColor() { return color; }

    public int getColorPressed() { return colorPressed; }

    public int getTextColor() { return textColor; }

    public int getMinWidth() { return minWidth; }

    /** The corner radius of the badge background in dp; -1 (the default) draws a circle. */
    public int getCorners() { return corners; }

    /** The smallest width of the badge, in dp. */
    public BadgeStyle withMinWidth(int minWidthDp) {
        this.minWidth = minWidthDp;
        return this;
    }

    /** Rounds the badge background's corners by this many dp instead of drawing a circle. */
    public BadgeStyle withCorners(int cornersDp) {
        this.corners = cornersDp;
        return this;
    }

    /** The colour of the count text. */
    public BadgeStyle withTextColor(int textColor) {
        this.textColor = textColor;
        return this;
    }
}
