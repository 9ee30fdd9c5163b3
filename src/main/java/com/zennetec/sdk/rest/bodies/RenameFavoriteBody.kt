/*
 * Body carrying the new favorite title; Gson reads the private field directly.
 */
package com.zennetec.sdk.rest.bodies

import com.google.gson.annotations.SerializedName

class RenameFavoriteBody(
    @SerializedName("Title")
    private val title: String,
)
