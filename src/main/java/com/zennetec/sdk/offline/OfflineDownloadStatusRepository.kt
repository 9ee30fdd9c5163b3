/*
 * Wraps the RestClient calls that read or post the user's offline download settings, each returned
 * as a Single<Boolean> with defaultSchedulers applied. The repository keeps no state, so each call
 * goes straight to the injected client.
 */
package com.zennetec.sdk.offline

import com.zennetec.nowchat.utilities.defaultSchedulers
import com.zennetec.sdk.RestClient
import javax.inject.Inject
import io.reactivex.rxjava3.core.Single

class OfflineDownloadStatusRepository @Inject constructor(private val restClient: RestClient) {

    /**
     * Only the incremental setting can be read through this class; the scheduled and plain
     * download settings can only be posted.
     */
    fun getOfflineIncrementalDownloadEnabled(): Single<Boolean> =
        restClient.getUserEnabledOfflineIncrementalDownloadStatus().defaultSchedulers()

    fun setOfflineScheduledDownloadEnabled(enabledStatus: Boolean): Single<Boolean> =
        restClient.postUserEnabledOfflineScheduledDownloadStatus(enabledStatus).defaultSchedulers()

    fun setOfflineDownloadEnabled(enabledStatus: Boolean): Single<Boolean> =
        restClient.postUserEnabledOfflineDownloadStatus(enabledStatus).defaultSchedulers()

    fun setOfflineIncrementalDownloadEnabled(enabledStatus: Boolean): Single<Boolean> =
        restClient.postUserEnabledOfflineIncrementalDownloadStatus(enabledStatus).defaultSchedulers()
}
