package com.zennetec.sdk.rest.responces

/**
 * One notification preference of a category, with its record per channel. [active] and
 * [readOnly] are not read from the server: they are set for the channel the screen shows, from
 * that channel's record. Property names are the JSON keys, as in the other preference responses.
 */
data class Preference(
    val name: String,
    var records: List<Record>,
    val notification: Notification,
    val category: Category? = null,
) {
    var active: Boolean = false
        private set

    var readOnly: Boolean = false
        private set

    /** The record of the channel named [channelName]; null when the preference has none for it. */
    fun getRecordForCurrentChannel(channelName: String): Record? =
        records.firstOrNull { it.channel.name == channelName }

    /** Puts [record] in place of the channel's current record; other channels keep theirs. */
    fun replaceRecordForCurrentChannel(record: Record, channelName: String) {
        records = records.map { if (it.channel.name == channelName) record else it }
    }

    /** A channel without a record counts as off. */
    fun setIsActiveForCurrentChannel(channelName: String) {
        active = getRecordForCurrentChannel(channelName)?.active ?: false
    }

    /** A channel without a record counts as editable. */
    fun setIsReadOnlyForCurrentChannel(channelName: String) {
        readOnly = getRecordForCurrentChannel(channelName)?.readonly ?: false
    }
}
