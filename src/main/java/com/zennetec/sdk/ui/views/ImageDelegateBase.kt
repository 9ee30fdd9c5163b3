/*
 * Builds Glide request URLs for images and obtains an access token before a load runs.
 * buildGlideUrl either keeps a URL as given or rewrites attachment links to a sized thumbnail
 * through resolveThumbnailUrl. The thumbnail size comes from the dimensions stored by
 * setImageSize. An Authorization header is attached only for hosts matching the environment.
 * loadWithAuth first resolves a token through getAuthTokenSingle and only then runs the caller's
 * Glide load, so the injected fields must be filled by the init block before any token or header
 * is requested.
 */
package com.zennetec.sdk.ui.views

import android.annotation.SuppressLint
import android.net.Uri
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.ServiceNowSession
import com.zennetec.sdk.auth.AuthenticationManager
import com.zennetec.sdk.auth.TokenRefresher
import com.zennetec.sdk.rest.models.general.UrlModel
import com.zennetec.storage.SecureStorage
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
import timber.log.Timber

open class ImageDelegateBase() {

    companion object {
        /**
         * Reads the current token when the Single runs; a null token is replaced because an RxJava
         * 3 Single cannot emit null.
         */
        private fun fetchAuthToken(delegate: ImageDelegateBase): String {
            return delegate.authenticationManager.accessToken ?: ""
        }
    }

    enum class ThumbnailSize(val value: String) {
        SMALL("small"),
        MEDIUM("medium"),
        LARGE("large")
    }

    /**
     * Expected view size in pixels; both stay 0 until setImageSize is called, which makes
     * getScaleDirective pick LARGE.
     */
    private var width = 0
    private var height = 0

    @Inject
    lateinit var fileVault: SecureStorage

    @Inject
    lateinit var environment: ServiceNowSession

    @Inject
    lateinit var authenticationManager: AuthenticationManager
    /**
     * Injection only happens when the environment component exists; otherwise the lateinit fields
     * stay unset and getAuthTokenSingle returns an error instead of reading them.
     */
    init {
        EnvironmentManager.getInstance().environmentComponent?.injectView(this)
    }

    /**
     * Builds the Glide url for [imageUrl], adding the authorization header when the image is
     * hosted on the environment. Returns null for a blank url.
     */
    fun buildGlideUrl(imageUrl: UrlModel, isLoadFull: Boolean): GlideUrl? {
        // A full load uses the URL as is; otherwise attachment URLs become thumbnails and any
        // other URL passes through unchanged.
        val url = if (isLoadFull) imageUrl.getFullUrl() else resolveThumbnailUrl(imageUrl.getFullUrl())
        if (url.isBlank()) {
            return null
        }
        // The header goes only to environment-hosted images, so the token is not sent to other
        // hosts.
        return if (imageUrl.isUrlHostSameAsEnvironment()) {
            GlideUrl(url, buildHeaders())
        } else {
            GlideUrl(url)
        }
    }

    fun buildGlideUrlFromPath(imageUrl: String): GlideUrl? {
        // Example: with environmentId "X", both "img.png" and "/img.png" become "X/img.png"; with
        // no environmentId the result is null. The header is attached regardless of host.
        val base = EnvironmentManager.getInstance().environmentId ?: return null
        val building = StringBuilder(base)

        if (!imageUrl.startsWith("/")) {
            building.append("/")
        }

        return GlideUrl(building.append(imageUrl).toString(), buildHeaders())
    }

    @SuppressLint("CheckResult")
    fun loadWithAuth(urlModel: UrlModel?, onError: ((Throwable) -> Unit)?, glideLoad: () -> Unit) {
        // The emitted token value is ignored; success only triggers glideLoad, and the Disposable
        // from subscribe is discarded.
        getAuthTokenSingle(urlModel).subscribe(
            {
                // An IllegalArgumentException thrown synchronously by glideLoad is reported to
                // onError as a generic Throwable and logged.
                try {
                    glideLoad()
                } catch (e: IllegalArgumentException) {
                    onError?.invoke(Throwable("Couldn't load image with Glide"))
                    Timber.e(e)
                }
            },
            { e ->
                onError?.invoke(e)
                Timber.e(e)
            }
        )
    }

