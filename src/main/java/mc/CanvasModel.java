package mc;

import jc.ScrollMode;

/**
 * The layout of a row of items on a canvas: their count, size, margin and gap, the paddings, the
 * axis, the scroll mode and the current position.
 */
public class CanvasModel {

    private int itemCount;
    private int itemSize;
    private int itemMargin;
    private int gap;
    private int horizontalPadding;
    private int verticalPadding;
    private int position;
    private Orientation orientation = Orientation.HORIZONTAL;
    private ScrollMode scrollMode = ScrollMode.NONE;

    public int getItemCount() {
        return itemCount;
    }

    public int getItemSize() {
        return itemSize;
    }

    public int getItemMargin() {
        return itemMargin;
    }

    public int getGap() {
        return gap;
    }

    public int getHorizontalPadding() {
        return horizontalPadding;
    }

    public int getVerticalPadding() {
        return verticalPadding;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public Orientation getOrientation() {
        return orientation;
    }

    public ScrollMode getScrollMode() {
        return scrollMode;
    }
}
