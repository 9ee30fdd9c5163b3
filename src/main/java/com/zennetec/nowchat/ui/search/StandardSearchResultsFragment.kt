/*
 * Shows the search results stored for one chat message as a Compose list hosted in a fragment. The
 * fragment reads a message id from its arguments and loads that message's results once from
 * StandardSearchResultRepo. It hands them to SearchResults, which maps each result's property map
 * into a SearchResult that SearchResultRow and RowIcon draw. Tapping a row passes the original
 * StandardSearchResult back to launchUrl, which opens whatever links its properties carry. Create
 * the fragment through newInstance so the id is present; without it the list is empty.
 */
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
import android.graphics.Typeface
import android.text.TextUtils
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zennetec.nowchat.ui.colorInt
import com.zennetec.nowchat.utilities.ComposeImageLoader
import com.zennetec.nowchat.utilities.dig
import com.zennetec.nowchat.utilities.StringUtils
import icons.IconResolver
import textview.renderTextView

class StandardSearchResultsFragment : SafeArgsDaggerSupportFragment() {

    /**
     * These fields are lateinit and filled by injection after construction, so reading any of them
     * before injection throws.
     */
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
     * Handles two separate link sources in the result's raw property map: a nested clickAction map
     * that has to be resolved first, and a model.navigation_url string launched as is. Each branch
     * is skipped when dig finds nothing for its key.
     */
    private fun launchUrl(searchResult: StandardSearchResult) {
        // Resolve the click action to a URL and launch it
        searchResult.propValues.dig<Map<String, Any>>("clickAction")
            ?.let { searchUrlData ->
                viewLifecycleOwner.lifecycleScope.launch {
                    val url = searchUrlResolver.resolve(searchUrlData)
                    url?.let { linkLauncher.launch(requireContext(), it) }
                }
            }
        // Fetch the deep link and launch it
        searchResult.propValues.dig<String>("model", "navigation_url")
            ?.also { deepLink ->
                linkLauncher.launch(requireContext(), deepLink)
            }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Forwards attach to menuHider and is paired with the onDetach forwarding below.
        menuHider.onAttach(context)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val composeView = ComposeView(requireContext())
        // Missing arguments, a missing id or a null repo lookup all give an empty list. Results
        // are read only once here, so later repo changes are not shown.
        val messageId = arguments?.getString(MESSAGE_ID)
        val results = messageId?.let { standardSearchResultRepo.getSearchResults(it) }
                ?.searchResults
            ?: emptyList()

        composeView.setContent {
            // Supplies theme colors, Picasso, URL utilities, the long-click menu manager and
            // accessibility state so the composables below can reach them without parameters.
            WithProviders(
                listOf(
                    themeColorsProvider(themingManager.themeColorsComposableState()),
                    picassoProvider(picasso),
                    urlUtilProvider(urlUtils),
                    longClickMenuManagerProvider(longClickMenuManager),
                    accessibilityStateMonitorProvider(accessibilityStateMonitor)
                )
            ) {
                Box(
                    modifier = Modifier.background(color = color { backgroundPrimary }),
                    contentAlignment = Alignment.TopStart
                ) {
                    // The click goes back to the fragment because launching needs requireContext
                    // and the view lifecycle scope.
                    SearchResults(
                        list = results,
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
         * Stores the id under MESSAGE_ID, the same key onCreateView reads, so the id survives
         * fragment recreation along with the arguments bundle.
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

@Composable
fun RowIcon(data: SearchResult, modifier: Modifier) {
    // A non-empty image URL takes priority, and the icon glyph path runs only when the image is
    // null or empty.
    if (!data.image.isNullOrEmpty()) {
        ComposeImageLoader.NetworkImage(modifier = modifier, url = data.image, contentDescription = null)
    } else {
        // Falls back to the default icon when none is set or it cannot be resolved
        val icon = remember(data.icon) {
            data.icon?.let { IconResolver.find(it) } ?: IconResolver.default()
        }
        val text = icon.text.toString()
        // The icon is a text glyph drawn in its own font resource rather than a bitmap.
        val fontFamily = FontFamily(Font(resId = icon.fontRes))

        Text(
            text = text,
            modifier = modifier.drawBehind {
                // A 16dp radius gives a 32dp circle, matching the 32dp content width
                // SearchResultRow gives the icon. drawBehind centers the circle on the text
                // bounds, so the glyph sits on the chip.
                val chipSize = 16.dp.toPx()
                drawCircle(
                    Color(
                        0x51,
                        0xC2,
                        0xC2
                    ), radius = chipSize
                )
            },
            color = color { backgroundPrimary },
            fontSize = 16.sp,
            fontFamily = fontFamily,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
private fun SearchResultRow(
    result: SearchResult,
    modifier: Modifier = Modifier
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = 24.dp, end = 24.dp, top = 16.dp, bottom = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        // Padding comes before width, so the icon content is 32dp wide and the end gap adds 32dp
        // more, which makes the icon slot 64dp in total.
        RowIcon(result, Modifier
            .padding(end = 32.dp)
            .width(32.dp)
            .align(Alignment.CenterVertically))

        Column(
            modifier = Modifier.align(Alignment.CenterVertically),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each text line renders only when its value is non-empty, so a result with just a
            // title shows one line.
            if (!result.identifier.isNullOrEmpty()) {
                renderTextView(
                    result.identifier,
                    modifier = Modifier.padding(bottom = 8.dp),
                    textColor = colorInt { textTertiary },
                    textStyle = com.zennetec.nowchat.R.style.Caption1,
                )
            }

            if (!result.title.isNullOrEmpty()) {
                renderTextView(
                    result.title,
                    modifier = Modifier.padding(bottom = 8.dp),
                    textColor = colorInt { textPrimary },
                    typeface = Typeface.DEFAULT_BOLD,
                    textStyle = com.zennetec.nowchat.R.style.Headline,
                )
            }

            val description = result.description
            if (!description.isNullOrEmpty()) {
                // Long summaries are cut to three lines that end in an ellipsis.
                renderTextView(
                    description,
                    maxLines = 3,
                    overflow = TextUtils.TruncateAt.END,
                    textColor = colorInt { textSecondary },
                    textStyle = com.zennetec.nowchat.R.style.Subhead2
                )
            }
        }
    }

    // The divider sits outside the Row, so the clickable modifier passed in does not cover it. Its
    // 32dp start inset differs from the row's 24dp padding.
    Divider(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 32.dp),
        color = color { separatorSecondary },
        thickness = 1.dp
    )
}

@Composable
private fun SearchResults(
    list: List<StandardSearchResult> = emptyList(),
    onClick: (StandardSearchResult) -> Unit = {}
) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // Items are addressed by index with no keys, so rows are matched by position when the list
        // changes.
        items(list.size) { index ->
            val result = list[index]
            // Title and summary have HTML stripped, while icon and imageURL pass through as given.
            // The click hands back the original StandardSearchResult, not the mapped SearchResult,
            // so launchUrl reads the raw property map.
            SearchResultRow(
                SearchResult(
                    title = result.propValues.dig<String>("title")?.let { StringUtils.stripHtml(it) },
                    description = result.propValues.dig<String>("summary")?.let { StringUtils.stripHtml(it) },
                    icon = result.propValues.dig<String>("icon"),
                    image = result.propValues.dig<String>("imageURL")
                ),
                Modifier.clickable { onClick(result) }
            )
        }
    }
}
