package app.homepage

import com.zennetec.mobilesky.ui.homepage.AlpFeedsWrapper
import com.zennetec.mobilesky.utils.ParcelableCache
import com.zennetec.sdk.rest.responces.AlpFeeds
import com.zennetec.sdk.utils.HashUtils

import logging.Logger

import org.parceler.Parcels

import javax.inject.Inject
import javax.inject.Provider

/**
 * Caches ALP feeds in memory and in the parcel cache, keyed by ALP id and environment.
 */
class AlpFeedsCache @Inject constructor(
    private val parcelBox: ParcelableCache,
    private val environmentUrlProvider: Provider<String>,
    private val hashUtils: HashUtils
) {

    companion object

    /**
     * In-memory layer in front of the parcel cache; it is not keyed by environment, so clearFeeds
     * must empty it when the environment changes.
     */
    private val feedsByAlpId: HashMap<String, AlpFeedsWrapper> = HashMap()

    private fun buildCacheKey(alpId: String?, environmentUrl: String): String {
        // The environment URL is hashed so the key holds no raw URL and stays a fixed length.
        val uuid = hashUtils.sha256Base64Url(environmentUrl)
        return if (alpId != null) {
            "alp_${uuid}_$alpId"
        } else {
            "alp_$uuid"
        }
    }

    interface FeedsListener {
        fun onFeedsChanged(alpId: String, alpFeeds: AlpFeeds)
    }

    /**
     * Listeners are never removed, so each one is kept for the lifetime of this cache.
     */
    private val listeners = ArrayList<FeedsListener>()

    fun addListener(listener: FeedsListener) {
        listeners.add(listener)
    }

    fun clearFeeds(clearInstanceCache: Boolean, environmentUrl: String) {
        feedsByAlpId.clear()
        if (clearInstanceCache) {
            // With a null id the key is just "alp_<hash>", so this removes only that key, not the
            // per-ALP keys that extend it.
            parcelBox.removeKey(buildCacheKey(null, environmentUrl))
        }
    }

    fun getFeedsWrapper(alpId: String): AlpFeedsWrapper? {
        feedsByAlpId[alpId]?.let {
            return it
        }
        try {
            // The persisted entry is read for the current environment and kept in memory so later
            // reads skip the parcel cache.
            val wrapper: AlpFeedsWrapper? = Parcels.unwrap(parcelBox.getParcelable(buildCacheKey(alpId, environmentUrlProvider.get())))
            wrapper?.let {
                feedsByAlpId[alpId] = it
                return it
            }
        } catch (e: Exception) {
            // Drop an entry that can no longer be read
            Logger.forest.e(e)
            // The key is rebuilt from the provider, so if the environment changed mid-call this
            // may remove another entry.
            parcelBox.removeParcelable(buildCacheKey(alpId, environmentUrlProvider.get()))
        }
        return null
    }

    private fun saveNewFeeds(alpFeeds: AlpFeeds, type: FeedType, alpId: String) {
        val newAlpFeedsWrapper = AlpFeedsWrapper() // empty wrapper
        storeFeeds(newAlpFeedsWrapper, alpId, alpFeeds, type) // initial structure
    }

    private fun storeFeeds(cachedAlpFeedsWrapper: AlpFeedsWrapper, alpId: String, newAlpFeeds: AlpFeeds, type: FeedType) {
        // insert feeds to Wrapper, depending on type of feeds
        when (type) {
            FeedType.FEATURED -> {
                // overwrite old value
                cachedAlpFeedsWrapper.initOrRefreshAlpFeeds = newAlpFeeds
            }
            FeedType.UNPINNED -> cachedAlpFeedsWrapper.feedsAlpFeeds = newAlpFeeds
        }
        // Memory is updated before disk, and listeners are told last, so they read merged feeds
        // after both writes.
        feedsByAlpId[alpId] = cachedAlpFeedsWrapper // in RAM
        parcelBox.putParcelable(buildCacheKey(alpId, environmentUrlProvider.get()), Parcels.wrap(cachedAlpFeedsWrapper)) // persistent
        for (listener in listeners) listener.onFeedsChanged(alpId, cachedAlpFeedsWrapper.mergedFeeds)
    }

    private fun updateFeedsIfChanged(cachedAlpFeedsWrapper: AlpFeedsWrapper, newAlpFeeds: AlpFeeds, type: FeedType, alpId: String) {
        // compare old cache data (already in Wrapper) with new data to see if need replacing
        val oldAlpFeeds = when (type) {
            FeedType.FEATURED -> cachedAlpFeedsWrapper.initOrRefreshAlpFeeds
            FeedType.UNPINNED -> cachedAlpFeedsWrapper.feedsAlpFeeds
        }
        // Structural equality on AlpFeeds decides this; equal feeds skip the disk write and
        // listener calls.
        if (oldAlpFeeds != newAlpFeeds) {
            // if same, cache don't need update
            storeFeeds(cachedAlpFeedsWrapper, alpId, newAlpFeeds, type)
        }
    }

    /**
     * Stores the feeds, writing them only when nothing is cached yet or the cached feeds differ.
     */
    fun putFeeds(alpId: String, alpFeeds: AlpFeeds, type: FeedType) {

        // Goes through getFeedsWrapper, so a cached entry that can't be read is dropped and the
        // feeds are saved as new.
        val cachedAlpFeedsWrapper = getFeedsWrapper(alpId)

        if (cachedAlpFeedsWrapper == null) {
            // nothing cached yet for this ALP
            saveNewFeeds(alpFeeds, type, alpId)
        } else {
            updateFeedsIfChanged(cachedAlpFeedsWrapper, alpFeeds, type, alpId)
        }
    }

    /**
     * Get cache data synchronously
     */
    fun getFeeds(alpId: String): AlpFeeds? {
        return getFeedsWrapper(alpId)?.mergedFeeds
    }
}
