/*
 * Holds the list-picker selection as LiveData, adding or removing options as they are toggled and
 * matching them by value.
 */
package com.zennetec.nowchat.repo

import androidx.lifecycle.MutableLiveData
import com.zennetec.nowchat.NowChatScope
import com.zennetec.nowchat.ui.models.Option
import javax.inject.Inject

/**
 * ListPickerRepo stores the options selected in a list picker.
 */
@NowChatScope
class ListPickerRepo @Inject constructor() {

    val selectedOptionsLiveData = MutableLiveData(emptyList<Option<*>>())
    var searchResults = Pair<String?, Int?>(null, null)
    lateinit var messageId: String
        private set

    /**
     * A different Option object with an equal value counts as already present.
     */
    fun listContains(option: Option<*>): Boolean {
        val currentList = selectedOptionsLiveData.value
        return currentList?.firstOrNull { it.value == option.value } != null
    }

    private fun removeOption(list: MutableList<Option<*>>, option: Option<*>) {
        val currentList = selectedOptionsLiveData.value
        if (currentList != null) {
            val matchingOption = currentList.firstOrNull { it.value == option.value }
            if (matchingOption != null) {
                list.remove(matchingOption)
            }
        }
    }

    /**
     * postValue applies later on the main thread, while clearNow sets the value at once and must
     * run on the main thread.
     */
    fun clear() {
        selectedOptionsLiveData.postValue(emptyList())
    }

    fun clearNow() {
        selectedOptionsLiveData.value = emptyList()
    }

    /**
     * Edits a copy of the list: a deselected option is removed by value, and a selected one is
     * added only when no entry has its value.
     */
    fun optionSelected(option: Option<*>) {
        val newList = selectedOptionsLiveData.value?.toMutableList() ?: ArrayList()
        if (!option.selected) {
            removeOption(newList, option)
        } else if (!listContains(option)) {
            newList.add(option)
        }
        selectedOptionsLiveData.postValue(newList)
    }

    fun saveMessageId(id: String) {
        this.messageId = id
    }
}
