/*
 * Drives ListPickerRepo.optionSelected and reads the resulting list from selectedOptionsLiveData.
 * It runs under Robolectric so a main Looper exists for the repo's LiveData to use.
 */
package com.zennetec.nowchat.repo

import android.os.Looper
import com.zennetec.nowchat.ui.models.Option
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ListPickerRepoTest {
    @Test
    fun selectionIsKeptOncePerValueAndDroppedByValue() {
        val repo = ListPickerRepo()
        fun pick(option: Option<String>) {
            repo.optionSelected(option)
            // Idling the main looper after each pick lets any work the repo posted to the main
            // thread run before the LiveData value is read.
            shadowOf(Looper.getMainLooper()).idle()
        }
        pick(Option("Red", "r", selected = true))
        pick(Option("Blue", "b", selected = true))
        // A second option with value "r" adds nothing, even with a new label, and "r" keeps its
        // first position. Identity is the value, not the label.
        pick(Option("Red again", "r", selected = true))
        assertEquals(listOf("r", "b"), repo.selectedOptionsLiveData.value!!.map { it.value })

        // An option with selected = false removes the entry with the same value; order of the rest
        // is kept.
        pick(Option("Red", "r", selected = false))
        assertEquals(listOf("b"), repo.selectedOptionsLiveData.value!!.map { it.value })
    }
}
