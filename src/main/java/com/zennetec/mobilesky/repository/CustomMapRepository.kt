/*
 * Supplies custom map venue data, custom map templates and custom map tokens as RxJava Singles.
 * getCustomMap defers to loadMapBundle, which first looks in secure storage under the CustomMap
 * namespace with a key built from the document ID, the custom map ID and the bundle's updatedAt,
 * and only downloads from the bundle URL when no stored copy exists. A successful download is
 * written back under the same key. Template and token requests go through the current sync client
 * from the environment manager. A missing input, client or download URL is logged and returned as
 * Single.error, not thrown.
 */
package com.zennetec.mobilesky.repository

import logging.Logger
import com.google.gson.JsonElement
import com.dalrorix.sdk.models.MPIVenueResponse
import app.network.CustomMapRestService
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.rest.models.application.report.documents.custom_map.CustomMapTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map.CustomMapBundleUrl
import com.zennetec.sdk.rest.models.application.report.documents.templates.custom_map.CustomMapTokenResponse
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData
import com.zennetec.storage.StorageNamespace
import reporting.logException
import io.reactivex.rxjava3.core.Single
import javax.inject.Inject
/**
 * Loads custom map bundles, custom map templates and custom map tokens.
 *
 * Map bundles are cached in secure storage and only downloaded when no cached copy exists.
 */
