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

    /** The smallest width of the badge, in dp. */
    public BadgeStyle withMinWidth(int minWidthDp) {
        this.minWidth = minWidthDp;
        return this;
    }
}
