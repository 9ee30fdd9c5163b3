/*
 * Sets an accessibility node-info lambda on the ranking value layout that announces it as a button
 * and builds a spoken description from the mandatory flag, the upload state and the texts on
 * screen.
 */
package app.common

import android.content.res.Resources
import android.widget.Button

import androidx.lifecycle.LiveData

import app.databinding.RankingBinding
import app.res.ResourceIds

import com.zennetec.sdk.utils.AccessibilityUtils

import javax.inject.Inject

class AccessibilityBinder @Inject constructor(private val resources: Resources) {


    fun bindAccessibility(
        binding: RankingBinding,
        isMandatory: Boolean,
        isUploadingValues: LiveData<List<String>>?
    ) {
        with(AccessibilityUtils) {
            binding.valueLayout.setAccessibilityNodeInfo {
                val selectedValuesText = binding.selectedValuesText.text
                val emptyValuesText = binding.emptyValuesText.text
                roleDescription = Button::class.java.simpleName
                // The three parts are always joined with ", ", even when a part is empty. For
                // example, a non-mandatory field whose LiveData holds an empty list gives ",
                // <empty text>, <selected text>". A null LiveData, a null value or a non-empty
                // list picks the uploading string instead.
                contentDescription = (if (isMandatory) resources.getString(
                    ResourceIds.mandatory
                ) else "") + ", " +
                        (if (isUploadingValues == null || isUploadingValues.value == null || isUploadingValues.value?.isNotEmpty() == true) resources.getString(
                            ResourceIds.uploadingValues
                        ) else emptyValuesText) + ", " + selectedValuesText
            }
        }
    }
}
