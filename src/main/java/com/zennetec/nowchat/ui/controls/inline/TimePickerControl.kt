/*
 * Handles time-only picks for the date-time control. A picked time arrives as milliseconds from
 * midnight and goes to the interaction handler as an option holding a client-facing label and a
 * server-format value. Selecting a date is not supported and throws.
 */
package com.zennetec.nowchat.ui.controls.inline

import android.content.Context
import com.zennetec.nowchat.helpers.DateFormatUtils
import com.zennetec.nowchat.ui.UIInteractionHandler
import com.zennetec.nowchat.ui.models.Option
import javax.inject.Inject
import java.util.Date

class TimePickerControl @Inject constructor(
    interactionHandler: UIInteractionHandler,
    val dateUtils: DateFormatUtils
) :
    DateTimeControl(interactionHandler) {

    override fun onDateSelected(date: Date, context: Context): Nothing {
        throw Exception("Time picker can't handleInlineViewModel dates")
    }

    /**
     * Both strings are formatted from the same millisecond count, so the label and the value
     * always name the same time.
     */
    override fun onTimeSelected(millisecondsFromMidnight: Long) {
        interactionHandler.handleInlineViewModel(
            viewModel,
            Option(
                dateUtils.formatMillisecondsToClientTime(millisecondsFromMidnight),
                dateUtils.formatMillisecondsToServerTime(millisecondsFromMidnight)
            ),
        )
    }
}