    private fun buildHeaders(): LazyHeaders {
        return LazyHeaders.Builder()
            .addHeader("Authorization", TokenRefresher.bearerValue(getAuthToken()))
            .build()
    }

    fun setImageSize(width: Int, height: Int) {
        this.width = width
        this.height = height
    }

    private fun getAuthToken() = authenticationManager.accessToken

    private fun getAuthTokenSingle(imageUrl: UrlModel?): Single<String> {
        return if (this::authenticationManager.isInitialized) {
            // A null URL, a URL on another host, or a mobile-hop session uses the currently held
            // token as is; only environment-hosted images outside mobile hop go through
            // getAuthTokenObservable.
            if (imageUrl == null ||
                !imageUrl.isUrlHostSameAsEnvironment() ||
                environment.isMobileHop) {
                Single.fromCallable { fetchAuthToken(this) }
            } else {
                authenticationManager.getAuthTokenObservable()
            }
        } else {
            // loadWithAuth passes this error to onError, so a view without injection reports a
            // failure rather than crashing on the lateinit field.
            Single.error(IllegalStateException("AuthenticationManager is not initialized"))
        }
    }

    /**
     * Resolve [imageURL] to a thumbnail if possible. If its path contains sys_attachment.do and its
     * query has a sys_id, for instance
     *
     * `<host>/sys_attachment.do?sys_id=ABC&vs=xxx`
     *
     * it is resolved into
     *
     * `<host>/ABC.iix?t=small`
     *
     * where the size parameter is picked from the size set with [setImageSize].
     *
     * @param imageURL The URL to be resolved.
     * @return The URL resolved.
     */
    fun resolveThumbnailUrl(imageURL: String): String {
        // Uri.getQueryParameter throws UnsupportedOperationException for non-hierarchical URIs
        // such as mailto:, which lands in the catch and returns imageURL unchanged.
        try {
            val parsed = Uri.parse(imageURL)
            val path: String = parsed.path ?: ""
            val query: String = parsed.query ?: ""

            // Match any URL that has sys_attachment.do inside & contains sys_id

            if (path.contains("sys_attachment.do") &&
                query.contains("sys_id=")
            ) {
                val sysId = parsed.getQueryParameter("sys_id")
                // A present but blank sys_id, e.g. "sys_id=" with no value, keeps the original
                // URL.
                return if (sysId == null || sysId.isBlank()) {
                    imageURL
                } else {
                    buildThumbnailUrl(parsed, "$sysId.iix")
                }
            }
        } catch (e: UnsupportedOperationException) {
            // Fall through to return the original imageURL
            Timber.e(e)
        }
        return imageURL
    }

    private fun buildThumbnailUrl(
        imageURI: Uri,
        path: String
    ): String {

        val scale = getScaleDirective()

        // Only scheme and authority carry over from the original; its path and query, such as vs,
        // are dropped.
        return Uri.Builder()
            .authority(imageURI.authority)
            .scheme(imageURI.scheme)
            .path(path)
            .appendQueryParameter("t", scale)
            .build().toString()
    }

    private fun getScaleDirective(): String {
        // Examples: 0x0 gives large, 100x80 small, 200x200 medium, and 150x300 large because the
        // height fails both limits; a single zero dimension does not trigger the first branch.
        return when {
            width == 0 && height == 0 -> ThumbnailSize.LARGE.value
            width <= 150 && height <= 100 -> ThumbnailSize.SMALL.value
            width <= 320 && height <= 240 -> ThumbnailSize.MEDIUM.value
            else -> ThumbnailSize.LARGE.value
        }
    }
}
