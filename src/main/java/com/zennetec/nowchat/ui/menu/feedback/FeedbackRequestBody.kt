/*
 * Holds the JSON body for the feedback GraphQL mutation: a fixed query text, the variables, and an
 * optional guest session identifier. The query is flattened to one line by removing four-space
 * runs and turning newlines into spaces, and each ${'$'} puts a literal dollar sign before a
 * GraphQL variable name.
 */
package com.zennetec.nowchat.ui.menu.feedback

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedbackRequestBody(
        val query: String = """
        mutation(${'$'}messageId: String!, ${'$'}value: String!, ${'$'}cardIndex: String, ${'$'}additionalData: String, ${'$'}guestSessionIdentifier: String) {
            now {
                lanviToUtility {
                    sendFeedback(feedback:{
                        messageId: ${'$'}messageId,
                        value: ${'$'}value,
                        cardIndex: ${'$'}cardIndex,
                        additionalData: ${'$'}additionalData
                    },
                    guestSessionIdentifier: ${'$'}guestSessionIdentifier)
                }
            }
        }
    """
                .replace("    ", "")
                .replace("\n", " "),
        val variables: FeedbackVariables,
        val guestSessionIdentifier: String? = null,
) {
    companion object {
        /**
         * Converts cardIndex to a String because the mutation declares cardIndex as String; a null
         * index stays null.
         */
        fun build(
                messageId: String,
                cardIndex: Int? = null,
                value: FeedbackType,
                additionalData: String? = null,
                guestSessionIdentifier: String? = null
        ): FeedbackRequestBody =
                FeedbackRequestBody(
                        variables = FeedbackVariables(messageId, cardIndex?.toString(), value, additionalData),
                        guestSessionIdentifier = guestSessionIdentifier
                )
    }
}
