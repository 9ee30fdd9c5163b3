/*
 * Holds a media section: Gson fills the id, headline, description and button, and the app sets the
 * media itself later. The parcel constructor reads in the order writeToParcel writes, after the
 * base fields, and the transient media is parceled as well. The section counts as empty until
 * media is set, but it never reports loading, since isLoading is left to the base class.
 */
package com.zennetec.sdk.rest.models.clp.sections

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.zennetec.sdk.rest.models.general.MediaModel

/**
 * A section that shows one piece of media, by its id among the launcher's media.
 */
class AlpMediaSectionModel : AlpSectionModel {

    @SerializedName("MediaId")
    var mediaId: String? = null

    /**
     * Gson skips this field; it is still written to and read from the parcel.
     */
    @Transient
    var media: MediaModel? = null

    @SerializedName("HeadLine")
    var headLine: String? = null

    @SerializedName("Description")
    var description: String? = null

    @SerializedName("Button")
    var button: ActionButtonModel? = null

    /** Only the media shows: the section has no headline, description or button. */
    fun isAdditionalDataHidden(): Boolean =
        headLine.isNullOrEmpty() && description.isNullOrEmpty() && button == null

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        mediaId = parcel.readString()
        media = parcel.readParcelable(MediaModel::class.java.classLoader)
        headLine = parcel.readString()
        description = parcel.readString()
        button = parcel.readParcelable(ActionButtonModel::class.java.classLoader)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeString(mediaId)
        parcel.writeParcelable(media, flags)
        parcel.writeString(headLine)
        parcel.writeString(description)
        parcel.writeParcelable(button, flags)
    }

    /**
     * Only the media decides emptiness; a headline or button without media still counts as empty.
     */
    override fun isEmpty(): Boolean = media == null

    override fun clone(): AlpSectionModel = AlpMediaSectionModel().also { it.copyFrom(this) }

    /**
     * References are shared, not copied, so the copy and the source point at the same media and
     * button objects.
     */
    override fun copyFrom(source: AlpSectionModel) {
        super.copyFrom(source)
        if (source is AlpMediaSectionModel) {
            mediaId = source.mediaId
            media = source.media
            headLine = source.headLine
            description = source.description
            button = source.button
        }
    }

    /**
     * The base equals has already checked the class; beyond that, only the id and the media are
     * compared.
     */
    override fun equals(other: Any?): Boolean =
        super.equals(other) && other is AlpMediaSectionModel && mediaId == other.mediaId && media == other.media

    /**
     * Hashes only the id, which equals also compares, so equal sections hash equally.
     */
    override fun hashCode(): Int = 31 * super.hashCode() + (mediaId?.hashCode() ?: 0)

    /**
     * A companion object named CREATOR becomes the static CREATOR field that Android looks up when
     * reading the parcel.
     */
    companion object CREATOR : Parcelable.Creator<AlpMediaSectionModel> {
        override fun createFromParcel(parcel: Parcel): AlpMediaSectionModel = AlpMediaSectionModel(parcel)

        override fun newArray(size: Int): Array<AlpMediaSectionModel?> = arrayOfNulls(size)
    }
}
