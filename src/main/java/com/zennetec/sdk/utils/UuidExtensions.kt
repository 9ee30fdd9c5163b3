/*
 * Formats a UUID as 32 lowercase hex characters without dashes.
 */
package com.zennetec.sdk.utils

import java.util.UUID

fun UUID.toCompactString(): String = this.toString().replace("-", "").lowercase()
