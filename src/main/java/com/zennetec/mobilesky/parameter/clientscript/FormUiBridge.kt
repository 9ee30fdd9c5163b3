package com.zennetec.mobilesky.parameter.clientscript

import android.webkit.JavascriptInterface
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.zennetec.sdk.scripts.JsBridge
import app.livedata.CollectionLiveData
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.subjects.PublishSubject
import java.util.ArrayList
import java.util.HashSet

/**
 * [JsBridge] implementation that lets client scripts append user-visible messages and report which
 * input names were affected by JavaScript-driven field updates.
 */
internal class FormUiBridge(
    private val gson: Gson,
    private val clientScriptMessage: PublishSubject<String>,
    private val clientInfoMessage: PublishSubject<String>,
    private val affectedInputsLiveData: CollectionLiveData<String, ArrayList<String>>
) : JsBridge {

    /**
     * Names added by scripts since the last prune, so pruning removes only those script-driven
     * entries from the live data.
     */
    private val pendingAffectedInputs = HashSet<String>()
    private val lock = Any()

    override val name: String = "FormUiBridge"

    /**
     * Appends [message] to [clientScriptMessage] for UI.
     *
     * @param message Error text from the script engine.
     */
    @JavascriptInterface
    fun addErrorMessage(message: String) {
        clientScriptMessage.onNext(message)
    }

    /**
     * Appends [message] to [clientInfoMessage] for UI.
     *
     * @param message Informational text from the script engine.
     */
    @JavascriptInterface
    fun addInfoMessage(message: String) {
        clientInfoMessage.onNext(message)
    }

    /**
     * Parses [inputs] as a JSON array of input names and merges them into [affectedInputsLiveData].
     */
    @JavascriptInterface
    fun setAffectedInputs(inputs: String) {
        val listType = TypeToken.getParameterized(List::class.java, String::class.java).type
        val inputList: List<String> = gson.fromJson(inputs, listType)
        val inputLabelSet = inputList.toSet()
        // Duplicates in the script's array are dropped before merging; the live data list itself
        // may still hold a name more than once.
        affectedInputsLiveData.updateAndPost { addPendingInputs(inputLabelSet, it)  }
    }

    /**
     * Removes pending affected input names from [affectedInputsLiveData].
     */
    fun pruneAffectedInputsCompletable(): Completable {
        return Completable.fromAction {
            pruneAffectedInputs()
        }
    }

    private fun pruneAffectedInputs() {
        // This unlocked emptiness check can miss names added concurrently; they are then removed
        // by a later prune.
        if (pendingAffectedInputs.isEmpty()) return
        synchronized(lock) {
            affectedInputsLiveData.updateAndSet {
                removePendingInputs(it)
            }
        }
    }

    private fun removePendingInputs(affectedInputs: ArrayList<String>) {
        pendingAffectedInputs.forEach {
            // Only the first occurrence of each pending name is removed, so a name added by both
            // the script and another source keeps one entry.
            val index = affectedInputs.indexOf(it)
            if (index != -1) {
                affectedInputs.removeAt(index)
            }
        }
        // Cleared after removal so a later prune does not remove the same names again.
        pendingAffectedInputs.clear()
    }

    private fun addPendingInputs(affectedInputsName: Set<String>, affectedInputs: ArrayList<String>) {
        synchronized(lock) {
            affectedInputs.addAll(affectedInputsName)
            pendingAffectedInputs.addAll(affectedInputsName)
        }
    }

}
