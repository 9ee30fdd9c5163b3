package com.zennetec.mobilesky.utils

import android.graphics.Typeface
import android.text.SpannableString
import android.text.style.StyleSpan

/**
 * Helper that builds spans for marking part of a string as bold.
 */
class StyledTextUtils {
    companion object {
        fun boldTrailingText(fullText: String, textToBoldInverse: String): SpannableString {
            val spannable = SpannableString(fullText)
            // The first case-insensitive match decides where the bold starts; everything after it
            // is bold.
            val matchIndex = fullText.indexOf(textToBoldInverse, 0, ignoreCase = true)

            if (matchIndex >= 0) {
                // For example, "Sent to Bob" with "sent to " matches at 0 with length 8, so "Bob"
                // from index 8 to 11 is bold.
                val startIndexExclusive = matchIndex + textToBoldInverse.length
                spannable.setSpan(
                    StyleSpan(Typeface.BOLD),
                    startIndexExclusive,
                    fullText.length,
                    0,
                )
            }

            return spannable
        }
    }
}
