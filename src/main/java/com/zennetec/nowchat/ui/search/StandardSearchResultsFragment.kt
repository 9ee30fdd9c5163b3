package com.zennetec.nowchat.ui.search

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.lifecycle.lifecycleScope
import com.zennetec.nowchat.helpers.UrlUtils
import com.zennetec.nowchat.network.SessionContext
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.network.handlers.AuxiliaryMessageHandler
import com.zennetec.nowchat.repo.StandardSearchResultRepo
import com.zennetec.nowchat.ui.WithProviders
import com.zennetec.nowchat.ui.accessibilityStateMonitorProvider
import com.zennetec.nowchat.ui.color
import com.zennetec.nowchat.ui.longClickMenuManagerProvider
import com.zennetec.nowchat.ui.menu.LongClickMenuManager
import com.zennetec.nowchat.ui.models.StandardSearchResult
import com.zennetec.nowchat.ui.picassoProvider
import com.zennetec.nowchat.ui.themeColorsProvider
import com.zennetec.nowchat.ui.urlUtilProvider
import com.zennetec.nowchat.utilities.AccessibilityStateMonitor
import com.zennetec.nowchat.utilities.LinkLauncher
import com.zennetec.nowchat.utilities.MenuHider
import com.zennetec.nowchat.utilities.SearchUrlResolver
import com.squareup.picasso.Picasso
import kotlinx.coroutines.launch
import javax.inject.Inject
import javax.inject.Provider
import safeargs.SafeArgsDaggerSupportFragment

class StandardSearchResultsFragment : SafeArgsDaggerSupportFragment() {

    @Inject lateinit var auxiliaryMessageHandler: AuxiliaryMessageHandler
    @Inject lateinit var linkLauncher: LinkLauncher
    @Inject lateinit var picasso: Picasso
    @Inject lateinit var urlUtils: UrlUtils
    @Inject lateinit var standardSearchResultRepo: StandardSearchResultRepo
    @Inject lateinit var menuHider: MenuHider
    @Inject lateinit var sessionContext: Provider<SessionContext>
    @Inject lateinit var themingManager: ThemingManager
    @Inject lateinit var longClickMenuManager: LongClickMenuManager
    @Inject lateinit var accessibilityStateMonitor: AccessibilityStateMonitor
    @Inject lateinit var searchUrlResolver: SearchUrlResolver

    /**
     * Both branches run independently: a result with a clickAction map and a model navigation_url
     * launches twice, and a result with neither does nothing.
     */
    private fun launchUrl(searchResult: StandardSearchResult) {
        // Resolve the click action to a URL and launch it
        searchResult.getPropValue<Map<String, Any?>?>("clickAction")
            ?.let { searchUrlData ->
                viewLifecycleOwner.lifecycleScope.launch {
                    // Resolution suspends, so it runs in the view lifecycle scope; the coroutine
                    // is cancelled when the view is destroyed, and the launch is dropped then.
                    val url = searchUrlResolver.resolve(searchUrlData)
                    // A null resolution means there is nothing to open, so no link is launched.
                    url?.let { linkLauncher.launch(requireContext(), it) }
                }
            }
        // Fetch the deep link and launch it
        searchResult.getPropValue<String?>("model", "navigation_url")
            ?.also { deepLink ->
                linkLauncher.launch(requireContext(), deepLink)
            }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The menu hider is paired with onDetach so its context-bound state spans exactly the
        // attached period.
        menuHider.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val composeView = ComposeView(requireContext())
        // With a missing argument or an unknown message id, the list falls back to empty rather
        // than failing, so the screen renders with no results.
        val messageId = arguments?.getString(MESSAGE_ID)
        // Results are read once when the view is created; later repo changes are not picked up
        // until the view is rebuilt.
        val results = messageId?.let { standardSearchResultRepo.getSearchResults(it) }
                ?.searchResults
            ?: emptyList()

        composeView.setContent {
            // These providers must wrap SearchResults so the theme colours, image loader, URL
            // helper, long-click menu and accessibility monitor are available to the composables
            // below.
            WithProviders(
                listOf(
                    themeColorsProvider(themingManager.themeColorsComposableState()),
                    picassoProvider(picasso),
                    urlUtilProvider(urlUtils),
                    longClickMenuManagerProvider(longClickMenuManager),
                    accessibilityStateMonitorProvider(accessibilityStateMonitor)
                )
            ) {
                // The primary background colour fills behind the list, and results align to the
                // top start.
                Box(
                    modifier = Modifier.background(color = color { backgroundPrimary }),
                    contentAlignment = Alignment.TopStart
                ) {
                    SearchResults(
                        searchResults = results,
                        onClick = { launchUrl(it) }
                    )
                }
            }
        }

        return composeView
    }

    override fun onDetach() {
        super.onDetach()
        menuHider.onDetach()
    }

    companion object {

        private const val MESSAGE_ID = "messageId"

        /**
         * This is the only place MESSAGE_ID is written, so creating the fragment another way
         * leaves it with an empty result list.
         */
        fun newInstance(messageId: String): StandardSearchResultsFragment {
            val fragment = StandardSearchResultsFragment()
            fragment.arguments = Bundle().apply {
                putString(MESSAGE_ID, messageId)
            }
            return fragment
        }
    }
}
