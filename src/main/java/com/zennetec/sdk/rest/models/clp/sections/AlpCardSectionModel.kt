/*
 * Extends a section model with a card ItemView, the ids of its cards and the card models.
 * Parceling writes the superclass state first, then the Parceler-wrapped ItemView, the id list and
 * a count-prefixed list of wrapped cards. The Parcel constructor reads them back in that order.
 * clone and copyFrom build a copy with new lists, but the ItemView and card objects are shared
 * with the source.
 */
package com.zennetec.sdk.rest.models.clp.sections

import android.os.Parcel
import android.os.Parcelable
import com.zennetec.sdk.rest.models.clp.AlpCardModel
import com.zennetec.sdk.rest.models.sgv.ItemView
import com.google.gson.annotations.SerializedName
import org.parceler.Parcels
import java.util.ArrayList

class AlpCardSectionModel : AlpSectionModel {

    @SerializedName("ItemView")
    var itemView: ItemView? = null

    @SerializedName("CardIds")
    private var cardIds: List<String>? = null

    var cards: List<AlpCardModel> = emptyList()

    constructor() : super()

    constructor(parcel: Parcel) : super(parcel) {
        this.itemView = Parcels.unwrap<ItemView>(parcel.readParcelable(ItemView::class.java.classLoader))
        this.cardIds = parcel.createStringArrayList()
        // Reading must follow the id list, because the cards come last in the parcel.
        this.cards = readCards(parcel)
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        super.writeToParcel(parcel, flags)
        parcel.writeParcelable(Parcels.wrap(itemView), flags)
        parcel.writeStringList(this.cardIds)
        // This calls the private overload, not this method again; the List parameter selects the
        // overload.
        writeToParcel(this.cards, parcel, flags)
    }

    // Writes the card count followed by each wrapped card
    private fun writeToParcel(cardModels: List<AlpCardModel>, parcel: Parcel, flags: Int) {
        parcel.writeInt(cardModels.size)
        for (c in cardModels) {
            parcel.writeParcelable(Parcels.wrap(c), flags)
        }
    }

    private fun readCards(parcel: Parcel) : List<AlpCardModel> {
        val cards = ArrayList<AlpCardModel>()

        val cardLen = parcel.readInt()
        // Reads exactly as many cards as the count written before them. A count of 0 gives an
        // empty list.
        for (i in 0 until cardLen) {
            val card: AlpCardModel = Parcels.unwrap(parcel.readParcelable(AlpCardModel::class.java.classLoader))
            cards.add(card)
        }
        return cards
    }

    override fun clone(): AlpSectionModel {
        val card = AlpCardSectionModel()
        card.copyFrom(this)
        return card
    }

    override fun copyFrom(source: AlpSectionModel) {
        super.copyFrom(source)
        // The card fields are copied only from another AlpCardSectionModel. Any other source gives
        // only the superclass state.
        if (source is AlpCardSectionModel) {
            this.itemView = source.itemView
            // Makes a fresh copy of the ids and keeps null as null, so isEmpty, equals and
            // hashCode treat the copy as they treat the source.
            this.cardIds = if (source.cardIds ==null) null else source.cardIds.orEmpty().toList()
            // Only the list is new; the AlpCardModel objects are the same ones the source holds.
            this.cards = source.cards.toList()
        }
    }

    override fun isEmpty(): Boolean {
        // All three parts are needed. For example, two ids and an ItemView with an empty cards
        // list still count as empty.
        return this.cardIds.isNullOrEmpty() || this.itemView == null || this.cards.isEmpty()
    }

    override fun isLoading(): Boolean {
        return false
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The classes must match exactly, so an instance of a subclass never equals an instance of
        // this class.
        if (other == null || javaClass != other.javaClass) return false
        if (!super.equals(other)) return false

        other as AlpCardSectionModel

        if (itemView != other.itemView) return false
        if (cardIds != other.cardIds) return false
        if (cards != other.cards) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + (itemView?.hashCode() ?: 0)
        result = 31 * result + (cardIds?.hashCode() ?: 0)
        result = 31 * result + cards.hashCode()
        return result
    }

    /**
     * Returns an empty list when no ids are set.
     */
    fun getCardIds() = this.cardIds.orEmpty()

    companion object CREATOR : Parcelable.Creator<AlpCardSectionModel> {
        override fun createFromParcel(parcel: Parcel): AlpCardSectionModel = AlpCardSectionModel(parcel)

        override fun newArray(size: Int): Array<AlpCardSectionModel?> = arrayOfNulls(size)
    }
}
