/*
 * Names where a button is placed, read from JSON by Gson, which accepts the primary name or the
 * alternate spelling in each annotation.
 */
package metadata

import com.google.gson.annotations.SerializedName

enum class PlacementType(private val asString: String) {
    /**
     * Here the JSON name and getAsString differ: JSON uses QUICK_ACTION or Quick action, while
     * getAsString returns Quick action.
     */
    @SerializedName("QUICK_ACTION", alternate = ["Quick action"])
    QUICK_ACTION("Quick action"),

    @SerializedName("TOP", alternate = ["top"])
    TOP("TOP"),

    @SerializedName("LIST_ITEM", alternate = ["list_item"])
    LIST_ITEM("LIST_ITEM"),

    @SerializedName("TOP ICON", alternate = ["top icon"])
    TOP_ICON("TOP ICON"),

    @SerializedName("FIELD", alternate = ["field"])
    FIELD("FIELD"),

    @SerializedName("FOOTER", alternate = ["footer"])
    FOOTER("FOOTER"),


    @SerializedName("LEADING_SWIPE", alternate = ["leading_swipe"])
    LEADING_SWIPE("LEADING_SWIPE"),


    @SerializedName("TRAILING_SWIPE", alternate = ["trailing_swipe"])
    TRAILING_SWIPE("TRAILING_SWIPE"),

    @SerializedName("HEADER", alternate = ["header"])
    HEADER("HEADER"),

    @SerializedName("CHART_SCREEN_HEADER", alternate = ["chart_screen_header"])
    CHART_SCREEN_HEADER("CHART_SCREEN_HEADER"),

    @SerializedName("MEDIA_SECTION", alternate = ["media_section"])
    MEDIA_SECTION("MEDIA_SECTION"),

    /**
     * Has no annotation, so Gson matches only the constant name Unknown; this enum does not map
     * unrecognised strings to it.
     */
    Unknown("Unknown");

    fun getAsString(): String = asString
}
