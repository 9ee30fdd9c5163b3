/*
 * Gson-mapped entry that pairs a platform with its recording flag. The private setters leave
 * filling it to deserialization, and equality compares both fields.
 */
package com.zennetec.sdk.properties

import com.google.gson.annotations.SerializedName

class VideoSettings {
    @SerializedName("Platform")
    var platform: Platform? = null
        private set

    @SerializedName("VideoRecordingEnabled")
    var videoRecordingEnabled: Boolean? = null
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is VideoSettings) return false
        if (platform != other.platform) return false
        if (videoRecordingEnabled != other.videoRecordingEnabled) return false
        return true
    }

    override fun hashCode(): Int {
        val result = (platform?.hashCode() ?: 0) * 31
        return result + (videoRecordingEnabled?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "VideoSettings(platform=$platform, videoRecordingEnabled=$videoRecordingEnabled)"
    }

    /**
     * The JSON value "1" maps to ANDROID, the entry the analytics repo looks for. Gson leaves
     * platform null for any value not listed here.
     */
    enum class Platform {
        @SerializedName("0")
        IOS,

        @SerializedName("1")
        ANDROID
    }
}
