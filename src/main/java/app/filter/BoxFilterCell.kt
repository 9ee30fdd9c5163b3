/*
 * Binds a box filter's min and max search boxes, title, labels and separator to the shared
 * FilterCell validity display, and re-checks the range after every text edit.
 */
package app.filter

import android.content.Context
import android.text.Editable
import android.view.View
import app.databinding.BoxFilterBinding
import app.model.ThemeColors
import com.zennetec.sdk.rest.models.application.report.documents.filters.BoxFilter

class BoxFilterCell(
    context: Context,
    cellFilter: BoxFilter,
    position: Int,
    themeColors: ThemeColors,
    private val binding: BoxFilterBinding
) : FilterCell(context,cellFilter,position,themeColors) {
    override val titleView: com.zennetec.sdk.mam.ui.views.TextView
        get() = binding.title
    override val fromInputView: View
        get() = binding.searchBoxMin
    override val toInputView: View
        get() = binding.searchBoxMax
    override val separatorView: View
        get() = binding.horizontalSeparator
    override val fromLabel: com.zennetec.sdk.mam.ui.views.TextView
        get() = binding.fromDateTextView
    override val toLabel: com.zennetec.sdk.mam.ui.views.TextView
        get() = binding.toDateTextView

    /**
     * Re-runs the range check and recoloring after each change in either box.
     */
    override fun afterTextChanged(s: Editable?) {
        super.afterTextChanged(s)
        refresh()
    }

    /**
     * True unless both boxes are filled and min exceeds max once commas are removed, or a box
     * holds only ".", "-" or "-."; for example, min 10 and max 5 as INTEGER gives false.
     */
    override fun isValid(): Boolean {
        return (cellFilter as BoxFilter).isBoxInvalid()
    }
}
