package app.inject.repository

import app.livedata.SingleLiveEvent2
import app.ui.components.AppNotifier
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.VariableType
import javax.inject.Inject
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter

/**
 * Gates document loading on the location permission. When a document contains a GPS variable and
 * location permission is not granted, this gate emits a permission request event and keeps the
 * emitter pending until [completePendingRequest] or [cancelPendingRequest] is called.
 */
class LocationPermissionGate @Inject constructor(
    private val locationUtils: AppNotifier
) {
    /**
     * Holds at most one waiting emitter with its document until the permission result arrives.
     */
    private var pendingRequest: Pair<SingleEmitter<FullDocumentNetworkModel>, FullDocumentNetworkModel>? =
        null

    private val _permissionRequests = SingleLiveEvent2<Unit>()
    val permissionRequests: SingleLiveEvent2<Unit> = _permissionRequests

    /**
     * Returns a single that resolves right away with [item] if location permission is granted or
     * the document does not contain a GPS variable. Otherwise it emits a permission request and
     * keeps the emitter pending.
     */
    fun loadDocument(item: FullDocumentNetworkModel): Single<FullDocumentNetworkModel> {
        // The check runs on each subscription, so a resubscribed single reads the current
        // permission state.
        return Single.create { emitter ->
            if (locationUtils.hasLocationPermission) {
                if (emitter.isDisposed.not()) {
                    emitter.onSuccess(item)
                }
                return@create
            }

            // A document without a parameter template or variables counts as having no GPS
            // variable and resolves at once.
            val hasGpsVariable = (item.content?.template as? ParameterTemplateModel)
                ?.variables
                ?.any { it?.type == VariableType.GPS } == true

            if (hasGpsVariable) {
                // A new GPS request while one is pending fails the new emitter, yet still replaces
                // the stored one, leaving the earlier emitter waiting.
                if (pendingRequest != null) {
                    emitter.onError(Throwable("Leftover emitter!"))
                }
                pendingRequest = emitter to item
                // postValue lets this be called off the main thread; observers see a single event
                // per delivery.
                _permissionRequests.postValue(Unit)
            } else {
                if (emitter.isDisposed.not()) {
                    emitter.onSuccess(item)
                }
            }
        }
    }

    /**
     * Resolves the pending permission request with its document.
     */
    fun completePendingRequest() {
        val (emitter, item) = pendingRequest ?: return
        // Cleared before emitting so a reentrant loadDocument from the success handler finds no
        // pending request.
        pendingRequest = null
        if (emitter.isDisposed.not()) {
            emitter.onSuccess(item)
        }
    }

    /**
     * Fails any pending permission request with an error and drops it.
     */
    fun cancelPendingRequest() {
        // Clearing the pending request keeps the emitter from being completed again after it has
        // failed.
        pendingRequest?.first?.onError(Throwable("Leftover permission request on clear"))
        pendingRequest = null
    }
}
