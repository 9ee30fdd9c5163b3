/*
 * Binds the generic SGVGroup to Calendar2ListItem and passes every constructor argument through
 * unchanged and in the same order, so a group holds calendar v2 items.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.calendar2

import com.google.gson.JsonElement
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup

class Calendar2Group(
    id: String?,
    title: String?,
    paginationContext: JsonElement?,
    isLast: Boolean,
    groupState: SGVGroup.GroupState,
    items: List<Calendar2ListItem>?,
    windowSize: Int
) : SGVGroup<Calendar2ListItem>(
    id,
    title,
    paginationContext,
    isLast,
    groupState,
    items,
    windowSize
)
