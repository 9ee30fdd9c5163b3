/*
 * Feeds a RecyclerView with one ParameterInputBinding2 row per InputValue, using
 * InputItemComparator to diff submitted lists. Each InputViewHolder gets the theme colors and
 * whatever listener was set when that holder was created.
 */
package app.barcode.multiscan

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.databinding.ParameterInputBinding2
import app.factory.InputValue
import app.model.ThemeColors
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import javax.inject.Inject

class InputAdapter @Inject constructor(private val themeColors: ThemeColors
) :
    ListAdapter<InputValue<Input>, InputViewHolder>(InputItemComparator) {

    private var listener: BarcodeMultiScanViewModel? = null

    override fun onBindViewHolder(holder: InputViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): InputViewHolder {
        val itemViewBinding = ParameterInputBinding2.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // The listener is read when the holder is made, so setListener must run before rows are
        // created; holders made earlier keep the previous value, which is null by default.
        return InputViewHolder(itemViewBinding, listener, themeColors)
    }

    fun setListener(listener: BarcodeMultiScanViewModel?) {
        this.listener = listener
    }

}
