package metadata

import com.google.gson.annotations.SerializedName

/**
 * One element of the "ButtonInstances" metadata type: where a template shows a button.
 */
data class ButtonInstance(
    @SerializedName("UiLocation")
    val uiLocation: PlacementType? = null
)
