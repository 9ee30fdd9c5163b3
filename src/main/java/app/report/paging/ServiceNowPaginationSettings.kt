package app.report.paging

import com.zennetec.sdk.ServiceNowClient

class ServiceNowPaginationSettings(private val serviceNow: ServiceNowClient) : PaginationSettings {
    override fun getPageWindowSize(): Int {
        // Falls back to 0 without a property store; paging rejects this as InvalidPageSizeError.
        return serviceNow.propertyStore?.paginationWindowSize ?: 0
    }
}
