package ui.dialog

import android.app.Dialog
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.model.ThemeColors
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * A bottom sheet holding one list of [T] items (the reservation map's floor list). The caller
 * sets the theme and the list adapter in the block given to [genericBottomSheetListDialog]; the
 * adapter's click handler can close the sheet through [dialog].
 */
class GenericBottomSheetListDialog<T> private constructor() {

    /** The sheet's background follows the theme's dialog colour, read when the sheet is shown. */
    lateinit var themeColorsLiveData: LiveData<ThemeColors>

    lateinit var itemAdapter: RecyclerView.Adapter<*>

    /** The sheet once it is shown. */
    var dialog: Dialog? = null
        private set

    private fun show(context: Context) {
        val list = RecyclerView(context).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = itemAdapter
            themeColorsLiveData.value?.let { setBackgroundColor(it.dialogBackgroundColor) }
        }
        dialog = BottomSheetDialog(context).apply {
            setContentView(list)
            show()
        }
    }

    companion object {
        /** Builds the sheet, lets the block configure it and shows it. */
        fun <T> genericBottomSheetListDialog(
            context: Context,
            configure: GenericBottomSheetListDialog<T>.() -> Unit,
        ): GenericBottomSheetListDialog<T> =
            GenericBottomSheetListDialog<T>().apply(configure).also { it.show(context) }
    }
}
