package com.zennetec.sdk.rest.models.visualization

/**
 * Where the visualizations being loaded are shown: in the sections of a landing page (ALP) or
 * alone on a screen of their own (SCREEN).
 */
enum class TargetDisplayType {
    ALP,
    SCREEN
}
