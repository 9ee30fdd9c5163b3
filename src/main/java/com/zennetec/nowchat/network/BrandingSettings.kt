package com.zennetec.nowchat.network

import com.zennetec.nowchat.ui.models.SupportStrings
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/** Represents the app branding/configuration info.
 *
 * @property supportPhone Support contact phone number.
 * @property supportHours Support hours.
 * @property supportEmail Support contact e-mail.
 * @property headerLabel Header label.
 * @property subHeaderLabel Subheader label.
 * @property vaLogo Virtual Agent logo
 */
@JsonClass(generateAdapter = true)
data class BrandingSettings(
    val singleton: Int = 0,

    @Json(name = "support_hours_label")
    override val supportHoursLabel: String? = null,

    @Json(name = "support_hours")
    override val supportHours: String? = null,

    @Json(name = "support_phone_label")
    override val supportPhoneLabel: String? = null,

    @Json(name = "support_phone")
    override val supportPhone: String? = null,

    @Json(name = "support_email")
    override val supportEmail: String? = null,

    @Json(name = "support_email_label")
    override val supportEmailLabel: String? = null,

    @Json(name = "header_label")
    val headerLabel: String? = null,

    @Json(name = "subheader_label")
    val subHeaderLabel: String? = null,

    @Json(name = "va_logo")
    val vaLogo: String? = null
): SupportStrings
