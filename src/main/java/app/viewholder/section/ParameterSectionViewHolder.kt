/*
 * Binds a parameter section's first input into a data-bound card row and keeps its entry-count
 * subtitle in step with the view model. On creation the holder observes the view model's
 * name-and-count messages. onInlineOnlyChanged fills the binding, computes the count, may schedule
 * the input list to open and binds the input form. Both paths write the same subtitle view, so
 * whichever runs later wins.
 */
package app.viewholder.section

import android.os.Handler
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.action.ParameterEventHandler
import app.common.DialogBuilder
import app.databinding.SectionItemBinding
import app.factory.SectionElement
import com.zennetec.mobilesky.R
import com.zennetec.mobilesky.parameter.ParameterViewModel
import com.zennetec.mobilesky.utils.ParameterActionUtils
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Section
import com.zennetec.sdk.utils.setCornerRadius

class ParameterSectionViewHolder(
    private val binding: SectionItemBinding,
    private val isDarkLiveData: LiveData<Boolean>,
    private val parameterViewModel: ParameterViewModel,
    private val actionsHandler: ParameterEventHandler?,
    private val lifecycleOwner: LifecycleOwner?,
    private val openFirstGroupScan: Pair<Boolean, String?>?,
    private val mainThreadHandler: Handler,
    private val parameterDialogHelper: DialogBuilder,
    private val currentPositionInRecyclerView: Int
) : SectionViewHolderBase(binding) {

    init {
        // Observation happens only when a lifecycle owner is given, and it is tied to that owner,
        // so messages stop arriving once the owner is destroyed.
        lifecycleOwner?.also {
            parameterViewModel.snackbarMessage.observe(it) { nameAndCount ->
                updateGroupLabel(this, nameAndCount)
            }
        }
    }

    /**
     * Every observing holder receives every message, but only the one whose title text equals the
     * name updates its subtitle; for example, ("Pumps", 4) sets the count to 4 only on the row
     * titled "Pumps".
     */
    private fun updateGroupLabel(holder: ParameterSectionViewHolder, nameAndCount: Pair<String, Int>) {
        // Check if the pair returned from the callback corresponds to this viewHolder item
        if(holder.binding.titleView.text == nameAndCount.first){
            holder.binding.subtitleView.text =
                holder.binding.root.context.getString(R.string.item_input_group_entry_count, nameAndCount.second)
        }
    }

    /**
     * Passes the section's non-null inputs, its max entries and its label to the actions handler;
     * nothing happens when the inputs or the handler are null.
     */
    private fun openGroupScan(section: Section, holder : ParameterSectionViewHolder) {
        val inputs = section.inputs
        val inputList = inputs?.filterNotNull()
        val actionsHandler = holder.actionsHandler
        inputList?.also { list ->
            actionsHandler?.showInputList(list, section.attributes?.maxEntries, section.label)
        }
    }

    /**
     * The binding variables set here reach the views through executePendingBindings at the end.
     */
    override fun onInlineOnlyChanged(pageSection: SectionElement.PageSection, showingOnlyInlineInput: Boolean) {
        val section = pageSection.section
        val a1 = binding
        a1.section = section
        a1.documentRef = actionsHandler
        a1.input = section.inputs?.get(0)
        a1.showDivider = section.inputs?.any { it?.mandatory == true }

        // The count starts at 0 and changes only when the first input's current value is a list;
        // for example, a three-element list gives a count of 3.
        var subtitle = binding.root.context.getString(R.string.item_input_group_entry_count, 0)

        section.inputs?.getOrNull(0)?.also {
            val value = parameterViewModel.getInputValue(it)
            if (value is List<*>) {
                subtitle = binding.root.context.getString(R.string.item_input_group_entry_count, value.size)
            }
        }
        binding.subtitleView.text = subtitle

        binding.loading = isDarkLiveData
        // selected reflects whether the view model reports actions for the first input's non-null
        // parameter actions.
        a1.selected = parameterViewModel.hasInputActions(section.inputs?.get(0)?.parameterActions?.filterNotNull())

        // The input list opens by itself only when the pair's flag is true and its name matches
        // this section's label, and the post runs one second later through the main-thread
        // handler.
        openFirstGroupScan?.takeIf {
            it.component1() == true && it.component2() == section.label
        }?.also {
            mainThreadHandler.postDelayed({ openGroupScan(section, this) }, 1000L)
        }

        with(binding.cardView) {
            val cornerRadius =
                binding.root.context.resources.getDimension(R.dimen.card_view_radius)

            setCornerRadius(cornerRadius, 0)
        }

        val actionBinding = binding.actionBinding
        // The first input and its label drive the inline form, together with this row's position
        // in the list.
        ParameterActionUtils.bindInputForm(
            actionBinding, section.inputs?.get(0), section.inputs?.get(0)?.label,
            parameterViewModel, parameterDialogHelper, currentPositionInRecyclerView
        )

        // Applies the pending binding values to the views now instead of waiting for the binding's
        // next scheduled pass.
        binding.executePendingBindings()
    }
}
