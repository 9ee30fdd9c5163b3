/*
 * Menu item kinds; ATTACHMENT's value is the plural "attachments".
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

enum class MenuType(val value: String) {
    BUTTON("button"),
    COMMENT("comment"),
    ATTACHMENT("attachments"),
}
