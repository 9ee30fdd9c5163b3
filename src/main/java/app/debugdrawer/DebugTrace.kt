/*
 * Records one debug performance trace: its timing, the requests and transactions seen while it
 * runs, and on demand the server-side information for those transactions. Status moves once from
 * NOT_STARTED to IN_PROGRESS via start and once to COMPLETE via complete; details are accepted
 * only while in progress. Every change publishes a copied list through detailsLiveData, and
 * dispose cancels any pending fetch.
 */
package app.debugdrawer

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zennetec.mobilesky.performance.TransactionDetail
import com.zennetec.sdk.RestClient
import com.zennetec.sdk.rest.models.TransactionInformation
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList

class DebugTrace(
	val id: Int,
	val traceName: String,
	private val additionalAttributes: Map<String, String>,
	val displayName: String,
	private val restClient: RestClient?
) {
	private var transactionDetails = CopyOnWriteArrayList<TransactionDetail>()
	private val mutableDetails = MutableLiveData<List<TransactionDetail>>()
	val detailsLiveData: LiveData<List<TransactionDetail>> = mutableDetails
	var status: TraceStatus = TraceStatus.NOT_STARTED
		private set
	private var isLoading = false
	private var startTime: Long? = null
	private var endTime: Long? = null

	private val disposables = io.reactivex.rxjava3.disposables.CompositeDisposable()

	fun getDetailCount() = transactionDetails.size

	/**
	 * Null until both start and complete have run; for example, a start at 1000 ms and a
	 * completion at 1450 ms give 450.
	 */
	fun getDurationMillis(): Long? {
		val start = startTime ?: return null
		val end = endTime ?: return null

		return end - start
	}

	fun start() {
		if (status != TraceStatus.NOT_STARTED) return
		status = TraceStatus.IN_PROGRESS
		startTime = Date().time
	}

	fun complete() {
		if (status != TraceStatus.IN_PROGRESS) return

		status = TraceStatus.COMPLETE
		endTime = Date().time
	}

	fun recordRequest(path: String, duration: Long) {
		addDetail(TransactionDetail(path, duration, true))
	}

	fun recordTransaction(path: String, duration: Long, transactionId: String) {
		addDetail(TransactionDetail(path, duration, false, transactionId))
	}

	private fun addDetail(transactionDetail: TransactionDetail) {
		if (status != TraceStatus.IN_PROGRESS) return
		transactionDetails.add(transactionDetail)

		postDetails()
	}

	private fun postDetails() {
		val mutableDetails = transactionDetails.map { it.copy() } // prevent concurrently editing the array, which it will when we fetch transaction details
		this.mutableDetails.postValue(mutableDetails)
	}

	/**
	 * Runs only when some detail still lacks information, no fetch is in flight and a client
	 * exists. It requests every collected transaction id on the IO scheduler, attaches each result
	 * to the first detail with the same id, then republishes the list.
	 */
	fun fetchTransactionInfo() {
		if (transactionDetails.any { it.transactionInformation == null }) {
			if (isLoading) return
			if (restClient == null) return

			val transactionIds: ArrayList<String> = transactionDetails
				.mapNotNullTo(ArrayList()) { it.transactionId }

			// Cleared in doFinally on success or error, so a later call can fetch again.
			isLoading = true
			val fetchTransactionInfo = restClient.fetchTransactionInformation(transactionIds)
				.subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
				.doFinally { isLoading = false }
				.subscribe({ transactionInformationList ->
					transactionInformationList.forEach { transactionInfo: TransactionInformation ->
						val matchedDetail = transactionDetails.find { detail ->
							detail.transactionId == transactionInfo.transactionId
						}

						matchedDetail?.transactionInformation = transactionInfo
					}

					postDetails()
				}, { error -> timber.log.Timber.e(error) })

			disposables.add(fetchTransactionInfo)
		}
	}

	fun dispose() {
		disposables.dispose()
	}
}
