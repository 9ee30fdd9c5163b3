/*
 * Builds one request entry from a base64 image: a features map whose type is OBJECT_LOCALIZATION
 * and an image map whose content is the image string.
 */
package com.zennetec.mobilesky.ui.image_recognition.models

class VisionRequest(base64Image: String) {
    val features: Map<String, String> = mapOf(
        TYPE to OBJECT_LOCALIZATION
    )

    val image: Map<String, String> = mutableMapOf(
        CONTENT to base64Image
    )

    companion object {
        private const val TYPE = "type"
        private const val OBJECT_LOCALIZATION = "OBJECT_LOCALIZATION"
        private const val CONTENT = "content"
    }
}
