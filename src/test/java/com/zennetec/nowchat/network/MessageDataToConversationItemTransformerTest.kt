/*
 * Checks the top-level helpers that classify a chat message from its raw data map. The "direction"
 * entry decides client versus server. A response value counts only when it sits inside a
 * "richControl" map. The NLU flag counts only when it is a real Boolean true inside that same map.
 */
package com.zennetec.nowchat.network

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class MessageDataToConversationItemTransformerTest {

    /**
     * Every case uses MessageType.UNKNOWN_MESSAGE, so only the data map can change the outcome.
     */
    private fun info(data: Map<String, Any>) = MessageInfo(data, MessageType.UNKNOWN_MESSAGE)

    @Test
    fun directionTellsClientFromServerMessages() {
        // "inbound" marks a client message and "outbound" a server one, so one value never
        // satisfies both helpers.
        assertTrue(isClientMessage(info(mapOf("direction" to "inbound"))))
        assertFalse(isServerMessage(info(mapOf("direction" to "inbound"))))
        assertTrue(isServerMessage(info(mapOf("direction" to "outbound"))))
        // No direction is neither
        assertFalse(isClientMessage(info(mapOf())))
        assertFalse(isServerMessage(info(mapOf())))
    }

    @Test
    fun responseValueNeedsValueInsideRichControlMap() {
        assertTrue(hasResponseValue(info(mapOf("richControl" to mapOf("value" to "yes")))))
        assertFalse(hasResponseValue(info(mapOf("richControl" to mapOf("uiType" to "Boolean")))))
        // When "richControl" is a plain string rather than a map, no lookup happens inside it,
        // even if the string reads "value".
        assertFalse(hasResponseValue(info(mapOf("richControl" to "value"))))
        assertFalse(hasResponseValue(info(mapOf("value" to "yes"))))
    }

    @Test
    fun nluControlOnlyWhenFlagIsBooleanTrue() {
        assertTrue(info(mapOf("richControl" to mapOf("nluTextEnabled" to true))).isNLUControl())
        assertFalse(info(mapOf("richControl" to mapOf("nluTextEnabled" to false))).isNLUControl())
        // The string "true" is rejected, so a server sending the flag as text reads as not NLU.
        assertFalse(info(mapOf("richControl" to mapOf("nluTextEnabled" to "true"))).isNLUControl())
        assertFalse(info(mapOf()).isNLUControl())
    }
}
