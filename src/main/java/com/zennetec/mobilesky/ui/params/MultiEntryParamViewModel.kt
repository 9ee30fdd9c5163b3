/*
 * Holds the editing state for a parameter that collects repeated entries. A cloned source param is
 * expanded into a list of single-value entries, one per grouped field or one string entry, and the
 * UI edits them one position at a time. Values arrive through updateParamValue or applyQrCode.
 * checkCompletion then either moves the position on or calls commitValue, which packs the entries
 * into one value on paramValueView and rebuilds blank entries from the stored copy.
 * setMultiEntryParam has to run first, because maxEntries, the entries and refreshEntries all
 * depend on it.
 */
package com.zennetec.mobilesky.ui.params

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.map
import com.zennetec.sdk.rest.models.application.report.params.values.GroupedParamValue
import com.zennetec.sdk.rest.models.application.report.params.values.MultiEntryParamValue
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import com.zennetec.sdk.rest.models.application.report.params.values.StringParamValue
import javax.inject.Inject

class MultiEntryParamViewModel @Inject constructor() : ViewModel() {
    private var multiEntryParam: Param? = null
    private var position = 0
    private var maxEntries: Int? = null

    val displayValue = MutableLiveData<String>()

    private val visibleState = MutableLiveData(false)
    val visibleDistinct: LiveData<Boolean> = visibleState.distinctUntilChanged()

    private val maxReached = MutableLiveData(false)
    val maxReachedView: LiveData<Boolean> = maxReached

    private val params = MutableLiveData<List<Param>>(ArrayList())
    /**
     * Observers receive a new list built by toList() on each change, not the list stored in
     * params.
     */
    val paramsView: LiveData<List<Param>> = params.map(::copyList)

    private val paramValue = MutableLiveData<ParamValue<*>?>()
    val paramValueView: LiveData<ParamValue<*>?> = paramValue

    private val positionData = MutableLiveData<Int>()
    val positionView: LiveData<Int> = positionData

    private val enabledState = MutableLiveData(true)
    val enabledView: LiveData<Boolean> = enabledState

    private val allValid = MutableLiveData(false)
    val allValidDistinct: LiveData<Boolean> = allValid.distinctUntilChanged()

    private val filledCount = MutableLiveData<Int>()
    val filledCountView: LiveData<Int> = filledCount

    private fun buildEntries(multiEntryParam: Param?) {
        multiEntryParam ?: return

        val paramField = multiEntryParam.paramField ?: return

        // isMultiEntry is cleared on the result of clone() so each entry is handled as a single
        // value; a null clone builds nothing.
        val fieldModel = paramField.clone() ?: return

        fieldModel.isMultiEntry = false

        // With grouped fields, each field becomes an entry with a value from ParamValueFactory, so
        // three grouped fields give entries at positions 0 to 2; without them there is one string
        // entry.
        val entriesSource = fieldModel.groupedFields?.let { fields ->
            fields
                .map { field ->
                    field.isMultiEntry = false
                    Param.create(field, ParamValueFactory.createParamValue(null, field))
                }
                .toMutableList()
        } ?: mutableListOf(
            Param.create(fieldModel, StringParamValue(multiEntryParam.paramField))
        )

        // postValue is asynchronous, so params.value can still return the previous list right
        // after this call.
        params.postValue(entriesSource)
        setPosition(0)
        allValid.postValue(false)
    }

    private fun updateMaxEntries(multiEntryParam: Param?) {
        this.maxEntries = multiEntryParam?.paramField?.maxEntries
    }

    fun setMultiEntryParam(multiEntryParam: Param?) {
        // refreshEntries rebuilds from this stored copy after each commit.
        this.multiEntryParam = multiEntryParam?.clone()
        paramValue.value = null
        updateMaxEntries(multiEntryParam)
        buildEntries(multiEntryParam)
        updateSummary(multiEntryParam?.paramValue as? MultiEntryParamValue)
    }

    fun selectPosition(position: Int) {
        setPosition(position)
    }

    fun applyQrCode(qrCode: String) {
        val entries = params.value
        val param = entries?.getOrNull(position)

        val id = param?.id

        // The scanned text becomes the value of the entry at the current position; checkCompletion
        // then advances or commits.
        updateParamValue(StringParamValue(id, qrCode), true)
        checkCompletion()
    }

