/*
 * Builds a LiveData of paged user lists for a filter string. Each call creates a new
 * UsersDataSourceFactory from the filter, a RestClient from the provider and the shared
 * disposables. Pages hold 50 users each, with placeholders disabled.
 */
package app.di.factory

import androidx.lifecycle.LiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.zennetec.sdk.RestClient
import com.zennetec.sdk.rest.models.impersonate.UsersItem
import impersonation.users.UsersDataSourceFactory
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Repository for using users data with paging.
 * @property serviceRest Instance of a RestClient.
 */
class UsersPagedRepository @javax.inject.Inject constructor(private val serviceRest: javax.inject.Provider<RestClient>) {
  /**
   * Shared by every data source factory that getUsersPagedList creates.
   */
  private val disposables = CompositeDisposable()

  fun getUsersPagedList(filter: String): LiveData<PagedList<UsersItem>> {
    // Throws NullPointerException if the provider yields null.
    val restClient = serviceRest.get()!!
    val dataSourceFactory = UsersDataSourceFactory(disposables, filter, restClient)
    val config = PagedList.Config.Builder()
      .setPageSize(50)
      .setEnablePlaceholders(false)
      .build()
    // Each call returns a new LiveData, so a new filter needs a new call and a new observer.
    return LivePagedListBuilder(dataSourceFactory, config).build()
  }

  companion object {
    const val REPOSITORY_PLACEHOLDER_COUNT = 8
  }
}
