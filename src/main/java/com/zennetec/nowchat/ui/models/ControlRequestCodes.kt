/*
 * Integer request codes that tell camera permission, image capture, image selection and file
 * selection results apart.
 */
package com.zennetec.nowchat.ui.models

enum class ControlRequestCodes(val value: Int) {
    PERMISSIONS_REQUEST_CAMERA(0),
    REQUEST_IMAGE_CAPTURE(1),
    REQUEST_IMAGE_SELECTION(2),
    REQUEST_FILE_SELECTION(3)
}
