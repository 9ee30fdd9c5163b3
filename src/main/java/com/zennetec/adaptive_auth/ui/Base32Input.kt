package com.zennetec.adaptive_auth.ui

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import java.util.Locale

/**
 * Normalizes Base32 input into groups of 6 characters separated by spaces.
 */
internal object Base32Input
{
    // Matches anything outside the Base32 alphabet A–Z and 2–7; lower-case letters are kept and
    // upper-cased afterwards.
    private val invalidCharPattern = "[^ABCDEFGHIJKLMNOPQRSTUVWXYZ234567]".toRegex(RegexOption.IGNORE_CASE)


    // Example: "ab c1 8defgh" gives "ABCDEF GH", since 1 and 8 are not Base32.
    fun normalizeBase32(input: String, includeSpaceSeparators: Boolean = true): String
    {
        val replaced = input.replace(invalidCharPattern, "").uppercase(Locale.ROOT)
        return if (includeSpaceSeparators)
            replaced.chunked(6).joinToString(" ")
        else
            replaced
    }


    class Base32TextWatcher : TextWatcher
    {
        private var editText: EditText? = null


        fun attachTo(editText: EditText)
        {
            // Detaches from any previous field so one watcher never edits two fields.
            this.editText?.removeTextChangedListener(this)

            this.editText = editText
            editText.addTextChangedListener(this)
        }


        override fun afterTextChanged(editable: Editable)
        {
        }



        override fun beforeTextChanged(old: CharSequence?, start: Int, count: Int, after: Int)
        {
        }



        override fun onTextChanged(newSequence: CharSequence?, start: Int, before: Int, count: Int)
        {
            timber.log.Timber.d("onTextChanged $newSequence start $start before $before count $count")

            if (newSequence == null) return

            // The listener is removed while the text is rewritten so setText does not re-enter
            // this method; it is added back at the end.
            editText?.removeTextChangedListener(this)
            var cursorPosition = start + count

            timber.log.Timber.d("newString length ${newSequence.length}")

            // If the space after a group of 6 characters was deleted, drop the last character
            // as well so the text can go through the normal machinery.
            val deletingSpace =
                    before == 1 && count == 0 && (newSequence.length).mod(7) == 6
            val textWithoutSpace: CharSequence = if (deletingSpace)
                newSequence.subSequence(0, newSequence.length - 1).toString()
            else
                newSequence

            val newText = normalizeBase32(textWithoutSpace.toString())

            // Unless a space was just deleted, when the cleaned text fills whole groups of 6
            // characters (fewer than 24 in total), add a space and move the cursor ahead by 2.
            val normalizedTextNoWhitespace = normalizeBase32(textWithoutSpace.toString(), false)
            val loweredWhitespaceLength = normalizedTextNoWhitespace.length
            val applyFormattingAfterSix =
                    (textWithoutSpace == newSequence && loweredWhitespaceLength.mod(6) == 0)
            // The cap of 24 avoids a trailing space after the fourth and final group.
            val textToDisplay = if (applyFormattingAfterSix
                    && normalizedTextNoWhitespace.length < 24)
            {
                cursorPosition += 2
                timber.log.Timber.d("Appending a space; cursorPosition now $cursorPosition")
                "$newText "
            }
            else
            {
                // Typing that puts the cursor on a space position, which is every seventh index,
                // moves it past the space.
                if ((count > before) && (cursorPosition.mod(7) == 0))
                    cursorPosition++
                newText
            }

            // If too long, chop down to the maximum length of 27 characters.
            val displayText = if (textToDisplay.length > 27)
            {
                timber.log.Timber.d("string size ${textToDisplay.length} greater than 27")
                textToDisplay.substring(0, 27)
            }
            else
                textToDisplay

            // Only update the displayed text when it actually differs.
            if (editText?.text.toString() != displayText)
            {
                timber.log.Timber.d("Updating text to $displayText")
                editText?.setText(displayText)
            }

            timber.log.Timber.d("position $cursorPosition character: ${displayText.getOrNull(cursorPosition)}")
            // Clamping keeps setSelection within the new text, which may be shorter than the
            // computed position after filtering or truncation.
            cursorPosition = when
            {
                (cursorPosition > displayText.length) -> displayText.length
                (cursorPosition < 0) -> 0
                else -> cursorPosition
            }

            timber.log.Timber.d("Moving cursor to position $cursorPosition")

            // Move the cursor only if it is not already there.
            if (editText?.selectionEnd != cursorPosition)
                editText?.setSelection(cursorPosition)

            editText?.addTextChangedListener(this)
        }
    }
}
