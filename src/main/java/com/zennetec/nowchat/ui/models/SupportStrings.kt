/*
 * Support phone, email and hours, each a nullable value paired with a nullable display label.
 */
package com.zennetec.nowchat.ui.models

internal interface SupportStrings {

    val supportPhone: String?

    val supportPhoneLabel: String?

    val supportEmail: String?

    val supportEmailLabel: String?

    val supportHours: String?

    val supportHoursLabel: String?
}
