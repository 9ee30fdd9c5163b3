/*
 * Sends a user's response to a push alert through the REST client and returns the result as an
 * RxJava Single.
 */
package push

import com.zennetec.sdk.RestClient
import com.zennetec.sdk.rest.bodies.ContextRecord
import com.zennetec.sdk.rest.responces.AlertResponse
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject

class PushAlertResponder
@Inject
constructor(
    private val restClient: RestClient
) {
    // The request runs on the IO scheduler and its result or error arrives on the Android main
    // thread; every argument, nulls included, is passed through as given.
    fun respondToAlert(pushId: String?, pushActionId: String?, documentId: String?, contextRecord: ContextRecord?, responseText: String?): Single<AlertResponse> {
        return restClient.sendAlertResponse(pushId, pushActionId, documentId, contextRecord, responseText)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    }
}
