/*
 * Colours an input item's views for each fentelin state using a ThemeColors instance held for the
 * binder's lifetime, plus the template's hex colour for the fentelin icon. All three bind methods
 * share the label, icon, arrow and container colouring, and they differ in the icon-button texts,
 * the summary views and the navigate row. Searching and location-selected hand the navigate row to
 * applyNavButtonColors, while the default path colours fewer buttons inline. Each method returns
 * success(Unit) after its setters run.
 */
package rallenex

import android.content.res.ColorStateList
import android.graphics.Color
import com.zennetec.mobilesky.indoorMap.domain.model.IndoorMapTemplateModel
import com.zennetec.mobilesky.indoorMap.presentation.lorraVel.model.LocationName
import app.databinding.InputItemBinding
import outcome.success
import com.zennetec.mobilesky.R
import app.model.ThemeColors
import wayfindingstate.FentelinState

internal class FentelinColorBinder(private val themeColors: ThemeColors) : FentelinBinder {
    override fun bindDefault(
        binding: InputItemBinding,
        indoorMapTemplateModel: IndoorMapTemplateModel.FentelinTemplateModel
    ): Any {
        with(binding) {
            labelTextView.setTextColor(themeColors.titleTextColor)
            // Color.parseColor accepts #RRGGBB or #AARRGGBB strings, so a template hex of #FF0000
            // tints the icon opaque red; an unparseable value throws IllegalArgumentException out
            // of this method.
            fentelinIcon.setColorFilter(Color.parseColor(indoorMapTemplateModel.colorHex))
            statusIcon.setColorFilter(themeColors.secondaryTextColor)
            expandIcon.setColorFilter(themeColors.secondaryTextColor)
            with(iconButtonLayout) {
                iconButtonMainText.setTextColor(themeColors.titleTextColor)
                iconButtonActionText.setTextColor(themeColors.positiveButtonColor)
                iconButtonIcon.setColorFilter(themeColors.positiveButtonColor)
                iconButtonSubText.setTextColor(themeColors.secondaryTextColor)
                iconButtonDetailText.setTextColor(themeColors.secondaryTextColor)
            }
            // Only the image and summary text are coloured here; the floor and detail text keep
            // whatever colour an earlier binding gave them.
            with(itemSummary) {
                secondImage.setColorFilter(themeColors.titleTextColor)
                summaryTextView.setTextColor(themeColors.titleTextColor)
            }
            ivArrow.setColorFilter(themeColors.arrowColor)
            // The default state colours the positive, edit-start, more and details buttons inline,
            // and details always gets the filled positive style without the label check used in
            // applyNavButtonColors.
            with(navigate) {
                positiveButton.setTextColor(themeColors.onPrimaryColor)
                positiveButton.setBackgroundColor(themeColors.positiveButtonColor)
                editStart.setTextColor(themeColors.positiveButtonColor)
                editStart.strokeColor = ColorStateList.valueOf(themeColors.positiveButtonColor)
                editStart.setBackgroundColor(themeColors.dialogBackgroundColor)
                moreButton.setTextColor(themeColors.onPrimaryColor)
                moreButton.setBackgroundColor(themeColors.positiveButtonColor)
                detailsButton.setTextColor(themeColors.onPrimaryColor)
                detailsButton.setBackgroundColor(themeColors.positiveButtonColor)
            }
            inputContainer.setBackgroundColor(themeColors.dialogBackgroundColor)
        }
        // Failures such as a bad colour hex surface as exceptions, not through this return value,
        // which is the same on every path.
        return success(Unit)
    }

    override fun bindSearching(
        binding: InputItemBinding,
        indoorMapTemplateModel: IndoorMapTemplateModel.FentelinTemplateModel,
        state: FentelinState.Searching
    ): Any {
        with(binding) {
            labelTextView.setTextColor(themeColors.titleTextColor)
            fentelinIcon.setColorFilter(Color.parseColor(indoorMapTemplateModel.colorHex))
            statusIcon.setColorFilter(themeColors.secondaryTextColor)
            expandIcon.setColorFilter(themeColors.secondaryTextColor)
            with(iconButtonLayout) {
                // Searching dims both the main and action texts to the secondary colour, unlike
                // the other two states.
                iconButtonMainText.setTextColor(themeColors.secondaryTextColor)
                iconButtonActionText.setTextColor(themeColors.secondaryTextColor)
                iconButtonIcon.setColorFilter(themeColors.positiveButtonColor)
                iconButtonSubText.setTextColor(themeColors.secondaryTextColor)
                iconButtonDetailText.setTextColor(themeColors.secondaryTextColor)
            }
            with(itemSummary) {
                secondImage.setColorFilter(themeColors.titleTextColor)
                summaryTextView.setTextColor(themeColors.titleTextColor)
                // Floor and detail text are coloured in this state and in the location-selected
                // one, but not by bindDefault.
                floorTextView.setTextColor(themeColors.titleTextColor)
                detailTextView.setTextColor(themeColors.titleTextColor)
            }
            ivArrow.setColorFilter(themeColors.arrowColor)
            // The helper takes binding explicitly because it reads both the navigate group and the
            // root's resources; positiveButton is not recoloured on this path.
            applyNavButtonColors(binding)
            inputContainer.setBackgroundColor(themeColors.dialogBackgroundColor)
        }
        return success(Unit)
    }

