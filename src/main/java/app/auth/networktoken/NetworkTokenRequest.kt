/*
 * Returns a rebuilt request whose glide_tdn_tkn header replaces any existing value.
 */
package app.auth.networktoken

import okhttp3.Request

internal fun Request.withNetworkToken(networkToken: String): Request {
    return newBuilder()
        .header("glide_tdn_tkn", networkToken)
        .build()
}
