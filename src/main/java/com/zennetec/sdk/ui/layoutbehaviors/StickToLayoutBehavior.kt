package com.zennetec.sdk.ui.layoutbehaviors

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup.MarginLayoutParams
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.zennetec.mobilesky.R

/**
 * A [CoordinatorLayout.Behavior] that keeps the child view's top margin
 * synchronized with the bottom of another view (dependency).
 *
 * The dependency view to track is defined by its ID using the `bind_to` attribute.
 * An optional vertical offset can be applied via `bind_offset`.
 *
 * Notes:
 * - This adjusts only the `topMargin` of the child's [MarginLayoutParams].
 * - Intended for UI components that need to "stick" to another component's position.
 */
open class StickToLayoutBehavior<V : View>(
    context: Context? = null,
    attrs: AttributeSet? = null
) : CoordinatorLayout.Behavior<V>(context, attrs) {

    private val offset: Float
    private val dependencyId: Int

    init {
        // "attrs" is null when created programmatically
        val typedArray = if (attrs != null && context != null) {
            context.obtainStyledAttributes(attrs, R.styleable.StickToElementBehavior)
        } else {
            null
        }

        // -1 when bind_to is missing, so the child then matches no dependency with a set id.
        dependencyId = typedArray?.getResourceId(R.styleable.StickToElementBehavior_bind_to, -1) ?: -1
        offset = typedArray?.getDimension(R.styleable.StickToElementBehavior_bind_offset, 0f) ?: 0f

        // Must be called last thing in init block
        typedArray?.recycle()
    }

    override fun layoutDependsOn(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
        return dependency.id == dependencyId
    }

    override fun onDependentViewChanged(parent: CoordinatorLayout, child: V, dependency: View): Boolean {
        (child.layoutParams as? MarginLayoutParams)?.let { marginLayoutParams ->
            val dependencyBottom = dependency.bottom
            // Compares against the bottom without the offset, so with a non-zero offset the margin
            // is rewritten on every call.
            if (dependencyBottom != marginLayoutParams.topMargin) {
                // Place the child's top at the dependency's bottom, shifted up by the offset
                marginLayoutParams.topMargin = dependencyBottom - offset.toInt()
                child.requestLayout()
                // Returning true tells CoordinatorLayout that the child's layout changed.
                return true
            }
        }

        return false
    }
}
