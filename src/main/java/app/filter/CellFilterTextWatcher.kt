package app.filter

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import app.model.ThemeColors
import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter

/**
 * A text watcher class to connect to a cell filter item.
 * This class forwards the text from input fields to update the cellFilter items accordingly.
 * @param context A context used to get a resources.
 * @param cellFilter Cell filter item to be associated with this watcher.
 * @param position A position of this watcher, 0 -- start, any other value -- end.
 * @param themeColors Holds the current theme colors.
 */
open class CellFilterTextWatcher(val context: Context, val cellFilter: CellFilter, private val position: Int, val themeColors: ThemeColors): TextWatcher {

  override fun afterTextChanged(startValue: Editable?) {
    // Only the start watcher passes its text as the first value; every other position passes it as
    // the second, leaving the unused side empty.
    if (position == 0) {
      // A null Editable becomes the text "null" through toString, not an empty string.
      FilterAdapter.saveFilterValue(cellFilter, startValue.toString(), "", position, context)
    } else {
      FilterAdapter.saveFilterValue(cellFilter, "", startValue.toString(), position, context)
    }
  }

  /**
   * Only the final text matters, so the before and during callbacks do nothing.
   */
  override fun beforeTextChanged(startValue: CharSequence?, p1: Int, p2: Int, p3: Int) {}
  override fun onTextChanged(startValue: CharSequence?, p1: Int, p2: Int, p3: Int) {}
}
