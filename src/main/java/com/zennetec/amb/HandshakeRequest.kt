/*
 * Handshake payload whose three settable fields all start with fixed defaults.
 */
package com.zennetec.amb

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class HandshakeRequest {
  var channel = "/meta/handshake"
  var version = "1.0"
  var supportedConnectionTypes = arrayOf("long-polling")
}
