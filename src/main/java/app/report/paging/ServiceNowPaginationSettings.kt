/*
 * Reads the page window size from the environment's property store, returning 0 when the store is
 * null.
 */
package app.report.paging

import com.zennetec.sdk.EnvironmentManager

class ServiceNowPaginationSettings(private val serviceNow: EnvironmentManager) : PaginationSettings {
    override fun getPageWindowSize(): Int {
        return serviceNow.propertyStore?.paginationWindowSize ?: 0
    }
}
