/*
 * A Markwon link resolver that passes each link, with the view's context, to the injected
 * LinkLauncher in place of the default behavior.
 */
package com.zennetec.nowchat.utilities

import android.view.View
import io.noties.markwon.LinkResolverDef
import javax.inject.Inject

class WebViewLinkResolver
    @Inject
    constructor(
        private val linkLauncher: LinkLauncher,
    ) : LinkResolverDef() {
        override fun resolve(
            view: View,
            link: String,
        ) {
            linkLauncher.launch(view.context, link)
        }
    }
