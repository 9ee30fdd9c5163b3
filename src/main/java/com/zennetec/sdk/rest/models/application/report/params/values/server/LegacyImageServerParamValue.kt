/*
 * Builds the legacy IMAGE parameter: each image is opened in secure storage, read, Base64-encoded
 * and stored with its file key and content type. The resulting list is the value itself, with no
 * outer list and no option to strip the encoded content.
 */
package com.zennetec.sdk.rest.models.application.report.params.values.server

import android.util.Base64
import logging.Logger
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel
import com.zennetec.sdk.rest.models.application.report.params.values.ImageParamValue
import com.zennetec.storage.SecureStorage
import com.google.gson.annotations.SerializedName
import java.io.FileNotFoundException
import java.io.IOException
import com.google.common.io.ByteStreams

/**
 * FileNotFoundException is declared for Java callers. Only IOException from reading is caught, so
 * a failure in open leaves the constructor.
 */
internal class LegacyImageServerParamValue @Throws(FileNotFoundException::class) constructor(
    imageParamValue: ImageParamValue,
    fileVault: SecureStorage
) : ServerParamValue<ArrayList<LegacyImageServerParamValue.ImageData>>(
    imageParamValue.id,
    ParamFieldModel.ParamType.IMAGE
) {
    init {
        val imageData = imageParamValue.imageData
        val b64ImageData = ArrayList<ImageData>()
        for (image in imageData) {
            val stream = fileVault.open(image.fileKey)
            try {
                // Base64.DEFAULT adds line breaks to the encoded text.
                val b64 = Base64.encodeToString(ByteStreams.toByteArray(stream), Base64.DEFAULT)
                b64ImageData.add(
                    ImageData(
                        image.fileKey,
                        image.contentType,
                        b64
                    )
                )
            } catch (ioe: IOException) {
                // A failed read is logged and only that image is left out, so the list can be
                // shorter than imageData.
                Logger.e(ioe)
            }
        }

        // The bare list is assigned, so two images serialize as [a, b] rather than [[a, b]].
        value = b64ImageData
    }

    /**
     * Unlike the newer ImageData, base64Image here is non-null and always filled.
     */
    internal class ImageData(
        @field:SerializedName("Filename") internal var filename: String,
        @field:SerializedName("ContentType") internal var contentType: String,
        @field:SerializedName("Base64Image") internal var base64Image: String
    )
}
