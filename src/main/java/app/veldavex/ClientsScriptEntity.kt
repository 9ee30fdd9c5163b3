package app.veldavex

import com.google.gson.annotations.SerializedName

/**
 * Client script entity mapped from JSON.
 */
data class ClientsScriptEntity(
    /** Id of the script */
    @SerializedName("Id")
    var id: String,

    /** The script content */
    @SerializedName("Script")
    var script: String,

    /** Hash of the script */
    @SerializedName("Hash")
    var hash: String,

    /** Scope that the script belongs to */
    @SerializedName("Scope")
    var scope: String?
)
