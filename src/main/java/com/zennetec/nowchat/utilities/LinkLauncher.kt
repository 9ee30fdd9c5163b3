/*
 * Turns link strings into URIs and passes them to the NowChat callback to open. A relative link is
 * rebuilt against the scheme and authority of the configured base URL. Absolute links are only
 * parsed, and both kinds end in the Uri overload, which converts the URI through UrlUtils before
 * forwarding it. A composition local exposes one instance to Compose code, and any composable that
 * reads it must sit inside ComposeLinkLauncher.
 */
package com.zennetec.nowchat.utilities

import android.content.Context
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.compositionLocalOf
import com.zennetec.nowchat.ExcludeFromJacocoGeneratedReport
import com.zennetec.nowchat.NowChat
import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.NowChatScope
import com.zennetec.nowchat.helpers.UrlUtils
import java.net.URLDecoder
import javax.inject.Inject

@NowChatScope
class LinkLauncher @Inject constructor(
    val urlUtils: UrlUtils,
    val nowChat: NowChat
) {

    fun launch(context: Context, urlString: String) {
        try {
            if (Uri.parse(urlString).isRelative) {
                val sourceUri = Uri.parse(urlUtils.baseUrl.get() as String?)
                // Uri.Builder percent-encodes the path it is given, so decoding the built string
                // turns escaped characters such as "?" back before the string is parsed again.
                val targetUri = Uri.parse(
                    URLDecoder.decode(
                        Uri.Builder()
                            .scheme(sourceUri.scheme)
                            .authority(sourceUri.authority)
                            .path(urlString)
                            .build()
                            .toString(), "UTF-8"
                    )
                )
                launch(context, targetUri)
            } else {
                launch(context, Uri.parse(urlString))
            }
        } catch (e: RuntimeException) {
            // This also catches runtime exceptions from the Uri overload, such as a malformed
            // escape rejected by URLDecoder, so a bad link is only logged and never reaches the
            // caller.
            NowChatLog.e("LinkLauncher: Exception thrown while launching link - probably from parsing urlString: $urlString; Message: ${e.message}")
        }
    }

    /**
     * Unlike the String overload, this overload catches nothing, so direct callers get any
     * exception it throws.
     */
    fun launch(context: Context, url: Uri) {
        val path = urlUtils.absolutePathifyUri(url)
        if (path != null) {
            nowChat.nowChatCallback.loadUri(path, context)
        } else {
            // When absolutePathifyUri returns null, nothing is opened and the call returns quietly
            // after logging.
            NowChatLog.e("LinkLauncher: Null path, nothing to launch")
        }
    }

    companion object {
        /**
         * The default factory throws, so reading this local outside a ComposeLinkLauncher fails at
         * composition time.
         */
        val LocalLinkLauncherSupplier = compositionLocalOf<LinkLauncher> {
            error("No LinkLauncher provided")
        }
    }
}

@ExcludeFromJacocoGeneratedReport
@Composable
fun ComposeLinkLauncher(linkLauncher: LinkLauncher, content: @Composable () -> Unit) {
    CompositionLocalProvider(
        LinkLauncher.LocalLinkLauncherSupplier provides linkLauncher,
        content = content
    )
}
