/*
 * Turns a list of CabrilloButton definitions into toolbar state: menu items with coloured titles,
 * show-as-action modes, icons or count badges, plus the home/up indicator. addNavigationButtons is
 * the entry point. It clears the menu and walks the buttons in order, sending REPLACE_BACK_BUTTON
 * entries to addHomeOverride and adding every other entry as a menu item. If no entry replaced the
 * back button, it installs the default indicator at the end. CabrilloButtonIcons supplies item
 * icons, and CabrilloHomeButtonGenerator supplies home drawables; badgeItem and
 * getContentDescription handle badged items and what accessibility services read for them.
 */
package com.zennetec.cabrillo

import android.app.Activity
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.util.Pair
import androidx.core.view.MenuItemCompat
import com.mikepenz.actionitembadge.library.utils.BadgeStyle
import app.feedback.AccessibilityUtils
import javax.inject.Inject
import com.mikepenz.actionitembadge.library.ActionItemBadge

class CabrilloActionBarManager @Inject constructor(private val cabrilloButtonIcons: CabrilloButtonIcons,
                                                   private val cabrilloHomeButtonGenerator: CabrilloHomeButtonGenerator) {
    companion object {
        /**
         * Caps how many DEFAULT-style buttons get SHOW_AS_ACTION_ALWAYS. With a value of 1, a
         * second DEFAULT button falls through to SHOW_AS_ACTION_IF_ROOM.
         */
        private const val MAXIMUM_NAVIGATION_BUTTON_SIZE = 1
        /**
         * Added to a button's list index to form its menu item id. For example, index 0 gets id
         * 100 and index 2 gets 102, and indexes used by REPLACE_BACK_BUTTON entries leave gaps.
         */
        const val ArbitraryIdOffset = 100
    }

    /**
     * A null button makes the generator return its default back drawable. The content description
     * is only replaced when the generated one is non-empty.
     */
    private fun addHomeOverride(actionBar: ActionBar, cabrilloButton: CabrilloButton?, textPrimary: Int) {
        val drawableAndContentDescription = cabrilloHomeButtonGenerator.generateHomeOverrideDrawable(cabrilloButton, textPrimary)
        actionBar.setHomeAsUpIndicator(drawableAndContentDescription.first)
        if (!TextUtils.isEmpty(drawableAndContentDescription.second)) {
            actionBar.setHomeActionContentDescription(drawableAndContentDescription.second)
        }
        actionBar.setDisplayHomeAsUpEnabled(true)
    }

    private fun badgeItem(activity: Activity, item: MenuItem, drawableAndContentDescription: Pair<Drawable?, String?>,
                          badgeNumber: Int, cabrilloButton: CabrilloButton,
                          notificationColor: Int, textActionableColor: Int) {
        val colorOption = BadgeStyle(BadgeStyle.Style.DEFAULT, R.layout.cabrillo_cart_badge,
                notificationColor,
                notificationColor,
                textActionableColor)

        // The badge library draws the icon and the count using the style built above, with corner
        // radius 25 and the actionable text colour.
        ActionItemBadge.update(activity, item, drawableAndContentDescription.first, colorOption.withCorners(25).
                withTextColor(textActionableColor), badgeNumber)

        val resources = activity.resources
        val contentDescription = getContentDescription(resources, cabrilloButton, item, drawableAndContentDescription.second.orEmpty(), badgeNumber)

        // When the badge update left an action view on the item, the description goes on that view
        // so accessibility reads it; otherwise it is set on the item itself.
        val actionView = item.actionView

        if (actionView != null) {
            AccessibilityUtils.markNonHeadingsImportant(actionView)
            actionView.importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_YES
            actionView.contentDescription = contentDescription
        } else {
            MenuItemCompat.setContentDescription(item, contentDescription)
        }
    }

    /**
     * Builds "<label>. <value>". The label is the first available of accessibilityLabel, the item
     * title, or the icon's accessibility string. The value is accessibilityValue, or else the
     * plural count string. For example, title "Cart" with no label or value and badge 2 gives
     * "Cart. " followed by the quantity string for 2. If every label source is empty, the text
     * starts with ". ".
     */
    private fun getContentDescription(resources: Resources, cabrilloButton: CabrilloButton, item: MenuItem, itemAccessibilityString: String, badgeNumber: Int): String {
        var description = ""
        if (cabrilloButton.accessibilityLabel != null) {
            description += cabrilloButton.accessibilityLabel
        } else if (item.title.toString().isNotEmpty()) {
            description += item.title
        } else if (itemAccessibilityString.isNotEmpty()) {
            description += itemAccessibilityString
        }

        description += ". "
        description += cabrilloButton.accessibilityValue
                ?: resources.getQuantityString(R.plurals.cabrillo_item_count, badgeNumber, badgeNumber)
        return description
    }

    fun addNavigationButtons(activity: Activity, actionbar: ActionBar, toolbar: Toolbar, menu: Menu, buttons: List<CabrilloButton>, screenHeaderTextColor: Int,
                             textPrimary: Int, notificationColor: Int, textActionableColor: Int) {
        // Clearing first means a repeated call replaces the previous items instead of adding to
        // them.
        menu.clear()

        // Only MAXIMUM_NAVIGATION_BUTTON_SIZE default-style buttons are always shown as actions
        var navButtonCount = 0
        // Records whether any button took over the home indicator, so the default is only
        // installed when none did.
        var overrideHome = false
        buttons.forEachIndexed { index: Int, cabrilloButton: CabrilloButton ->
            when {
                cabrilloButton.buttonStyle == CabrilloButton.Style.REPLACE_BACK_BUTTON -> {
                    overrideHome = true
                    addHomeOverride(actionbar, cabrilloButton, screenHeaderTextColor)
                }
                else -> {
                    val menuItem = menu.add(Menu.NONE, index + ArbitraryIdOffset, Menu.FIRST, cabrilloButton.title)

                    val isDefaultStyle = cabrilloButton.buttonStyle == CabrilloButton.Style.DEFAULT
                    val isOverflowStyle = cabrilloButton.buttonStyle == CabrilloButton.Style.OVERFLOW
                    val isOverNavButtonLimit = navButtonCount >= MAXIMUM_NAVIGATION_BUTTON_SIZE

                    // Titles get a full-length colour span. OVERFLOW items use textPrimary because
                    // they show in the overflow list; the rest use the header colour like the
                    // toolbar.
                    cabrilloButton.title?.let {
                        val spannableString = SpannableString(cabrilloButton.title)
                        val textColor = when {
                            isOverflowStyle -> textPrimary
                            else -> screenHeaderTextColor
                        }
                        spannableString.setSpan(ForegroundColorSpan(textColor), 0, spannableString.length, 0)
                        menuItem.title = spannableString
                    }

                    // For the styles [DEFAULT, DEFAULT, OVERFLOW], this gives ALWAYS, IF_ROOM and
                    // NEVER. Each OVERFLOW button also re-sets the toolbar's overflow icon, tinted
                    // to the header colour.
                    val itemShowAsAction: Int = when {
                        !isOverNavButtonLimit && isDefaultStyle -> {
                            navButtonCount++
                            MenuItem.SHOW_AS_ACTION_ALWAYS
                        }
                        isOverflowStyle -> {
                            val icon = ContextCompat.getDrawable(activity, R.drawable.cabrillo_ic_action_button_overflow)
                            icon?.setTint(screenHeaderTextColor)
                            toolbar.overflowIcon = icon
                            MenuItem.SHOW_AS_ACTION_NEVER
                        }
                        else -> {
                            MenuItem.SHOW_AS_ACTION_IF_ROOM
                        }
                    }

                    menuItem.setShowAsAction(itemShowAsAction)
                    menuItem.isEnabled = cabrilloButton.isEnabled

                    val cabrilloButtonDrawableAndContentDescription = cabrilloButton.imageName?.let {
                        cabrilloButtonIcons[cabrilloButton.imageName, cabrilloButton.textColor]
                    }

                    cabrilloButtonDrawableAndContentDescription?.run {
                        // The icon is tinted to the header colour before it is used on either
                        // path, badged or plain.
                        this.first?.setTint(screenHeaderTextColor)

                        val badgeNumber = cabrilloButton.badgeCount
                        // Any non-null badgeCount, including 0, takes the badge path.
                        if (badgeNumber != null) {
                            badgeItem(activity, menuItem, this, badgeNumber, cabrilloButton, notificationColor, textActionableColor)
                        } else {
                            menuItem.icon = this.first
                            MenuItemCompat.setContentDescription(menuItem, this.second)
                        }
                    }
                }
            }
        }

        // Runs when no button replaced the back button. It restores the default indicator, which
        // also undoes an override left by an earlier call.
        if (!overrideHome) {
            addHomeOverride(actionbar, null, screenHeaderTextColor)
        }
    }
}
