package app.veldavex

import h9.c

/**
 * Client script entity mapped from JSON.
 */
data class ClientsScriptEntity(
    /** Id of the script */
    @c("Id")
    var id: String,

    /** The script content */
    @c("Script")
    var script: String,

    /** Hash of the script */
    @c("Hash")
    var hash: String,

    /** Scope that the script belongs to */
    @c("Scope")
    var scope: String?
)
