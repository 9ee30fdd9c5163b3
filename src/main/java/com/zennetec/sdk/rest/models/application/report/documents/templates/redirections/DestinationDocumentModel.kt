package com.zennetec.sdk.rest.models.application.report.documents.templates.redirections

import androidx.core.text.HtmlCompat
import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel
import org.parceler.Parcel

/**
 * Object representing which document to redirect.
 */
@Parcel
class DestinationDocumentModel {

    /**
     * Gson and Parceler both build instances through this no-argument constructor.
     */
    constructor()

    /**
     * Id of the document to redirect
     */
    @SerializedName("ItemId")
    var itemId : String? = null

    /**
     * Optional document model of the redirection
     */
    @SerializedName("Document")
    var fullDocumentNetworkModel : FullDocumentNetworkModel? = null
        /**
         * This is assigned only by Gson, or through field injection when the object is read back
         * from a Parcel.
         */
        private set

    /**
     * Optional piece of JSON, exposed HTML-decoded through [getRequestContext]
     */
    @SerializedName("Context")
    var context : JsonElement? = null

    /**
     * Returns the HTML-decoded JSON text of context, or null when context is null.
     */
    fun getRequestContext() : String? = context?.let { HtmlCompat.fromHtml(context.toString(), HtmlCompat.FROM_HTML_MODE_LEGACY).toString() }
}
