package com.zennetec.sdk.rest.models.sgv.cells

import com.google.gson.annotations.SerializedName

/**
 * A cell of text, plain or HTML, that can be expanded when long. A text cell with a link counts
 * as fulfilled once the link has been opened ([clickCount]).
 */
class TextCell : Cell(CellType.TEXT) {
    @SerializedName("Value", alternate = ["Text"])
    var value: String? = null

    @SerializedName("IsHtml")
    var isHtml: Boolean = false

    /** Client state: the user expanded the text. */
    @Transient
    var isExpanded: Boolean = false

    @SerializedName("ClickCount")
    var clickCount: Int = 0

    /** The label of the link that expands a long text; null uses the app's own label. */
    @SerializedName("ShowMoreLabel")
    var showMoreLabel: String? = null

    override fun equals(other: Any?): Boolean =
        super.equals(other) && other is TextCell && value == other.value && isHtml == other.isHtml &&
            clickCount == other.clickCount

    override fun hashCode(): Int = 31 * super.hashCode() + (value?.hashCode() ?: 0)
}
