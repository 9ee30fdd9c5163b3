/*
 * Adds and removes base64 copies of image parameters in write-back bodies. embedBase64Images opens
 * each referenced file from secure storage and stores its encoded bytes on that image's data.
 * clearAllBase64Images nulls those copies in every body of an offline batch. Parameters of other
 * types are skipped.
 */
package com.zennetec.sdk.utils

import com.zennetec.sdk.rest.bodies.PostOfflineWriteBackActionsBody
import com.zennetec.sdk.rest.bodies.PostWriteBackActionBody
import com.zennetec.sdk.rest.models.application.report.params.values.server.ImageServerParamValue
import com.zennetec.sdk.rest.models.application.report.params.values.server.ImageServerParamValueTestWrapper
import com.zennetec.storage.SecureStorage
import java.io.FileNotFoundException
import java.io.IOException
import javax.inject.Inject
import timber.log.Timber

internal class ImageParamBase64Processor @Inject constructor(
    private val fileVault: SecureStorage,
    private val wrapper: ImageServerParamValueTestWrapper
) {
    @Throws(FileNotFoundException::class)
    fun embedBase64Images(body: PostWriteBackActionBody?) {
        // Each image parameter's value is a list of lists that is flattened, and a null value adds
        // nothing. Errors from opening a file are not caught here; an IOException while reading is
        // only logged, and that image's base64Image is left unchanged.
        body?.form?.params?.filterIsInstance<ImageServerParamValue>()?.forEach { imageParam ->
            (imageParam.value?.flatMap { it } ?: emptyList())
                .forEach { imageData ->
                    fileVault.open(imageData.filename).also { fileStream ->
                        try {
                            imageData.base64Image = wrapper.encodeToB64String(
                                wrapper.toByteArray(
                                    fileStream
                                )
                            )
                        } catch (e: IOException) {
                            Timber.e(e)
                        }
                    }
                }
        }
    }

    /**
     * This mirrors the traversal in embedBase64Images, so both touch the same image entries.
     */
    private fun clearBase64Images(body: PostWriteBackActionBody?) {
        body?.form?.params?.filterIsInstance<ImageServerParamValue>()?.forEach { imageParam ->
            (imageParam.value?.flatMap { it } ?: emptyList())
                .forEach { imageData -> imageData.base64Image = null }
        }
    }

    fun clearAllBase64Images(postBody: PostOfflineWriteBackActionsBody) {
        postBody.postWriteBackActionBodyList.forEach { body ->
            clearBase64Images(body)
        }
    }
}
