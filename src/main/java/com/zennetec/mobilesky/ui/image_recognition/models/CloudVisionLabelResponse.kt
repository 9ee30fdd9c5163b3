/*
 * Returns the first response's objects, or an empty list when responses, that entry or its objects
 * are null.
 */
package com.zennetec.mobilesky.ui.image_recognition.models

data class CloudVisionLabelResponse(
    private val responses: List<VisionResponse>?
) {
    val objects: List<VisionObject>
        get() = responses?.firstOrNull()?.objects ?: emptyList()
}
