/*
 * Supplies a fixed set of three conversation sections built in code, with no input and no state.
 * getSections is the single entry point; each Section bundles a title, a description, a show-more
 * flag and its conversation list, and each Conversation is made from one title string. The same
 * few titles repeat throughout, so entries are not unique within or across sections.
 */
package com.zennetec.nowchat.ui.models

/**
 * A Kotlin object, so there is one shared instance; it holds no fields, so every caller sees the
 * same data.
 */
object SampleDataProvider {
    /**
     * Builds everything inside the function body, so each call returns new list objects whose
     * content equals that of earlier calls.
     */
    fun getSections(): List<Section> {
        // Order is Active, Updates, Closed. Active holds 5 conversations and Closed holds 4, both
        // with enableShowMore false; Updates is the only section with enableShowMore true, and its
        // list is several times longer than the other two.
        return listOf(
            Section(
                title = "Active",
                description = "Ongoing chats you can interact with",
                enableShowMore = false,
                conversationList = listOf(
                    Conversation("What’s the vacation policy"),
                    Conversation("How do I access Concur"),
                    Conversation("Enter Your 2025 Goals"),
                    Conversation("What’s the vacation policy"),
                    Conversation("How do I access Concur")
                )
            ),
            Section(
                title = "Updates",
                description = "Important updates and reminders",
                enableShowMore = true,
                conversationList = listOf(
                    Conversation("What’s the vacation policy"),
                    Conversation("How do I access Concur"),
                    Conversation("Enter Your 2025 Goals"),
                    Conversation("What’s the vacation policy"),
                    Conversation("How do I access Concur"),
                    Conversation("Enter Your 2025 Goals"),
                    Conversation("What’s the vacation policy"),
                    Conversation("How do I access Concur"),
                    Conversation("Enter Your 2025 Goals"),
                    Conversation("What’s the vacation policy"),
                    Conversation("How do I access Concur"),
                    Conversation("Enter Your 2025 Goals"),
                    Conversation("What’s the vacation policy"),
                    Conversation("How do I access Concur"),
                    Conversation("Enter Your 2025 Goals"),
                    Conversation("What’s the vacation policy"),
                    Conversation("How do I access Concur"),
                    Conversation("Enter Your 2025 Goals"),
                    Conversation("What’s the vacation policy"),
                    Conversation("How do I access Concur"),
                    Conversation("Enter Your 2025 Goals"),
                    Conversation("What’s the vacation policy"),
                    Conversation("How do I access Concur"),
                    Conversation("Enter Your 2025 Goals"),
                    Conversation("What’s the vacation policy"),
                    Conversation("How do I access Concur"),
                    Conversation("Enter Your 2025 Goals"),
                    Conversation("What’s the vacation policy"),
                    Conversation("How do I access Concur"),
                    Conversation("Enter Your 2025 Goals"),
                    Conversation("What’s the vacation policy"),
                    Conversation("How do I access Concur"),
                    Conversation("Enter Your 2025 Goals"),
                    Conversation("How do I access Concur"),
                )
            ),
            Section(
                title = "Closed",
                description = "Read-only chats ended or older",
                enableShowMore = false,
                conversationList = listOf(
                    Conversation("What’s the vacation policy"),
                    Conversation("How do I access Concur"),
                    Conversation("Enter Your 2025 Goals"),
                    Conversation("How do I access Concur")
                )
            )
        )
    }
}
