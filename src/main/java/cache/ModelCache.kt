package cache

import androidx.lifecycle.LiveData
import io.reactivex.rxjava3.core.Completable

/**
 * The on-device copy of the user's favorites, changed optimistically: an add, removal or rename
 * shows at once and stays pending until the server confirms it; a failure on the server reverts
 * it. Entries added before the server has answered are kept under a temporary id.
 */
interface ModelCache<T> {

    fun favorites(): List<T>

    fun favoritesLiveData(): LiveData<List<T>>

    fun hasFavorites(): Boolean

    /** Replaces the whole cache with the list the server returned. */
    fun setFavorites(favorites: List<T>)

    /** Looks an entry up by the id the server gave it. */
    fun findById(favoriteId: String): T?

    /** Adds an entry that is pending until [replacePendingFavorite] or [removePendingFavorite]. */
    fun add(favorite: T): Completable

    /** The server has saved the pending entry: it replaces the one kept under [tempId]. */
    fun replacePendingFavorite(favorite: T, tempId: String)

    /** The server refused the pending entry kept under [tempId]: it goes away. */
    fun removePendingFavorite(tempId: String)

    fun remove(favorite: T): Completable

    fun confirmRemoval(favoriteId: String?)

    /** Puts back an entry whose removal the server refused. */
    fun revertRemoval(favorite: T, error: Throwable)

    fun rename(favorite: T): Completable

    fun confirmRename(favorite: T)

    /** Puts back the old title of an entry whose rename the server refused. */
    fun revertRename(favorite: T, error: Throwable)

    /** Stores a changed entry (for example its last-used time) without a server round trip. */
    fun update(favorite: T)

    fun clear()
}
