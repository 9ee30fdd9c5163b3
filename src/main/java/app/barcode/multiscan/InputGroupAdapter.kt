/*
 * Shows each submitted list of inputs as one RecyclerView row, diffed with InputListComparator.
 * Each row is a bare vertical LinearLayout that InputGroupViewHolder fills with one inflated view
 * per visible input on every bind.
 */
package app.barcode.multiscan

import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.ListAdapter
import app.model.ThemeColors
import app.factory.InputValue
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import javax.inject.Inject

class InputGroupAdapter @Inject constructor(
    private val themeColors: ThemeColors
) :
    ListAdapter<List<InputValue<Input>>, InputGroupViewHolder>(InputListComparator) {

    private var listener: BarcodeMultiScanViewModel? = null

    override fun onBindViewHolder(holder: InputGroupViewHolder, position: Int) {
        holder.bindInputs(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InputGroupViewHolder {
        val frameLayout = LinearLayout(parent.context)
        frameLayout.orientation = LinearLayout.VERTICAL
        frameLayout.layoutParams =
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // As in InputAdapter, the view model is captured when the holder is made, so a later
        // setListener does not reach existing holders.
        return InputGroupViewHolder(frameLayout, listener, themeColors)
    }

    fun setListener(listener: BarcodeMultiScanViewModel?) {
        this.listener = listener
    }

}
