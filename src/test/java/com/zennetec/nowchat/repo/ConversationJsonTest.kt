/*
 * Reads and writes Conversation and ChatMessage JSON through a plain Moshi instance with no custom
 * adapters. The tests pin the server key names the models map from, the defaults for absent keys,
 * and a derived device type. They also pin the cases that throw: an unknown status string, or a
 * chat message without data.
 */
package com.zennetec.nowchat.repo

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import com.zennetec.nowchat.network.ChatMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class ConversationJsonTest {
    private val moshi = Moshi.Builder().build()
    private val conversations = moshi.adapter(Conversation::class.java)

    @Test
    fun readsServerNamesStatusesAndDerivesTheDeviceType() {
        // The JSON uses "topicId" and "topicTypeName" while the model exposes conversationId and
        // topicName. The unrecognised "extra" key is skipped rather than rejected.
        val c = conversations.fromJson(
            """{"topicId":"t1","topicTypeName":"Help","status":"CHAT-PROGRESS","partial":true,
               "deviceType":"ios","messages":[{"text":"hi"}],"extra":1}"""
        )!!
        assertEquals("t1", c.conversationId)
        assertEquals("Help", c.topicName)
        // The server string "CHAT-PROGRESS" becomes LIVE_AGENT_IN_PROGRESS, and that status
        // reports itself resumable.
        assertEquals(ConversationStatus.LIVE_AGENT_IN_PROGRESS, c.status)
        assertTrue(c.status!!.isResumable)
        assertEquals(true, c.partialBool)
        assertEquals(DeviceType.IOS, c.deviceType)
        assertEquals("hi", c.messages!![0]["text"])
        // Writing c and reading it back yields an equal Conversation, so the names written match
        // the names read.
        assertEquals(c, conversations.fromJson(conversations.toJson(c)))
    }

    @Test
    fun absentFieldsTakeTheDefaults() {
        // The device type "Android" comes out as DeviceType.UNKNOWN here, while "ios" above gave
        // IOS.
        val c = conversations.fromJson("""{"deviceType":"Android"}""")!!
        assertEquals("", c.conversationId)
        assertEquals(ConversationStatus.UNKNOWN, c.status)
        assertNull(c.messages)
        assertEquals(DeviceType.UNKNOWN, c.deviceType)
        assertEquals(false, c.deviceType.isConversationResumable)
    }

    @Test(expected = JsonDataException::class)
    fun refusesAnUnknownStatus() {
        // UNKNOWN is only the default for an absent status; a present but unrecognised string such
        // as "PAUSED" throws instead of falling back.
        conversations.fromJson("""{"topicId":"t1","status":"PAUSED"}""")
    }

    @Test
    fun chatMessagesNeedDataAndDefaultTypeAndSource() {
        val messages = moshi.adapter(ChatMessage::class.java)
        val m = messages.fromJson("""{"data":"hello"}""")!!
        // type and source default to "consumerTextMessage" and "client", and the defaults are
        // written back out by toJson.
        assertEquals(ChatMessage("hello", "consumerTextMessage", "client"), m)
        assertEquals("""{"data":"hello","type":"consumerTextMessage","source":"client"}""", messages.toJson(m))
        // data also accepts a number, and an explicit source overrides the "client" default.
        assertEquals("agent", messages.fromJson("""{"data":1,"source":"agent"}""")!!.source)
        try {
            // With no "data" key, reading throws JsonDataException. A try/catch is used so the
            // test fails with a clear message if it is accepted.
            messages.fromJson("""{"type":"x"}""")
            throw AssertionError("missing data was accepted")
        } catch (expected: JsonDataException) {
        }
    }
}
