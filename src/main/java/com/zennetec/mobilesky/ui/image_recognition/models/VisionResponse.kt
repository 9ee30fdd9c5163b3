package com.zennetec.mobilesky.ui.image_recognition.models

import h9.c

/**
 * The serialized name maps the response's localized object annotations onto objects.
 */
data class VisionResponse(
    @c("localizedObjectAnnotations")
    val objects: List<VisionObject>?
)
