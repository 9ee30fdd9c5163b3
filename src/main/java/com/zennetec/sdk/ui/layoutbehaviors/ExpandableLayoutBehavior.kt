package com.zennetec.sdk.ui.layoutbehaviors

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.GestureDetectorCompat
import androidx.dynamicanimation.animation.FloatPropertyCompat
import androidx.dynamicanimation.animation.SpringAnimation
import androidx.dynamicanimation.animation.SpringForce
import com.zennetec.mobilesky.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.lang.ref.WeakReference
import kotlin.math.abs

/**
 * A custom [CoordinatorLayout]-based behavior for a bottom-aligned drawer that can
 * expand to full height or collapse to a peek height, with support for drag and fling.
 *
 * The drawer itself is used as the "handle" for drag interactions, unless it contains a view
 * with the id `drawer_handle` or a view tagged with the string named `view_tag`.
 *
 * It can be configured using XML attributes:
 * - `behavior_peekHeight` – collapsed drawer height
 * - `behavior_expandedHeight` – expanded drawer height
 * - `behavior_initialState` – initial expansion state
 * - `behavior_springStiffness` – spring animation stiffness
 * - `behavior_clickToToggle` – enable/disable tap to toggle
 * - `behavior_dragEnabled` – enable/disable drag interaction
 *
 * 2 types of drawer states are supported:
 * - [ExpansionState.Expanded]
 * - [ExpansionState.Collapsed]
 *
 * Expanding the drawer can be done by either:
 * - [setExpansionState] → sets the state directly
 * - [toggle] → toggles states
 * - input to the drawer handle → drag up from collapsed state or tapping on the handle (if enabled)
 *
 * Notes:
 * - Designed for handling touch interactions and animated
 * transitions for bottom drawers.
 */
