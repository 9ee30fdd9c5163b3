package com.zennetec.nowchat.ui.views

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.zennetec.nowchat.R
import com.zennetec.nowchat.ui.ThemeManagerProvider
import com.zennetec.nowchat.utilities.DisplayUtils

/**
 * View container for a row of dots, one per page.
 */
class DotsView : TabLayout {
    private var unselectedDotColor: Int = ContextCompat.getColor(context, R.color.nowchat_unselected_dot)
    private var selectedDotColor: Int = ContextCompat.getColor(context, R.color.nowchat_selected_dot)

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {

        clipToPadding = true

        // disable the TabLayout's ability to draw and select indicators, which
        // we suppress altogether in favor of drawable icon changes
        setSelectedTabIndicator(null)
        tabGravity = TabLayout.GRAVITY_CENTER
        tabMode = TabLayout.MODE_FIXED

        // create a tab selection listener to change the drawables in the Tab
        // object; don't register this if the theming manager is there; at that
        // point, it'll do the icon swapping for us
        val manager = (this.context as? ThemeManagerProvider)?.themeManager
        // Without a theme manager the dots are tinted here on selection; with one, coloring is
        // left to themeDotsView.
        if (manager == null) {
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                    // SRC_IN keeps the dot's shape and replaces its color; the drawable may be
                    // shared, so tinting affects whatever draws it.
                    tab?.icon?.setColorFilter(selectedDotColor, PorterDuff.Mode.SRC_IN)
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                    tab?.icon?.setColorFilter(unselectedDotColor, PorterDuff.Mode.SRC_IN)
                }

                override fun onTabReselected(tab: TabLayout.Tab?) { }
            })
        } else {
            manager.themeDotsView(this)
        }
    }

    /**
     * Interface to notify client code that a dot has been clicked. Client code
     * should set this with the setter in the class.
     */
    interface OnDotClickedListener {
        /**
         * Alerts the listener that a dot has been clicked.
         *
         * @param tab The tab that was clicked.
         */
        fun onDotClicked(tab: TabLayout.Tab)
    }
    private var onDotClickedListener : OnDotClickedListener? = null

    /**
     * Sets the wrapped object to the given instance.
     *
     * @param onDotClickedListener The OnDotClickedListener.
     */
    fun setOnDotClickedListener(onDotClickedListener: OnDotClickedListener) {
        this.onDotClickedListener = onDotClickedListener
    }

    /**
     * Configures the dots view to display an array of dots corresponding to
     * numDots.
     *
     * @param numDots The number of dots to display.
     */
    fun configure(numDots: Int) {

        // give the dots row a fixed height
        layoutParams?.apply {
            // Applies only if layout params already exist; before the view is attached this does
            // nothing.
            height = DisplayUtils.dpToPx(this@DotsView.resources, 30)
        }

        // reset the view to get it back to initial state
        reset()

        // for any number of dots less-than-or-equal-to 1, don't bother showing
        // this type of view
        if (numDots <= 1) {
            visibility = View.GONE
            return
        }

        for (i in 0 until numDots) {
            val dot = newTab().apply {

                // set the basic configuration
                text = null
                setIcon(R.drawable.dot)

                // set click listener
                view.setOnClickListener {
                    // Captures this tab, so the listener reports the clicked dot; a listener set
                    // later is still used since the field is read at click time.
                    onDotClickedListener?.onDotClicked(this)
                }
            }
            addTab(dot)

            // reach into the tab strip that TabLayout creates to adjust the dot's own view
            val linearLayout: LinearLayout? =
                (this@DotsView.getChildAt(0) as? LinearLayout)?.getChildAt(i) as? LinearLayout
            linearLayout?.setPadding(0, 0, 0, 0)

            // fix the dot size to (15, 15)
            linearLayout?.layoutParams?.apply {
                width = DisplayUtils.dpToPx(this@DotsView.resources, 15)
                height = DisplayUtils.dpToPx(this@DotsView.resources, 15)
            }
        }

        // select the first tab
        selectTab(0)
    }

    /**
     * Cleans up the tab layout and reestablish defaults.
     */
    fun reset() {
        removeAllTabs()
        visibility = View.VISIBLE
    }

    /**
     * Selects the dot with the given index.
     *
     * @param position The selected dot.
     */
    fun selectTab(position: Int) {
        // Out-of-range positions are ignored because getTabAt returns null.
        getTabAt(position)?.select()
    }
}
