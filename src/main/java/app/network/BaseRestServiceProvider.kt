package app.network

import com.google.gson.Gson
import com.zennetec.sdk.ReportAction
import com.zennetec.sdk.SdkEnvironment
import e20.a0_2
import x50.x_2

abstract class BaseRestServiceProvider<T>(
    private val environment: SdkEnvironment,
    private val gson: Gson,
    private val performanceTracker: ReportAction?
) : javax.inject.Provider<T> {

    fun buildRetrofit(okHttpClient: a0_2): x_2 {
        // Every call builds a new Retrofit instance from the base URL of the current environment.
        return x_2.b()
            .d(environment.getBaseUrl())
            .b(z50.a_2.g(gson))
            .a(y50.g.d())
            .g(okHttpClient)
            .e()
    }

    /**
     * Always true, so every subclass returns its traced wrapper.
     */
    fun isEnabled(): Boolean {
        return true
    }

    protected fun getPerformanceTracker(): ReportAction? {
        return performanceTracker
    }

}
