/*
 * Bundles the feed lists from a response, which Gson maps from JSON keys, and carries them between
 * components as a Parcelable. writeToParcel and CREATOR.createFromParcel must handle the same five
 * fields in the same order: four flagged lists, then a string list. update overlays another
 * instance's non-null lists onto this one. clone builds a copy by calling update on an empty
 * instance.
 */
package com.zennetec.sdk.rest.responces

import android.os.Parcel
import android.os.Parcelable
import com.zennetec.sdk.rest.models.clp.AlpCardModel
import com.zennetec.sdk.rest.models.clp.IconFeed
import com.zennetec.sdk.rest.models.clp.ItemFeed
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class AlpFeeds(
    @SerializedName("ItemFeeds") var itemFeeds: List<ItemFeed>? = null,
    @SerializedName("CardFeeds") var cards: List<AlpCardModel>? = null,
    @SerializedName("BadgeCountFeeds") var badgeCountFeeds: List<BadgeCountFeed>? = null,
    @SerializedName("IconFeeds") var iconFeeds: List<IconFeed>? = null,
    @SerializedName("HiddenNavigationIds") var hiddenNavigationIds: List<String>? = null
) : Parcelable {

    // Each list is written as a presence flag (0 or 1), followed by its size and items.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Each local copy lets the compiler smart-cast the mutable property to non-null inside its
        // branch.
        val itemFeeds = itemFeeds
        if (itemFeeds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(itemFeeds.size)
            // Items are written inline with no flag of their own, so the reader depends on the
            // size to know how many records follow.
            itemFeeds.forEach { it.writeToParcel(dest, flags) }
        }
        val cards = cards
        if (cards == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(cards.size)
            cards.forEach { it.writeToParcel(dest, flags) }
        }
        val badgeCountFeeds = badgeCountFeeds
        if (badgeCountFeeds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(badgeCountFeeds.size)
            badgeCountFeeds.forEach { it.writeToParcel(dest, flags) }
        }
        val iconFeeds = iconFeeds
        if (iconFeeds == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(iconFeeds.size)
            iconFeeds.forEach { it.writeToParcel(dest, flags) }
        }
        // This list gets no presence flag, because writeStringList records null itself and
        // createStringArrayList reads it back.
        dest.writeStringList(hiddenNavigationIds)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * A null argument or a null list leaves the current value in place. A non-null list replaces
     * the old one whole, even when it is empty.
     */
    fun update(other: AlpFeeds?) {
        other ?: return
        other.itemFeeds?.let { itemFeeds = it }
        other.cards?.let { cards = it }
        other.badgeCountFeeds?.let { badgeCountFeeds = it }
        other.iconFeeds?.let { iconFeeds = it }
        other.hiddenNavigationIds?.let { hiddenNavigationIds = it }
    }

    /**
     * The copy holds the same list objects as this instance, so changes to a list's contents show
     * through both.
     */
    fun clone() = AlpFeeds().also { it.update(this) }

    companion object CREATOR : Parcelable.Creator<AlpFeeds> {
        override fun createFromParcel(parcel: Parcel): AlpFeeds {
            // Reads must follow writeToParcel's order exactly, or every later read shifts. For
            // example, flag 1, then size 2, then two ItemFeed records.
            val itemFeeds = if (parcel.readInt() == 0) null
                    else List(parcel.readInt()) { parcelableCreator<ItemFeed>().createFromParcel(parcel) }
            val cards = if (parcel.readInt() == 0) null
                    else List(parcel.readInt()) { parcelableCreator<AlpCardModel>().createFromParcel(parcel) }
            val badgeCountFeeds = if (parcel.readInt() == 0) null
                    else List(parcel.readInt()) { BadgeCountFeed.CREATOR.createFromParcel(parcel) }
            val iconFeeds = if (parcel.readInt() == 0) null
                    else List(parcel.readInt()) { parcelableCreator<IconFeed>().createFromParcel(parcel) }
            return AlpFeeds(itemFeeds, cards, badgeCountFeeds, iconFeeds, parcel.createStringArrayList())
        }

        override fun newArray(size: Int): Array<AlpFeeds?> {
            return arrayOfNulls(size)
        }
    }
}
