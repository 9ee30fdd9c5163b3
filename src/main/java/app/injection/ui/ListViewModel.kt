/*
 * Loads one debug trace by id, exposes it and its transaction list, and keeps a text SQL count up
 * to date from that list. loadTrace sets the trace, which posts it to traceLiveData. It then asks
 * the trace to fetch its transaction info and adds a forever observer on the trace's details.
 * onCleared removes that observer.
 */
package app.injection.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import app.debugdrawer.DebugTrace
import app.debugdrawer.PerformanceTraceManager
import com.zennetec.mobilesky.performance.TransactionDetail
import javax.inject.Inject

class ListViewModel @Inject constructor(
  private val debugDrawerRepository: PerformanceTraceManager
) : ViewModel() {
  val traceLiveData = MutableLiveData<DebugTrace>()
  val sqlCountLiveData = MutableLiveData<String>()
  private var selectedTrace: DebugTrace? = null
    set(value) {
      field = value
      // Assigning null leaves the last posted trace in traceLiveData.
      if (value != null) traceLiveData.postValue(value)
    }

  private val transactionObserver = Observer<List<TransactionDetail>> { updateSqlCount(it) }

  /**
   * Posts the sum of every transaction's sqlCount, counting a missing one as zero, or "-" when
   * none has a count; for example, counts 3, null and 4 give "7".
   */
  private fun updateSqlCount(transactionDetailList: List<TransactionDetail>) {
    transactionDetailList.firstOrNull { it.transactionInformation?.transactionMetrics?.sqlCount != null }
      .also { detail ->
        if (detail != null) {
          sqlCountLiveData.postValue(transactionDetailList.sumOf { it.transactionInformation?.transactionMetrics?.sqlCount?: 0}.toString())
        } else {
          sqlCountLiveData.postValue("-")
        }
      }
  }

  val transactions: LiveData<List<TransactionDetail>>?
    get() = selectedTrace?.detailsLiveData

  override fun onCleared() {
    selectedTrace?.detailsLiveData?.removeObserver(transactionObserver)
    super.onCleared()
  }
  fun loadTrace(debugTraceId: Int?) {
    if (debugTraceId == null) return
    selectedTrace = debugDrawerRepository.getTrace(debugTraceId)
    selectedTrace?.fetchTransactionInfo() //todo error handling
    // observeForever is not tied to any lifecycle, so this observer stays until onCleared removes
    // it.
    selectedTrace?.detailsLiveData?.observeForever(transactionObserver)

  }
}
