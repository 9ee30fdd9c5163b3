/*
 * Holds one script bundle decoded by Gson: free-form JSON variables, a list of script strings and
 * a version; Parceler's @Parcel enables parceling.
 */
package com.zennetec.sdk.rest.models.dynamic_menu

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import org.parceler.Parcel

@Parcel
class ScriptEnvironment {

    @SerializedName("ScriptVariables")
    var scriptVariables: JsonElement? = null

    @SerializedName("Scripts")
    var scripts: List<String>? = null

    @SerializedName("Version")
    var version: String? = null
}
