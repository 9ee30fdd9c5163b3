package com.zennetec.analytics.internal.utils

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.AbsListView
import android.widget.AdapterView
import android.widget.Button
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.SeekBar
import android.widget.TextView

/**
 * Looking up, describing and drawing the views of a window, for the touch and screen detection.
 */
object ViewUtils {

    private const val MAX_NAME_DEPTH = 3

    /** The views of the given type in the tree under (and including) the view. */
    @JvmStatic
    fun <T> findViewsOfType(view: View?, clazz: Class<T>): List<T> {
        val found = ArrayList<T>()
        collect(view, clazz, found)
        return found
    }

    private fun <T> collect(view: View?, clazz: Class<T>, into: MutableList<T>) {
        if (view == null) return
        if (clazz.isInstance(view)) into.add(clazz.cast(view)!!)
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) collect(view.getChildAt(i), clazz, into)
        }
    }

    /** The views of the given type below the view (the view itself left out). */
    @JvmStatic
    fun <T> findChildrenOfType(view: View?, clazz: Class<T>): List<T> {
        val found = ArrayList<T>()
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) collect(view.getChildAt(i), clazz, found)
        }
        return found
    }

    @JvmStatic
    fun containsViewOfType(view: View?, type: Class<*>): Boolean = countViewsOfType(view, type) > 0

    @JvmStatic
    fun countViewsOfType(view: View?, type: Class<*>): Int = findViewsOfType(view, type).size

    @JvmStatic
    fun <T> firstOrNull(items: List<T>?): T? = if (items.isNullOrEmpty()) null else items[0]

    /** Whether the callback is one the detection can wrap: an activity's or a dialog's. */
    @JvmStatic
    fun isSupportedCallback(callback: Window.Callback?): Boolean =
        callback is Activity || callback is android.app.Dialog || callback is WindowWrapper

    /** Whether the view is of the kind, by its class or by a tag the application set on it. */
    @JvmStatic
    fun isOfKind(kind: ViewTags, view: View?): Boolean {
        if (view == null) return false
        if (hasTag(kind, view)) return true
        var c: Class<*>? = view.javaClass
        while (c != null && c != View::class.java.superclass) {
            if (kind.classNames.contains(c.name)) return true
            c = c.superclass
        }
        return false
    }

    /** Whether the application tagged the view with the kind's tag. */
    @JvmStatic
    fun hasTag(kind: ViewTags, view: View?): Boolean {
        val tag = view?.tag
        return tag is CharSequence && tag.toString().equals(kind.tagName(), ignoreCase = true)
    }

    /** The innermost shown view under the event's position, starting at the root. */
    @JvmStatic
    fun findViewAt(event: MotionEvent?, root: View?): View? {
        if (event == null || root == null) return null
        val index = event.actionIndex
        return findViewAt(root, event.getRawX(index).toInt(), event.getRawY(index).toInt())
    }

    private fun findViewAt(view: View, x: Int, y: Int): View? {
        if (!view.isShown || !screenBounds(view).contains(x, y)) return null
        if (view is ViewGroup) {
            for (i in view.childCount - 1 downTo 0) {
                val hit = findViewAt(view.getChildAt(i), x, y)
                if (hit != null) return hit
            }
        }
        return view
    }

    /** The view's bounds in window coordinates. */
    @JvmStatic
    fun getBounds(view: View): Rect {
        val location = IntArray(2)
        view.getLocationInWindow(location)
        return Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
    }

    private fun screenBounds(view: View): Rect {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return Rect(location[0], location[1], location[0] + view.width, location[1] + view.height)
    }

    /** The rectangle in pixels scaled to density-independent pixels, as the session data holds it. */
    @JvmStatic
    fun toScreenRect(rect: Rect): Rect {
        val density = if (Clock.density > 0f) Clock.density else 1f
        return Rect(
            (rect.left / density).toInt(), (rect.top / density).toInt(),
            (rect.right / density).toInt(), (rect.bottom / density).toInt()
        )
    }

    /** The nearest view, from the touched one up, that reacts to touches. */
    @JvmStatic
    fun findTouchTarget(view: View?): View? {
        var current: View? = view
        while (current != null) {
            if (current.isClickable || current.isLongClickable || current is AbsListView || current is SeekBar) {
                return current
            }
            current = current.parent as? View
        }
        return null
    }

    /** The view that an action on the touched view is reported for. */
    @JvmStatic
    fun findTargetView(view: View?): View? {
        var current: View? = view
        while (current != null) {
            if (current is SeekBar || current is AbsListView || current is android.widget.TabWidget
                || current is EditText || isOfKind(ViewTags.INPUT_WITH_IMAGE, current)
            ) {
                return current
            }
            current = current.parent as? View
        }
        return findTouchTarget(view) ?: view
    }

    @JvmStatic
    fun isActionable(view: View?): Boolean =
        view != null && (view.isClickable || view is CompoundButton || view is Button)

    @JvmStatic
    fun isMenuView(view: View?): Boolean = isOfKind(ViewTags.MENU_ITEM, view)

    /** The menu item a menu item view shows, if it exposes one. */
    @JvmStatic
    fun getMenuItem(view: View?): MenuItem? {
        if (view == null) return null
        return try {
            val method = view.javaClass.getMethod("getItemData")
            method.invoke(view) as? MenuItem
        } catch (e: Exception) {
            null
        }
    }

    /** The child of the parent that is, or contains, the descendant. */
    @JvmStatic
    fun findDirectChild(parent: ViewGroup, descendant: View?): View? {
        var current: View? = descendant
        while (current != null) {
            val up = current.parent
            if (up === parent) return current
            current = up as? View
        }
        return null
    }

    @JvmStatic
    fun childIndex(parent: ViewGroup, child: View?): Int = if (child == null) -1 else parent.indexOfChild(child)

    /** The first view, from the root down, that holds the screen's content (android.R.id.content). */
    @JvmStatic
    fun findBaseView(root: View?): View? = root?.findViewById(android.R.id.content)

    @JvmStatic
    fun findScrollContainer(root: View?): View? {
        if (root == null) return null
        return firstOrNull(findViewsOfType(root, ScrollView::class.java))
            ?: firstOrNull(findViewsOfType(root, AbsListView::class.java))
    }

    /** The list position under the y coordinate (in the list's coordinates), -1 when none. */
    @JvmStatic
    fun positionAtY(list: AbsListView, y: Int): Int {
        for (i in 0 until list.childCount) {
            val child = list.getChildAt(i)
            if (y >= child.top && y < child.bottom) return list.firstVisiblePosition + i
        }
        return AdapterView.INVALID_POSITION
    }

    /** The resource entry name of the view's id, or null. */
    @JvmStatic
    fun getFieldName(view: View?): String? {
        if (view == null || view.id == View.NO_ID) return null
        return try {
            view.resources.getResourceEntryName(view.id)
        } catch (e: Exception) {
            null
        }
    }

    /** A name for the view: its id's name, else its content description, else its class. */
    @JvmStatic
    fun getViewName(view: View?): String {
        if (view == null) return ""
        getFieldName(view)?.let { return it }
        view.contentDescription?.let { if (it.isNotBlank()) return it.toString() }
        return view.javaClass.simpleName
    }

    /** A short description for logs. */
    @JvmStatic
    fun describe(view: View?): String =
        if (view == null) "null" else view.javaClass.simpleName + "#" + (getFieldName(view) ?: view.id.toString())

    /**
     * The names of the view and of its nearest ancestors whose class is in the filter (all when
     * the filter is empty), outermost first, joined by '/'; with the view's own class when asked.
     */
    @JvmStatic
    fun describeView(view: View?, withClass: Boolean, classFilter: List<*>): String {
        if (view == null) return ""
        val names = ArrayList<String>()
        var current: View? = view
        var depth = 0
        while (current != null && depth < MAX_NAME_DEPTH) {
            if (current === view || classFilter.isEmpty() || classFilter.any { (it as? Class<*>)?.isInstance(current) == true }) {
                names.add(0, getViewName(current))
            }
            current = current.parent as? View
            depth++
        }
        val name = names.joinToString("/")
        return if (withClass) view.javaClass.simpleName + ":" + name else name
    }

    @JvmStatic
    fun classFilter(clazz: Class<*>): List<Class<*>> = listOf(clazz)

    /** The view classes an action's target is named after by default. */
    @JvmStatic
    fun defaultClassFilter(): List<Class<*>> =
        listOf(TextView::class.java, Button::class.java, CompoundButton::class.java)

    /** The text of the view, or of the first text view inside it. */
    @JvmStatic
    fun getLabelText(view: View?): String? {
        if (view is TextView) return view.text?.toString()
        val label = firstOrNull(findChildrenOfType(view, TextView::class.java))
        return label?.text?.toString()
    }

    @JvmStatic
    fun findImageView(view: View?): ImageView? =
        view as? ImageView ?: firstOrNull(findChildrenOfType(view, ImageView::class.java))

    /** The view drawn into a bitmap of its size, null when it has no size. */
    @JvmStatic
    fun captureBitmap(view: View): Bitmap? {
        if (view.width <= 0 || view.height <= 0) return null
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /** Whether the drawable shows an image (plain colours and empty drawables don't). */
    @JvmStatic
    fun isUsableDrawable(drawable: Drawable?): Boolean =
        drawable != null && drawable !is ColorDrawable && drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0

    /** The drawable drawn into a bitmap of its intrinsic size (1x1 when it has none). */
    @JvmStatic
    fun drawableToBitmap(drawable: Drawable): Bitmap {
        if (drawable is BitmapDrawable && drawable.bitmap != null) return drawable.bitmap
        val width = if (drawable.intrinsicWidth > 0) drawable.intrinsicWidth else 1
        val height = if (drawable.intrinsicHeight > 0) drawable.intrinsicHeight else 1
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }
}
