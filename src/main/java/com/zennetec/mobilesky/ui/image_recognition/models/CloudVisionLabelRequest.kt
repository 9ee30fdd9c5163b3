/*
 * Wraps one base64-encoded image in a request list holding exactly one VisionRequest.
 */
package com.zennetec.mobilesky.ui.image_recognition.models

class CloudVisionLabelRequest(base64Image: String) {
    val requests: List<VisionRequest> = listOf(VisionRequest(base64Image))
}
