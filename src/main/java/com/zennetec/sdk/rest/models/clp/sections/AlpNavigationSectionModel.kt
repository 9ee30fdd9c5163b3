/*
 * Holds a navigation section: Gson reads the ids and layout settings, and the app sets the
 * resolved navigations later. Private nullable fields keep what the server sent, and public
 * getters replace a missing value with an empty list, ICON or VERTICAL. The parcel constructor
 * reads in the same order writeToParcel writes, after the base fields, including the transient
 * navigations. Emptiness depends on the resolved navigations, not on the ids.
 */
package com.zennetec.sdk.rest.models.clp.sections

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.clp.AlpNavigationModel
import kotlinx.parcelize.parcelableCreator

/**
 * A section of navigation entries (icons or rows) by their ids among the launcher's navigations,
 * drawn as [displayType], across or down, as tiles or not.
 */
class AlpNavigationSectionModel : AlpSectionModel {

    /**
     * Either JSON key fills this field; if both are present, the one Gson reads last is kept.
     */
    @SerializedName("NavigationIds", alternate = ["IconIds"])
    private var _iconIds: List<String>? = null

    @SerializedName("DisplayType")
    private var _displayType: DisplayType? = null

    @SerializedName("Orientation")
    private var _orientation: SectionOrientation? = null

    @SerializedName("DisplayFeedCount")
    var isDisplayFeedCount: Boolean = false

    @SerializedName("Tiles")
    var isTiles: Boolean = false

    @SerializedName("ColumnCount")
    var columnCount: Int = 0

    @SerializedName("WideScreenColumnCount")
    var wideScreenColumnCount: Int = 0

    /**
     * Gson skips this list, but it is parceled; it starts empty rather than null, so the section
     * never reports loading.
     */
    @Transient
    var navigations: List<AlpNavigationModel> = emptyList()

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        // A list written as null comes back null here, so a missing id list survives the parcel
        // and the getter still shows it as empty.
        _iconIds = parcel.createStringArrayList()
        // A null name maps to null, leaving the default to the displayType getter.
        _displayType = parcel.readString()?.let { DisplayType.valueOf(it) }
        _orientation = parcel.readString()?.let { SectionOrientation.valueOf(it) }
        isDisplayFeedCount = parcel.readInt() == 1
        isTiles = parcel.readInt() == 1
        columnCount = parcel.readInt()
        wideScreenColumnCount = parcel.readInt()
        // parcelableCreator finds the CREATOR of AlpNavigationModel; a null list comes back as
        // empty.
        navigations = parcel.createTypedArrayList(parcelableCreator<AlpNavigationModel>()).orEmpty()
    }

    val iconIds: List<String>
        get() = _iconIds.orEmpty()

    /** Icons unless the server says otherwise. */
    val displayType: DisplayType
        get() = _displayType ?: DisplayType.ICON

    /** Down unless the server says otherwise. */
    val orientation: SectionOrientation
        get() = _orientation ?: SectionOrientation.VERTICAL

    /** The section's navigation ids without those the feeds hide. */
    fun getNavigationIds(hiddenNavigationIds: Collection<String>?): List<String> =
        iconIds.filterNot { hiddenNavigationIds?.contains(it) == true }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        // The raw nullable fields are written, not the getters, so a default stays a default after
        // the parcel.
        parcel.writeStringList(_iconIds)
        parcel.writeString(_displayType?.name)
        parcel.writeString(_orientation?.name)
        parcel.writeInt(if (isDisplayFeedCount) 1 else 0)
        parcel.writeInt(if (isTiles) 1 else 0)
        parcel.writeInt(columnCount)
        parcel.writeInt(wideScreenColumnCount)
        parcel.writeTypedList(navigations)
    }

    /**
     * A section whose ids resolved to no navigations counts as empty, even if it lists ids.
     */
    override fun isEmpty(): Boolean = navigations.isEmpty()

    override fun clone(): AlpSectionModel = AlpNavigationSectionModel().also { it.copyFrom(this) }

    override fun copyFrom(source: AlpSectionModel) {
        super.copyFrom(source)
        if (source is AlpNavigationSectionModel) {
            // toList gives the copy its own list, so changing one section's list does not change
            // the other.
            _iconIds = source._iconIds?.toList()
            _displayType = source._displayType
            _orientation = source._orientation
            isDisplayFeedCount = source.isDisplayFeedCount
            isTiles = source.isTiles
            columnCount = source.columnCount
            wideScreenColumnCount = source.wideScreenColumnCount
            navigations = source.navigations.toList()
        }
    }

    /**
     * The column counts and the feed-count flag are not compared, so two sections differing only
     * in those are equal.
     */
    override fun equals(other: Any?): Boolean =
        super.equals(other) && other is AlpNavigationSectionModel && _iconIds == other._iconIds &&
            _displayType == other._displayType && _orientation == other._orientation && isTiles == other.isTiles &&
            navigations == other.navigations

    /**
     * Hashes only the raw ids, which equals also compares.
     */
    override fun hashCode(): Int = 31 * super.hashCode() + (_iconIds?.hashCode() ?: 0)

    companion object CREATOR : Parcelable.Creator<AlpNavigationSectionModel> {
        override fun createFromParcel(parcel: Parcel): AlpNavigationSectionModel = AlpNavigationSectionModel(parcel)

        override fun newArray(size: Int): Array<AlpNavigationSectionModel?> = arrayOfNulls(size)
    }
}
