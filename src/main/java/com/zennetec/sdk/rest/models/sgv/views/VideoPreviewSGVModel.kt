/*
 * Video cell model holding a cell id and a nullable video URL, both private constructor values
 * exposed through getters, with type fixed to VIDEO.
 */
package com.zennetec.sdk.rest.models.sgv.views

import org.parceler.Parcel

@Parcel
data class VideoPreviewSGVModel(
    private val cellId: String = "",
    private val videoUrl: String? = ""
) : SGVModel(), CellSGV {

    override fun getCellId(): String = cellId

    fun getVideoUrl(): String? = videoUrl

    override fun getType(): SGVType = SGVType.VIDEO

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        if (!super.equals(other)) return false

        other as VideoPreviewSGVModel

        if (cellId != other.cellId) return false
        if (videoUrl != other.videoUrl) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + cellId.hashCode()
        // A null videoUrl contributes 0, so hashing is defined for the nullable value.
        result = 31 * result + (videoUrl?.hashCode() ?: 0)
        return result
    }
}
