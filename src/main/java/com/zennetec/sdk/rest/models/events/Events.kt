/*
 * Filters a keyed event map down to entries of one type, keeping their keys; null-typed events
 * match neither filter.
 */
package com.zennetec.sdk.rest.models.events

fun Map<String, Event>.getOnButtonClickEvents(): List<Map.Entry<String, Event>> {
    return this.entries.filter { it.value.eventType == Event.EventType.OnButtonClick }
}

fun Map<String, Event>.getOnLoginEvents(): List<Map.Entry<String, Event>> {
    return this.entries.filter { it.value.eventType == Event.EventType.OnLogin }
}
