/*
 * Shows one page section as a nested list of its input elements. The constructor gives the
 * template adapter its collaborators and two title callbacks, tints a divider and attaches a
 * layout manager. Each bind then works out which elements are listed, whether the title shows, and
 * which layout manager and root height suit the inline-only mode. It then passes pending inputs
 * and their merged values to the adapter, registers the result with the optional event handler,
 * and finally applies margins and elevation.
 */
package app.viewholder.section

import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.action.ParameterEventHandler
import app.databinding.SectionListBinding
import app.factory.InputAdapterItem
import app.factory.ParameterTemplateAdapter
import app.factory.SectionElement
import app.indoormap.reservation.IndoorMapSelection
import app.model.ThemeColors
import app.res.DrawableIds
import app.res.ResourceIds
import com.zennetec.mobilesky.indoorMap.presentation.reservation.IndoorMapReservationViewModel
import com.zennetec.mobilesky.parameter.ParameterViewModel
import com.zennetec.mobilesky.parameter.adapter.VerticalLayoutManager
import com.zennetec.mobilesky.utils.FlexDividerDecoration
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.InputElement
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.InputType
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Section
import com.zennetec.sdk.utils.ViewUtils
import custommap.CustomMapViewModel

class SectionInputViewHolder(
    val binding: SectionListBinding,
    private val inputAdapter: ParameterTemplateAdapter,
    private val actionsHandler: ParameterEventHandler?,
    private val fragmentManager: FragmentManager,
    private val viewModel: ParameterViewModel,
    private val parameterCustomMapViewModel: CustomMapViewModel?,
    private val indoorMapReservationWrapperViewModel: IndoorMapSelection?,
    private val indoorMapReservationViewModel: IndoorMapReservationViewModel?,
    private val lifecycleOwner: LifecycleOwner?,
    private val viewPool: RecyclerView.RecycledViewPool?,
    private val themeColorsLiveData: LiveData<ThemeColors>,
    isDark: LiveData<Boolean>,
) : SectionViewHolderBase(binding) {
    /**
     * Assigned inside the drawable lookup in init. It is reused on each bind to hide the divider
     * positions the section skips.
     */
    private lateinit var itemDividerDecorator: FlexDividerDecoration


    init {
        with(inputAdapter) {
            setFragmentManager(fragmentManager)
            setActionHandler(actionsHandler)
            setViewModel(viewModel)
            setReservationBinder(parameterCustomMapViewModel)
            setIndoorMapSelection(indoorMapReservationWrapperViewModel)
            setReservationFlow(indoorMapReservationViewModel)
            setLifecycleOwner(lifecycleOwner)
            setRecycledViewPool(viewPool)
            // These two callbacks let nested items hide the section title or restore it from the
            // bound section's label.
            setHideParentSectionLabel(::hideSectionLabel)
            setShowParentSectionLabel(::updateLabelVisibility)
            setParameterTheme(binding)
        }

        // The dark-mode flag is exposed to the layout under the loading variable.
        binding.loading = isDark

        // The tint is read once, here, so later changes to either LiveData do not retint the
        // divider. Dark mode uses the dialog background colour and light mode uses the divider
        // colour; with no theme value yet, the drawable stays untinted.
        AppCompatResources.getDrawable(binding.root.context, DrawableIds.itemDivider)?.let {
            if (isDark.value == true) {
                themeColorsLiveData.value?.let { colors -> it.setTint(colors.dialogBackgroundColor) }
            } else {
                themeColorsLiveData.value?.let { colors -> it.setTint(colors.dividerColor) }
            }

            // Create the FlexDividerDecoration, also drawing the last divider
            itemDividerDecorator = FlexDividerDecoration(it, 1).apply {
                setShowLastDivider(true)
            }
        }
        // Starts with a plain LinearLayoutManager, which the first bind always replaces because it
        // is not a VerticalLayoutManager.
        binding.itemList.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(itemDividerDecorator)
            setRecycledViewPool(viewPool)
            this.adapter = inputAdapter
        }
    }

    private fun hideSectionLabel() {
        binding.titleView.visibility = View.GONE
    }

    private fun updateLabelVisibility() {
        // Shows the title for any non-null label, so an empty label still shows it here, unlike on
        // bind.
        binding.titleView.visibility = if (binding.section?.label != null) View.VISIBLE else View.GONE
    }

    /**
     * Changes margins only when the header card has margin layout params. Inline-only mode clears
     * the side margins and keeps a top margin only for a non-empty label. Otherwise both sides get
     * the side margin, and the top gets the section margin, except for an empty label, which uses
     * the side margin. Elevation is zero inline and the card elevation otherwise.
     */
    private fun applyMargins(section: Section, showingOnlyInlineInput: Boolean) {
        with(binding) {
            (headerCard.layoutParams as? ViewGroup.MarginLayoutParams)?.let { marginParams ->
                val markMargin = root.resources.getDimension(ResourceIds.sectionTopMargin).toInt()
                when {
                    showingOnlyInlineInput ->
                        marginParams.setMargins(0, if (section.label.isNullOrEmpty()) 0 else markMargin, 0, 0)

                    else ->
                        marginParams.setMargins(
                            root.resources.getDimension(ResourceIds.sectionSideMargin).toInt(),
                            when {
                                section.label == null -> markMargin
                                section.label?.isEmpty() == true -> root.resources.getDimension(ResourceIds.sectionSideMargin).toInt()
                                else -> markMargin
                            },
                            root.resources.getDimension(ResourceIds.sectionSideMargin).toInt(),
                            0
                        )
                }
                ViewUtils.setElevation(
                    headerCard,
                    if (showingOnlyInlineInput) {
                        0f
                    } else {
                        root.context.resources.getDimension(ResourceIds.cardElevation)
                    },
                    0
                )
            }
        }
    }

    override fun onInlineOnlyChanged(sectionElement: SectionElement.PageSection, showingOnlyInlineInput: Boolean) {
        val section = sectionElement.section
        val manager = binding.itemList.layoutManager
        var updateLayoutManager = false
        var layoutManager: RecyclerView.LayoutManager? = null
        // Each flag asks the custom-map view model about this section with one input type. Without
        // that view model all three are false.
        val customMapSection = parameterCustomMapViewModel?.isSingleVisibleInputOfType(section, InputType.CUSTOM_MAP) ?: false
        val screenSection = parameterCustomMapViewModel?.isSingleVisibleInputOfType(section, InputType.SCREEN) ?: false
        val referenceSelection = parameterCustomMapViewModel?.isSingleVisibleInputOfType(section, InputType.REFERENCE) ?: false


        // With hideSectionIfDescriptiveOnly set, a section that has no non-hidden Input lists
        // nothing, for example one made only of descriptive elements. Otherwise all visible
        // elements are listed.
        val inputManageList: List<InputElement> = if (section.attributes?.hideSectionIfDescriptiveOnly == true) {
            if (section.allInputElements.any { it is Input && !it.hidden }) {
                section.allVisibleInputElements
            } else {
                emptyList()
            }
        } else {
            section.allVisibleInputElements
        }

        // The title shows only when the label is non-empty and at least one element is listed.
        binding.titleView.visibility = if (section.label.isNullOrEmpty() || inputManageList.isEmpty()) View.GONE else View.VISIBLE

        // Inline-only mode builds a manager with false. It rebuilds when the current manager is
        // not a VerticalLayoutManager, when it scrolls vertically, or when any of the three type
        // flags is set.
        if (showingOnlyInlineInput) {
            if (manager is VerticalLayoutManager) {
                if (manager.canScrollVertically() || customMapSection || screenSection || referenceSelection) {
                    layoutManager = VerticalLayoutManager(binding.itemList.context, false)
                    updateLayoutManager = true
                }
            } else {
                layoutManager = VerticalLayoutManager(binding.itemList.context, false)
                updateLayoutManager = true
            }
        } else {
            // The other mode builds a manager with true. It rebuilds when the current manager is
            // not a VerticalLayoutManager, when it cannot scroll vertically, or when the section
            // is a custom map section.
            if (manager is VerticalLayoutManager) {
                if (!manager.canScrollVertically() || customMapSection) {
                    layoutManager = VerticalLayoutManager(binding.itemList.context, true)
                    updateLayoutManager = true
                }
            } else {
                layoutManager = VerticalLayoutManager(binding.itemList.context, true)
                updateLayoutManager = true
            }
        }

        // Hide dividers at the positions the section skips
        itemDividerDecorator.setHiddenPositions(section.getDividerPositionsToSkip())

        // After a manager swap the recycled pool is set again and a layout is requested.
        if (updateLayoutManager) {
            with(binding.itemList) {
                if (layoutManager != null) {
                    this.layoutManager = layoutManager
                }
                setRecycledViewPool(viewPool)
                requestLayout()
            }
        }

        // Inline-only sections fill the parent's height; otherwise the root wraps its content.
        with(binding.rootLayout) {
            layoutParams.height =
                if (showingOnlyInlineInput) ViewGroup.LayoutParams.MATCH_PARENT else ViewGroup.LayoutParams.WRAP_CONTENT
            requestLayout()
        }
        binding.section = section
        val inputList = viewModel.getPendingInputs() ?: emptyList<Input>()
        // Both maps fall back to empty when the template or its data is missing. The descriptive
        // map is read only when the template is a ParameterTemplateModel.
        val inputValueMap = viewModel.templateLiveData2.value?.parameterData?.inputValues ?: emptyMap()
        val descriptiveValueMap =
            (viewModel.templateLiveData2.value as? ParameterTemplateModel)?.descriptiveElementValues ?: emptyMap()

        // If a key appears in both maps, the merged map keeps the descriptive value, because with
        // plus the right-hand map wins.
        inputAdapter.updateInputs(inputList, inputManageList, inputValueMap + descriptiveValueMap, showingOnlyInlineInput)
        // Passes this holder's current layout position to the adapter.
        inputAdapter.setSelectedPosition(layoutPosition)
        // The handler gets the adapter, only the non-hidden listed elements, and the section id.
        actionsHandler?.addInputItem(
            InputAdapterItem(
                inputAdapter,
                inputManageList.filterNotNull().filter { !it.hidden },
                section.id
            )
        )
        // Margins are applied after the adapter update. Pending bindings, including
        // binding.section, are then evaluated at once.
        applyMargins(section, showingOnlyInlineInput)
        binding.executePendingBindings()
    }
}
