package com.zennetec.nowchat.ui.controls.inline

/**
 * The sources for picked input: the camera, or storage for images or files.
 */
enum class ImageInputOptions {
  IMAGE_FROM_CAMERA, IMAGE_FROM_STORAGE, FILE_FROM_STORAGE
}
