package com.zennetec.mobilesky.ui.environments

/**
 * The advanced options of an instance entry: whether it is reached through a mobile hop, with
 * which hop task, and whether it opens in read-write mode.
 */
data class EnvironmentAdvancedSettings(
    @get:JvmName("isMobileHop")
    val mobileHop: Boolean,
    @get:JvmName("isReadWriteMode")
    val readWriteMode: Boolean,
    val hopTaskNumber: String?,
)
