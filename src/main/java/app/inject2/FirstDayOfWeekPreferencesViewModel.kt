/*
 * Holds the user's first-day-of-week choice as LiveData, seeded from stored settings or, failing
 * that, from the default locale. A selection is saved on the IO dispatcher, and then the stored
 * value is read again on the main dispatcher and published. Observers therefore see what storage
 * returns, not the raw selection, and a null selection falls back to the locale. When the settings
 * object is null, every read uses the locale value.
 */
package app.inject2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.model.ThemeColorsLiveData
import app.res.AppDispatchers
import app.storage2.StorageSettings
import com.zennetec.sdk.utils.firstDayOfWeek
import java.time.DayOfWeek
import java.util.Locale
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import javax.inject.Inject
class FirstDayOfWeekPreferencesViewModel @Inject constructor(
    private val preferencesManager: StorageSettings?,
    private val coroutineDispatchers: AppDispatchers,
) : ViewModel() {

    @Inject
    lateinit var themeColorsLiveData: ThemeColorsLiveData

    private val mutableDayOfWeek: MutableLiveData<DayOfWeek>
    val dayOfWeek: LiveData<DayOfWeek>
       get() = mutableDayOfWeek

    init {
        val initialDayOfWeek = preferencesManager?.dayOfWeek ?: Locale.getDefault().firstDayOfWeek
        mutableDayOfWeek = MutableLiveData<DayOfWeek>(initialDayOfWeek)
    }

    /**
     * A new list is built on each access; the order shown here is the order offered to the user.
     */
    val selectableDays: List<DayOfWeek?>
        get() = listOf(
            // null => use default device value
            null,
            DayOfWeek.SATURDAY,
            DayOfWeek.SUNDAY,
            DayOfWeek.MONDAY,
            DayOfWeek.TUESDAY,
            DayOfWeek.WEDNESDAY,
            DayOfWeek.THURSDAY,
            DayOfWeek.FRIDAY
        )

    fun onNewDayOfWeekSelected(newDayOfWeek: DayOfWeek?) {
        // The whole save-then-publish sequence runs in viewModelScope, so it is cancelled if the
        // ViewModel is cleared before it finishes.
        viewModelScope.launch(coroutineDispatchers.ioDispatcher) {
            preferencesManager?.saveDayOfWeek(newDayOfWeek)

            // post result to the UI thread
            withContext(coroutineDispatchers.mainDispatcher) {
                // This reads the value back after saving rather than using newDayOfWeek. For
                // example, saving null yields the locale's first day, such as MONDAY, instead of
                // null.
                val dayOfWeek: DayOfWeek = preferencesManager?.dayOfWeek ?: Locale.getDefault().firstDayOfWeek
                mutableDayOfWeek.value = dayOfWeek
            }
        }
    }
}
