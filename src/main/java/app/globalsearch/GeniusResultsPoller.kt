/*
 * Runs one background task per queued PollData and reports to a single listener. startPolling
 * drains the queue onto a two-thread pool, skipping entries whose retry count is zero. Each task
 * subscribes to the repository's genius results on the io scheduler, forwards results that have
 * groups, and decrements a shared counter that signals completion at zero. stopPolling shuts the
 * pool down, disposes all subscriptions and clears the queue.
 */
package app.globalsearch

import com.zennetec.mobilesky.repository.GlobalSearchRepository
import com.zennetec.sdk.rest.bodies.PollData
import logging.Logger
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Queue
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.inject.Inject

class GeniusResultsPoller @Inject constructor(private val searchRepository: GlobalSearchRepository) {

	val disposables = CompositeDisposable()
	private var geniusResultsPollDataQueue: Queue<PollData>? = null
	private var geniusResultPollingSubscriber: GeniusResultsListener? = null
	private var polltaskCounter: Int = 0
	private var executor: ExecutorService? = null

	/**
	 * Retries are timeout divided by interval, truncated: timeout 10000 and interval 3000 give 3;
	 * a missing or zero value for either gives 0.
	 */
	private fun computeRetryCount(pollData: PollData?): Int {
		val pollInteval = pollData?.pollingInterval ?: 0L
		val pollTimeout = pollData?.pollTimeout ?: 0L
		return if (pollInteval == 0L || pollTimeout == 0L) 0 else (pollTimeout / pollInteval).toInt()
	}

	/**
	 * A new pool is created on every startPolling call.
	 */
	fun createExecutor(): ExecutorService = Executors.newFixedThreadPool(2)

	fun startPolling(geniusResultsPollDataQueueParam: Queue<PollData>, geniusResultPollingSubscriber: GeniusResultsListener) {
		Logger.log("start genius results polling")
		this.geniusResultsPollDataQueue = geniusResultsPollDataQueueParam
		this.geniusResultPollingSubscriber = geniusResultPollingSubscriber
		this.executor = createExecutor()
		// The counter starts at the full queue size, before any entry is skipped.
		this.polltaskCounter = geniusResultsPollDataQueueParam.size
		// The loop runs once per original element, and each poll removes the head, so the queue
		// ends empty.
		for (i in geniusResultsPollDataQueueParam.indices) {
			val pollData = geniusResultsPollDataQueueParam.poll()
			val pollInterval: Long = pollData?.pollingInterval ?: 0
			val retryCount = computeRetryCount(pollData)

			if (retryCount > 0) {
				val pollTask = PollTask(searchRepository, pollData, retryCount, pollInterval)
				executor?.let {
					if (!it.isShutdown) {
						it.execute(pollTask)
					}
				}
			}
		}
	}

	fun stopPolling() {
		Logger.log("stop genius results polling")
		executor?.let {
			if (!it.isTerminated) {
				it.shutdownNow()
			}
		}
		disposables.clear()
		geniusResultsPollDataQueue?.let {
			it.clear()
		}
	}

	private inner class PollTask(
		private val searchRepository: GlobalSearchRepository,
		private val pollData: PollData?,
		private val retryCount: Int,
		private val pollingInterval: Long
	) : Runnable {

		private fun onPollFinished() {
			// Runs from doFinally, so a poll counts as finished after either success or error.
			polltaskCounter--
			if (polltaskCounter == 0) {
				geniusResultPollingSubscriber?.onAllPollsFinished()
			}
		}

		override fun run() {
			// A missing pollData or pollId returns without subscribing.
			val pollId = pollData?.pollId ?: return

			val disp = searchRepository.getGeniusResults(pollId, retryCount, pollingInterval)
				.subscribeOn(Schedulers.io())
				.doFinally {
					onPollFinished()
				}
				.doOnError { ex ->
					Logger.logError("geniusResults onError " + ex.message)
				}
				.subscribe({ data ->
					if (!data.groups.isNullOrEmpty()) {
						geniusResultPollingSubscriber?.onResultsReceived(data)
					} else {
						Logger.log("geniusResults received but no groups found")
					}
				}, { t ->
					Logger.logException(t)
				})

			// Kept so stopPolling can dispose still-running polls.
			disposables.add(disp)
		}
	}

	companion object PollerCompanion
}
