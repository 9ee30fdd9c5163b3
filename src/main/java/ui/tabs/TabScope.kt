/*
 * Names three tab scopes, and each serialized name and value equals its constant's name.
 */
package ui.tabs

import com.google.gson.annotations.SerializedName

enum class TabScope(
    val value: String
) {
    @SerializedName("NONE")
    NONE("NONE"),

    @SerializedName("ALL_TABS")
    ALL_TABS("ALL_TABS"),

    @SerializedName("CURRENT_TAB")
    CURRENT_TAB("CURRENT_TAB");
}
