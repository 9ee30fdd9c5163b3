/*
 * Holds one detected object's name and score, either of which may be null.
 */
package com.zennetec.mobilesky.ui.image_recognition.models

data class VisionObject(
    val name: String?,
    val score: Float?
)
