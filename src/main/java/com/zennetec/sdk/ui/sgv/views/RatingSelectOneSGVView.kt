/*
 * Shows a row of rating icons bound to a RatingCell and lets the user pick or clear one rating.
 * createView makes the container, and bindCells remembers the action button whose id matches the
 * cell's buttonId. onBind and each accepted tap rebuild the icons from lastSelectedRating. A tap
 * first updates the rating, then sends an analytics event, then writes the rating into the action
 * button's parameter template and hands that button to the click listener. Finally it redraws the
 * icons.
 */
package com.zennetec.sdk.ui.sgv.views

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.ViewCompat
import app.model.ThemeColors
import rating.RatingAccessibilityDelegate
import rating.RatingMath
import com.zennetec.mobilesky.R
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker.ActionEvent
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker.ScopeKey
import com.zennetec.sdk.rest.models.application.report.documents.templates.OnSGVIewClickListener
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.RedirectionActionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterTemplateModel
import com.zennetec.sdk.rest.models.sgv.cells.Cell
import com.zennetec.sdk.rest.models.sgv.cells.RatingCell
import com.zennetec.sdk.rest.models.sgv.views.LinearLayoutSGVModel
import com.zennetec.sdk.rest.models.sgv.views.SelectOneSGVModel
import com.zennetec.sdk.ui.views.IconView
import javax.inject.Provider
import java.util.Locale

