/*
 * Puts a debug floating button over an activity's window and keeps it in step with a preference
 * flag. Adding the overlay attaches two views: a Compose view holding the button and its Hide,
 * Clear and Open menu, and a full-screen plain view on top that pushes each touch it is offered
 * into a shared subject without consuming it. While composed, the composable subscribes to that
 * subject and collapses the menu whenever a touch falls outside the button's last measured window
 * bounds. refreshOverlay adds or removes both views to match the flag, and observeDebugState
 * reruns it on each repository filter signal.
 */
package app.networkmetrics

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.core.view.GravityCompat
import app.feedback.DrawableIds
import app.injection.ui.DebugPreferences
import app.ui4.LifecycleDisposer
import app.util.DimensionUtils
import timber.log.Timber
import com.zennetec.mobilesky.ui.debug.NetworkMetricsActivity
import com.zennetec.mobilesky.ui.debug.NetworkMetricsRepository
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class NetworkMetricsOverlay(
    private val activity: Activity,
    private val debugPreferences: DebugPreferences,
    private val networkMetricsRepository: NetworkMetricsRepository,
) {
    companion object {
        /**
         * Base step in dp for the menu layout: padding 2 × 8 = 16dp, button height 5 × 8 = 40dp,
         * menu height 19 × 8 = 152dp.
         */
        private const val spacing = 8
        /**
         * Converted to pixels with the activity's resources when the Compose view is attached,
         * lifting the button above the bottom edge of the decor view.
         */
        private const val FAB_BOTTOM_MARGIN_DP = 54f
        /**
         * Lets removeOverlay find the touch view again, since only the Compose view is kept in a
         * field.
         */
        private const val TOUCH_INTERCEPTOR_VIEW_TAG = "touchInterceptorViewTag"
    }

    /**
     * Non-null exactly while this instance has the overlay views attached; it guards against
     * adding them twice.
     */
    private var overlayView: View? = null
    /**
     * Carries touches from the full-screen view to the composable; as a PublishSubject it drops
     * events emitted while nobody is subscribed.
     */
    private val motionEvents: PublishSubject<MotionEvent> = PublishSubject.create()

    fun showOverlay() = addOverlayViews()

    fun hideOverlay() = removeOverlay()

    /**
     * The two calls guard on opposite flag values, so at most one acts. Enabled with no overlay:
     * add attaches the views and remove returns. Disabled with an overlay: add returns and remove
     * detaches both views.
     */
    fun refreshOverlay() {
        addOverlayViews()
        removeOverlay()
    }

    private fun openNetworkMetrics() {
        activity.application.apply {
            val intent = Intent(activity.application, NetworkMetricsActivity::class.java)
            // Starting an activity from the application context, not from an Activity, requires
            // FLAG_ACTIVITY_NEW_TASK.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun addOverlayViews() {
        // If the decor view is not a ViewGroup, nothing is attached and overlayView stays null, so
        // a later call tries again.
        if (overlayView == null && debugPreferences.isOverlayEnabled) {
            (activity.window?.decorView as? ViewGroup)?.let { decorView ->
                val view = ComposeView(activity).apply {
                    setContent {
                        renderFabButton()
                    }
                }
                overlayView = view

                decorView.addView(
                    view,
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        // Anchors the wrap-content Compose view to the bottom-start corner,
                        // following layout direction.
                        gravity = Gravity.BOTTOM or GravityCompat.START
                        bottomMargin = DimensionUtils.dpToPx(FAB_BOTTOM_MARGIN_DP, activity.resources)
                    }
                )

                // Full-screen view that only observes touches (never consumes them) so the menu can collapse
                decorView.addView(
                    View(activity).apply {
                        tag = TOUCH_INTERCEPTOR_VIEW_TAG
                        // Added after the Compose view, so this view sits on top. Once it declines
                        // ACTION_DOWN, the rest of that gesture is not sent to it, so mainly the
                        // first event of each touch is published.
                        setOnTouchListener { v, event -> forwardTouch(v, event) }
                    },
                    FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                )
            }
        }
    }

    /**
     * Publishes the event, then returns false so the touch is never marked as handled and keeps
     * going to the views beneath.
     */
    private fun forwardTouch(view: View, event: MotionEvent): Boolean = emitTouch(event).let { false }

    @Composable
    private fun renderFabButton() = MaterialTheme {
        // Saved across state restoration, so an expanded menu stays expanded; the bounds only need
        // remember because each layout pass measures them again.
        val isMenuExpanded = rememberSaveable { mutableStateOf(false) }
        val fabBounds = remember { mutableStateOf(Rect.Zero) }

        renderFabMenu(isMenuExpanded, fabBounds)
        observeTouchEvents(isMenuExpanded, fabBounds)
    }

    @Composable
    fun renderFabMenu(
        expanded: MutableState<Boolean>,
        buttonPosition: MutableState<Rect>
    ) {
        // Three 40dp buttons plus four 8dp spacers fill exactly the 152dp height set below. The
        // fixed height reserves that space even while collapsed, so the button does not move when
        // the menu opens.
        Column(Modifier.padding(2 * spacing.dp)) {
            Column(
                modifier = Modifier
                    .height(19 * spacing.dp)
                    .width(150.dp)
            ) {
                AnimatedVisibility(visible = expanded.value) {
                    Column(verticalArrangement = Arrangement.SpaceEvenly) {
                        Spacer(Modifier.height(1 * spacing.dp))

                        // Turns the flag off first so that the refresh that follows removes both
                        // overlay views.
                        Button(
                            onClick = {
                                debugPreferences.isOverlayEnabled = false
                                refreshOverlay()
                            },
                            modifier = Modifier
                                .height(5 * spacing.dp)
                                .fillMaxWidth(),
                            shape = RoundedCornerShape(50)
                        ) { Text("Hide") }
                        Spacer(Modifier.height(1 * spacing.dp))

                        // Clears the repository and confirms with a short toast.
                        Button(
                            onClick = {
                                networkMetricsRepository.clear()
                                Toast.makeText(activity, "Cleared!", Toast.LENGTH_SHORT).show()
                            },
                            modifier = Modifier
                                .height(5 * spacing.dp)
                                .fillMaxWidth(),
                            shape = RoundedCornerShape(50)
                        ) { Text("Clear") }
                        Spacer(Modifier.height(1 * spacing.dp))

                        Button(
                            onClick = { openNetworkMetrics() },
                            modifier = Modifier
                                .height(5 * spacing.dp)
                                .fillMaxWidth(),
                            shape = RoundedCornerShape(50)
                        ) { Text("Open") }
                        Spacer(Modifier.height(1 * spacing.dp))
                    }
                }
            }

            // Tapping toggles the menu, and each layout pass stores the button's window bounds for
            // the outside-touch check.
            FloatingActionButton(
                onClick = { expanded.value = !expanded.value },
                modifier = Modifier.onGloballyPositioned { layoutCoordinates ->
                    buttonPosition.value = layoutCoordinates.boundsInWindow()
                },
                backgroundColor = MaterialTheme.colors.primary
            ) {
                if (expanded.value) {
                    Icon(painterResource(DrawableIds.collapseIcon), "")
                } else {
                    Icon(painterResource(DrawableIds.expandIcon), "")
                }
            }
        }
    }

    // Collapses the menu when a touch lands outside the button's bounds
    @Composable
    fun observeTouchEvents(
        expanded: MutableState<Boolean>,
        buttonPositionState: MutableState<Rect>
    ) {
        // Keyed on Unit, so it subscribes once when this enters composition and disposes the
        // subscription when it leaves.
        DisposableEffect(Unit) {
            // Touch x/y are relative to the full-screen view, which lines up with the window
            // coordinates from boundsInWindow. Example: with bounds 16..72 horizontally, a touch
            // at x = 100 is outside and collapses the menu. Touches on the button itself are left
            // to its own toggle.
            val disposable = motionEvents.subscribe(
                { event ->
                    buttonPositionState.value.let { bounds ->
                        (bounds.left..bounds.right).contains(event.x) to
                                (bounds.top..bounds.bottom).contains(event.y)
                    }.let { (horizontalCollision, verticalCollision) ->
                        if (!horizontalCollision || !verticalCollision) expanded.value = false
                    }
                },
                { e: Throwable? -> Timber.e(e) }
            )
            onDispose { disposable.dispose() }
        }
    }

    fun emitTouch(event: MotionEvent?) {
        // Null events are ignored; any other event goes only to subscribers present at that
        // moment.
        event?.let { motionEvents.onNext(it) }
    }

    private fun removeOverlay() {
        // Removal only happens once the flag is off, so hideOverlay does nothing while the overlay
        // is still enabled.
        if (!debugPreferences.isOverlayEnabled) {
            overlayView?.let { view ->
                (activity.window?.decorView as? ViewGroup)?.let { decorView ->
                    decorView.removeView(view)
                    decorView.removeView(decorView.findViewWithTag(TOUCH_INTERCEPTOR_VIEW_TAG))
                }
                // Cleared even if the decor view could not be reached, so a later add can attach a
                // fresh overlay.
                overlayView = null
            }
        }
    }

    fun observeDebugState() {
        (activity as? AppCompatActivity)?.let {
            // Only AppCompatActivity hosts are observed. Each filter signal triggers a refresh on
            // the main thread, where view changes must run.
            LifecycleDisposer.lifecycleAndroid(it, networkMetricsRepository.getFilterSignal())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy { refreshOverlay() }
        }
    }
}
