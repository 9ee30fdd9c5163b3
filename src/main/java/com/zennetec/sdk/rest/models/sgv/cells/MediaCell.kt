package com.zennetec.sdk.rest.models.sgv.cells

import android.content.res.Resources
import com.google.gson.annotations.SerializedName
import com.zennetec.mobilesky.R
import com.zennetec.sdk.offline.OfflineMediaRewriter
import com.zennetec.sdk.rest.models.general.MediaModel

/**
 * A cell that plays or shows a piece of media (video, audio, a web page, HTML). It counts as
 * fulfilled once played ([playCount]).
 */
open class MediaCell : Cell(CellType.MEDIA) {
    @SerializedName("Media")
    var media: MediaModel? = null

    @SerializedName("PlayCount")
    var playCount: Int = 0

    /**
     * Offline, replaces the images, videos and frames of the HTML media that are not stored on
     * the device with a placeholder.
     */
    fun rewriteHtml(rewriter: OfflineMediaRewriter, instanceUrl: String?, resources: Resources) {
        val model = media ?: return
        val html = model.html ?: return
        model.html = rewriter.rewriteHtml(html, instanceUrl ?: "", resources.getString(R.string.asset_offline), OFFLINE_ICON_SRC)
    }

    private companion object {
        const val OFFLINE_ICON_SRC = "file:///android_res/drawable/offline_cloud_icon"
    }
}
