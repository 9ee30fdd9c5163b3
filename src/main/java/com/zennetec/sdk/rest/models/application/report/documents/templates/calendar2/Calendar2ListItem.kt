/*
 * Holds one calendar v2 entry's start and end timestamps, read from the Start and End keys. It
 * reports the CALENDAR_V2 item type, opts out of refreshed items, and bases equality on the
 * parent's state plus both timestamps.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.calendar2

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItemType
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem

data class Calendar2ListItem(
    @SerializedName("Start")
    var startDate: Long,
    @SerializedName("End")
    var endDate: Long
) : ListTemplateItem() {

    override fun isRefreshedItemSupported(): Boolean = false

    override fun getItemType(): SGVItemType {
        return SGVItemType.CALENDAR_V2
    }

    /**
     * Replaces the generated equality, so super.equals must agree as well as both timestamps.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Calendar2ListItem) return false
        if (!super.equals(other)) return false

        if (startDate != other.startDate) return false
        if (endDate != other.endDate) return false

        return true
    }

    /**
     * Combines the same three parts that equals compares, using the usual 31 multiplier.
     */
    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + startDate.hashCode()
        result = 31 * result + endDate.hashCode()
        return result
    }
}
