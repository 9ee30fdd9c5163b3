/*
 * Exposes the localized support contact labels as plain strings.
 */
package com.zennetec.nowchat.providers

interface StringProvider {
    fun getSupportEmailLabel(): String
    fun getSupportPhoneLabel(): String
    fun getSupportHoursLabel(): String
}
