/*
 * One response whose localizedObjectAnnotations field Gson maps to objects, which stays null when
 * the field is absent.
 */
package com.zennetec.mobilesky.ui.image_recognition.models

import com.google.gson.annotations.SerializedName

data class VisionResponse(
    @SerializedName("localizedObjectAnnotations")
    val objects: List<VisionObject>?
)
