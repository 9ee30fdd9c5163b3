/*
 * Renders a list of options as inflated MaterialButtons inside a container supplied by the caller,
 * with a hidden progress indicator placed after them. configure must run first, because it fills
 * the lateinit fields that updateOptions, showProgress and drawOption read. Each redraw clears the
 * container and marks every option selected if the list picker repo already holds it. It then
 * draws one button per option, lets the configuration add its own views, and re-adds the progress
 * view at the bottom. A click either toggles the option in place (multiple selection) or only
 * reports it, and both paths forward to the configuration and the click callback.
 */
package com.zennetec.nowchat.ui.views

import android.content.res.Resources
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.button.MaterialButton
import com.zennetec.nowchat.R
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.repo.ListPickerRepo
import com.zennetec.nowchat.ui.models.Option
import com.zennetec.nowchat.utilities.MarkdownUtils
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import java.util.Locale
import javax.inject.Inject

/**
 * Adapter to draw options selectors into a supplied [ViewGroup]
 * The appearance and behavior of the options selector are defined by the [SelectionConfiguration]
 * supplied to the [configure] method.
 */
class OptionSelectViewAdapter @Inject constructor(
    private val markdownUtils: MarkdownUtils,
    private val themingManager: ThemingManager,
    private val dispatcher: CoroutineDispatcher,
    private val progressViewFactory: ProgressViewBuilderFactory,
    val listPickerRepo: ListPickerRepo,
    resources: Resources
) {

    /**
     * These lateinit fields are set only by configure, so calling showProgress or updateOptions
     * before it throws UninitializedPropertyAccessException.
     */
    private lateinit var selectionConfiguration: SelectionConfiguration
    private lateinit var onClickListener: () -> Unit
    private lateinit var layoutInflater: LayoutInflater
    private lateinit var optionsViewContainer: ViewGroup
    private lateinit var progressView: View
    /**
     * The scope runs on the injected dispatcher and is handed to the configuration's
     * onPostOptionsDrawn so the configuration can launch its own work.
     */
    private val coroutineScope = CoroutineScope(dispatcher)
    /**
     * Read once at construction, in pixels, and used as both width and height, so the spinner is
     * always square.
     */
    private var progressViewSize: Int = resources.getDimensionPixelSize(R.dimen.picker_spinner)
    private var progressViewPadding: Int = resources.getDimensionPixelSize(R.dimen.picker_spinner_padding)

    /**
     * Draw options from the SelectionConfiguration into the optionsViewContainer supplied after
     * Wiring up the various lambdas and style defined in the selectionConfiguration.
     */
    fun configure(
        optionsViewContainer: LinearLayout,
        selectionConfiguration: SelectionConfiguration,
        onClickListener: () -> Unit
    ) {
        // The inflater comes from the container's context, so inflated buttons pick up that
        // context's theme.
        layoutInflater = LayoutInflater.from(optionsViewContainer.context)
        this.selectionConfiguration = selectionConfiguration
        this.onClickListener = onClickListener
        this.optionsViewContainer = optionsViewContainer
        // The progress view must exist before updateOptions runs, because updateOptions
        // re-attaches it as the last child.
        buildProgressView()
        updateOptions(selectionConfiguration.options)
    }

    /**
     * Make the progress view visible or invisible based on [isVisible]
     */
    fun showProgress(isVisible: Boolean) {
        progressView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    /**
     * Clears the optionsViewContainer and draws the provided [options] list using the
     * selectionConfiguration provided by [configure]
     */
    fun updateOptions(options: List<Option<*>>) {
        // This also detaches the progress view, which is why it is added back at the end of the
        // method.
        optionsViewContainer.removeAllViews()
        options.forEach { option ->
            option.selected = listPickerRepo.listContains(option)
            drawOption(optionsViewContainer, selectionConfiguration, option)
        }
        // This runs after the option buttons and before the progress view, so any views the
        // configuration adds sit between the two.
        selectionConfiguration.onPostOptionsDrawn(
            layoutInflater,
            optionsViewContainer,
            coroutineScope,
            this
        )
        val layout = LinearLayout.LayoutParams(progressViewSize, progressViewSize).apply {
            gravity = Gravity.CENTER_HORIZONTAL
            bottomMargin = progressViewPadding
            topMargin = progressViewPadding
        }
        // The progress view keeps its current visibility; it starts GONE until showProgress(true)
        // is called.
        optionsViewContainer.addView(progressView, layout)
    }

    /**
     * Added screen reader announcement to buttons
     */
    private fun addAccessibilityAnnouncement(
        button: MaterialButton,
        selected: Boolean,
        buttonText: String
    ) {
        // For a button labelled "Apple", the description becomes "Apple , " followed by the
        // selected or not-selected string.
        val selectedString = if (selected) {
            button.context.resources.getString(R.string.selected)
        } else {
            button.context.resources.getString(R.string.not_selected)
        }
        button.contentDescription = "$buttonText , $selectedString"
    }

    private fun buildProgressView() {
        // The built view starts hidden; showProgress toggles it between VISIBLE and GONE.
        progressView = progressViewFactory.create(optionsViewContainer.context)
            .buildProgressView()
            .apply {
                LinearLayout.LayoutParams(progressViewSize, progressViewSize)
                    .apply {
                        gravity = Gravity.CENTER_HORIZONTAL
                    }
                visibility = View.GONE
            }
    }

    /**
     * Draws the provided [option] from the [selectionConfiguration] into [optionsViewContainer]
     */
    private fun drawOption(
        optionsViewContainer: ViewGroup,
        selectionConfiguration: SelectionConfiguration,
        option: Option<*>
    ): View {
        // Passing attachToRoot false gives the view the container's layout params without
        // attaching it; it is added explicitly before returning. The cast requires itemViewRes to
        // inflate a MaterialButton root.
        val itemView = layoutInflater.inflate(
            selectionConfiguration.itemViewRes,
            optionsViewContainer,
            false
        ) as MaterialButton
        markdownUtils.showMarkdown(itemView, option.displayValue)
        updateCheckmarkVisibility(option.selected, optionsViewContainer, itemView)
        addAccessibilityAnnouncement(itemView, option.selected, option.displayValue)
        itemView.setOnClickListener {
            // Multiple selection toggles the option and refreshes its checkmark and description
            // before notifying. Single selection leaves the option's state to the configuration's
            // itemSelected.
            if (selectionConfiguration.type == SelectionConfiguration.SelectionType.MULTIPLE) {
                option.toggle()
                updateCheckmarkVisibility(option.selected, optionsViewContainer, itemView)
                addAccessibilityAnnouncement(itemView, option.selected, option.displayValue)
                selectionConfiguration.itemSelected(itemView, option)
                onClickListener()
            } else {
                selectionConfiguration.itemSelected(itemView, option)
                onClickListener()
            }
        }
        themingManager.themeButtonSecondary(itemView)
        themingManager.themeCheckMark(itemView)

        // Under a right-to-left default locale, rotationY of 180 mirrors the button horizontally.
        if (TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL) {
            itemView.rotationY = 180f
        }

        optionsViewContainer.addView(itemView)
        return itemView
    }

    /**
     * Only a selected option gets the checkmark icon; setting the icon to null removes it on
     * deselection.
     */
    private fun updateCheckmarkVisibility(selected: Boolean, parent: ViewGroup, button: MaterialButton) {
        if (selected) {
            button.icon = ResourcesCompat.getDrawable(
                parent.context.resources,
                R.drawable.ic_checkmark_multiselect,
                null
            )
        } else {
            button.icon = null
        }
    }
}
