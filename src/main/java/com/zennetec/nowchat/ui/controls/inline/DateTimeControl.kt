/*
 * Shared base for inline controls that answer a select-option message with a date or time.
 * getViewConfig records the view model and returns a single-select configuration. Tapping any
 * listed item opens a TimeSelectFragment dialog that is handed this control for its callbacks, and
 * subclasses decide in onDateSelected and onTimeSelected what answer to send. yearMonthDayDate
 * carries a chosen day between the date and time steps.
 */
package com.zennetec.nowchat.ui.controls.inline

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.zennetec.nowchat.R
import com.zennetec.nowchat.ui.TimeSelectFragment
import com.zennetec.nowchat.ui.UIInteractionHandler
import com.zennetec.nowchat.ui.models.Option
import com.zennetec.nowchat.ui.models.SelectOptionViewModel
import com.zennetec.nowchat.ui.views.SelectionConfiguration
import java.io.Serializable
import java.util.Date

abstract class DateTimeControl(
    interactionHandler: UIInteractionHandler,
) : ListSelectInlineControl(interactionHandler),
    ListConfigProvider,
    Serializable {

    override fun getViewConfig(viewModel: SelectOptionViewModel): DateTimeSelectionConfig {
        val config = DateTimeSelectionConfig(viewModel)
        // Stored here because the picker callbacks read viewModel later; any callback that fires
        // before getViewConfig hits an uninitialized lateinit.
        this.viewModel = viewModel
        return config
    }

    lateinit var viewModel: SelectOptionViewModel

    // stores the year, month and day of the chosen date until a time is chosen and the full date can be reconstructed
    var yearMonthDayDate = Date(0)

    /**
     * The value is milliseconds after midnight; DateTimePickerControl adds it to
     * yearMonthDayDate.time.
     */
    abstract fun onTimeSelected(millisecondsFromMidnight: Long)

    abstract fun onDateSelected(date: Date, context: Context)

    /**
     * The suppression covers the unchecked cast of initialOptions; the options are shown as
     * single-select rows using the inline single-select cell layout.
     */
    @Suppress("UNCHECKED_CAST")
    inner class DateTimeSelectionConfig(viewModel: SelectOptionViewModel) : SelectionConfiguration(SelectionConfiguration.SelectionType.SINGLE, viewModel.message, viewModel.initialOptions as MutableList<Option<*>>, R.layout.inline_control_single_select_item_cell) {
        override fun itemSelected(
            view: View,
            item: Option<*>
        ) {
            // The tapped item is ignored, so every tap opens the same picker whatever option was
            // chosen.
            initializeDateTimePickers(view)
        }
    }

    fun initializeDateTimePickers(view: View) {
        val fragment: DialogFragment = TimeSelectFragment.newInstance(viewModel, this, this)
        // view.context must itself be an AppCompatActivity and not a wrapper around one, or the
        // cast throws ClassCastException.
        fragment.show((view.context as AppCompatActivity).supportFragmentManager, "timePicker")
    }
}
