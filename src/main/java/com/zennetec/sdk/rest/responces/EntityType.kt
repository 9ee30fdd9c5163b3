/*
 * Lists entity kinds and maps the JSON strings "Segments" and "ItemViews" to their constants.
 */
package com.zennetec.sdk.rest.responces

import com.google.gson.annotations.SerializedName

enum class EntityType {
    UNKNOWN,

    @SerializedName("Segments")
    SEGMENT,

    @SerializedName("ItemViews")
    ITEMVIEW
}
