package viewmodel

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.event.EventActionHandler
import app.network2.PostWriteBackBuilder
import app.offline.capabilities.ServerCapabilities
import app.refresh.ClientRefreshManager
import app.refresh2.CacheManager
import app.report.list.DocumentViewModel
import app.res.OfflineModeManager
import com.zennetec.mobilesky.R
import com.zennetec.mobilesky.repository.ChartReportRepository
import com.zennetec.mobilesky.repository.EmptyStateRegistry
import com.zennetec.mobilesky.repository.DocumentRepository
import com.zennetec.mobilesky.repository.FavoritesRepository
import com.zennetec.mobilesky.utils.PendingWbaRequests
import com.zennetec.mobilesky.utils.UrlLinkHandler
import com.zennetec.nowchat.ui.controls.SingleLiveEvent
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.analytics.AppseeAnalyticsTracker
import com.zennetec.sdk.properties.ServerPropertiesStore
import com.zennetec.sdk.rest.bodies.SubmittedForm
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteContext
import com.zennetec.sdk.rest.models.application.report.documents.favorites.FavoriteModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.form.RecordInfo
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.utils.NetworkMonitor
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import javax.inject.Provider
import timber.log.Timber

/**
 * A document screen that can be saved to, and removed from, the user's favorites. The favorite is
 * matched by the document id and its context (record, document context and submitted params).
 */
