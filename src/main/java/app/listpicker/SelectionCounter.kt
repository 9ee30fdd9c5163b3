package app.listpicker

import android.view.View
import app.feedback.Severity
import javax.inject.Inject
import javax.inject.Provider
import com.zennetec.nowchat.ui.controls.SingleLiveEvent
import app.model.ThemeColors
import com.zennetec.mobilesky.R
import com.zennetec.mobilesky.utils.CustomSnackbar

/**
 * Tracks the number of selected items in a list and can display a snackbar with the count.
 */
class SelectionCounter @Inject constructor(private val themeColors: Provider<ThemeColors>) {
    /**
     * SingleLiveEvent delivers each posted count as a one-off event, so observers react to changes
     * rather than replaying the last count.
     */
    private val countLiveData = SingleLiveEvent<Int>()
    private var selectedCount = 0

    /**
     * Add a number to the current selection count.
     * If the number is negative, the selection count will be lowered accordingly.
     */
    fun addCount(count: Int) = setCount(selectedCount + count)

    /**
     * Set the current selection count.
     * The new count can be retrieve by observing changes to [getCount()]
     */
    fun setCount(newSelectedCount: Int) = newSelectedCount
        .apply { selectedCount = this }
        .let { countLiveData.postValue(it) }

    /**
     * Shows a snackbar message displaying the given selection count when it is positive.
     */
    fun showCountMessage(newCount: Int, view: View) {
        // Zero and negative counts show no snackbar, so clearing the selection stays silent.
        if (newCount > 0) {
            val message = view.context.getString(R.string.selectionNumber, newCount)
            val snackbar = CustomSnackbar.makeFromText(message, Severity.INFO, themeColors.get())
            snackbar.makeSnackbarFor(view)
        }
    }

    /**
     * Observe this to be notified of selection count changes
     */
    fun getCount(): SingleLiveEvent<Int> = countLiveData
}
