/*
 * Applies edge-to-edge layout on Android 15 (API 35) and above; on older versions the
 * listener-installing functions and requestInsets do nothing. Each listener turns system bar,
 * display cutout and keyboard insets into padding or margins on one target: the activity content,
 * a navigation view, or a dialog's bottom sheet. ensureStatusBarView keeps a single tagged view
 * behind the status bar, created on the first pass and reused afterwards. requestInsets asks for a
 * fresh dispatch so these listeners run again.
 */
package app.ui.components

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import app.res.IdResources
import com.zennetec.mobilesky.ui.dynamic_menu.core.TabsActivity

object StatusBarInsets {

    @JvmStatic
    fun Activity.applyNavigationInsets(navigationView: View) {
        // The listener replaces any insets listener already set on navigationView.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.VANILLA_ICE_CREAM) return
        ViewCompat.setOnApplyWindowInsetsListener(navigationView) { _, insets ->

            val systemInsets = insets.getInsets(
                WindowInsetsCompat.Type.systemBars() or
                        WindowInsetsCompat.Type.displayCutout() or
                        WindowInsetsCompat.Type.ime()
            )

            // The bottom margin also follows the keyboard, because ime() is part of the inset
            // mask.
            navigationView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                bottomMargin = systemInsets.bottom
            }
            // Returning CONSUMED stops the navigation view's children from receiving these insets.
            WindowInsetsCompat.CONSUMED
        }
    }

    @JvmStatic
    fun applyEdgeToEdge(activity: Activity, brandColor: Int?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            // Lets the window draw behind the system bars, which is why the listener below must
            // pad the content itself.
            WindowCompat.setDecorFitsSystemWindows(activity.window, false)

            val window = activity.window
            val content = activity.requireViewById<View>(android.R.id.content)
            ViewCompat.setOnApplyWindowInsetsListener(content) { view, insets ->
                val systemInsets = insets.getInsets(
                    WindowInsetsCompat.Type.systemBars() or
                            WindowInsetsCompat.Type.displayCutout() or
                            WindowInsetsCompat.Type.ime()
                )
                val navigationBar = if (activity is TabsActivity) {
                    activity.findViewById<View>(IdResources.navigation_view)
                } else null
                // With a visible navigation view in a TabsActivity, the content gets no bottom
                // padding and leaves the bottom edge to that view. For example, a 48 px bottom
                // inset gives padding 0 with the bar shown, and 48 without it or in any other
                // activity.
                val adjustBottom = if (navigationBar?.isVisible == true)  {
                    0
                } else {
                    systemInsets.bottom
                }

                val statusBarInsets = insets.getInsets(
                    WindowInsetsCompat.Type.statusBars()
                )
                // A null brandColor leaves the status bar view with no background.
                val statusBarBackground = brandColor?.let { ColorDrawable(it) }

                //Allow status bar view to draw in edge-to-edge
                val statusBarView =
                    ensureStatusBarView(window, statusBarBackground, true, statusBarInsets.top)
                //Offset the status bar view by the horizontal system insets
                statusBarView.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                    leftMargin = systemInsets.left
                    rightMargin = systemInsets.right

                }

                // Set again on every insets pass, asking for dark navigation bar icons.
                WindowCompat.getInsetsController(
                    window,
                    window.decorView
                ).isAppearanceLightNavigationBars = true

                view.setPadding(
                    systemInsets.left,
                    systemInsets.top,
                    systemInsets.right,
                    adjustBottom
                )
                // The insets are returned unconsumed, so child views still receive them.
                insets
            }
        }
    }

    @JvmStatic
    fun applyDialogEdgeToEdge(dialog: Dialog) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            dialog.window?.let { window ->
                WindowCompat.setDecorFitsSystemWindows(window, false)
                // Light appearance is requested for both bars, giving dark icons.
                dialog.window?.decorView?.let { decorView ->
                    WindowCompat.getInsetsController(
                        window,
                        decorView
                    ).isAppearanceLightStatusBars = true
                    WindowCompat.getInsetsController(
                        window,
                        decorView
                    ).isAppearanceLightNavigationBars = true
                    ViewCompat.setOnApplyWindowInsetsListener(decorView) { _, insets ->
                        val systemInsets = insets.getInsets(
                            WindowInsetsCompat.Type.systemBars() or
                                    WindowInsetsCompat.Type.displayCutout() or
                                    WindowInsetsCompat.Type.ime()
                        )

                        // Pad the sheet container by the bottom inset and consume the insets
                        val sheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                        (sheet as? ViewGroup)?.run {
                            // Only a dialog with a Material bottom sheet container is padded and
                            // consumes the insets; without one, the insets pass on unchanged.
                            setPadding(0, 0, 0, systemInsets.bottom)
                            WindowInsetsCompat.CONSUMED
                        } ?: insets
                    }
                }
            }
        }
    }

    private fun createStatusBarView(
        context: Context,
        statusBarBackground: Drawable?,
        height: Int,
    ): View = View(context).apply {
        // The view spans the full width at the given height. Its tag is how ensureStatusBarView
        // finds it again.
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            height
        )
        background = statusBarBackground
        tag = "status_bar"
    }

    @JvmStatic
    fun requestInsets(view: View) {
        // Limited to API 35 and up because the insets listeners above are only installed there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
            view.requestApplyInsets()
        }
    }

    // Function to ensure status bar view exists and update its background
    fun ensureStatusBarView(
        window: Window,
        statusBarBackground: Drawable?,
        isDecor: Boolean,
        statusBarHeight: Int,
    ): View {
        // Searches either the decor view or the content view. applyEdgeToEdge passes isDecor true,
        // so its status bar view lives in the decor.
        val content = if (isDecor) window.decorView
        else window.findViewById(android.R.id.content)
        var statusBarView = (content as ViewGroup).findViewWithTag<View>(
            "status_bar"
        )
        return if (statusBarView != null) {
            // If the view exists, update its background and make it visible
            statusBarView.apply {
                // An existing view keeps the height it was created with; only its visibility and
                // background are refreshed.
                if (visibility == View.GONE) visibility = View.VISIBLE
                background = statusBarBackground
            }
        } else {
            // If the view does not exist, create it and update its background
            statusBarView = createStatusBarView(
                window.context,
                statusBarBackground,
                statusBarHeight
            )
            // Appended as the last child, so it draws above the container's other children.
            content.addView(statusBarView)
            statusBarView
        }
    }
}
