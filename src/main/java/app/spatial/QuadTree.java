/*
 * Indexes items by the point that getBounds returns, so that a rectangle query returns the items
 * whose point it contains. add drops points outside the root bounds and passes the rest to
 * insertAt, which walks down to a leaf. A leaf that overflows calls subdivide, which makes four
 * quadrant children and re-inserts its items. query lets collectInto skip every subtree whose
 * bounds miss the rectangle.
 */
package app.spatial;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import geometry.Point2;
import geometry.Rect2;

/**
 * Point quadtree. A leaf that holds more than {@link #MAX_POINTS_PER_NODE} items splits into four
 * children, unless it is already at {@link #MAX_DEPTH}, so clusters of equal points stop splitting.
 */
public class QuadTree<T extends QuadTree.Bounded> {

  /** Anything with a position can be indexed. */
  public interface Bounded {
    Point2 getBounds();
  }

  private static final int MAX_POINTS_PER_NODE = 50;
  private static final int MAX_DEPTH = 40;

  /**
   * Null until a leaf gets its first item, and set back to null when the node splits, so only
   * nodes without children hold items.
   */
  private Set<T> items;
  private List<QuadTree<T>> children = null;
  private final Rect2 bounds;
  private final int depth;

  public QuadTree(double left, double right, double top, double bottom) {
    this(new Rect2(left, right, top, bottom));
  }

  public QuadTree(Rect2 bounds) {
    this(bounds, 0);
  }

  private QuadTree(double left, double right, double top, double bottom, int depth) {
    this(new Rect2(left, right, top, bottom), depth);
  }

  private QuadTree(Rect2 bounds, int depth) {
    this.bounds = bounds;
    this.depth = depth;
  }

  private void insertAt(double x, double y, T item) {
    if (children != null) {
      // Children 0 and 1 lie above centerY and 2 and 3 below it; odd indices lie right of centerX.
      // A point exactly on a center line goes to the higher index, which matches the child order
      // in subdivide.
      if (y < bounds.centerY) {
        if (x < bounds.centerX) {
          children.get(0).insertAt(x, y, item);
        } else {
          children.get(1).insertAt(x, y, item);
        }
      } else if (x < bounds.centerX) {
        children.get(2).insertAt(x, y, item);
      } else {
        children.get(3).insertAt(x, y, item);
      }
      return;
    }
    if (items == null) {
      items = new LinkedHashSet<>();
    }
    items.add(item);
    // The split comes when a leaf holds more than 50 items that are not equal to each other; at
    // depth 40 this check fails and the leaf simply grows.
    if (items.size() > QuadTree.MAX_POINTS_PER_NODE && depth < QuadTree.MAX_DEPTH) {
      subdivide();
    }
  }

  private void collectInto(Rect2 rect, Collection<T> collection) {
    if (!bounds.intersectsRect(rect)) {
      return;
    }
    if (children != null) {
      for (QuadTree<T> child : children) {
        child.collectInto(rect, collection);
      }
      return;
    }
    if (items == null) {
      return;
    }
    // When the query covers this whole node, its items are copied without checking each point.
    if (rect.containsRect(bounds)) {
      collection.addAll(items);
      return;
    }
    for (T item : items) {
      if (rect.containsPointOf(item.getBounds())) {
        collection.add(item);
      }
    }
  }

  private void subdivide() {
    children = new ArrayList<>(4);
    children.add(new QuadTree<>(bounds.left, bounds.centerX, bounds.top, bounds.centerY, depth + 1));
    children.add(new QuadTree<>(bounds.centerX, bounds.right, bounds.top, bounds.centerY, depth + 1));
    children.add(new QuadTree<>(bounds.left, bounds.centerX, bounds.centerY, bounds.bottom, depth + 1));
    children.add(new QuadTree<>(bounds.centerX, bounds.right, bounds.centerY, bounds.bottom, depth + 1));

    // The old set is detached so the node holds no items of its own. Because children is already
    // set, each insertAt below routes the item to a child, and a child that overflows may split in
    // turn.
    Set<T> previous = items;
    items = null;
    for (T item : previous) {
      insertAt(item.getBounds().x, item.getBounds().y, item);
    }
  }

  /** Items whose point lies outside the tree's bounds are ignored. */
  public void add(T item) {
    Point2 point = item.getBounds();
    if (bounds.containsPoint(point.x, point.y)) {
      insertAt(point.x, point.y, item);
    }
  }

  /**
   * Dropping children discards every deeper node, while the root's own set is emptied but kept.
   */
  public void clear() {
    children = null;
    if (items != null) {
      items.clear();
    }
  }

  public Collection<T> query(Rect2 rect) {
    Collection<T> collection = new ArrayList<>();
    collectInto(rect, collection);
    return collection;
  }
}
