/*
 * Shared base of the parameter form's view holders. Each holder is its own LifecycleOwner, backed
 * by a LifecycleRegistry that moves only when start() and stop() are called. LiveData observed
 * with a holder as owner therefore delivers only between those calls. Subclasses also get label
 * formatting for mandatory inputs and a delayed accessibility focus on the input the view model
 * marks as selected.
 */
package app.parameter.ui

import android.os.Handler
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import app.feedback.StringIds
import logging.Logger
import com.zennetec.mobilesky.parameter.ParameterViewModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.InputElement
import com.zennetec.sdk.utils.AccessibilityUtils

sealed class BaseInputViewHolder(
    container: ViewDataBinding,
) : RecyclerView.ViewHolder(container.root),
    LifecycleOwner {
    private var lifecycleRegistry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle
        get() = lifecycleRegistry

    private fun sendAccessibilityEvent(
        element: InputElement,
        holder: BaseInputViewHolder,
        viewModel: ParameterViewModel,
    ) {
        Logger.log("Sending accessibility event for input: ${element.name}")
        AccessibilityUtils.addFocusAction(holder.itemView)
        // Clearing the selection after focusing keeps a later rebind from focusing this input
        // again.
        viewModel.selectedInputId = null
    }

    /**
     * Mandatory inputs get their label inserted into the mandatoryLabelFormat string resource;
     * other inputs return the label unchanged, possibly null.
     */
    protected fun formatLabel(input: Input): String? {
        if (input.mandatory) {
            val mandatoryMessageFormat = itemView.resources.getString(StringIds.mandatoryLabelFormat)
            return String.format(mandatoryMessageFormat, input.label)
        }
        return input.label
    }

    protected fun announceIfFocused(
        input: InputElement,
        viewModel: ParameterViewModel?,
        mainThreadHandler: Handler,
    ) {
        if (viewModel != null) {
            val selectedId = viewModel.selectedInputId
            if (selectedId != null && selectedId == input.id) {
                // Fires only when the selected id equals this input's id; a null view model or a
                // null selection does nothing. The focus runs 750 ms later on the handler's
                // thread, with this holder as its target.
                mainThreadHandler.postDelayed({ sendAccessibilityEvent(input, this, viewModel) }, 750)
            }
        }
    }

    open fun start() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
    }

    open fun stop() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
    }
}
