/*
 * Merges stored favorites with in-memory pending changes into the single list every read returns.
 * Each change updates one of the two stores under the instance lock and then calls publish, which
 * recomputes the merged list and posts it to one shared LiveData. The add, remove and rename
 * methods are deferred: their change happens only when the returned Completable is subscribed.
 * Confirm and revert calls then settle the pending entry.
 */
package cache

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteModel
import io.reactivex.rxjava3.core.Completable

/**
 * The favorites as the user sees them: the confirmed entries of [persistentCache] with the
 * unconfirmed changes of [pendingCache] laid over them (pending removals hidden, pending renames
 * shown, pending additions appended). Confirmed entries are matched by their server id
 * (favoriteId), pending additions by the temporary id they carry in id.
 */
class CompositeCache<T : FavoriteModel>(
    private val persistentCache: PersistentCache<T>,
    private val pendingCache: PendingCache<T>,
) : ModelCache<T> {
    private val liveData = MutableLiveData<List<T>>()

    /**
     * Worked example: with stored [a, b], b's id pending removal, a renamed to a2, and c pending
     * addition, the result is [a2, c]. Pending additions always come last.
     */
    @Synchronized
    override fun favorites(): List<T> =
        persistentCache.read()
            .filter { it.favoriteId !in pendingCache.removals }
            .map { pendingCache.renames[it.favoriteId] ?: it } + pendingCache.additions

    override fun favoritesLiveData(): LiveData<List<T>> {
        // The merged list is computed only when the LiveData has no value yet. Later callers get
        // the same LiveData with whatever was last posted.
        if (liveData.value == null) publish()
        return liveData
    }

    override fun hasFavorites(): Boolean = favorites().isNotEmpty()

    @Synchronized
    override fun setFavorites(favorites: List<T>) {
        persistentCache.write(favorites)
        publish()
    }

    override fun findById(favoriteId: String): T? = favorites().find { it.favoriteId == favoriteId }

    /**
     * The addition happens only when the Completable is subscribed. publish runs after the lock is
     * released.
     */
    override fun add(favorite: T): Completable = Completable.fromAction {
        synchronized(this) { pendingCache.additions.add(favorite) }
        publish()
    }

    @Synchronized
    override fun replacePendingFavorite(favorite: T, tempId: String) {
        // Every pending addition carrying tempId is dropped. The saved entry then lives in
        // persistent storage and is matched by favoriteId from then on.
        pendingCache.additions.removeAll { it.id == tempId }
        // The newest favorite goes first, where the list scrolls to.
        persistentCache.write(listOf(favorite) + persistentCache.read())
        publish()
    }

    @Synchronized
    override fun removePendingFavorite(tempId: String) {
        pendingCache.additions.removeAll { it.id == tempId }
        publish()
    }

    override fun remove(favorite: T): Completable = Completable.fromAction {
        // A favorite whose favoriteId is null records nothing, so it stays visible.
        synchronized(this) { favorite.favoriteId?.let { pendingCache.removals.add(it) } }
        publish()
    }

    @Synchronized
    override fun confirmRemoval(favoriteId: String?) {
        pendingCache.removals.remove(favoriteId)
        persistentCache.write(persistentCache.read().filter { it.favoriteId != favoriteId })
        publish()
    }

    @Synchronized
    override fun revertRemoval(favorite: T, error: Throwable) {
        // The stored entry was never deleted, so dropping the pending id is enough to show it
        // again.
        pendingCache.removals.remove(favorite.favoriteId)
        publish()
    }

    override fun rename(favorite: T): Completable = Completable.fromAction {
        synchronized(this) { favorite.favoriteId?.let { pendingCache.renames[it] = favorite } }
        publish()
    }

    @Synchronized
    override fun confirmRename(favorite: T) {
        pendingCache.renames.remove(favorite.favoriteId)
        replaceStored(favorite)
        publish()
    }

    @Synchronized
    override fun revertRename(favorite: T, error: Throwable) {
        pendingCache.renames.remove(favorite.favoriteId)
        // The given favorite overwrites the stored one, so the caller must pass the entry as it
        // should appear again.
        replaceStored(favorite)
        publish()
    }

    @Synchronized
    override fun update(favorite: T) {
        replaceStored(favorite)
        publish()
    }

    @Synchronized
    override fun clear() {
        persistentCache.clear()
        pendingCache.clear()
        publish()
    }

    private fun replaceStored(favorite: T) {
        persistentCache.write(persistentCache.read().map { if (it.favoriteId == favorite.favoriteId) favorite else it })
    }

    private fun publish() {
        // postValue lets publish run on any thread, including the thread a Completable action runs
        // on. Observers get the list on the main thread, and several quick posts may deliver only
        // the last.
        liveData.postValue(favorites())
    }
}
