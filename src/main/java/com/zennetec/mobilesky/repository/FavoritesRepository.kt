/*
 * Keeps the user's favorites in a local model cache and mirrors add, rename and remove operations
 * to the backend optimistically. Each mutation first changes the cache on the io scheduler and
 * then, through andThen, calls the REST client. A backend success confirms or replaces the cached
 * entry, and a failure reverts it. Fetching replaces the whole cache and drives a loading
 * LiveData. Scroll-to-top and refresh signals are exposed for the UI. On environment logout the
 * cache and the favorites preferences file are wiped.
 */
package com.zennetec.mobilesky.repository

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import cache.ModelCache
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.RestClient
import com.zennetec.sdk.ServiceNowSession
import com.zennetec.sdk.VirtualAgentListener
import com.zennetec.sdk.auth.InstanceSwitchReason
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteContext
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteList
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteModel
import com.zennetec.sdk.rest.models.general.Redirection
import com.zennetec.sdk.rest.models.application.report.params.values.server.ServerParamValueModelizer
import com.zennetec.storage.SharedPreferenceProvider
import javax.inject.Provider
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.functions.Functions
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.UUID
import javax.inject.Inject
import app.livedata.BoolObservable
import com.zennetec.nowchat.ui.controls.SingleLiveEvent
import logging.Logger
import app.debugdrawer.PerformanceTraceReporter
import app.settings.ErrorReporter
import app.trace.FetchAllFavoritesTrace

/**
 * The cache is reached through a Provider, so every access calls get() rather than holding one
 * instance.
 */
