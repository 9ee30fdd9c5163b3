/*
 * Records which popups are on screen, each paired with the Activity class hosting it, so callers
 * can ask whether any popup is visible. It also decides whether login popups should be shown: it
 * checks the session repository first and only then the popup cache.
 */
package app.action2

import android.app.Activity
import com.zennetec.mobilesky.repository.SessionRepository
import com.zennetec.mobilesky.ui.documents.templates.popups.ui.PopupUiModel
import storage.PopupsCache
import java.util.concurrent.CopyOnWriteArrayList

class PopupVisibilityTracker @javax.inject.Inject constructor(
    private val popupsCache: javax.inject.Provider<PopupsCache>,
    private val mainRepository: SessionRepository,
) {
    /**
     * Two states are equal when both the popup model and the host class match. This lets
     * removePopup find an entry by building a new state.
     */
    class PopupVisibilityState(private val popupModel: PopupUiModel, val host: Class<out Activity>) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PopupVisibilityState) return false

            if (popupModel != other.popupModel) return false
            if (host != other.host) return false

            return true
        }

        override fun hashCode(): Int {
            var result = popupModel.hashCode()
            result = 31 * result + host.hashCode()
            return result
        }

        override fun toString(): String {
            return "PopupVisibilityState(popupModel=$popupModel, host=$host)"
        }
    }

    private val visiblePopups = CopyOnWriteArrayList<PopupVisibilityState>()
    val popups: List<PopupVisibilityState> = visiblePopups

    fun shouldShowLoginPopups(): Boolean {
        val hasEventResults = mainRepository.hasEventResults()
        return if (hasEventResults) {
            true
        } else {
            // blockingGet waits for the cache load on the calling thread. A missing cache counts
            // as having no popups.
            val popups = popupsCache.get()?.loadPopups()?.blockingGet() ?: emptyList()
            popups.isNotEmpty()
        }
    }

    fun hasVisiblePopups(): Boolean {
        return visiblePopups.isNotEmpty()
    }

    /**
     * Removes one matching entry, so a popup added twice for the same host needs two removals.
     */
    fun removePopup(popup: PopupUiModel, host: Class<out Activity>) {
        visiblePopups.remove(PopupVisibilityState(popup, host))
    }

    fun addPopup(popup: PopupUiModel, host: Class<out Activity>) {
        visiblePopups.add(PopupVisibilityState(popup, host))
    }

    fun clearPopups() {
        visiblePopups.clear()
    }
}
