/*
 * Caches one Variant per environment URL in a parcelable cache, under a key built from a SHA-256
 * digest of the lowercased URL. The key is recomputed from the injected URL provider on each call,
 * so loads and saves follow whichever URL it returns at that moment.
 */
package di.session

import com.zennetec.mobilesky.utils.ParcelableCache
import com.zennetec.sdk.rest.models.theme.Variant
import com.zennetec.sdk.utils.HashUtils
import javax.inject.Inject
import javax.inject.Provider
import org.parceler.Parcels

/**
 * A side [com.zennetec.mobilesky.utils.ParcelableCache] that stores Variant data mapped to the current instance URL
 */
class VariantStore @Inject internal constructor(
    private val environmentUrl: @JvmSuppressWildcards Provider<String?>,
    private val hashUtils: HashUtils,
    private val parcelBox: ParcelableCache
) {
    private fun currentKey(): String? = environmentUrl.get()?.let { instanceUrl -> buildKey(instanceUrl) }

    /**
     * An empty URL gives a null key, and lowercasing before hashing makes URLs that differ only in
     * case share one entry.
     */
    private fun buildKey(environmentUrl: String): String? =
        environmentUrl.takeIf { it.isNotEmpty() }?.let { instanceUrl ->
            "variant_${hashUtils.sha256Base64Url(instanceUrl.lowercase())}"
        }

    fun saveEnvironment(environmentUrl: String) {
        parcelBox.removeParcelable(buildKey(environmentUrl))
    }

    /**
     * A null or empty current URL fails with NoEnvironment, and a key with no stored entry fails
     * with NoVariant.
     */
    fun loadVariants(): Result<Variant> = currentKey()?.let { key ->
        parcelBox.getParcelable(key)?.let { parcelable ->
            Result.success(Parcels.unwrap<Variant>(parcelable))
        } ?: Result.failure(VariantFailure.NoVariant)
    } ?: Result.failure(VariantFailure.NoEnvironment)

    fun saveVariant(variant: Variant): Boolean = currentKey()?.let { key ->
        Parcels.wrap(variant)?.let { parcelable ->
            parcelBox.putParcelable(key, parcelable)
            true
        } ?: false
    } ?: false

    companion object
}
