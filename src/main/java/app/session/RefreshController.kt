package app.session

import com.zennetec.mobilesky.repository.EnvironmentRepository
import com.zennetec.sdk.EnvironmentManager
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import app.refresh3.RefreshPolicy
import javax.inject.Inject

/** Refresh actions for the decisions of a [RefreshPolicy]. */
class RefreshController @Inject constructor(
    private val serviceNow: EnvironmentManager,
    private val environmentRepository: EnvironmentRepository
) {

    /** Publisher of events from this class. */
    private val eventSubject = PublishSubject.create<Any>()

    /** Returns an observable of all events from this class. */
    internal fun getEvents(): Observable<Any> = eventSubject

    /** Emit an alert event. */
    private fun emitAlert() = eventSubject.onNext(Any())

    /** Refresh the active environment. */
    fun refreshEnvironment() {
        // Does nothing when no environment is selected. If the repository has no entry for the id,
        // a null model is passed on.
        serviceNow.environmentId?.let {
            serviceNow.selectEnvironment(environmentRepository.getEntryByUrl(it)?.toEnvironmentModel())
        }
    }

    /**
     * Retry the environment refresh operation.
     */
    internal fun retry() = refreshEnvironment()

    /**
     * Handle a decision emitted by a RefreshPolicy.
     *
     * @param decision The decision to handle that result in an action; for example to trigger a refresh.
     */
    fun handleDecision(decision: RefreshPolicy.RefreshAction) {
        // Every action except NONE marks the instance as upgraded before acting, including
        // DELAY_DEEP_REFRESH. This is skipped when there is no property store.
        if (decision != RefreshPolicy.RefreshAction.NONE) {
            serviceNow.propertyStore?.setInstanceUpgraded(true)
        }
        // DELAY_DEEP_REFRESH and NONE trigger no action here.
        when (decision) {
            RefreshPolicy.RefreshAction.DEEP_REFRESH -> refreshEnvironment()
            RefreshPolicy.RefreshAction.ALERT -> emitAlert()
            RefreshPolicy.RefreshAction.NONE,
            RefreshPolicy.RefreshAction.DELAY_DEEP_REFRESH -> {
            }
        }
    }
}
