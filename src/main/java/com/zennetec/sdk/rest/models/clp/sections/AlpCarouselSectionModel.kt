/*
 * Holds a carousel section's JSON fields together with its item list, which is set at runtime, and
 * carries both through parcels, copies and equality checks. Gson never fills items. A null items
 * list means the section is still loading. A list in which no item matches a view id means the
 * section is empty. Parcels write the superclass fields first and then this class's own fields.
 * clone builds a blank model and fills it through copyFrom.
 */
package com.zennetec.sdk.rest.models.clp.sections

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.clp.AlpItemModel
import com.zennetec.sdk.rest.models.sgv.ItemView
import kotlinx.parcelize.parcelableCreator

/**
 * A carousel of content items from the section's feed, laid out by its item views; it can turn by
 * itself. [items] is null until the feed has been applied.
 */
class AlpCarouselSectionModel : AlpSectionModel {

    /**
     * The JSON value may be missing, and the itemViews getter then returns an empty list.
     */
    @SerializedName("ItemViews")
    private var _itemViews: List<ItemView>? = null

    @SerializedName("AutoScroll")
    var isAutoScrollEnabled: Boolean = false

    @SerializedName("DisplayType")
    var displayType: String? = null

    @SerializedName("SectionHeight")
    var sectionHeight: String? = null

    /**
     * Because the field is transient, Gson skips it when reading the section, so it stays null
     * until items are assigned elsewhere.
     */
    @Transient
    var items: List<AlpItemModel>? = null

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        _itemViews = parcel.createTypedArrayList(ItemView.CREATOR)
        isAutoScrollEnabled = parcel.readInt() == 1
        displayType = parcel.readString()
        sectionHeight = parcel.readString()
        // A flag of 0 restores items as null, so a section that was still loading stays loading
        // after a parcel round trip.
        items = if (parcel.readInt() == 0) null else parcel.createTypedArrayList(parcelableCreator<AlpItemModel>())
    }

    val itemViews: List<ItemView>
        get() = _itemViews.orEmpty()

    /** The items that one of the section's views can lay out. */
    val validItems: List<AlpItemModel>
        get() = items.orEmpty().filter { item -> itemViews.any { it.id == item.viewId } }

    /** The items are drawn over the content ("over" display type), so arrows always show. */
    fun isDisplayTypeOver(): Boolean = displayType.equals(DISPLAY_TYPE_OVER, ignoreCase = true)

    /**
     * The check ignores case, and a null displayType or sectionHeight returns false.
     */
    fun isSectionHeightBig(): Boolean = sectionHeight.equals(SECTION_HEIGHT_BIG, ignoreCase = true)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeTypedList(_itemViews)
        parcel.writeInt(if (isAutoScrollEnabled) 1 else 0)
        parcel.writeString(displayType)
        parcel.writeString(sectionHeight)
        // The flag lets the reader tell a null list, which means loading, from an empty one.
        parcel.writeInt(if (items == null) 0 else 1)
        items?.let { parcel.writeTypedList(it) }
    }

    /**
     * An empty but non-null list means the section is not loading, though isEmpty then returns
     * true.
     */
    override fun isLoading(): Boolean = items == null

    /**
     * For example, items with view ids a and b, and views with id a only, give one valid item, so
     * the section is not empty.
     */
    override fun isEmpty(): Boolean = validItems.isEmpty()

    override fun clone(): AlpSectionModel = AlpCarouselSectionModel().also { it.copyFrom(this) }

    override fun copyFrom(source: AlpSectionModel) {
        super.copyFrom(source)
        if (source is AlpCarouselSectionModel) {
            // toList gives the copy its own lists, but the elements in them are still shared with
            // the source.
            _itemViews = source._itemViews?.toList()
            isAutoScrollEnabled = source.isAutoScrollEnabled
            displayType = source.displayType
            sectionHeight = source.sectionHeight
            items = source.items?.toList()
        }
    }

    override fun equals(other: Any?): Boolean =
        super.equals(other) && other is AlpCarouselSectionModel && _itemViews == other._itemViews &&
            isAutoScrollEnabled == other.isAutoScrollEnabled && displayType == other.displayType &&
            sectionHeight == other.sectionHeight && items == other.items

    /**
     * Only items is hashed beyond the superclass fields, and any two equal models also have equal
     * items.
     */
    override fun hashCode(): Int = 31 * super.hashCode() + (items?.hashCode() ?: 0)

    /**
     * Naming the companion CREATOR makes it the static creator that Parcelable requires, and it
     * also holds the two string constants.
     */
    companion object CREATOR : Parcelable.Creator<AlpCarouselSectionModel> {
        private const val DISPLAY_TYPE_OVER = "over"
        private const val SECTION_HEIGHT_BIG = "big"

        override fun createFromParcel(parcel: Parcel): AlpCarouselSectionModel = AlpCarouselSectionModel(parcel)

        override fun newArray(size: Int): Array<AlpCarouselSectionModel?> = arrayOfNulls(size)
    }
}
