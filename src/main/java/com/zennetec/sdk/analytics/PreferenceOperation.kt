/*
 * Two operations, each with a private lowercase label.
 */
package com.zennetec.sdk.analytics

enum class PreferenceOperation constructor(private val stringValue: String) {
    SET("set"),
    GET("get");
}
