/*
 * Checks that DecimalInputFilter, set as the only filter of an EditText, lets through edits that
 * still leave a number or its start, such as a lone minus, and rejects the others.
 */
package app.ui.components

import android.text.InputFilter
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DecimalInputFilterTest {
    private fun field() = EditText(RuntimeEnvironment.getApplication()).apply {
        filters = arrayOf<InputFilter>(DecimalInputFilter())
    }

    @Test
    fun keepsEditsThatLeaveANumberAndRejectsOthers() {
        val field = field()
        field.append("-")
        field.append("12")
        field.append(".5")
        assertEquals("-12.5", field.text.toString())
        field.append("x")
        // A second decimal point would give "-12.5.", so it is rejected just like the letter.
        field.append(".")
        assertEquals("-12.5", field.text.toString())
        field.text.delete(0, 1)
        assertEquals("12.5", field.text.toString())
    }
}