    fun commitValue() {
        val entries = params.value ?: return

        setPosition(0)

        // Grouped fields yield one GroupedParamValue holding every entry's value in order;
        // otherwise only the first entry's value is published.
        val groupedValue = if (!multiEntryParam?.paramField?.groupedFields.isNullOrEmpty()) {
            GroupedParamValue(
                multiEntryParam?.paramField,
                entries.map { param -> param.paramValue }
            )
        } else {
            entries.firstOrNull()?.paramValue
        }

        paramValue.value = groupedValue

        // Rebuilding empties every entry and resets the position to 0 for the next set.
        refreshEntries()
    }

    fun setVisible(visible: Boolean) {
        visibleState.postValue(visible)
    }

    fun updateParamValue(paramValue: ParamValue<*>, isDelayed: Boolean = false) {
        // Writes with setValue, so calls must come from the main thread; a missing list or an
        // out-of-range position changes nothing.
        val entries = params.value?.mapTo(ArrayList()) { it.clone() } ?: return

        entries.getOrNull(position)?.run {
            this.paramValue = paramValue

            params.value = entries.toMutableList()
        }
    }

    fun clearValueAt(position: Int) {
        setPosition(position)

        val entries = params.value?.mapTo(ArrayList()) { it.clone() } ?: return

        entries.getOrNull(this.position)?.run {
            (paramValue.value as? String)?.let { (paramValue as ParamValue<String>).value = "" }

            params.value = entries.toMutableList()
        }

    }

    private fun setPosition(position: Int) {
        this.position = position

        positionData.postValue(position)
    }

    private fun moveToNext(filledParams: List<Param>) {
        // Wraps at the end: from the last entry it jumps to the first empty one. For example, with
        // 3 entries, position 2 and entry 1 empty, it moves to 1.
        setPosition(
            if (position == filledParams.lastIndex) {
                countFilledBeforeEmpty(filledParams)
            } else {
                position + 1
            }
        )
    }

    private fun refreshEntries() {
        val param = multiEntryParam ?: return

        buildEntries(param)
    }

    // Index of the first empty entry, or 0 when every entry is filled.
    private fun countFilledBeforeEmpty(filledParams: List<Param>): Int {
        val index = filledParams.indexOfFirst { it.paramValue.isEmpty() }
        return if (index != -1) index else 0
    }

    fun selectParam(param: Param) {
        // Matching relies on Param equality; a param not in the list leaves the position
        // unchanged.
        val index = params.value?.indexOf(param) ?: return

        if (index != -1) {
            setPosition(index)
        }
    }

    fun updateSummary(paramValue: MultiEntryParamValue?) {
        val entries = paramValue?.value

        // The summary is the text of the last collected value, or empty when there is none.
        val newSummary = entries?.lastOrNull()?.paramValue?.toString().orEmpty()

        displayValue.postValue(newSummary)
        filledCount.postValue(entries?.size)

        entries ?: return

        // A null maxEntries counts as 0, so any list reports the maximum as reached; with
        // maxEntries 5, five entries give true.
        maxReached.postValue(entries.size >= (maxEntries ?: 0))
    }

    fun checkCompletion() {
        val filledParams = params.value ?: return

        // This reads maxReached.value, which can lag behind a pending postValue.
        if (maxReached.value == true) {
            return
        }

        val isLast = position == filledParams.lastIndex

        val allMandatoryFilled = filledParams.none {
            it.isMandatory && it.paramValue.isEmpty()
        }

        val allFilled = filledParams.none {
            it.paramValue.isEmpty()
        }

        allValid.postValue(allMandatoryFilled)

        // For example, with 3 entries where only entry 0 is mandatory and filled, position 1 moves
        // to 2, and position 2 commits.
        if ((allMandatoryFilled && isLast) || allFilled) {
            commitValue()
            return
        }

        moveToNext(filledParams)
    }

    fun updateHasValue() {
        val entries = params.value
        val hasValue = entries?.any { !it.isEmpty() } ?: false
        // Valid when any entry holds a value or the entry maximum has been reached.
        allValid.postValue(hasValue || maxReached.value == true)
    }

    companion object {

        private fun copyList(list: List<Param>): List<Param> = list.toList()
    }
}
