/*
 * Merges script-execution errors from several repositories into one stream of (error, event) pairs
 * for a single document key. Each source callback drops null errors, and the keyed sources also
 * drop entries for other document keys. What is left is set as the value of a private
 * MediatorLiveData, and an observer on that mediator forwards each value to a PublishSubject
 * exposed as results. That forwarding observer is registered with observeForever inside
 * onLoadError, so nothing reaches results until that callback has run. Since the subject replays
 * nothing, emitCachedError lets a caller push the current change error again, and removeSources
 * asks the mediator to drop the observer and sources.
 */
package app.action

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import com.zennetec.mobilesky.repository.ParameterDocumentRepository
import com.zennetec.mobilesky.repository.ParameterScreenRepository
import com.zennetec.mobilesky.repository.ReferenceListRepository
import com.zennetec.mobilesky.utils.DocumentKey
import com.zennetec.sdk.rules.ClientRuleEvent
import com.zennetec.sdk.scripts.UIRulesScriptExecutionException
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject

/**
 * Combines load and change errors into a single emitted error.
 */
class DocumentErrorLiveData(private val documentKey: DocumentKey,
                            private val parameterDocumentInputValueRepository: ParameterScreenRepository,
                            private val parameterDocumentRepository: ParameterDocumentRepository,
                            private val parameterReferenceListRepository: ReferenceListRepository)
  : LiveData<Pair<UIRulesScriptExecutionException, ClientRuleEvent>>() {

  /**
   * Merge point for all five sources; only values set here are forwarded to results, and the
   * class's own LiveData value is not used for this.
   */
  private val resultLiveData: MediatorLiveData<Pair<UIRulesScriptExecutionException, ClientRuleEvent>> =
    MediatorLiveData()

  /**
   * Kept as one function value so the same lambda is wrapped both when observing in onLoadError
   * and when removing the observer in removeSources.
   */
  private val resultObserverFunction = { result: Pair<UIRulesScriptExecutionException, ClientRuleEvent> -> publishResult(result) }

  /**
   * A PublishSubject hands subscribers only the pairs emitted after they subscribe; earlier errors
   * are not replayed.
   */
  private val resultSubject: PublishSubject<Pair<UIRulesScriptExecutionException, ClientRuleEvent>> = PublishSubject.create()

  /**
   * Emits changes to the combined error state
   */
  val results: Observable<Pair<UIRulesScriptExecutionException, ClientRuleEvent>> = resultSubject.hide()

  /**
   * Sources are attached here, but a MediatorLiveData only listens to its sources while it has an
   * active observer.
   */
  init {

    //Listen for error events from change observation
    resultLiveData.addSource(parameterDocumentInputValueRepository.scriptExecutionError) {
      onChangeError(it)
    }

    //Listen for async script results for our document key
    resultLiveData.addSource(parameterDocumentRepository.asyncResultErrors()) {
      onAsyncResult(it)
    }

    //Listen for load results for our document key
    resultLiveData.addSource(parameterDocumentRepository.loadResultErrors()) {
      onLoadResult(it)
    }

    //Listen for load errors from reference search
    resultLiveData.addSource(parameterReferenceListRepository.scriptErrors) {
      onLoadError(it)
    }

    //Listen for async timeout errors
    resultLiveData.addSource(parameterDocumentRepository.asyncTimeoutErrors()) {
      onAsyncTimeout(it)
    }

  }

  /**
   * Registers the forever observer on every call, even when error is null, which makes this the
   * callback that starts delivery to results; reference-search errors share the OnLoad event with
   * load-script errors.
   */
  private fun onLoadError(error: UIRulesScriptExecutionException?) {
    //if the document load was errored, send it down
    error?.let {
      resultLiveData.value = Pair(error, ClientRuleEvent.OnLoad)
    }
    //Start publishing the mediated results
    resultLiveData.observeForever(Observer(resultObserverFunction))
  }

  private fun onAsyncTimeout(error: UIRulesScriptExecutionException?) {
    error?.let {
      resultLiveData.value = Pair(error, ClientRuleEvent.OnAsyncTimeout)
    }
  }

  private fun onChangeError(error: UIRulesScriptExecutionException?) {
    error?.let {
      resultLiveData.value = Pair(error, ClientRuleEvent.OnChange)
    }
  }

  /**
   * Only errors keyed to this document pass: (documentKey, e) becomes (e, OnAsyncResult), while
   * (otherKey, e), (documentKey, null) or a null pair set nothing.
   */
  private fun onAsyncResult(result: Pair<DocumentKey, UIRulesScriptExecutionException?>?) {
    if(result?.first == documentKey) {
      result.second?.let { error ->
        resultLiveData.value = Pair(error, ClientRuleEvent.OnAsyncResult)
      }
    }
  }

  /**
   * Same key filter as onAsyncResult, but a matching error is tagged OnLoad.
   */
  private fun onLoadResult(result: Pair<DocumentKey, UIRulesScriptExecutionException?>?) {
    if(result?.first == documentKey) {
      result.second?.let { error ->
        resultLiveData.value = Pair(error, ClientRuleEvent.OnLoad)
      }
    }
  }


  /**
   * Called for each value the mediator holds once the forever observer is registered.
   */
  private fun publishResult(result: Pair<UIRulesScriptExecutionException, ClientRuleEvent>) {
    resultSubject.onNext(result)
  }

  /**
   * Emits the cached change error, if there is one.
   * Returns whether an error was emitted.
   */
  fun emitCachedError(): Boolean {
    // Reads the repository's current value instead of waiting for a change, then routes it through
    // the mediator so it reaches results tagged OnChange, like a live change error.
    val changeError = parameterDocumentInputValueRepository.scriptExecutionError.value
    if(changeError != null) {
      resultLiveData.value = Pair(changeError, ClientRuleEvent.OnChange)
      return true
    }
    return false
  }

  fun removeSources() {
    resultLiveData.removeObserver(Observer(resultObserverFunction))
    resultLiveData.removeSource(parameterDocumentInputValueRepository.scriptExecutionError)
    resultLiveData.removeSource(parameterDocumentRepository.asyncResultErrors())
    resultLiveData.removeSource(parameterDocumentRepository.loadResultErrors())
    resultLiveData.removeSource(parameterReferenceListRepository.scriptErrors)
  }

}