    override fun bindLocationSelected(
        binding: InputItemBinding,
        indoorMapTemplateModel: IndoorMapTemplateModel.FentelinTemplateModel,
        state: FentelinState.LocationSelected
    ): Any {
        with(binding) {
            labelTextView.setTextColor(themeColors.titleTextColor)
            fentelinIcon.setColorFilter(Color.parseColor(indoorMapTemplateModel.colorHex))
            statusIcon.setColorFilter(themeColors.secondaryTextColor)
            expandIcon.setColorFilter(themeColors.secondaryTextColor)
            with(iconButtonLayout) {
                iconButtonMainText.setTextColor(themeColors.titleTextColor)
                iconButtonIcon.setColorFilter(themeColors.positiveButtonColor)
                iconButtonSubText.setTextColor(themeColors.secondaryTextColor)
                iconButtonDetailText.setTextColor(themeColors.secondaryTextColor)
                // The action text colour follows the location kind: map-provided and your-location
                // names use the positive colour, while an unknown name uses the secondary colour.
                when (state.location) {
                    is LocationName.MapProvidedLocationName -> {
                        iconButtonActionText.setTextColor(themeColors.positiveButtonColor)
                    }

                    is LocationName.UnknownLocationName -> {
                        iconButtonActionText.setTextColor(themeColors.secondaryTextColor)
                    }

                    is LocationName.YourLocationName -> {
                        iconButtonActionText.setTextColor(themeColors.positiveButtonColor)
                    }
                }
            }
            with(itemSummary) {
                secondImage.setColorFilter(themeColors.titleTextColor)
                summaryTextView.setTextColor(themeColors.titleTextColor)
                floorTextView.setTextColor(themeColors.titleTextColor)
                detailTextView.setTextColor(themeColors.titleTextColor)
                // This icon is tinted through a tint list rather than a colour filter, and only in
                // the location-selected state.
                einsteinIcon.imageTintList = ColorStateList.valueOf(themeColors.titleTextColor)
            }
            ivArrow.setColorFilter(themeColors.arrowColor)
            applyNavButtonColors(binding)
            inputContainer.setBackgroundColor(themeColors.dialogBackgroundColor)
        }
        return success(Unit)
    }

    /**
     * Shared by the searching and location-selected bindings, it inspects the details button's
     * current text, so that label must already be set when this runs for the selected styling to
     * apply.
     */
    private fun applyNavButtonColors(binding: InputItemBinding) {
        with(binding.navigate) {
            editStart.setTextColor(themeColors.positiveButtonColor)
            editStart.strokeColor = ColorStateList.valueOf(themeColors.positiveButtonColor)
            editStart.setBackgroundColor(themeColors.dialogBackgroundColor)
            moreButton.setTextColor(themeColors.onPrimaryColor)
            moreButton.setBackgroundColor(themeColors.positiveButtonColor)
            // This text colour survives only in the selected branch; the else branch overwrites it
            // with the unselected colour.
            detailsButton.setTextColor(themeColors.onPrimaryColor)
            // The button is styled as selected only while it shows this label
            if (detailsButton.text == binding.root.resources.getString(R.string.included_map_tour)) {
                // Selected: the border and fill both take the selected colour while the text stays
                // onPrimary.
                detailsButton.strokeColor = ColorStateList.valueOf(themeColors.selectedChoiceColor)
                detailsButton.setBackgroundColor(themeColors.selectedChoiceColor)
            } else {
                // Unselected: an outlined look, with text and border in the unselected colour over
                // the dialog background.
                detailsButton.setTextColor(themeColors.unselectedChoiceColor)
                detailsButton.strokeColor = ColorStateList.valueOf(themeColors.unselectedChoiceColor)
                detailsButton.setBackgroundColor(themeColors.dialogBackgroundColor)
            }
            // Action and view-all buttons get colours only through this helper, so bindDefault
            // never sets them.
            actionButton.setTextColor(themeColors.onPrimaryColor)
            actionButton.setBackgroundColor(themeColors.positiveButtonColor)
            viewAllButton.setTextColor(themeColors.onPrimaryColor)
            viewAllButton.setBackgroundColor(themeColors.positiveButtonColor)
        }
    }
}
