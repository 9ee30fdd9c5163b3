/*
 * Declares conversation queries and deletes on top of BaseDao's methods.
 */
package com.zennetec.nowchat.repo

interface ConversationDao : BaseDao<Conversation> {
    fun getAll(): List<Conversation>

    fun getTopicNameForConversation(id: String): String?

    fun deleteAll()
}