open class ExpandableLayoutBehavior<V : View>(context: Context? = null, attrs: AttributeSet? = null) :
    CoordinatorLayout.Behavior<V>(context, attrs) {

    /**
     * Represents the possible states of expansion for a drawer.
     *
     * Expansion states can either be [Expanded] or [Collapsed]
     */
    enum class ExpansionState {
        Expanded, Collapsed;

        /**
         * Determines the opposite state of the current expansion state.
         *
         * @return The opposite state of the current one.
         * If the current state is [Expanded], it returns [Collapsed];
         * if the current state is [Collapsed], it returns [Expanded].
         */
        fun opposite(): ExpansionState = when (this) {
            Expanded -> Collapsed
            Collapsed -> Expanded
        }
    }

    /**
     * Data class representing the state of the drawer.
     *
     * @property translation The current translation of the drawer.
     * This indicates the actual vertical position of the drawer relative to its expanded/collapsed states.
     * The value ranges between `0f` and `expandedHeight - collapsedHeight`.
     * - A value of `0f` corresponds to the fully collapsed state.
     * - A value of `expandedHeight - collapsedHeight` corresponds to the fully expanded state.
     * @property maxTranslation The maximum possible translation of the drawer.
     * This is equal to `expandedHeight - collapsedHeight`, defining the drawer's upper boundary when fully expanded.
     * @property expansionState The current expansion state of the drawer (either [ExpansionState.Expanded] or [ExpansionState.Collapsed]).
     * This value is dependent on the current `translation` and `maxTranslation`.
     */
    data class State(
        val translation: Float = 0f,
        val maxTranslation: Float = 0f,
        val expansionState: ExpansionState = ExpansionState.Collapsed
    )

    private var handleView: WeakReference<View>? = null
    private var gestureDetector: GestureDetectorCompat? = null
    private var heightAnimation: SpringAnimation? = null
    private var clickToToggle: Boolean = false
    private var expandedView: WeakReference<View>? = null

    // region Heights

    companion object {}

    private var expandedHeight: Int = -1
    private var collapsedHeight: Int = -1

    // endregion

    // region State Flow

    private val stateStore = MutableStateFlow(State(expansionState = ExpansionState.Expanded))
    val stateFlow: StateFlow<State> = stateStore

    // endregion

    // region Configuration

    private var dragEnabled = true
    private var springStiffness = -1f

    // endregion

    init {

        // "attrs" are null when done programmatically
        val typedArray = if (attrs != null && context != null) {
            context.obtainStyledAttributes(attrs, R.styleable.ExpandableLayoutBehavior)
        } else {
            null
        }

        setSpringStiffness(
            springStiffness = typedArray?.getFloat(
                R.styleable.ExpandableLayoutBehavior_behavior_springStiffness, SpringForce.STIFFNESS_LOW
            ) ?: SpringForce.STIFFNESS_LOW
        )

        collapsedHeight = typedArray?.getDimension(
                R.styleable.ExpandableLayoutBehavior_behavior_peekHeight, -1f)?.toInt() ?: -1
        expandedHeight = typedArray?.getDimension(
                R.styleable.ExpandableLayoutBehavior_behavior_expandedHeight, -1f)?.toInt() ?: -1

        // The stored int is used directly as an index into ExpansionState.values(), so 0 means
        // Expanded and 1 means Collapsed; any other value throws.
        val initialState = typedArray?.getInt(
            R.styleable.ExpandableLayoutBehavior_behavior_initialState, 0
        )?.let { index ->
            ExpansionState.values()[index]
        } ?: ExpansionState.Expanded

        setClickToToggle(
            clickToToggle = typedArray?.getBoolean(
                R.styleable.ExpandableLayoutBehavior_behavior_clickToToggle, false
            ) ?: false
        )
        setDragEnabled(
            dragEnabled = typedArray?.getBoolean(
                R.styleable.ExpandableLayoutBehavior_behavior_dragEnabled, true
            ) ?: true
        )

        // Must be called last
        typedArray?.recycle()

        // With either height unset (-1), maxTranslation is meaningless until real heights are
        // given, and animateToState refuses to run in that case.
        val maxTranslation = expandedHeight - collapsedHeight
        stateStore.value = stateStore.value.copy(
            translation = if (initialState == ExpansionState.Expanded) maxTranslation.toFloat() else 0f,
            maxTranslation = maxTranslation.toFloat(),
            expansionState = initialState
        )
    }

    override fun onLayoutChild(parent: CoordinatorLayout, child: V, layoutDirection: Int): Boolean {
        parent.onLayoutChild(child, layoutDirection)

        // Setup runs once, on the first layout; later layouts only resync the state from the
        // current height.
        if (expandedView == null) {
            child.layoutParams?.let { params ->
                params.height = when (stateStore.value.expansionState) {
                    ExpansionState.Expanded -> expandedHeight
                    ExpansionState.Collapsed -> collapsedHeight
                }
            }

            expandedView = WeakReference(child)

            // Configure handle view
            val view = findHandleView(child)
            if (clickToToggle) {
                view.setOnClickListener { onClick() }
            }
            handleView = WeakReference(view)

            gestureDetector = GestureDetectorCompat(
                child.context,
                GestureHandler(
                    child = child,
                    expandedHeight = expandedHeight,
                    collapsedHeight = collapsedHeight,
                    onFling = ::onFling,
                    onClick = ::onClick,
                    canScrollInDirection = ::canScrollInDirection,
                    setHeightCallback = ::setDrawerHeight
                )
            )
        }

        expandedView?.get()?.let { view ->
            // Keep translation in sync with layout
            val currentHeight = view.layoutParams.height
            // Translation is derived from height: with peek 200 and expanded 800, a height of 500
            // gives translation 300 out of a max of 600.
            var updatedState = stateFlow.value.copy(translation = (currentHeight - collapsedHeight).toFloat())

            // Expansion state only changes at the ends of the range; a drawer stopped midway keeps
            // its previous state.
            if (updatedState.translation >= updatedState.maxTranslation) {
                updatedState = updatedState.copy(
                    translation = updatedState.maxTranslation,
                    expansionState = ExpansionState.Expanded
                )
            } else if (updatedState.translation <= 0) {
                updatedState = updatedState.copy(
                    translation = 0f,
                    expansionState = ExpansionState.Collapsed
                )
            }

            // Only publish when something changed, so collectors are not woken on every layout
            // pass.
            if (updatedState != stateFlow.value) {
                stateStore.value = updatedState
            }
        }
        return true
    }

    override fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, motionEvent: MotionEvent): Boolean {
        val currentHandleView = handleView?.get() ?: return false
        if (!dragEnabled) return false
        // While a spring animation runs, touches are not intercepted, so a drag cannot fight the
        // animation.
        if (heightAnimation != null) return false

        val state = stateStore.value.expansionState
        if (state == ExpansionState.Expanded || isTouchInDraggingArea(motionEvent, currentHandleView, expandedView?.get())) {
            val handled = gestureDetector?.onTouchEvent(motionEvent) ?: false
            // ACTION_DOWN is fed to the detector but never intercepted, so children still get
            // taps; interception starts only once a later event is handled.
            if (handled && motionEvent.action != MotionEvent.ACTION_DOWN) return true
        }

        return false
    }

    override fun onTouchEvent(parent: CoordinatorLayout, child: V, motionEvent: MotionEvent): Boolean {
        // Only allow touch handling if valid and drag enabled
        if (handleView?.get() == null || !dragEnabled) return false

        if (motionEvent.action == MotionEvent.ACTION_UP) {
            // Release snaps to whichever end is closer: with peek 200 and expanded 800, a height
            // above 500 expands, otherwise it collapses.
            val middle = (expandedHeight + collapsedHeight) / 2f
            if ((child.layoutParams?.height ?: 0) > middle) {
                setExpansionState(ExpansionState.Expanded)
            } else {
                setExpansionState(ExpansionState.Collapsed)
            }
        }
        // The UP event still goes to the detector after snapping, so a fling can cancel the snap
        // animation and choose its own target.
        return gestureDetector?.onTouchEvent(motionEvent) ?: false
    }

    // region Expansion Control

    protected open fun isTouchInDraggingArea(
        motionEvent: MotionEvent,
        draggingAreaView: View,
        get: View?
    ): Boolean {
        // Check if the touch y point is inside the dragging area's y limits
        val verticalMatches = motionEvent.y in draggingAreaView.top.toFloat()..draggingAreaView.bottom.toFloat()
        // Check if the touch x point is inside the dragging area's x limits
        val horizontalMatches = motionEvent.x in draggingAreaView.left.toFloat()..draggingAreaView.right.toFloat()
        return verticalMatches && horizontalMatches
    }

    fun setExpansionState(newState: ExpansionState) {
        val view = expandedView?.get()
        if (view == null) {
            // Before the first layout there is no view to animate, so only the state is recorded;
            // onLayoutChild then sizes the child from it.
            stateStore.value =
                stateStore.value.copy(expansionState = newState)
            return
        }
        animateToState(newState)
    }

    fun toggle() {
        setExpansionState(stateStore.value.expansionState.opposite())
    }

    private fun onClick() {
        if (!clickToToggle) return

        heightAnimation?.cancel()
        toggle()
    }

    private fun onFling(velocity: Float) {
        // Only flings faster than 1500 in either direction change state; slower ones leave the
        // release snap in charge.
        if (abs(velocity) > 1500) {
            heightAnimation?.cancel()
            // velocityY is positive for a downward fling, so a downward fling expands and an
            // upward one collapses.
            if (velocity > 0) {
                setExpansionState(ExpansionState.Expanded)
            } else {
                setExpansionState(ExpansionState.Collapsed)
            }
        }
    }

    // endregion

    // region Animation

    @SuppressLint("Recycle")
    private fun animateToState(newState: ExpansionState) {
        // A running animation is never replaced; callers that want a new target cancel it first,
        // as onClick and onFling do.
        if (heightAnimation != null) return
        if (expandedHeight == -1 || collapsedHeight == -1) return

        val view = expandedView?.get() ?: return
        val targetTranslation = when (newState) {
            // The animated value is the height in pixels, not the translation kept in State.
            ExpansionState.Expanded -> expandedHeight
            ExpansionState.Collapsed -> collapsedHeight
        }.toFloat()

        heightAnimation = SpringAnimation(
            view,
            object: FloatPropertyCompat<View>("Height")  {
                override fun getValue(view: View?): Float {
                    return view?.layoutParams?.height?.toFloat() ?: 0f
                }

                override fun setValue(view: View?, height: Float) {
                    setDrawerHeight(height.toInt())
                }

            },
            targetTranslation
        ).apply {
            spring.dampingRatio = SpringForce.DAMPING_RATIO_LOW_BOUNCY
            spring.stiffness = springStiffness
            addEndListener { _, canceled, _, _ ->
                heightAnimation = null
                if (canceled) return@addEndListener
                // Forces the exact target height, because the spring may stop a fraction of a
                // pixel short.
                setDrawerHeight(targetTranslation.toInt())
            }
            start()
        }
    }

    // endregion

    // region View Setup and Layout

    private fun findHandleView(parent: View): View {
        // Lookup order: the drawer_handle id first, then the view_tag tag, then the drawer itself.
        return parent.findViewById<View>(R.id.drawer_handle)
            ?: parent.findViewWithTag<View>(parent.resources.getString(R.string.view_tag))
            ?: parent
    }


    private fun setDrawerHeight(height: Int) {
        val view = expandedView?.get() ?: return
        // Skipping equal heights avoids extra layout passes on every animation frame.
        if (view.layoutParams?.height != height) {
            view.layoutParams?.height = height
            view.requestLayout()
        }
    }

    // endregion

    // region Config

    private fun setClickToToggle(clickToToggle: Boolean) {
        this.clickToToggle = clickToToggle
        if (clickToToggle) {
            // During init handleView is still null, so here only the flag takes effect; the
            // listener is attached in onLayoutChild.
            handleView?.get()?.setOnClickListener { onClick() }
        } else {
            handleView?.get()?.setOnClickListener(null)
        }
    }

    private fun setSpringStiffness(springStiffness: Float) {
        this.springStiffness = springStiffness
    }

    private fun setDragEnabled(dragEnabled: Boolean) {
        this.dragEnabled = dragEnabled
    }

    // endregion

    // region Gesture Handling

    private fun canScrollInDirection(distanceY: Float): Boolean {
        val state = stateStore.value.expansionState

        // distanceY is previous minus current y, so a negative value is a downward drag: a
        // collapsed drawer accepts only downward drags and an expanded one only upward drags, each
        // of which grows or shrinks the height in scrollBy.
        val shouldScrollUp = state == ExpansionState.Collapsed && distanceY < 0
        val shouldScrollDown = state == ExpansionState.Expanded && distanceY > 0

        return shouldScrollDown || shouldScrollUp
    }

    private class GestureHandler(
        private val child: View,
        private val expandedHeight: Int,
        private val collapsedHeight: Int,
        private val onFling: (Float) -> Unit,
        private val onClick: () -> Unit,
        private val canScrollInDirection: (Float) -> Boolean,
        private val setHeightCallback: (Int) -> Unit
    ) : GestureDetector.SimpleOnGestureListener() {

        /**
         * Once a drag is accepted, it keeps being followed even if it later turns sideways or
         * reverses.
         */
        private var scrolling = false

        override fun onDown(e: MotionEvent): Boolean {
            scrolling = false
            // Returning true from onDown is required for the detector to report later scroll and
            // fling events.
            return true
        }

        override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
            // A fling is taken when it is mostly vertical, or when a vertical drag was already
            // under way.
            return if (abs(velocityY) > abs(velocityX) || scrolling) {
                onFling.invoke(velocityY)
                true
            } else false
        }

        override fun onScroll(e1: MotionEvent?, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
            if (!scrolling && !(abs(distanceY) > abs(distanceX) && canScrollInDirection(distanceY))) {
                return false
            }

            scrolling = true
            scrollBy(distanceY)
            return true
        }

        override fun onSingleTapUp(e: MotionEvent): Boolean {
            onClick()
            return super.onSingleTapUp(e)
        }

        private fun scrollBy(distance: Float) {
            val currentHeight = child.layoutParams?.height ?: 0
            // Subtracting distanceY grows the height as the finger moves down, clamped to the peek
            // and expanded heights: height 500 with a distance of -40 gives 540.
            val nextHeight = (currentHeight.toFloat() - distance).let {
                when {
                    it > expandedHeight -> expandedHeight.toFloat()
                    it < collapsedHeight -> collapsedHeight.toFloat()
                    else -> it
                }
            }.toInt()
            setHeightCallback.invoke(nextHeight)
        }
    }

    // endregion
}
