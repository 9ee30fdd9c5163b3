/*
 * Holds the favorites list for the screen, sorted by a user-chosen SortType, and exposes it along
 * with sort, error and refresh signals as LiveData. Repository lists arrive through
 * forever-observers registered in init. Each list gets a relative creation-time label on every
 * item, is sorted by the current type and is then published to favorites. Changing the sort type
 * or marking an item used re-sorts the held list and fires refreshTrigger. Remove and rename calls
 * go to FavoritesRepository; success notifies FavoritesChangeNotifier, and failures are logged and
 * may surface through errorMessage. onCleared detaches the observers that init registered.
 */
package app.favorites

import android.annotation.SuppressLint
import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.debugdrawer.PerformanceTraceReporter
import app.errors.ErrorFilter
import app.event.EventActionHandler
import com.zennetec.nowchat.ui.controls.SingleLiveEvent
import app.logging.ErrorLogger
import app.model.ThemeColors
import app.notify.FavoritesChangeNotifier
import app.offline.capabilities.ServerCapabilities
import app.refresh.ClientRefreshManager
import app.refresh2.CacheManager
import app.report.list.DocumentViewModel
import app.res.OfflineModeManager
import com.zennetec.mobilesky.R
import app.trace.OpenFavoritesTrace
import com.zennetec.mobilesky.repository.ChartReportRepository
import com.zennetec.mobilesky.repository.DocumentRepository
import com.zennetec.mobilesky.repository.EmptyStateRegistry
import com.zennetec.mobilesky.repository.FavoritesRepository
import com.zennetec.mobilesky.repository.SessionRepository
import com.zennetec.mobilesky.utils.PendingWbaRequests
import com.zennetec.mobilesky.utils.UrlLinkHandler
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.properties.ServerPropertiesStore
import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteModel
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteModelCreatedDateComparator
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteModelLastUsedComparator
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteModelNameComparator
import com.zennetec.sdk.utils.NetworkMonitor
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer
import java.text.DateFormat
import java.util.Calendar
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Provider
import timber.log.Timber

