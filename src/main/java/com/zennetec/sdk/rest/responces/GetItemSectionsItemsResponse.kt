/*
 * Wraps the item feeds read from the "ItemFeeds" JSON field and makes them Parcelable by hand.
 * writeToParcel writes a presence flag, then a count, then each feed. CREATOR reads them back in
 * that same order, so the two sides must change together.
 */
package com.zennetec.sdk.rest.responces

import android.os.Parcel
import android.os.Parcelable
import com.zennetec.sdk.rest.models.clp.ItemFeed
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.parcelableCreator

data class GetItemSectionsItemsResponse(@SerializedName("ItemFeeds") var itemFeeds: MutableList<ItemFeed>? = null) :
    Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.apply {
            // A leading 0 marks a null list and 1 marks a list that follows, so null and empty
            // lists stay distinct when read back.
            if (itemFeeds == null) writeInt(0)
            else {
                writeInt(1)
                // The count tells the reader how many feed records follow; for example, 3 is
                // followed by three feeds.
                writeInt(itemFeeds!!.size)
                itemFeeds!!.forEach {
                    it.writeToParcel(parcel, flags)
                }
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<GetItemSectionsItemsResponse> =
            object : Parcelable.Creator<GetItemSectionsItemsResponse> {
                override fun createFromParcel(parcel: Parcel): GetItemSectionsItemsResponse {
                    val itemFeedList: MutableList<ItemFeed>? = if (parcel.readInt() == 0) null else {
                        val size = parcel.readInt()
                        ArrayList<ItemFeed>(size).also { list ->
                            for (i in 0 until size) {
                                // Each feed is read with ItemFeed's own creator, matching the
                                // writeToParcel call made for it on the write side.
                                list.add(parcelableCreator<ItemFeed>().createFromParcel(parcel))
                            }
                        }
                    }
                    return GetItemSectionsItemsResponse(itemFeedList)
                }

                override fun newArray(size: Int): Array<GetItemSectionsItemsResponse?> {
                    return arrayOfNulls((size))
                }
            }


    }
}
