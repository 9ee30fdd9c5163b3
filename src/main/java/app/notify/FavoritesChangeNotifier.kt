package app.notify

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * Signals that the user's favorites changed (a favorite was removed or renamed), so screens
 * holding a favorites list can reload it.
 */
object FavoritesChangeNotifier {
    private val changes = MutableLiveData<Unit>()

    val changed: LiveData<Unit> get() = changes

    fun notifyChanged() {
        changes.postValue(Unit)
    }
}