class CustomMapRepository @Inject constructor(
    private val serviceNow: EnvironmentManager,
    private val customMapRestClient: CustomMapRestService?,
) {

    /**
     * Builds the file key for a custom map bundle.
     *
     * @param documentId The ID of the document
     * @param customMapId The ID of the custom map template
     * @param updatedAt The timestamp used to differentiate file versions
     * @return The formatted file key or null if any parameter is missing
     */
    private fun buildFileKey(documentId: String?, customMapId: String?, updatedAt: String?): String? {
        if (documentId.isNullOrEmpty() || customMapId.isNullOrEmpty() || updatedAt.isNullOrEmpty()) {
            Logger.d("Cannot build customMap file key - missing documentId, customMapId, or updatedAt")
            return null
        }

        // Joins the three parts with underscores, so "d1", "m2" and "t3" give "d1_m2_t3". A new
        // updatedAt yields a new key, so a copy stored for an older bundle version is not read
        // back.
        return """${documentId}_${customMapId}_$updatedAt"""
    }

    /**
     * Tries to load a map bundle.
     *
     * If we have an entry in secure storage it will be used.
     * If not a call is made to download.
     * Downloaded values are save to secure storage.
     */
    private fun loadMapBundle(
        url: CustomMapBundleUrl?,
        documentId: String?,
        customMapId: String?,
    ): Single<MPIVenueResponse> {
        // Secure storage may be absent; then both the cache lookup and the write after download
        // are skipped, and every call downloads.
        val secureStorage = serviceNow.getSecureStorage()
        val fileKey = buildFileKey(
            documentId = documentId,
            customMapId = customMapId,
            updatedAt = url?.updatedAt,
        )

        // first search for pre-loaded data
        if (fileKey != null && secureStorage != null) {
                if (
                    secureStorage.exists(
                        StorageNamespace.CustomMap.toString(),
                        fileKey,
                    )
                ) {
                    // The buffer is sized from the stored file's length so that the whole cached
                    // bundle is read as one text payload.
                    val length =
                        secureStorage.getFileSize(StorageNamespace.CustomMap.toString(), fileKey)
                    val fileInputStream =
                        secureStorage.open(StorageNamespace.CustomMap.toString(), fileKey)
                    val buffer = ByteArray(length.toInt())
                    fileInputStream.read(buffer)
                    fileInputStream.close()

                    // Kotlin's String(ByteArray) decodes UTF-8, which matches the toByteArray()
                    // encoding used when the bundle was saved.
                    return Single.just(MPIVenueResponse(String(buffer)))
                }
        }

        // If nothing was found, we need to download
        if (customMapRestClient == null) {
            // The return inside apply leaves loadMapBundle itself. Past this check, Kotlin
            // smart-casts customMapRestClient as non-null for the download call below.
            IllegalStateException("CustomMapRestClient is not available").apply {
                logException(this, "CustomMapRestClient is not available")
                return Single.error(this)
            }
        }

        // A null or empty URL skips the download and falls through to the error at the end of the
        // method.
        url?.url?.takeIf { it.isNotEmpty() }?.let { mapDownloadUrl ->
            Logger.info("Downloading map file")

            // Caching runs in doOnSuccess, so storage is written only after a download succeeds.
            // The write happens on subscription, not when this method returns.
            return customMapRestClient.downloadCustomMap(mapDownloadUrl).doOnSuccess { mpiVenueResponse ->
                if (secureStorage != null) {
                        // With no usable key, for example a missing updatedAt, the downloaded
                        // bundle is still emitted but is not stored.
                        if (fileKey.isNullOrEmpty()) {
                            return@doOnSuccess
                        }

                        val fileOutputStream = secureStorage.openOutputStream(
                            StorageNamespace.CustomMap.toString(),
                            fileKey,
                        )

                        val dataBytes = mpiVenueResponse.data?.toByteArray()
                        fileOutputStream.write(dataBytes)
                        fileOutputStream.close()
                    }
            }
        }

        IllegalStateException("Map Download URL is null or empty").apply {
            logException(this, "Map Download URL is null or empty")
            return Single.error(this)
        }
    }

    /**
     * Single.defer moves the storage lookup and the URL checks to subscription time, so each
     * subscriber gets a fresh lookup that sees anything stored after this call was made.
     */
    fun getCustomMap(
        bundleUrl: CustomMapBundleUrl?,
        documentId: String,
        customMapId: String,
    ): Single<MPIVenueResponse> = Single.defer {
        loadMapBundle(
            url = bundleUrl,
            documentId = documentId,
            customMapId = customMapId,
        )
    }

    /**
     * Sends the parameter data prepared against allInputs, the input's attributes after stripping,
     * and the context. The document's template becomes a CustomMapTemplateModel, and a default
     * model is used when the content or template is missing or of another type.
     */
    fun fetchCustomMapTemplate(
        input: Input?,
        buttonId: String?,
        parameterData: ParameterData?,
        context: JsonElement?,
        allInputs: List<Input>?,
    ): Single<CustomMapTemplateModel> {
        // Only input is required; buttonId, parameterData, context and allInputs may be null and
        // are passed on as they are.
        if (input == null) {
            IllegalStateException("Input is missing, cannot get custom map list").apply {
                logException(this, "Input is missing, cannot get custom map list")
                return Single.error(this)
            }
        }
        val restClient = serviceNow.getCurrentSync()
        if (restClient == null) {
            IllegalStateException("RestClient is not available").apply {
                logException(this, "RestClient is not available")
                return Single.error(this)
            }
        }

        return restClient.getCustomMapDocument(
            inputs = parameterData?.prepareForWritebackAction(allInputs),
            id = buttonId,
            attributes = input?.attributes?.copyAndStripInvalidBackendAttributes(),
            context = context,
        ).map { documentResult ->
            // safely cast or use default
            (documentResult.content?.template as? CustomMapTemplateModel) ?: CustomMapTemplateModel()
        }.doOnSuccess {
            Logger.info(it.toString())
        }
    }

    /**
     * Unlike the bundle path, this request is not cached; each subscription goes to the current
     * sync client.
     */
    fun getCustomMapToken(
        customMapId: String,
        providerId: String,
        documentId: String,
    ): Single<CustomMapTokenResponse> {
        val restClient = serviceNow.getCurrentSync()
        if (restClient == null) {
            IllegalStateException("RestClient is not available").apply {
                logException(this, "RestClient is not available")
                return Single.error(this)
            }
        }

        Logger.info("Retrieving map bundle url")

        return restClient.getCustomMapToken(
            customMapId,
            providerId,
            documentId,
        ).doOnSuccess {
            Logger.info("Custom map token retrieved")
        }
    }

    companion object
}
