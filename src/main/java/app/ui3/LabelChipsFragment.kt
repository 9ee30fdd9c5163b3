package app.ui3

import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import app.databinding.FragmentLabelChipsBinding
import app.model.ThemeColors
import app.res.ResourceIdsMain
import com.google.android.material.chip.Chip
import dagger.android.support.DaggerFragment
import javax.inject.Inject

/**
 * LabelChipsFragment is intended to take in a list of strings and converts them to a ChipGroup.
 *
 * The listener is invoked when a chip or one of the two action buttons is clicked, and when there are no labels.
 *
 * [ChipsFragmentListener.onChipSelected] will be called with the name of the chip the user selected
 *
 * [ChipsFragmentListener.onPrimaryAction] will be called when the primary button is clicked
 *
 * [ChipsFragmentListener.onSecondaryAction] will be called when the secondary button is clicked
 */
class LabelChipsFragment : DaggerFragment() {
    companion object {

        fun newInstance(listener: ChipsFragmentListener): LabelChipsFragment {
            return LabelChipsFragment().apply {
                setListener(listener)
            }
        }
    }

    interface ChipsFragmentListener {
        fun onChipSelected(text: String)

        fun onPrimaryAction()

        fun onSecondaryAction()

        /**
         * Called from refreshChips after the chip group has been cleared and the labels layout
         * hidden.
         */
        fun onLabelsEmpty()
    }

    private var listener: ChipsFragmentListener? = null

    lateinit var binding: FragmentLabelChipsBinding

    /**
     * Read only by refreshChips, which runs from onViewCreated. Set this before the view is
     * created for the labels to appear.
     */
    var labels: List<String> = emptyList()

    @Inject
    lateinit var themeColorsLiveData: LiveData<ThemeColors>

    fun setListener(listener: ChipsFragmentListener) {
        this.listener = listener
    }

    private fun bindClickListeners() {
        binding.primaryButton.setOnClickListener {
            listener?.onPrimaryAction()
        }
        binding.secondaryButton.setOnClickListener { listener?.onSecondaryAction() }
    }

    /**
     * Applies the drawable state of the theme color onto the chip's stroke
     */
    private fun applyStrokeTint(chip: Chip) {
        // Does nothing until theme colors are available. The observer in onViewCreated applies the
        // tint again once they arrive.
        val themeColors = themeColorsLiveData.value ?: return
        // Only the unchecked state is listed here.
        val states =
            arrayOf(
                intArrayOf(-android.R.attr.state_checked),
            )
        val colors =
            intArrayOf(
                themeColors.positiveButtonColor
            )
        chip.chipStrokeColor = ColorStateList(states, colors)
    }

    /**
     * Applies the drawable state of the theme color onto the chip's text
     */
    private fun applyTextTint(chip: Chip) {
        val themeColors = themeColorsLiveData.value ?: return
        chip.setTextColor(
            themeColors.positiveButtonColor
        )
    }

    /**
     * Applies the drawable state of the theme color's onto the chip's background
     */
    private fun applyBackgroundTint(chip: Chip) {
        val themeColors = themeColorsLiveData.value ?: return
        val states =
            arrayOf(
                intArrayOf(-android.R.attr.state_checked),
            )
        val colors =
            intArrayOf(
                themeColors.dialogBackgroundColor
            )
        chip.chipBackgroundColor = ColorStateList(states, colors)
    }

    /**
     * This method will use the [labels] to add to the chipgroup.
     *
     * If no labels are present then the [ChipsFragmentListener.onLabelsEmpty]
     * callback is invoked. Otherwise it will rebuild the chip group view with the labels.
     */
    private fun refreshChips() {
        if (labels.isEmpty()) {
            // The group is cleared on both branches so that a repeated refresh never duplicates
            // chips.
            binding.chipGroupLabels.removeAllViews()
            binding.labelsLayout.visibility = View.GONE
            listener?.onLabelsEmpty()
        } else {
            binding.chipGroupLabels.removeAllViews()
            binding.labelsLayout.visibility = View.VISIBLE
            // With no theme colors yet, the layout is shown but no chips are added.
            themeColorsLiveData.value?.let { themeColors ->
                labels.forEach { label ->
                    val chip = Chip(context)
                    chip.text = label
                    applyTextTint(chip)
                    applyBackgroundTint(chip)
                    applyStrokeTint(chip)
                    chip.setOnClickListener {
                        listener?.onChipSelected(label)
                    }

                    /*
                        Only allow up to 6 chips to be added.
                     */
                    if (binding.chipGroupLabels.childCount == 6) {
                        return
                    }

                    binding.chipGroupLabels.addView(chip)
                }
            }
        }
    }

    /**
     * Setup the view
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, ResourceIdsMain.fragment_label_chips, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        // The value may still be null here. The observer sets the colors again when they change.
        binding.setThemeColors(themeColorsLiveData.value)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshChips()
        bindClickListeners()

        // Runs on every theme change for the view's lifetime. It re-tints the chips already added
        // and the button icons.
        themeColorsLiveData.observe(viewLifecycleOwner) { themeColors ->
            binding.setThemeColors(themeColors)

            /*
                Iterates through the amount of Chip's currently being displayed and applies the themeColors
                to the text, stroke and background of the chip.
             */
            binding.chipGroupLabels.run {
                for (i in 0 until childCount) {
                    (getChildAt(i) as? Chip)?.run {
                        applyTextTint(this)
                        applyStrokeTint(this)
                        applyBackgroundTint(this)
                    }
                }
            }

            // Holds four entries in start, top, end, bottom order. Index 0 is the start drawable
            // and may be null.
            val primaryBtnIcon = binding.primaryButton.compoundDrawablesRelative
            val secondaryBtnIcon = binding.secondaryButton.compoundDrawablesRelative

            if (primaryBtnIcon.isNotEmpty()) {
                primaryBtnIcon[0]?.setTint(themeColors.titleTextColor)
            }
            if (secondaryBtnIcon.isNotEmpty()) {
                secondaryBtnIcon[0]?.setTint(themeColors.titleTextColor)
            }
        }
    }
}
