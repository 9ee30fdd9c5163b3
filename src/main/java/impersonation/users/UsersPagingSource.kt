/*
 * Loads users for impersonation in pages keyed by a start offset. loadInitial begins at 0, and
 * loadAfter continues from the nextStart the server returned. No earlier pages exist. Each
 * request's subscription is added to the shared CompositeDisposable, so disposing it stops loads
 * that are still running. On errors the throwable is only logged and the callback is not invoked.
 */
package impersonation.users

import androidx.paging.PageKeyedDataSource
import logging.Logger
import com.zennetec.sdk.RestClient
import com.zennetec.sdk.rest.models.impersonate.UsersItem
import io.reactivex.rxjava3.disposables.CompositeDisposable

internal class UsersPagingSource(
    private val compositeDisposable: CompositeDisposable,
    private val filter: String,
    private val restClient: RestClient,
) :
    PageKeyedDataSource<Int, UsersItem>() {
    override fun loadInitial(
        params: PageKeyedDataSource.LoadInitialParams<Int>,
        callback: PageKeyedDataSource.LoadInitialCallback<Int, UsersItem>,
    ) {
        // The previous key is always null. For example, nextStart 50 leads to loadAfter with key
        // 50, while nextStart -1 becomes null and ends paging.
        val disposable = restClient.getImpersonateUsers(0, filter).subscribe({ body ->
            // A negative start is passed on as "no next page"
            val nextStart = body.nextStart.let { if (it != null && it < 0) null else it }
            callback.onResult(body.users ?: emptyList(), null, nextStart)
        }, { throwable -> Logger.e(throwable) })
        compositeDisposable.add(disposable)
    }

    override fun loadBefore(
        params: PageKeyedDataSource.LoadParams<Int>,
        callback: PageKeyedDataSource.LoadCallback<Int, UsersItem>,
    ) {
        // No op
    }

    override fun loadAfter(
        params: PageKeyedDataSource.LoadParams<Int>,
        callback: PageKeyedDataSource.LoadCallback<Int, UsersItem>,
    ) {
        val key = params.key
        // loadAfter passes nextStart on as it is, so a negative key can arrive here. It yields an
        // empty page with a null next key, which ends paging.
        if (key < 0) {
            callback.onResult(emptyList(), null)
            return
        }

        val disposable =
            restClient.getImpersonateUsers(key, filter).subscribe({ body ->
                callback.onResult(body.users ?: emptyList(), body.nextStart)
            }
                , { throwable -> Logger.e(throwable) })
        compositeDisposable.add(disposable)
    }
}
