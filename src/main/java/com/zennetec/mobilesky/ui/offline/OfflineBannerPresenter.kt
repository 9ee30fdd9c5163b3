/*
 * Chooses what the offline messaging banner shows by merging offline status, impersonation status
 * and a fixed mobile-hop flag into one LiveData triple. The constructor wires up the sources. bind
 * registers an observer on a distinct view of that triple and pushes the current state at once;
 * unbind removes the observer and drops the view. Between bind and unbind, every change in either
 * source reaches the view through updateBanner.
 */
package com.zennetec.mobilesky.ui.offline

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import app.res.OfflineModeManager
import com.zennetec.sdk.properties.UserRepo
import impersonation.ImpersonationViewModel
import javax.inject.Inject

/**
 * A presenter for the offline messaging banner.
 */
class OfflineBannerPresenter @Inject constructor(
    private var tracker: OfflineModeManager,
    private val impersonationRepository: ImpersonationViewModel?,
    private var userRepository: UserRepo?,
    private val mobileHop: Boolean,
    private val readWriteMode: Boolean,
    private val hopTaskNumber: String?
) {

    /**
     * The possible messaging banner states.
     */
    sealed class BannerState(private val isVisible: Boolean) {
        object DefaultState : BannerState(false)
        object OfflineState : BannerState(true)
        class ImpersonatingState(val userDisplayName: String) : BannerState(true)
        object MobileHopState : BannerState(true)
    }

    /**
     * Holds (offline, impersonating, mobileHop). Each source callback reads the other flag
     * directly instead of taking it from this triple.
     */
    private val state = MediatorLiveData<Triple<Boolean, Boolean, Boolean>>()

    private val isImpersonating: Boolean
        get() = impersonationRepository?.impersonating?.value ?: false

    /**
     * Offline wins over impersonation, which wins over mobile hop; for example, (false, true,
     * true) shows the impersonation banner. Nothing happens while unbound, because bannerView is
     * null.
     */
    private fun updateBanner(offline: Boolean, impersonating: Boolean, mobileHop: Boolean) {
        if (offline) {
            bannerView?.applyState(BannerState.OfflineState)
        } else if (impersonating) {
            // Falls back to an empty name when there is no repository or current user.
            val displayName = userRepository?.getCurrentUser()?.displayName ?: ""
            bannerView?.applyState(BannerState.ImpersonatingState(displayName))
        } else if (mobileHop) {
            bannerView?.applyState(BannerState.MobileHopState)
        } else {
            bannerView?.applyState(BannerState.DefaultState)
        }
    }

    private var bannerView: BannerMessageView? = null
    private val observer = Observer<Triple<Boolean, Boolean, Boolean>> { pair ->
        val (offline, impersonating, mobileHop) = pair
        updateBanner(offline, impersonating, mobileHop)
    }

    // The distinct view of [state] that [observer] is registered on while bound.
    private var observedState: LiveData<Triple<Boolean, Boolean, Boolean>>? = null

    /**
     * postValue delivers later on the main thread, so quick successive changes may collapse into
     * the last posted triple.
     */
    init {
        impersonationRepository?.let {
            state.addSource(it.impersonating) { impersonating ->
                state.postValue(Triple(tracker.isOffline, impersonating, mobileHop))
            }
        }
        state.addSource(tracker.offlineState) { offline ->
            state.postValue(Triple(offline, isImpersonating, mobileHop))
        }
    }

    /**
     * Binds this presenter to the given [bannerMessageView].
     */
    fun bind(bannerMessageView: BannerMessageView) {
        bannerView = bannerMessageView

        // Filtering out repeats stops a re-posted identical triple from reapplying the same state.
        val distinctState = state.distinctUntilChanged()
        observedState = distinctState
        // observeForever ignores lifecycles, so unbind must be called to stop updates.
        distinctState.observeForever(observer)

        // Set the initial state of bannerMessageView based on
        // what we know about our current state.
        updateBanner(tracker.isOffline, isImpersonating, mobileHop)
    }

    /**
     * Unbinds this presenter.
     */
    fun unbind() {
        observedState?.removeObserver(observer)
        observedState = null
        this.bannerView = null
    }
}