class RatingSelectOneSGVView(
    context: Context,
    model: SelectOneSGVModel,
    parentLayoutParams: LinearLayout.LayoutParams?,
    parentOrientation: LinearLayoutSGVModel.Orientation?,
    themeColors: Provider<ThemeColors>,
    private val appseeAnalyticsTrackerProvider: Provider<AppseeAnalyticsTracker>
) : BaseSGVView(context, model, parentLayoutParams, parentOrientation, null, null, null, themeColors) {

    /**
     * This keeps its previous value when a later bindCells finds no matching button.
     */
    private var actionButton: ActionButtonModel? = null
    /**
     * The container is kept so that refreshRatings can clear and refill it and onBind can set its
     * gravity.
     */
    private var ratingContainer: LinearLayout? = null
    private var clickListener: OnSGVIewClickListener<RatingSelectOneSGVView>? = null

    fun setOnItemClickListener(listener: OnSGVIewClickListener<RatingSelectOneSGVView>?) {
        this.clickListener = listener
    }

    override fun onBind() {
        super.onBind()
        // The icons are rebuilt before the gravity is set, so both reflect the freshly bound cell
        // and model.
        refreshRatings()
        ratingContainer?.gravity = getIconGravity()
    }

    override fun createView(context: Context): View {
        ratingContainer = LinearLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
        }
        return ratingContainer!!
    }

    override fun bindCells(
        cellMap: Map<String, Cell>?,
        actionButtons: List<ActionButtonModel>?
    ) {
        super.bindCells(cellMap, actionButtons)

        val cell = cellMap?.get(cellKey)
        if (cell != null && actionButtons != null) {
            val ratingCell = cell as? RatingCell
            // Only the first button whose id equals the cell's buttonId is used. If the cell is
            // not a RatingCell, the cast gives null.
            var selectedActionButton = actionButtons.firstOrNull { ratingCell?.buttonId == it.id }
            if (selectedActionButton != null) {
                actionButton = selectedActionButton
            }
        }
    }

    private fun refreshRatings() {
        // If the bound cell is missing or is not a RatingCell, nothing is cleared or redrawn.
        val ratingCell = cell as? RatingCell ?: return
        ratingContainer?.removeAllViews()
        addRatingIcons(ratingCell)
    }

    private fun addRatingIcons(selectOneCell: RatingCell) {
        (0..RatingMath.toIndex(selectOneCell.ratingSpanCount)).forEach { ratingIndex ->
            val iconView = IconView(context).apply {
                updateIconDrawable(ratingIndex, selectOneCell, this)
                // Each icon's box is the icon size plus padding on both sides. For example, a 24
                // px icon with 8 px padding gives a 40 × 40 px box.
                val dimen = resources.getDimension(R.dimen.icon_size).toInt()
                val padding = resources.getDimension(R.dimen.icon_padding).toInt() // dp value is converted to pixel
                val layoutParams = LinearLayout.LayoutParams(dimen + (padding * 2), dimen + (padding * 2))
                setPadding(padding,padding, padding, padding)
                this.layoutParams = layoutParams
                setRatingAccessibilityDelegate(selectOneCell, this, ratingIndex)
            }

            /* Set focus to last selected rating if cannot deselect again.
               Set listener other options.
            */
            if (!selectOneCell.allowRatingDeselection &&
                RatingMath.toIndex(selectOneCell.lastSelectedRating) == ratingIndex
            ) {
                // When deselection is not allowed, the currently selected icon gets no click
                // listener, so tapping it again does nothing. It is only made focusable.
                iconView.isFocusable = true
            } else {
                iconView.setOnClickListener { onRatingClicked(selectOneCell, ratingIndex, it) }
            }

            ratingContainer?.addView(iconView)
        }
    }

    private fun onRatingClicked(selectOneCell: RatingCell, index: Int, view: View) {
        // Taps are ignored while the view is disabled, and in that case the icons are not redrawn.
        if (enabled) {
            // change rating value
            toggleRating(selectOneCell, index)
            appseeAnalyticsTrackerProvider.get()?.let {
                val initiationScope = appseeAnalyticsTrackerProvider.get()?.initiationScope()
                val searchType =
                    if (initiationScope?.equals("search", true) == true) {
                        appseeAnalyticsTrackerProvider.get()?.searchType()
                            ?: ""
                    } else {
                        null
                    }
                // A rating of 0 or less, meaning a rating that was just deselected, is reported as
                // "Cancel". A rating with no matching description entry is reported as "Error".
                val actionData = if (selectOneCell.lastSelectedRating > 0) {
                    val index = RatingMath.toIndex(selectOneCell.lastSelectedRating)
                    selectOneCell.analyticDescriptions?.get(index) ?: "Error"
                } else {
                    "Cancel"
                }
                val data = mutableMapOf(
                    ScopeKey.FEEDBACK_ACTION.key to actionData
                )
                if (searchType != null) {
                    data[ScopeKey.SEARCH_TYPE.key] = searchType
                }
                it.trackEvent(
                    ActionEvent.SELECT_ONE_TAP.value,
                    data,
                )
            }
            // The template variable is updated before the listener is called, so the listener sees
            // the new rating value.
            actionButton?.let {
                // update the variable value after single selection
                updateActionButtonVariable(it, selectOneCell)
                // invoke click listener with rating's action button
                clickListener?.onItemClicked(this, listOf(it))
            }
            // redraw the icons for the lastSelectedRating
            refreshRatings()
        }
    }

    @SuppressLint("RtlHardcoded")
    private fun getIconGravity(): Int {
        val isRTL = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL
        // Gravity.RIGHT and Gravity.LEFT are absolute directions, so the mapping is mirrored by
        // hand. RIGHT alignment in a left-to-right locale gives RIGHT, LEFT alignment in a
        // right-to-left locale also gives RIGHT, and every other case gives LEFT.
        return if (((this.model as? SelectOneSGVModel)?.alignment == LinearLayoutSGVModel.Alignment.RIGHT && !isRTL) ||
            ((this.model as? SelectOneSGVModel)?.alignment == LinearLayoutSGVModel.Alignment.LEFT && isRTL)
        ) {
            Gravity.RIGHT
        } else {
            Gravity.LEFT
        }
    }

    private fun setRatingAccessibilityDelegate(
        it: RatingCell,
        iconView: IconView,
        index: Int
    ) {
        // Each icon gets its own delegate, built from the cell and that icon's position.
        val accessibilityDelegate = RatingAccessibilityDelegate(it, index)
        ViewCompat.setAccessibilityDelegate(iconView, accessibilityDelegate)
    }

    private fun updateIconDrawable(index: Int, selectedCell: RatingCell, iconView: IconView) {
        val rating = RatingMath.toIndex(selectedCell.lastSelectedRating)
        // Only the icon at the index RatingMath.toIndex gives for lastSelectedRating is drawn from
        // the highlighted list. Every other icon is drawn from the unhighlighted list.
        if (index == rating) {
            iconView.setIcon(selectedCell.highlightedIcons?.get(index), false)
        } else {
            iconView.setIcon(selectedCell.unhighlightedIcons?.get(index), false)
        }
    }

    /**
     * This follows the redirection action down to its embedded parameter template. It finds the
     * variable whose id equals the cell's ratingValueVariable and stores lastSelectedRating under
     * that variable's name. If any link in that chain is null, nothing is written.
     */
    private fun updateActionButtonVariable(actionButton: ActionButtonModel, ratingCell: RatingCell) {
        (actionButton.actionModel as? RedirectionActionModel)
            ?.parameterDocumentProperties
            ?.embeddedParameterDocument
            ?.content
            ?.template
            ?.let { template ->
                (template as? ParameterTemplateModel)?.variables
                    ?.find { it?.id == ratingCell.ratingValueVariable }
                    ?.name
                    ?.let { variableName ->
                        (template as ParameterTemplateModel).parameterData.variableValues?.put(
                            variableName, ratingCell.lastSelectedRating
                        )
                    }
            }
    }

    private fun toggleRating(selectedCell: RatingCell, index: Int) {
        // Tapping the already-selected rating clears it to 0 only when deselection is allowed. Any
        // other tap sets the rating from the tapped index.
        if ((selectedCell.lastSelectedRating == RatingMath.toRating(index)) && selectedCell.allowRatingDeselection) {
            selectedCell.lastSelectedRating = 0
        } else {
            selectedCell.lastSelectedRating = RatingMath.toRating(index)
        }
    }
}
