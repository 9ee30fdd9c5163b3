/*
 * Each create() call builds a new UsersPagingSource. All of them share the same disposable
 * container, filter and client, so a source rebuilt after invalidation repeats the same query.
 */
package impersonation.users

import androidx.paging.DataSource
import com.zennetec.sdk.RestClient
import com.zennetec.sdk.rest.models.impersonate.UsersItem
import io.reactivex.rxjava3.disposables.CompositeDisposable

class UsersDataSourceFactory(
    private val compositeDisposable: CompositeDisposable,
    private val filter: String,
    private val restClient: RestClient,
) :
    DataSource.Factory<Int, UsersItem>() {
    override fun create(): DataSource<Int, UsersItem> {
        return UsersPagingSource(compositeDisposable, filter, restClient)
    }
}
