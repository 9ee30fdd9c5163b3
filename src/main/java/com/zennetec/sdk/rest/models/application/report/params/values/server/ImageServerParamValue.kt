/*
 * Builds the IMAGE server parameter by opening each image in secure storage, reading it to bytes
 * and Base64-encoding it. Each result goes into an ImageData holding the file key, content type
 * and encoded text, and the list is wrapped in a one-element outer list. The environment manager's
 * startup state decides whether the encoded text is kept or sent as null. The wrapper does the
 * reading and encoding, and a different instance can be passed in its place.
 */
package com.zennetec.sdk.rest.models.application.report.params.values.server

import logging.Logger
import com.zennetec.sdk.EnvironmentManager
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel
import com.zennetec.sdk.rest.models.application.report.params.values.ImageParamValue
import com.zennetec.storage.SecureStorage
import com.google.gson.annotations.SerializedName
import java.io.IOException

internal class ImageServerParamValue @JvmOverloads constructor(
    imageParamValue: ImageParamValue,
    fileVault: SecureStorage,
    serviceNow: EnvironmentManager = EnvironmentManager.getInstance(),
    wrapper: ImageServerParamValueTestWrapper = ImageServerParamValueTestWrapper()
) : ServerParamValue<List<ArrayList<ImageServerParamValue.ImageData>>>(
    imageParamValue.id,
    ParamFieldModel.ParamType.IMAGE
) {
    init {
        val imageData = imageParamValue.imageData
        val b64ImageData = ArrayList<ImageData>()
        // When set, the images are sent without their Base64 content
        val stripB64FromPayload = serviceNow.isStartupComplete()
        for (image in imageData) {
            // open runs outside the try, so any exception it throws leaves the constructor instead
            // of skipping the image.
            val stream = fileVault.open(image.fileKey)
            try {
                // Reading and encoding happen even when the text will be stripped, so a read
                // failure still drops the image in that mode.
                val b64 = wrapper.encodeToB64String(
                    wrapper.toByteArray(stream)
                )
                b64ImageData.add(
                    ImageData(
                        image.fileKey,
                        image.contentType,
                        if (stripB64FromPayload) null else b64
                    )
                )
            } catch (ioe: IOException) {
                // An IOException skips only this image and the loop goes on, so two inputs with
                // one failing read give a list of one ImageData.
                Logger.e(ioe)
            }
        }
        // listOf gives the declared List<ArrayList<ImageData>> shape; images a and b become [[a,
        // b]].
        value = listOf(b64ImageData)
    }

    /**
     * Gson writes the fields as Filename, ContentType and Base64Image. Filename holds the storage
     * file key, and base64Image is nullable for the stripped case.
     */
    internal class ImageData(
        @field:SerializedName("Filename") internal var filename: String,
        @field:SerializedName("ContentType") internal var contentType: String,
        @field:SerializedName("Base64Image") var base64Image: String?
    )
}
