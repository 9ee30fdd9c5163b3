/*
 * Fetches one category's preferences, marks each for the given channel, drops the read-only ones
 * and publishes Loading, Empty or ListReady through a subject the fragment observes. The filtered
 * list is kept so that a toggle can look up a preference by its list position. A successful toggle
 * replaces the kept list with the returned one and republishes it, while a failed toggle
 * republishes the old list. All subscriptions are disposed when the view model is cleared.
 */
package app.ui.state2

import androidx.lifecycle.ViewModel
import app.favorites.NotificationPreferenceManager
import logging.Logger
import com.zennetec.mobilesky.utils.disposeWith
import com.zennetec.mobilesky.utils.observeOnMainSingle
import com.zennetec.sdk.rest.responces.NotificationCategoryPreferencesResponse
import com.zennetec.sdk.rest.responces.Preference
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.kotlin.subscribeBy
import io.reactivex.rxjava3.kotlin.toObservable
import io.reactivex.rxjava3.subjects.BehaviorSubject
import javax.inject.Inject

class NotificationPreferencesViewModel @Inject constructor(private val settingsManager: NotificationPreferenceManager) : ViewModel() {

    /**
     * Replays the latest state to each new subscriber, such as a recreated fragment view.
     */
    private val stateSubject = BehaviorSubject.create<PreferencesUiState>()
    /**
     * Holds only editable preferences, so indexes match adapter positions; while it is null,
     * toggles do nothing.
     */
    private var preferences: List<Preference>? = null
    private val disposables = CompositeDisposable()

    fun loadPreferences(categoryId: String, channelName: String) {
        stateSubject.onNext(PreferencesUiState.Loading)
        // A null result is filtered out, leaving an empty stream that toList turns into an empty
        // list, so the screen shows Empty instead of staying on Loading.
        settingsManager.fetchCategoryPreferences(categoryId)
            .filter { it.result != null }
            .map { it.result as NotificationCategoryPreferencesResponse }
            .map { result ->
                result.preferences.forEach { preference ->
                    preference.setIsActiveForCurrentChannel(channelName)
                    // These channel-specific flags must be set before the readOnly filter below
                    // reads them.
                    preference.setIsReadOnlyForCurrentChannel(channelName)
                }
                result.preferences
            }
            .flatMapObservable { it.toObservable() }
            .filter { !it.readOnly }
            .toList()
            .map {
                preferences = it
                // For example, three preferences with two read-only give ListReady with one item;
                // three read-only give Empty.
                when (it.isEmpty()) {
                    true -> stateSubject.onNext(PreferencesUiState.Empty)
                    false -> stateSubject.onNext(PreferencesUiState.ListReady(it))
                }
            }
            .observeOnMainSingle()
            .subscribeBy(
                onError = { logFetchError(categoryId, it) },
                onSuccess = { logFetchSuccess(categoryId) }
            )
            .disposeWith(disposables)
    }

    fun togglePreference(checked: Boolean, position: Int, channelName: String) {
        preferences?.let {
            // The whole list goes along with the changed item, and the call returns the updated
            // list.
            settingsManager.updatePreference(checked, it[position], channelName, it)
                .observeOnMainSingle()
                .subscribeBy(
                    onError = ::logToggleError,
                    onSuccess = { preferences -> onToggleSuccess(preferences) }
                )
                .disposeWith(disposables)
        }
    }

    private fun logFetchSuccess(categoryId: String) {
        Logger.forest.info("Got notification preferences for category $categoryId")
    }

    /**
     * A failed fetch still leaves the screen in a final state by showing Empty.
     */
    private fun logFetchError(categoryId: String, it: Throwable) {
        stateSubject.onNext(PreferencesUiState.Empty)
        Logger.forest.debug("Couldn't fetch notification preferences for category $categoryId - ${it.message}")
    }

    private fun onToggleSuccess(list: List<Preference>?) {
        preferences = list
        // A null list is stored but publishes no new state.
        list?.let(PreferencesUiState::ListReady)?.let(stateSubject::onNext)
        Logger.forest.info("Successfully toggled pref $list")
    }

    private fun logToggleError(error: Throwable) {
        // Republishing the held list makes the adapter rebind its rows from that list.
        preferences?.let(PreferencesUiState::ListReady)?.let(stateSubject::onNext)
        Logger.forest.error(error, "Could not toggle pref ${error.message}")
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    /**
     * hide() exposes the subject as a plain Observable, so callers cannot push states into it.
     */
    fun getState(): Observable<PreferencesUiState> = stateSubject.hide()
}
