/*
 * Immutable axis-aligned rectangle with its center computed once. Containment tests include the
 * edges while overlap tests exclude them, and both treat top as the smaller y value.
 */
package geometry;

public class Rect2 {
    public final double left;
    public final double right;
    public final double top;
    public final double bottom;
    public final double centerX;
    public final double centerY;

    /**
     * Arguments come in left, right, top, bottom order, not left, top, right, bottom; for 0, 10,
     * 0, 4 the center is (5, 2).
     */
    public Rect2(double left, double right, double top, double bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.centerX = (left + right) / 2;
        this.centerY = (top + bottom) / 2;
    }


    public boolean containsPoint(double x, double y) {
        return x >= this.left && x <= this.right && y >= this.top && y <= this.bottom;
    }

    public boolean containsRect(Rect2 rect) {
        return rect.left >= this.left && rect.right <= this.right && rect.top >= this.top && rect.bottom <= this.bottom;
    }

    public boolean containsPointOf(Point2 point) {
        return this.containsPoint(point.x, point.y);
    }
    
    public boolean intersectsBounds(double left2, double right2, double top2, double bottom2) {
        // The strict comparisons mean rectangles that share only an edge do not intersect: with
        // this.right 10 and left2 10, the test 10 > 10 fails.
        return this.right > left2 && this.left < right2 && this.bottom > top2 && this.top < bottom2;
    }

    public boolean intersectsRect(Rect2 other) {
        return this.intersectsBounds(other.left, other.right, other.top, other.bottom);
    }
}
