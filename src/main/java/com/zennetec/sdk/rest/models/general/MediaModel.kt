/*
 * Describes one media item (image, video, file or HTML snippet) read from JSON through the Gson
 * names, and decides whether it is worth rendering. validateAsync first checks isEmpty, which
 * looks at html for HTML items and at the UrlModel for everything else. It then probes the video
 * URL from UrlModel.getFullVideoUrl over the network and caches the answer in isValid.
 * writeToParcel and CREATOR must read fields in exactly the order they are written. Equality and
 * hashing cover the six constructor fields and leave the cached validity out.
 */
package com.zennetec.sdk.rest.models.general

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import logging.Logger
import okhttp3.OkHttpClient
import okhttp3.Request

data class MediaModel(
    @SerializedName("Id") private val rawId: String?,
    @SerializedName("Type") val type: Type?,
    @SerializedName("ContentType") val contentType: String?,
    @SerializedName("URL") val url: UrlModel?,
    @SerializedName("HTMLString") var html: String?,
    @SerializedName("PlaybackMode") var playbackMode: PlaybackMode? = PlaybackMode.FULL_SCREEN
) : Parcelable {

    /**
     * A null rawId reads as an empty string, so callers never see null here; equals, hashCode and
     * the parcel still use rawId itself.
     */
    val id get() = rawId ?: ""

    enum class Type {
        @SerializedName("image") IMAGE,
        @SerializedName("video") VIDEO,
        @SerializedName("file") FILE,
        @SerializedName("html") HTML
    }

    enum class PlaybackMode {
        @SerializedName("Inline") INLINE,
        @SerializedName("FullScreen") FULL_SCREEN
    }

    /** Cached result to prevent unnecessary validation */
    private var isValid: Boolean? = null

    /**
     * Checks asynchronously if the device should render this @MediaModel by checking [isEmpty] and whether its
     * video URL can be loaded. The @MediaModel should be considered invalid if [isEmpty] is true.
     */
    @SuppressLint("CheckResult")
    fun validateAsync(callback: (Boolean) -> Unit) {
        when {
            // A cached answer is returned at once on the calling thread. The cache is not
            // parceled, so a copy rebuilt from a Parcel validates again.
            isValid != null -> callback(isValid!!)
            isEmpty() -> {
                isValid = false
                callback(false)
            }
            else -> {
                // The request runs on the IO scheduler and results come back on the main thread.
                // The call completing without an exception counts as valid, whatever the response
                // status, and any thrown error stores false.
                url?.getFullVideoUrl()?.takeUnless { it.isBlank() }?.let { url ->
                    Completable.fromAction {
                        OkHttpClient().newCall(Request.Builder().url(url).build()).execute()
                    }
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError { Logger.log("$url model failed to load") }
                        .subscribe(
                            {
                                isValid = true
                                callback(true)
                            },
                            {
                                isValid = false
                                callback(false)
                            }
                        )
                }
            }
        }
    }

    /**
     * HTML items are empty when html is null or blank. Every other type, null included, defers to
     * UrlModel.isEmpty, and a missing url counts as empty.
     */
    fun isEmpty() = when (type) {
        Type.HTML -> html.isNullOrBlank()
        else -> url?.isEmpty() ?: true
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(rawId)
            // Nullable enums are written as a flag followed by the name: VIDEO gives 1 and
            // "VIDEO", while null gives only 0. createFromParcel reads the flag first to know
            // whether a name follows.
            if (type == null) writeInt(0) else {
                writeInt(1)
                writeString(type.name)
            }
            writeString(contentType)
            writeParcelable(url, flags)
            writeString(html)
            val mode = playbackMode
            if (mode == null) writeInt(0) else {
                writeInt(1)
                writeString(mode.name)
            }
        }
    }

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MediaModel) return false
        if (rawId != other.rawId) return false
        if (type != other.type) return false
        if (contentType != other.contentType) return false
        if (url != other.url) return false
        if (html != other.html) return false
        if (playbackMode != other.playbackMode) return false

        return true
    }

    override fun hashCode(): Int {
        var result = rawId?.hashCode() ?: 0
        result = 31 * result + (type?.hashCode() ?: 0)
        result = 31 * result + (contentType?.hashCode() ?: 0)
        result = 31 * result + (url?.hashCode() ?: 0)
        result = 31 * result + (html?.hashCode() ?: 0)
        result = 31 * result + (playbackMode?.hashCode() ?: 0)
        return result
    }

    override fun toString() =
        "MediaModel(id=$rawId, type=$type, contentType=$contentType, url=$url, html=$html, playbackMode=$playbackMode)"

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<MediaModel> {
            override fun createFromParcel(dest: Parcel?): MediaModel {
                // Reads must mirror writeToParcel in order. Type.valueOf and PlaybackMode.valueOf
                // throw if a written name no longer matches a constant.
                return with(dest!!) {
                    MediaModel(
                        readString(),
                        if (readInt() == 0) null else Type.valueOf(readString()!!),
                        readString(),
                        readParcelable(MediaModel::class.java.classLoader),
                        readString(),
                        if (readInt() == 0) null else PlaybackMode.valueOf(readString()!!)
                    )
                }
            }

            override fun newArray(p0: Int): Array<MediaModel?> = arrayOfNulls(p0)
        }
    }
}
