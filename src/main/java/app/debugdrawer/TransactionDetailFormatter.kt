/*
 * Formats one transaction's timing metrics into label and value string pairs, and into single
 * strings, for display. Labels come from string resources. Every duration goes through
 * formatDuration, which turns null into empty text, so missing metrics show as blank values
 * instead of failing. Web transactions are handled apart: their detail rows show only a path, they
 * have no wait or response time, and their duration serves as total time. Other transactions take
 * their figures from transactionMetrics.
 */
package app.debugdrawer

import android.content.res.Resources
import com.zennetec.mobilesky.R
import com.zennetec.mobilesky.performance.TransactionDetail
import com.zennetec.sdk.ApiVersion

class TransactionDetailFormatter(
    private val resources: Resources,
    val transactionDetail: TransactionDetail,
    private val apiVersion: ApiVersion
) {

    /**
     * Read once at construction; it is null when transactionInformation is null, which blanks
     * every metric-based value.
     */
    private val transactionMetrics = transactionDetail.transactionInformation?.transactionMetrics

    /**
     * Widens Int metrics to Long so that a single formatter serves both types.
     */
    private fun formatIntDuration(duration: Int?): String =
        formatDuration(duration?.toLong())
    /**
     * A non-null value fills the duration placeholder resource; null gives "".
     */
    private fun formatDuration(duration: Long?): String =
        duration?.let { resources.getString(R.string.instancer_screen_duration_placeholder, it) }.orEmpty()

    fun buildDetailRows(): List<Pair<String, String>> {
        // Web transactions get a single path row, while others get five metric and id rows in the
        // order listed.
        return if (transactionDetail.isWebTransaction) {
            listOf(
                resources.getString(R.string.instancer_screen_path_label) to
                    transactionDetail.path
            )
        } else {
            listOf(
                resources.getString(R.string.instancer_screen_session_wait_time_label) to
                    formatIntDuration(transactionMetrics?.sessionWaitTime),
                resources.getString(R.string.instancer_screen_total_wait_time_label) to
                    formatIntDuration(transactionMetrics?.totalWaitTime),
                resources.getString(R.string.instancer_screen_transaction_number_label) to
                    (transactionMetrics?.transactionNumber?.toString().orEmpty()),
                resources.getString(R.string.instancer_screen_transaction_processing_time_label) to
                    formatIntDuration(transactionMetrics?.transactionProcessingTime),
                resources.getString(R.string.instancer_screen_transaction_id_label) to
                    (transactionDetail.transactionId.orEmpty())
            )
        }
    }

    /**
     * The network row shows the raw metric; the wait row is derived, so it is blank for web
     * transactions.
     */
    fun buildNetworkRows(): List<Pair<String, String>> {
        return listOf(
            resources.getString(R.string.instancer_screen_network_time_label) to
                formatIntDuration(transactionMetrics?.networkTime),
            resources.getString(R.string.instancer_screen_wait_time_label) to
                formatDuration(computeWaitTimeMillis())
        )
    }

    /**
     * Wait time is total duration minus server response time; for example, duration 1200 and
     * responseTime 300 give 900. The result is null for web transactions or when the response time
     * is missing.
     */
    fun computeWaitTimeMillis(): Long? {
        if (transactionDetail.isWebTransaction) return null
        val responseTime = transactionMetrics?.responseTime
        return responseTime?.let { transactionDetail.duration - it }
    }

    fun formatWaitTime(): String = formatDuration(computeWaitTimeMillis())
    /**
     * Formats duration for every kind of transaction, unlike formatTotalTime, which is blank for
     * non-web ones.
     */
    fun formatStartTime(): String = formatDuration(transactionDetail.duration)

    /**
     * Every value comes from transactionMetrics with no web check, so for a web transaction these
     * rows are blank only if the metrics themselves are missing.
     */
    fun buildServerRows(): List<Pair<String, String>> {
        return listOf(
            resources.getString(R.string.instancer_screen_response_time_label) to
                formatIntDuration(transactionMetrics?.responseTime),
            resources.getString(R.string.instancer_screen_sql_time_label) to
                formatIntDuration(transactionMetrics?.sqlTime),
            resources.getString(R.string.instancer_screen_sql_count_label) to
                (transactionMetrics?.sqlCount?.toString().orEmpty()),
            resources.getString(R.string.instancer_screen_business_rule_time_label) to
                formatIntDuration(transactionMetrics?.businessRuleTime),
            resources.getString(R.string.instancer_screen_business_rule_count_label) to
                (transactionMetrics?.businessRuleCount?.toString().orEmpty()),
            resources.getString(R.string.instancer_screen_cpu_time_label) to
                formatIntDuration(transactionMetrics?.cpuTime),
            resources.getString(R.string.instancer_screen_acl_time_label) to
                formatIntDuration(transactionMetrics?.aclTime),
            resources.getString(R.string.instancer_screen_semaphore_wait_time_label) to
                formatIntDuration(transactionMetrics?.semaphoreWaitTime)
        )
    }

    /**
     * Null for web transactions, consistent with computeWaitTimeMillis.
     */
    fun responseTimeMillis(): Long? =
        if (transactionDetail.isWebTransaction) null
        else transactionMetrics?.responseTime?.toLong()

    fun formatResponseTime(): String = formatDuration(responseTimeMillis())

    /**
     * Always a single row, and it shows duration whether or not the transaction is a web one.
     */
    fun buildStartTimeRows(): List<Pair<String, String>> =
        listOf(
            resources.getString(R.string.instancer_screen_start_time_label) to
                formatDuration(transactionDetail.duration)
        )

    /**
     * Only web transactions report duration here, so for any other transaction formatTotalTime
     * returns "".
     */
    fun startTimeMillis(): Long? =
        if (transactionDetail.isWebTransaction) transactionDetail.duration else null

    fun formatTotalTime(): String = formatDuration(startTimeMillis())
}
