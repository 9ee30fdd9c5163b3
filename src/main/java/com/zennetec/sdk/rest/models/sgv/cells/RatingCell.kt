package com.zennetec.sdk.rest.models.sgv.cells

import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.general.IconModel

/**
 * A cell where the user rates by tapping one of [ratingSpanCount] icons. A spannable rating
 * highlights every icon up to the chosen one, a select rating only the chosen one.
 */
class RatingCell : Cell(CellType.SPANNABLE_RATING) {
    @SerializedName("RatingSpanCount")
    var ratingSpanCount: Int = 5

    @SerializedName("Rating")
    var lastSelectedRating: Int = 0

    @SerializedName("HighlightedIcons")
    var highlightedIcons: List<IconModel>? = null

    @SerializedName("UnhighlightedIcons")
    var unhighlightedIcons: List<IconModel>? = null

    @SerializedName("AllowRatingDeselection")
    var allowRatingDeselection: Boolean = false

    @SerializedName("RatingFieldId")
    var ratingFieldId: String? = null

    @SerializedName("ButtonId")
    var buttonId: String? = null

    @SerializedName("RatingValueVariable")
    var ratingValueVariable: String? = null

    @SerializedName("AnalyticDescriptions")
    var analyticDescriptions: List<String>? = null

    @SerializedName("TrackEvent")
    private var trackEvent: Boolean? = null

    @SerializedName("PlayCount")
    var playCount: Int = 0

    /** Whether a tap on a rating is sent to analytics. */
    fun trackEvent(): Boolean = trackEvent ?: false
}
