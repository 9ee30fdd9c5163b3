package com.zennetec.sdk.rest.models.clp.sections

import com.google.gson.annotations.SerializedName

/** Whether a section's entries run across (scrolling sideways) or down. */
enum class SectionOrientation {
    @SerializedName("Horizontal", alternate = ["horizontal"])
    HORIZONTAL,

    @SerializedName("Vertical", alternate = ["vertical"])
    VERTICAL,
}
