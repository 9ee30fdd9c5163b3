/*
 * Supplies one regex matcher over text, for either web URLs via the platform pattern or email
 * addresses.
 */
package com.zennetec.nowchat.utilities

import android.util.Patterns
import java.util.regex.Matcher
import java.util.regex.Pattern

sealed class VATextMatcher {
    abstract val matcher: Matcher

    class Web(val text: CharSequence) : VATextMatcher() {
        override val matcher: Matcher = Patterns.WEB_URL.matcher(text)
    }

    class Email(text: CharSequence) : VATextMatcher() {
        /**
         * Requires a final label of at least two letters.
         */
        private val emailPattern = "([a-zA-Z0-9._%+-]+@[a-zA-Z0-9.-]+\\.[a-zA-Z]{2,})"

        override val matcher: Matcher = Pattern.compile(emailPattern).matcher(text)
    }
}
