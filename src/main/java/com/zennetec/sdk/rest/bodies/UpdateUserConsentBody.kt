/*
 * Builds a consent payload: user_consent is Y or N, and consent_date is an optional UTC ISO-8601
 * timestamp.
 */
package com.zennetec.sdk.rest.bodies

import android.annotation.SuppressLint
import com.google.gson.annotations.SerializedName
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone

class UpdateUserConsentBody(isUserOptIn: Boolean, timestamp: Long?, isWashingtonDCAndLater: Boolean) {

    @SerializedName("user_consent")
    private var analyticsTrackingUserConsent: String? = if (isUserOptIn) { "Y" } else { "N" }

    /**
     * consent_date is null when isWashingtonDCAndLater is true or when timestamp is null.
     */
    @SerializedName("consent_date")
    private var userConsentDate: String? = if (isWashingtonDCAndLater) { null } else { getIso8601Date(timestamp) }

    @SuppressLint("SimpleDateFormat")
    fun getIso8601Date(timestamp: Long?): String? {
        return timestamp?.let {
            val date = Date(it)
            val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            // Without UTC the literal Z suffix would mislabel local time; for example, 0 formats
            // as 1970-01-01T00:00:00.000Z.
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            sdf.format(date)
        }
    }
}
