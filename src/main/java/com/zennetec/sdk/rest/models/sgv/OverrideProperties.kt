package com.zennetec.sdk.rest.models.sgv

import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.general.IconModel
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class OverrideProperties(
    @SerializedName("IsHidden")
    private val isHidden: Boolean?,
    @SerializedName("TextDecorator")
    var TextDecorator: IconModel? = null,
    @SerializedName("FontColor")
    var fontColor: String? = null,
    @SerializedName("BackgroundColor")
    var backgroundColor: String? = null,
    @SerializedName("IsDisabled")
    private val isDisabled: Boolean? = null,
    @SerializedName("Typography")
    var typography: String? = null,
) : Parcelable {

    /**
     * A missing IsDisabled means enabled.
     */
    fun isDisabled(): Boolean = isDisabled ?: false

    // isHidden property specifies whether an item should be hidden or not
    // if the raw isHidden value is null an item is considered visible
    fun isHidden(): Boolean = isHidden ?: false

    /**
     * True only when the server sent IsHidden, so a missing flag leaves visibility unchanged
     * instead of forcing visible.
     */
    fun shouldIsHiddenBeApplied(): Boolean {
        return isHidden != null
    }
}
