/*
 * Checks QuadTree over 0..100 on both axes: rectangle queries, node splits as items are added,
 * clear(), and many items at one point.
 */
package app.spatial

import geometry.Point2
import geometry.Rect2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class QuadTreeTest {

    /**
     * The bounds are a single point, which is what the queries test against.
     */
    private class Item(val name: String, x: Double, y: Double) : QuadTree.Bounded {
        private val point = Point2(x, y)
        override fun getBounds(): Point2 = point
    }

    @Test
    fun queryReturnsOnlyStoredItemsInsideTheRectangle() {
        val tree = QuadTree<Item>(0.0, 100.0, 0.0, 100.0)
        val inside = Item("inside", 10.0, 10.0)
        val elsewhere = Item("elsewhere", 90.0, 90.0)
        tree.add(inside)
        tree.add(elsewhere)
        // This point lies outside the root area, and the queries below leave it out, even the one
        // whose rectangle covers it.
        tree.add(Item("outsideRoot", 150.0, 10.0))

        assertEquals(listOf(inside), tree.query(Rect2(0.0, 50.0, 0.0, 50.0)).toList())
        assertEquals(setOf(inside, elsewhere), tree.query(Rect2(-10.0, 200.0, -10.0, 200.0)).toSet())
    }

    @Test
    fun splitNodesKeepEveryItemReachableAndClearEmptiesTheTree() {
        val tree = QuadTree<Item>(0.0, 100.0, 0.0, 100.0)
        // 121 points on a grid, including the centre lines where the split happens.
        val all = (0..10).flatMap { i -> (0..10).map { j -> Item("$i,$j", i * 10.0, j * 10.0) } }
        all.forEach(tree::add)

        val topLeft = tree.query(Rect2(-1.0, 49.0, -1.0, 49.0))
        // The rectangle ends at 49, so the points on the centre lines at 50 must be left out and
        // those from 0 to 40 must be found.
        assertEquals(all.filter { it.getBounds().x < 49 && it.getBounds().y < 49 }.toSet(), topLeft.toSet())
        assertEquals(all.toSet(), tree.query(Rect2(-1.0, 101.0, -1.0, 101.0)).toSet())

        tree.clear()
        assertTrue(tree.query(Rect2(-1.0, 101.0, -1.0, 101.0)).isEmpty())
    }

    @Test
    fun manyItemsAtOnePointStopSplittingAtTheDepthLimit() {
        val tree = QuadTree<Item>(0.0, 100.0, 0.0, 100.0)
        // All 80 items share one point, so no split can separate them, yet every one must still be
        // found.
        val same = (1..80).map { Item("p$it", 33.0, 33.0) }
        same.forEach(tree::add)

        assertEquals(same.toSet(), tree.query(Rect2(30.0, 40.0, 30.0, 40.0)).toSet())
    }
}