class FavoritesViewModel @Inject internal constructor(
        application: Application,
        documentRepository: DocumentRepository,
        serviceNow: EnvironmentManager,
        offlineModeTracker: OfflineModeManager,
        linkManager: UrlLinkHandler,
        serverPropertiesRepo: Provider<ServerPropertiesStore>,
        private var performanceTraceRepository: PerformanceTraceReporter,
        chartReportRepository: ChartReportRepository,
        favoritesRepository: FavoritesRepository,
        private var appseeAnalyticsTracker: Provider<AppseeAnalyticsTracker>,
        emptyStateRepositoryProvider: Provider<EmptyStateRegistry>,
        clientRefreshManager: ClientRefreshManager,
        refreshCurrentScreenOmissionAdmission: CacheManager,
        offlineTransitionFeatureConditionHelper: ServerCapabilities,
        val themeColors: Provider<ThemeColors>,
        private val mainRepository: SessionRepository,
        eventsRepository: EventActionHandler,
        wbaCoordinator: PendingWbaRequests,
        connectivityHelper: NetworkMonitor

) : DocumentViewModel(application, documentRepository, serviceNow, offlineModeTracker, linkManager, appseeAnalyticsTracker, serverPropertiesRepo, chartReportRepository, favoritesRepository, emptyStateRepositoryProvider, clientRefreshManager, refreshCurrentScreenOmissionAdmission, offlineTransitionFeatureConditionHelper, eventsRepository, wbaCoordinator, connectivityHelper) {

    private var disposable: Disposable? = null
    val errorMessage = SingleLiveEvent<String>()
    val refreshTrigger = SingleLiveEvent<Any>()
    /**
     * Starts as RECENTLY_VIEWED, and off falls back to the same type if the value is ever null, so
     * sorting always has a defined mode.
     */
    private val sortType: MutableLiveData<SortType> = MutableLiveData(SortType.RECENTLY_VIEWED)
    private val favorites: MutableLiveData<List<FavoriteModel>> = MutableLiveData()
    /** Whether sorting is offered; follows the visible pin count (see updateSortEnabled). */
    val sortEnabled = MediatorLiveData<Boolean>()
    /**
     * The application context is used only for string, plural and date resources, so the view
     * model holds no activity reference.
     */
    private val context: Context = application.applicationContext

    /**
     * Kept as a field rather than an inline lambda so that onCleared can remove this exact
     * instance.
     */
    private val favoritesObserver = Observer<List<FavoriteModel>> { onFavoritesListChanged(it) }

    private val screenFetchedObserver = Observer<Any> { onFavoriteScreenFetched(it) }

    /**
     * observeForever has no lifecycle owner, so these registrations stay active until onCleared
     * removes them. Without that removal, the repository would keep this view model alive.
     */
    init {
        favoritesRepository.getFavoritesLiveData().observeForever(favoritesObserver)
        favoritesRepository.refreshSignal.observeForever(screenFetchedObserver)
        // Each badgeCount emission re-derives sortEnabled through updateSortEnabled.
        sortEnabled.addSource(mainRepository.badgeCount) {
            updateSortEnabled(it)
        }
    }

    /**
     * A null emission is ignored and leaves the previous list in place. Each item's
     * creationDateAsString is rewritten in place on every emission, so labels are relative to the
     * moment the list arrives.
     */
    private fun onFavoritesListChanged(favoriteList: List<FavoriteModel>?) {
        if (favoriteList != null) {
            Timber.v("Favorites Flow: listObserver: was triggered. favoriteList.size = ${favoriteList.size}")
            for (favorite in favoriteList) {
                favorite.creationDateAsString = formatCreationTime(favorite.creationDate)
            }
            val sorted = sortList(favoriteList)
            favorites.value = sorted
        }
    }

    /**
     * Fires only in RECENTLY_VIEWED mode, where usage order can change. postValue lets the signal
     * come from any thread.
     */
    private fun onFavoriteScreenFetched(o: Any?) {
        Timber.v("Favorites Flow: onFavoriteScreenFetchedObserver: was triggered.")
        if (off == SortType.RECENTLY_VIEWED) {
            refreshTrigger.postValue(null)
        }
    }

    private fun onRemoveSucceeded() {
        FavoritesChangeNotifier.notifyChanged()
    }

    /**
     * Re-sorts whatever list is currently held, or an empty list if none has been published yet.
     */
    private fun getSortedFavorites(): List<FavoriteModel> {
        val value = favorites.value ?: mutableListOf()
        return sortList(value)
    }

    @SuppressLint("BinaryOperationInTimber")
    private fun sortList(favoriteList: List<FavoriteModel>): List<FavoriteModel> {
        Timber.v("Favorites Flow: sortList: was called. favoriteList.size = ${favoriteList.size} | sortType = ${off.name}")
        val list: List<FavoriteModel>
        if (favoriteList.size < 2) {
            return favoriteList
        }
        when (off) {
            SortType.RECENTLY_VIEWED -> {
                list = favoriteList.sortedWith(FavoriteModelLastUsedComparator())
            }
            // The comparator flag is true for the descending case and false for the ascending one.
            SortType.CREATED_DATE_DESCENDING -> {
                list = favoriteList.sortedWith(FavoriteModelCreatedDateComparator(true))
            }
            SortType.CREATED_DATE_ASCENDING -> {
                list = favoriteList.sortedWith(FavoriteModelCreatedDateComparator(false))
            }
            SortType.ALPHABETICAL -> {
                list = favoriteList.sortedWith(FavoriteModelNameComparator())
            }
        }
        return list.toMutableList()
    }




    /**
     * Enabled only when the session is restricted and the count is above one. For example,
     * restricted with count 2 gives true, and count 1 gives false. postValue is used because the
     * value can be posted from any thread.
     */
    private fun updateSortEnabled(integer: Int) {
        if (mainRepository.isRestricted && integer > 1) {
            sortEnabled.postValue(true)
        } else {
            sortEnabled.postValue(false)
        }

    }

    /**
     * Formats in the default calendar's time zone with the locale's medium date style.
     */
    private fun formatDate(timeInMillis: Long): String {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeInMillis
        val format = DateFormat.getDateInstance(DateFormat.MEDIUM)
        format.timeZone = calendar.timeZone
        return format.format(calendar.time)
    }

    /**
     * The Long is cut to Int, and that count serves both as the plural selector and as the format
     * argument.
     */
    private fun formatQuantity(amount: Long, cardinality: Int): String {
        val count = amount.toInt()
        return context.resources.getQuantityString(cardinality, count, count)
    }

    /** Whether the root screen shows the home button to the instance list (see updateSortEnabled). */
    fun backNavigationLiveData(): LiveData<Boolean> = sortEnabled

    val sortTypeLiveData: MutableLiveData<SortType>
        get() = sortType

    val favoritesLiveData: MutableLiveData<List<FavoriteModel>>
        get() = favorites

    /**
     * @return Returns SortType enum value
     */
    val off: SortType
        get() = sortType.value ?: SortType.RECENTLY_VIEWED

    /**
     * Only in ALPHABETICAL mode does this look up the item awaiting rename. If no item matches,
     * indexOf(null) yields -1. The pending id is cleared on every call, even when it went unused,
     * so a second call returns -1.
     */
    fun getSelectedIndex(): Int {
        var selected = -1
        if (off == SortType.ALPHABETICAL) {
            val list = favorites.value
            val pendingRenameFavoriteId: String? = favoritesRepository.pendingRenameId

            if (list != null && !pendingRenameFavoriteId.isNullOrEmpty()) {
                val alphabetizedItem = list.find { favorite ->
                    favorite.favoriteId == favoritesRepository.pendingRenameId
                }
                selected = list.indexOf(alphabetizedItem)
            }
        }
        favoritesRepository.clearPendingRenameId()
        return selected
    }

    /**
     * Passes through the repository's scroll-to-top signal.
     */
    val loadingState4: LiveData<Boolean>
        get() = favoritesRepository.scrollToTopLD
    /**
     * Passes through the repository's loading-indicator signal.
     */
    val favoritesRepo: LiveData<Boolean>
        get() = favoritesRepository.loadingIndicatorLD

    /**
     * Stamps the model's lastUsedDate in place with the current time. In RECENTLY_VIEWED mode, the
     * held list is then re-sorted so the item moves accordingly, and a refresh is signalled.
     * setValue requires the main thread.
     */
    fun FavoriteItemUsed(favoriteModel: FavoriteModel) {
        setSearchQuery(favoriteModel.id)
        favoriteModel.lastUsedDate = System.currentTimeMillis()
        if (off == SortType.RECENTLY_VIEWED) {
            favorites.value = getSortedFavorites()
            refreshTrigger.setValue(Any())
        }
    }

    fun onSortingOptionSelected(type: SortType) {
        // Selecting the current type does nothing. sortType must be set before re-sorting, because
        // sortList reads the type through off.
        if (off != type) {
            sortType.value = type
            favorites.value = getSortedFavorites()
            refreshTrigger.setValue(Any())
        }
    }

    @SuppressLint("CheckResult")
    fun removeFavorite(favorite: FavoriteModel) {
        // The subscription is not kept. Every error is logged, but the message is shown only when
        // ErrorFilter does not suppress it.
        favoritesRepository.removeScreenFromFavorites(favorite)
                .subscribe({ onRemoveSucceeded() }, { throwable ->
                    ErrorLogger.e(throwable)
                    if(!ErrorFilter.shouldSuppress(throwable)){
                        showError("Error removing screen from favorites")
                    }
                })
    }

    @SuppressLint("CheckResult")
    fun renameFavorite(favoriteId: String, renameText: String) {
        // Unlike remove, every rename failure is shown to the user, with no filter.
        favoritesRepository.renameFavoriteTitle(favoriteId, renameText)
                .subscribe(onRenameSucceeded, { throwable ->
                    ErrorLogger.e(throwable)
                    showError("Error renaming a favorite screen")
                })
    }

    /**
     * Ignores the renamed model it receives and only broadcasts that favorites changed.
     */
    private object onRenameSucceeded : Consumer<FavoriteModel> {
        override fun accept(it: FavoriteModel) {
            FavoritesChangeNotifier.notifyChanged()
        }
    }

    /**
     * Discards the fetched list that the pull-to-refresh call returns.
     */
    private object screenPulledToRefresh : Consumer<List<FavoriteModel>> {
        override fun accept(t: List<FavoriteModel>) {
            // Purposefully empty!
        }
    }

    /**
     * Pull-to-refresh failures are only logged and are never shown through errorMessage.
     */
    private object disposableScreenPulledToRefresh : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            ErrorLogger.e( t)

        }
    }

    fun onScreenPulledToRefresh() {
        Timber.v("Favorites Flow: screenPulledToRefresh: was called.")
        // Passes true to fetchFavorites and discards the subscription result.
        favoritesRepository.fetchFavorites(true)
                .subscribe(screenPulledToRefresh, disposableScreenPulledToRefresh)
    }

    fun showError(s: String) {
        errorMessage.setValue(s)
    }

    /**
     * Each type carries the string resource id of its label.
     */
    enum class SortType(val stringRes: Int) {
        RECENTLY_VIEWED(R.string.sort_recently_viewed),
        CREATED_DATE_DESCENDING(R.string.sort_created_date_descending),
        CREATED_DATE_ASCENDING(R.string.sort_created_date_ascending),
        ALPHABETICAL(R.string.sort_alphabetical);

    }

    /**
     * Only sends the OpenFavoritesTrace to the performance trace reporter.
     */
    fun loadFavorites() {
    performanceTraceRepository.sendTrace(OpenFavoritesTrace)
    }

    fun formatCreationTime(timeInMillis: Long): String {
        // TimeUnit conversions truncate, so the largest non-zero unit picks the branch. For 90
        // minutes, days is 0 and hours is 1, which gives the hours text with a quantity of 1. For
        // 25 hours, the absolute date is shown. A diff under one minute, or a future timestamp
        // with a negative diff, falls to the less-than-a-minute text.
        val diff = Calendar.getInstance().timeInMillis - timeInMillis
        val numOfDays = TimeUnit.MILLISECONDS.toDays(diff)
        val numOfHours = TimeUnit.MILLISECONDS.toHours(diff)
        val numOfMinutes = TimeUnit.MILLISECONDS.toMinutes(diff)
        val elapsedTimeFormatted: String = when {
            numOfDays > 0 -> {
                context.getString(R.string.e_favorites_creation_days_elapsed, formatDate(timeInMillis))
            }
            numOfHours > 0 -> {
                context.getString(R.string.e_favorites_creation_hours_elapsed, formatQuantity(numOfHours, R.plurals.favorites_hours))
            }
            numOfMinutes > 0 -> {
                context.getString(R.string.e_favorites_creation_minutes_elapsed, formatQuantity(numOfMinutes, R.plurals.favorites_minutes))
            }
            else -> {
                context.getString(R.string.e_favorites_creation_less_than_minute_elapsed)
            }
        }
        return elapsedTimeFormatted
    }

    override fun onCleared() {
        super.onCleared()
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }
        // This removes the same observer instances that init registered forever.
        favoritesRepository.getFavoritesLiveData().removeObserver(favoritesObserver)
        favoritesRepository.refreshSignal.removeObserver(screenFetchedObserver)
    }

    fun getDocumentMetadata(favoriteModel: FavoriteModel): DocumentMetadata {
        // Looks up metadata by the favorite's document id through the inherited repository.
        return repository.getDocumentMetadata(favoriteModel.getDocumentId())
    }
}
