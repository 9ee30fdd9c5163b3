/*
 * Reports whether the first load is still running, recomputed on each session context change. It
 * turns false once both the AMB client and the session's network state are connected, and stays
 * false afterward.
 */
package com.zennetec.nowchat.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.map

import com.zennetec.amb.AMBClient
import com.zennetec.nowchat.network.NetworkConnectionState
import com.zennetec.nowchat.repo.SessionContextDao

import amb2.AmbConnectionState

import javax.inject.Inject
import javax.inject.Provider

class InitialLoadingTracker @Inject constructor(
    sessionContextDao: SessionContextDao,
    ambClient: dagger.Lazy<AMBClient>
) {
    private var isInitialLoading: Boolean = true
    val isInitialLoadingLiveData: LiveData<Boolean> = sessionContextDao.liveData.map {
        when {
            !isInitialLoading -> false
            // The AMB state is read only when the session data changes, not observed.
            ambClient.get().connectionState == AmbConnectionState.CONNECTED &&
                    it?.networkConnectionState == NetworkConnectionState.CONNECTED -> false.also {
                isInitialLoading = false
            }

            else -> true
        }
    }
}
