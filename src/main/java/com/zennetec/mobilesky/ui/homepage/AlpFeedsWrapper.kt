package com.zennetec.mobilesky.ui.homepage

import android.os.Parcel
import android.os.Parcelable
import com.zennetec.sdk.rest.responces.AlpFeeds

/**
 * Parcelable wrapper for alp feeds.
 */
class AlpFeedsWrapper(
    /**
     * Alp feeds from initialization or refresh.
     */
    var initOrRefreshAlpFeeds: AlpFeeds? = null,
    /**
     * Alp feeds applied on top of [initOrRefreshAlpFeeds] when merging.
     */
    var feedsAlpFeeds: AlpFeeds? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Get the initialized/refreshed feeds updated with [feedsAlpFeeds].
     * @return merged alp feeds
     */
    val mergedFeeds: AlpFeeds
        get() {
            val mergedFeeds = AlpFeeds()
            mergedFeeds.update(initOrRefreshAlpFeeds)
            mergedFeeds.update(feedsAlpFeeds)
            return mergedFeeds
        }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Both values may be null; the read side restores them in the same order, the first read
        // becoming initOrRefreshAlpFeeds.
        dest.writeParcelable(initOrRefreshAlpFeeds, flags)
        dest.writeParcelable(feedsAlpFeeds, flags)
    }

    class AlpFeedsWrapperCreator : Parcelable.Creator<AlpFeedsWrapper> {
        override fun createFromParcel(parcel: Parcel): AlpFeedsWrapper {
            return AlpFeedsWrapper(
                parcel.readParcelable(AlpFeedsWrapper::class.java.classLoader),
                parcel.readParcelable(AlpFeedsWrapper::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<AlpFeedsWrapper?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AlpFeedsWrapper> = AlpFeedsWrapperCreator()
    }
}
