/*
 * Base for providers of Retrofit services. Subclasses pass their own OkHttp client to
 * buildRetrofit and can wrap the created service with the shared performance tracker.
 */
package app.network

import com.google.gson.Gson
import com.zennetec.sdk.ReportAction
import com.zennetec.sdk.SdkEnvironment
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

abstract class BaseRestServiceProvider<T>(
    private val environment: SdkEnvironment,
    private val gson: Gson,
    private val performanceTracker: ReportAction?
) : javax.inject.Provider<T> {

    /**
     * Uses the environment's base URL and the injected Gson, with the RxJava 3 adapter so that
     * service methods can return Single or Completable.
     */
    fun buildRetrofit(okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
            .baseUrl(environment.getBaseUrl())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
            .client(okHttpClient)
            .build()
    }

    /**
     * Returns a fixed true and is not open, so subclasses that check it always wrap their service.
     */
    fun isEnabled(): Boolean {
        return true
    }

    protected fun getPerformanceTracker(): ReportAction? {
        return performanceTracker
    }

}