class FavoritesRepository @Inject constructor(
    private val serviceNow: EnvironmentManager,
    private val preferenceProvider: SharedPreferenceProvider,
    private val performanceTraceRepository: PerformanceTraceReporter,
    private val favoritesCacheManager: Provider<ModelCache<FavoriteModel>>,
) : VirtualAgentListener {

    companion object {}

    /**
     * Starts as true so observers see loading until the first fetch terminates; fetchFavorites
     * sets it true on subscribe and false in doFinally.
     */
    private val loadingIndicator = BoolObservable(true)
    private val scrollToTop = MutableLiveData<Boolean>()
    /**
     * A one-shot event that markFavoriteAsUsed posts with a null payload.
     */
    private val refreshEvent = SingleLiveEvent<Any>()
    val refreshSignal: LiveData<Any>
        get() = refreshEvent
    /**
     * Set by renameFavoriteTitle before the cache rename; only clearPendingRenameId resets it, so
     * a failed rename leaves it set.
     */
    var pendingRenameId: String? = null
        private set
    var isFavoritesFlagOn = false
        private set

    private fun onAddFavoriteFailed(
        throwable: Throwable,
        tempId: String,
    ) {
        Logger.error(throwable, "Favorites Flow : onAddFavoriteFailed: was called.")
        // Drops the placeholder that addFavorite inserted under the PENDING_ id.
        favoritesCacheManager.get().removePendingFavorite(tempId)
    }

    private fun onFavoriteAddedToBE(
        favoriteModel: FavoriteModel,
        tempId: String,
    ) {
        Logger.debug("Favorites Flow : onFavoriteAddedToBE: was called.")
        // The scroll signal is posted before the placeholder is swapped for the server model.
        setScrollToTop(true)

        favoritesCacheManager.get().replacePendingFavorite(favoriteModel, tempId)
    }

    private fun onFavoriteRemovedFromBE(favoriteId: String?) {
        Logger.debug("Favorites Flow : onFavoriteRemovedFromBE: was called.")
        favoritesCacheManager.get().confirmRemoval(favoriteId)
    }

    private fun onFavoriteRenamedInBE(
        favoriteModel: FavoriteModel,
    ) {
        Logger.debug("Favorites Flow : onFavoriteRenamedInBE: was called.")
        favoritesCacheManager.get().confirmRename(favoriteModel)
    }

    private fun onRemoveFavoriteFailed(
        favoriteModelToBeRemoved: FavoriteModel,
        throwable: Throwable,
    ) {
        Logger.error(throwable, "Favorites Flow : onRemoveFavoriteFailed: was called.")
        favoritesCacheManager.get().revertRemoval(favoriteModelToBeRemoved, throwable)
    }

    private fun onRenameFavoriteFailed(
        upToDateFavoriteModel: FavoriteModel,
        oldTitle: String?,
        throwable: Throwable,
    ) {
        Logger.error(throwable, "Favorites Flow : onRenameFavoriteFailed: was called.")
        // The model passed in already carries the new title, so a copy with oldTitle is built for
        // the revert. For example, renaming "A" to "B" that fails hands the cache a copy titled
        // "A".
        val favoriteModelWithOldName = upToDateFavoriteModel.copy().also { it.title = oldTitle }
        favoritesCacheManager.get().revertRename(favoriteModelWithOldName, throwable)
    }

    private fun removeFavoriteFromBE(favoriteModel: FavoriteModel): Completable {
        Logger.debug("Favorites Flow : removeFavoriteFromBE: was called.")
        // Without a REST client the Completable errors at once, and doOnComplete and doOnError
        // below are never attached.
        val restClient: RestClient = serviceNow.currentSync
            ?: return Completable.error(Throwable("Rest client is null"))

        // The callbacks sit before observeOn, so they run on the thread that emits the REST
        // result, not necessarily the main thread.
        return restClient.removeFavorite(favoriteModel.favoriteId)
            .doOnComplete {
                onFavoriteRemovedFromBE(favoriteModel.favoriteId)
            }
            .doOnError {
                onRemoveFavoriteFailed(favoriteModel, it)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun renameFavoriteTitleInBE(
        favoriteModelToBeRenamed: FavoriteModel,
        newTitle: String,
        oldTitle: String?,
    ): Single<FavoriteModel> {
        Logger.debug("Favorites Flow : renameFavoriteTitle: was called.")
        val restClient: RestClient = serviceNow.currentSync
            ?: return Single.error(Throwable("Rest client is null"))

        // The server response is converted by resolveSubmittedParams before the cache confirms it.
        return restClient.renameFavorite(favoriteModelToBeRenamed.id, newTitle)
            .map {
                resolveSubmittedParams(it)
            }
            .doOnSuccess {
                onFavoriteRenamedInBE(it)
            }
            .doOnError {
                onRenameFavoriteFailed(favoriteModelToBeRenamed, oldTitle, it)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun addFavoriteToBE(
        tempId: String,
        documentId: String,
        title: String,
        favoriteContext: FavoriteContext?,
    ): Single<FavoriteModel> {
        Logger.debug("Favorites Flow : addFavoriteToBE: was called.")
        val restClient: RestClient = serviceNow.currentSync
            ?: return Single.error(Throwable("Rest client is null"))

        // The tempId is not sent; it is kept only to find the cached placeholder afterwards.
        return restClient.addFavorite(title, documentId, favoriteContext)
            .map {
                resolveSubmittedParams(it)
            }
            .doOnSuccess {
                onFavoriteAddedToBE(it, tempId)
            }
            .doOnError {
                onAddFavoriteFailed(it, tempId)
            }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Converts the submitted form's server params with the environment's Gson; missing params become an empty list.
     */
    private fun resolveSubmittedParams(favoriteModel: FavoriteModel) = favoriteModel.apply {
        // This mutates the model in place and returns the same instance; it does nothing when
        // favoriteContext or submittedForm is null.
        favoriteContext?.submittedForm?.let {
            it.params = it.params?.map { param -> ServerParamValueModelizer.modelize(serviceNow.gson, param) } ?: emptyList()
        }
    }

    /**
     * As a side effect, any non-empty server list clears the first-saved hint flag before each
     * element is converted.
     */
    private fun processFavoriteList(favoriteList: FavoriteList) = favoriteList.favoriteList.also {
        if (it.isNotEmpty()) {
            markFirstSavedShown()
        }
    }.map(this::resolveSubmittedParams)

    /**
     * The result is discarded and errors are only reported; the Disposable is ignored, hence the
     * lint suppression.
     */
    @SuppressLint("CheckResult")
    fun fetchFavoritesSilently() {
        fetchFavorites(shouldScrollToTopOnSuccess = false)
            .subscribe(
                Functions.emptyConsumer(),
                { ErrorReporter.report(it) },
            )
    }

    fun findFavoriteById(favoriteId: String): FavoriteModel? {
        // Linear search over the current cache contents, matching on favoriteId; returns null when
        // nothing matches.
        return favoritesCacheManager.get().favorites().find {
            it.favoriteId == favoriteId
        }
    }

    fun getFavoritesLiveData(): LiveData<List<FavoriteModel>> {
        return favoritesCacheManager.get().favoritesLiveData()
    }

    val loadingIndicatorLD: LiveData<Boolean>
        get() = loadingIndicator

    fun findFavoriteByDocument(documentId: String, favoriteContext: FavoriteContext?): FavoriteModel? {
        return favoritesCacheManager.get().favorites().find {
            // Both the document id and the context must be equal, so a null context matches only
            // favorites whose context is also null.
            it.getDocumentId() == documentId && it.favoriteContext == favoriteContext
        }
    }

    val scrollToTopLD: LiveData<Boolean>
        get() = scrollToTop

    fun markFavoriteAsUsed(favoriteId: String) {
        // The lookup result is copied before lastUsedDate is changed, and the refresh is posted
        // before the cache update. An unknown id makes this a no-op.
        findFavoriteById(favoriteId)?.copy()?.also { favoriteToBeMarkedAsUsed ->
            favoriteToBeMarkedAsUsed.lastUsedDate = System.currentTimeMillis()
            refreshEvent.postValue(null)
            favoritesCacheManager.get().update(favoriteToBeMarkedAsUsed)
        }
    }

    fun removeScreenFromFavorites(favoriteModel: FavoriteModel): Completable {
        Logger.debug("Favorites Flow : removeScreenFromFavorites: was called.")
        // The backend call is chained after the cache removal, so it is not made if the cache
        // removal errors.
        return favoritesCacheManager.get().remove(favoriteModel)
            .subscribeOn(Schedulers.io())
            .andThen(removeFavoriteFromBE(favoriteModel))
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun renameFavoriteTitle(favoriteId: String, newTitle: String): Single<FavoriteModel> {
        Logger.debug("Favorites Flow : renameFavoriteTitle: was called.")
        // The lookup goes through the cache's findById, not the favoriteId search used by
        // findFavoriteById.
        val upToDateFavorite = favoritesCacheManager.get().findById(favoriteId)
            ?: return Single.error(
                Throwable("Could not find a favorite model with favoriteId $favoriteId")
                    .also { Logger.error("Favorites Flow : renameFavoriteTitle: ${it.message}") },
            )
        // The copy keeps the cached instance unchanged until the cache's rename is applied.
        val favoriteToBeRenamed = upToDateFavorite.copy()
        val oldTitle = favoriteToBeRenamed.title
        favoriteToBeRenamed.title = newTitle
        pendingRenameId = favoriteId
        // The cache rename and the backend rename run in sequence; a cache error skips the backend
        // call.
        return favoritesCacheManager.get()
            .rename(favoriteToBeRenamed)
            .subscribeOn(Schedulers.io())
            .andThen(renameFavoriteTitleInBE(favoriteToBeRenamed, newTitle, oldTitle))
            .observeOn(AndroidSchedulers.mainThread())
    }

    fun clearPendingRenameId() {
        pendingRenameId = null
    }

    fun setFavoritesFlag(isFavoritesFlagOn: Boolean) {
        this.isFavoritesFlagOn = isFavoritesFlagOn
    }

    fun markFirstSavedShown() {
        // Sets the hint key to false, which is the same write that processFavoriteList triggers on
        // a non-empty fetch.
        preferenceProvider
            .getSharedPreferences("Favorites_prefs")
            .edit().putBoolean("SHOULD_SHOW_FIRST_SAVED_KEY", false)
            .apply()
    }

    fun setScrollToTop(newValue: Boolean) {
        scrollToTop.postValue(newValue)
    }

    override fun onEnvironmentSelected(environment: ServiceNowSession) {
        // no-op
    }

    override fun onConnectivityChanged(isAuthorized: Boolean) {
        // no-op
    }

    override fun onForeground() {
        // no-op
    }

    override fun onEnvironmentLogout(
        environment: ServiceNowSession,
        instanceSwitchReason: InstanceSwitchReason,
    ) {
        // The whole favorites preferences file is cleared, so the first-saved key falls back to
        // its default of true for the next session.
        favoritesCacheManager.get().clear()
        preferenceProvider
            .getSharedPreferences("Favorites_prefs")
            .edit()
            .clear()
            .apply()
    }

    /**
     * The inner result is negated. With the key true and one cached favorite, the inner result is
     * false, so this returns true. With two favorites, the inner result is true, the key is
     * cleared and this returns false. Once the key is false, it always returns false.
     */
    fun shouldShowFirstSavedHint() = !preferenceProvider
        .getSharedPreferences("Favorites_prefs")
        .let { prefs ->
            return@let if (prefs.getBoolean("SHOULD_SHOW_FIRST_SAVED_KEY", true)) {
                (favoritesCacheManager.get().favorites().size > 1)
                    .also {
                        if (it) {
                            prefs.edit().putBoolean("SHOULD_SHOW_FIRST_SAVED_KEY", false).apply()
                        }
                    }
            } else {
                true
            }
        }

    fun hasFavorites() = favoritesCacheManager.get().hasFavorites()

    fun addFavorite(
        documentId: String,
        title: String,
        favoriteContext: FavoriteContext?,
    ): Single<FavoriteModel> {
        // The PENDING_ prefix plus a random UUID keeps placeholder ids unique and apart from
        // server ids.
        val tempId = "PENDING_${UUID.randomUUID()}"
        // Unlike remove and rename, there is no trailing observeOn here; main-thread delivery
        // comes from addFavoriteToBE.
        return favoritesCacheManager.get()
            .add(
                FavoriteModel(
                    id = tempId,
                    redirection = Redirection(destination = Redirection.Destination(documentId = documentId)),
                    title = title,
                    favoriteContext = favoriteContext,
                ),
            ).subscribeOn(Schedulers.io())
            .andThen(
                addFavoriteToBE(
                    tempId = tempId,
                    documentId = documentId,
                    title = title,
                    favoriteContext = favoriteContext,
                ),
            )
    }

    fun fetchFavorites(shouldScrollToTopOnSuccess: Boolean): Single<List<FavoriteModel>> {
        Logger.debug("Favorites Flow: fetchFavorites: was called")
        // This trace pairs with sendPerformanceTrace on success; a failed fetch sends no closing
        // trace.
        performanceTraceRepository.sendTrace(FetchAllFavoritesTrace)
        if (shouldScrollToTopOnSuccess) {
            // Scroll-to-top is posted before the request, even if the request later fails.
            setScrollToTop(true)
        }
        val restClient: RestClient = serviceNow.currentSync
            ?: return Single.error(IllegalStateException("fetchFavorites: REST client is not available"))

        return restClient.fetchFavorites()
            .doOnSubscribe {
                // postValue is used because subscription happens on the io scheduler.
                loadingIndicator.postValue(true)
            }
            .map(this::processFavoriteList)
            .doOnSuccess {
                // The cache is replaced wholesale by the processed list, not merged with it.
                favoritesCacheManager.get().setFavorites(it)
                performanceTraceRepository.sendPerformanceTrace(FetchAllFavoritesTrace)
            }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                // The error is logged after the switch to the main thread and still reaches the
                // subscriber.
                Logger.error(it, "fetchFavorites: Favorites Flow: fetchFavorites failed")
            }
            .doFinally {
                // This sits after observeOn, so on success or error it runs on the main thread,
                // where assigning value directly is allowed.
                loadingIndicator.value = false
            }
    }
}
