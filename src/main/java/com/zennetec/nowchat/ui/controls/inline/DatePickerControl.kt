/*
 * Turns a date chosen in the shared date/time picker flow into a chat answer: the picked date goes
 * to the interaction handler as an option that pairs a client-formatted label with a
 * server-formatted value, while time input is refused.
 */
package com.zennetec.nowchat.ui.controls.inline

import android.content.Context
import com.zennetec.nowchat.helpers.DateFormatUtils
import com.zennetec.nowchat.ui.UIInteractionHandler
import com.zennetec.nowchat.ui.models.Option
import java.util.Date
import javax.inject.Inject

internal class DatePickerControl @Inject constructor(
    interactionHandler: UIInteractionHandler,
    val dateUtils: DateFormatUtils
) : DateTimeControl(interactionHandler) {

    /**
     * Returns Nothing because every call throws, so this control only ever answers with a date.
     */
    override fun onTimeSelected(millisecondsFromMidnight: Long): Nothing {
        throw Exception("Date picker can't handleInlineViewModel times")
    }

    override fun onDateSelected(date: Date, context: Context) {
        // viewModel is the one stored by getViewConfig, so that call must come first or reading
        // the lateinit throws.
        interactionHandler.handleInlineViewModel(viewModel,
            Option(dateUtils.formatDateToClientDate(date), dateUtils.formatDateToServerDate(date))
        )
    }
}