abstract class FavoriteScreenViewModel internal constructor(
    application: Application,
    documentRepository: DocumentRepository,
    serviceNow: EnvironmentManager,
    offlineModeTracker: OfflineModeManager,
    linkManager: UrlLinkHandler,
    appseeAnalyticsTracker: Provider<AppseeAnalyticsTracker>,
    serverPropertiesRepo: Provider<ServerPropertiesStore>,
    appItemNavHandler: ChartReportRepository,
    appItemActionHandler: FavoritesRepository,
    postWriteBackUtils: PostWriteBackBuilder,
    emptyStateActionsRepository: Provider<EmptyStateRegistry>,
    clientRefreshManager: ClientRefreshManager,
    refreshCurrentDocumentDelayHelper: CacheManager,
    documentErrorHelper: ServerCapabilities,
    eventsRepository: EventActionHandler,
    pendingWbaRequests: PendingWbaRequests,
    connectivityHelper: NetworkMonitor,
) : DocumentViewModel(
    application,
    documentRepository,
    serviceNow,
    offlineModeTracker,
    linkManager,
    appseeAnalyticsTracker,
    serverPropertiesRepo,
    appItemNavHandler,
    appItemActionHandler,
    emptyStateActionsRepository,
    clientRefreshManager,
    refreshCurrentDocumentDelayHelper,
    documentErrorHelper,
    eventsRepository,
    pendingWbaRequests,
    connectivityHelper,
) {
    protected val postWriteBackBuilder: PostWriteBackBuilder = postWriteBackUtils

    /**
     * The backend id of this screen's favorite; null while the screen is not a favorite.
     */
    @JvmField
    protected var favoriteId: String? = null

    private val favoriteState = MutableLiveData(false)
    private val favoriteButtonEnabled = MutableLiveData(true)
    private val favoriteLoading = MutableLiveData(false)
    private val favoriteMessage = SingleLiveEvent<String>()
    private val errorMessage = SingleLiveEvent<Int>()
    private val favoriteTitle = SingleLiveEvent<String>()

    fun getFavoriteId(): String? = favoriteId

    fun getFavoriteState(): LiveData<Boolean> = favoriteState

    fun getFavoriteButtonEnabled(): LiveData<Boolean> = favoriteButtonEnabled

    /**
     * True once the favorite status of the current document is known, so the button can be shown.
     */
    fun getFavoriteLoading(): LiveData<Boolean> = favoriteLoading

    /**
     * Emits the proposed name when the user asks to save the screen, to be confirmed in a dialog.
     */
    fun getFavoriteMessage(): LiveData<String> = favoriteMessage

    fun getErrorMessage(): LiveData<Int> = errorMessage

    /**
     * Emits the title under which the screen was saved.
     */
    fun getFavoriteTitle(): LiveData<String> = favoriteTitle

    /**
     * Looks the current document up in the cached favorites. Without a document id the button
     * stays hidden.
     */
    fun refreshFavoriteStatus() {
        val documentId = documentId2
        if (TextUtils.isEmpty(documentId)) {
            favoriteLoading.value = false
            return
        }
        val favorite: FavoriteModel? = favoritesRepository.findFavoriteByDocument(documentId, createFavoriteContext())
        favoriteId = favorite?.favoriteId
        favoriteState.value = favorite != null
        favoriteLoading.value = true
    }

    /**
     * A favorite screen is removed at once; any other screen first asks for a name, which comes
     * back through saveFavorite.
     */
    fun toggleFavorite() {
        val id = favoriteId
        if (favoriteState.value == true && id != null) {
            val favorite = favoritesRepository.findFavoriteById(id)
            if (favorite == null) {
                favoriteId = null
                favoriteState.value = false
                return
            }
            favoriteButtonEnabled.value = false
            disposables.add(
                favoritesRepository.removeScreenFromFavorites(favorite)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        favoriteId = null
                        favoriteState.value = false
                        favoriteButtonEnabled.value = true
                    }, { throwable ->
                        Timber.e(throwable, "Favorites Flow: removing the favorite failed")
                        errorMessage.setValue(R.string.favorite_remove_failed)
                        favoriteButtonEnabled.value = true
                    })
            )
        } else {
            favoriteMessage.setValue(modelTitle ?: documentName ?: "")
        }
    }

    fun saveFavorite(title: String?) {
        val documentId = documentId2
        if (TextUtils.isEmpty(documentId) || TextUtils.isEmpty(title)) {
            return
        }
        favoriteButtonEnabled.value = false
        disposables.add(
            favoritesRepository.addFavorite(documentId, title!!, createFavoriteContext())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ favorite ->
                    favoriteId = favorite.favoriteId
                    favoriteState.value = true
                    favoriteButtonEnabled.value = true
                    favoriteTitle.setValue(title)
                }, { throwable ->
                    Timber.e(throwable, "Favorites Flow: adding the favorite failed")
                    errorMessage.setValue(R.string.favorite_add_failed)
                    favoriteButtonEnabled.value = true
                })
        )
    }

    /**
     * The record, the document context and the submitted params that reopen this screen as it is
     * now; a part that is not set stays null.
     */
    protected open fun createFavoriteContext(): FavoriteContext? {
        val recordInfo = getRecordInfo2()
        val context = if (!TextUtils.isEmpty(documentContext)) postWriteBackBuilder.parseRefreshContext(documentContext) else null
        val currentParams = getParamValues()
        val submittedForm = if (!currentParams.isNullOrEmpty() || !TextUtils.isEmpty(searchQuery)) {
            SubmittedForm(currentParams?.let { postWriteBackBuilder.convertAll(it) }, searchQuery)
        } else {
            null
        }
        if (recordInfo == null && context == null && submittedForm == null) {
            return null
        }
        return FavoriteContext(recordInfo, context, submittedForm)
    }

    /**
     * The record this screen shows, saved with its favorite; null when the screen has no record.
     */
    protected open fun getRecordInfo2(): RecordInfo? =
        if (recordSysId != null || recordTable != null) RecordInfo(recordSysId, recordTable) else null

    /**
     * The param values the screen was opened with; they are saved as the favorite's submitted form.
     */
    open fun getParamValues(): List<@JvmWildcard ParamValue<*>>? = params

    /**
     * Runs the action like performAction, with the given params filled in.
     */
    open fun performActionWithParams(action: ActionModel, prefilledParams: List<ParamValue<*>>?) {
        executeAction(action, null, contextId, contextName, null, selectedItemId, prefilledParams, null, false, null,
            offlineDataSourceCacheKey)
    }

    /**
     * Drops the template shown, so the next one is applied even when it equals it.
     */
    protected open fun clearDocument() {
        template = null
    }

    /**
     * The request context the screen's refreshed items stream from; null when it has none.
     */
    protected open fun getScreenSource(): String? = null

    /**
     * Streams the screen's refreshed items; a screen without a source has nothing to stream.
     */
    protected open fun startRefreshStream() {
    }

    protected open fun setLoadingState(loading: Boolean) {
        setLoading(loading)
    }

    /**
     * Sets the document like setDocument and keeps the favorite it was opened as (null: none), so
     * the favorite's screen is what gets fetched.
     */
    open fun reloadDocument(
        documentId: String?,
        documentParams: List<ParamValue<*>>?,
        parameterData: ParameterData?,
        documentContext: String?,
        sysId: String?,
        offline: Boolean,
        favoriteId: String?,
    ) {
        this.favoriteId = favoriteId
        setDocument(documentId, documentParams, parameterData, documentContext, sysId, offline)
    }
}
