package storage

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Keeps the popups sent with the login event until the user has seen and dismissed them, so a
 * screen opened after the login can still show them. Entries live as long as the process; they are
 * kept in the order they were saved, one per popup id.
 */
@Singleton
class PopupsCache @Inject constructor() {

    private val entries = LinkedHashMap<String, PopupEntry>()

    /**
     * Saves [entry] under its id, replacing an earlier entry of the same id.
     */
    fun savePopup(entry: PopupEntry) {
        synchronized(entries) {
            entries[entry.id] = entry
        }
    }

    /**
     * The cached popups as (id, entry) pairs, in the order they were saved.
     */
    fun loadPopups(): Single<List<Pair<String, PopupEntry>>> = Single.fromCallable {
        synchronized(entries) {
            entries.map { it.key to it.value }
        }
    }

    fun deletePopup(id: String): Completable = Completable.fromAction {
        synchronized(entries) {
            entries.remove(id)
        }
    }

    /**
     * A new login brings its own popups: the ones cached for the previous login are dropped.
     */
    fun popupsOnLogin(): Completable = Completable.fromAction {
        synchronized(entries) {
            entries.clear()
        }
    }
}
