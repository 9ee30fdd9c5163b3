/*
 * Shows a list of citations in a Material bottom sheet drawn with Compose. build turns the
 * citation list into JSON with Moshi and stores it in the fragment's safe arguments. onAttach
 * reads that JSON back through a lazily built adapter. onCreateView hands the theme colors,
 * Picasso and UrlUtils to the Compose tree as composition locals and renders AllCitations. A tap
 * opens the link and hides the sheet, while onViewCreated makes the sheet hideable and opens it
 * fully.
 */
package com.zennetec.nowchat.ui.controls.inline.outputCard

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.CompositionLocalProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zennetec.nowchat.databinding.FragmentCitationsBinding
import com.zennetec.nowchat.helpers.UrlUtils
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.controls.inline.outputCard.DefaultCard.Citation
import com.zennetec.nowchat.ui.LocalNowChatThemeColors
import com.zennetec.nowchat.utilities.ComposeImageLoader
import com.zennetec.nowchat.utilities.LinkLauncher
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.picasso.Picasso
import javax.inject.Inject
import safeargs.SafeArgsDaggerSupportFragment
import android.graphics.Typeface
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Divider
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import textview.renderTextView
import com.zennetec.nowchat.R
import com.zennetec.nowchat.ui.color
import com.zennetec.nowchat.ui.colorInt
import com.zennetec.nowchat.utilities.dpToPx

/**
 * Citations popup.
 */
class CitationsBottomSheetFragment : SafeArgsDaggerSupportFragment() {

    companion object {
        const val KEY_CITATIONS: String = "citations"

        /**
         * Takes a Moshi from the caller because this runs on a new instance whose injected moshi
         * field is still unset. The list travels as a JSON string inside the Bundle.
         */
        fun build(moshi: Moshi, citations: List<Citation>) = CitationsBottomSheetFragment().apply {
            val adapter: JsonAdapter<List<Citation>> = moshi.adapter(Types.newParameterizedType(List::class.java, Citation::class.java))
            val bundle = Bundle().apply {
                putString(KEY_CITATIONS, adapter.toJson(citations))
            }
            safeArguments = bundle
        }
    }

    /**
     * Lazy, so moshi is first read when onAttach decodes, after super.onAttach; reading it before
     * moshi is set would throw.
     */
    private val adapter: JsonAdapter<List<Citation>> by lazy { moshi.adapter(Types.newParameterizedType(List::class.java, Citation::class.java)) }

    @Inject
    internal lateinit var moshi: Moshi

    @Inject
    internal lateinit var picasso: Picasso

    @Inject
    internal lateinit var themingManager: ThemingManager

    @Inject
    internal lateinit var urlUtils: UrlUtils

    @Inject
    internal lateinit var linkLauncher: LinkLauncher

    private var citations: List<Citation> = emptyList()

    private var _binding: FragmentCitationsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    val binding: FragmentCitationsBinding
        get() = _binding!!

    private lateinit var bottomSheetBehavior: BottomSheetBehavior<View>

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A missing key leaves citations empty, and a JSON null also gives an empty list.
        // Malformed JSON makes fromJson throw instead.
        safeArguments.getString(KEY_CITATIONS)?.let { citations ->
            this.citations = adapter.fromJson(citations) ?: emptyList()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentCitationsBinding.inflate(inflater, container, false)
        binding.composeView.setContent {
            CompositionLocalProvider(
                LocalNowChatThemeColors provides themingManager.themeColorsComposableState(),
                ComposeImageLoader.LocalPicassoSupplier provides picasso,
                ComposeImageLoader.LocalUrlUtilsSupplier provides urlUtils,
            ) {
                AllCitations(
                    citations,
                ) {
                    // Opens the URL first, then hides the sheet. binding is read when the tap
                    // happens, so it relies on the view still existing then.
                    linkLauncher.launch(binding.composeView.context, it)
                    // Takes binding.root's parent as the view holding the bottom sheet behavior;
                    // BottomSheetBehavior.from throws if that view's layout params carry no such
                    // behavior.
                    BottomSheetBehavior.from(binding.root.parent as View).state = BottomSheetBehavior.STATE_HIDDEN
                }
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment keeps no reference to the destroyed views.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bottomSheetBehavior = BottomSheetBehavior.from(binding.root.parent as View)
        // Needed so that the STATE_HIDDEN set in the click handler is allowed.
        bottomSheetBehavior.setHideable(true)
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }
}

/**
 * Draws a bold header with the number of sources, then one clickable row per citation, each
 * followed by a divider.
 */
@Composable
internal fun AllCitations(
    citations: List<DefaultCard.Citation>,
    onCitationClick: (url: String) -> Unit
) {
    LazyColumn(
        modifier = Modifier.padding(
            start = 16.dp,
            end = 16.dp,
            bottom = 16.dp
        )
    ) {
        item {
            // The count is passed twice: once to pick the plural form and once as the format
            // argument. For example, 3 citations choose the form for quantity 3 and fill in 3.
            renderTextView(
                text = pluralStringResource(id = R.plurals.sources_sheet_title, citations.size, citations.size),
                textColor = colorInt { textPrimary },
                fontSize = 16.dpToPx,
                typeface = Typeface.DEFAULT_BOLD
            )
        }

        items(citations) { citation ->
            val interactionSource = remember { MutableInteractionSource() }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(
                        interactionSource,
                        ripple(bounded = true)
                    ) { onCitationClick(citation.url) }
                    .padding(vertical = 16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A citation with no icon shows only its label and keeps no space for an image.
                citation.icon?.let {
                    // The 8dp end padding sits inside the 26dp width, which leaves about 18dp for
                    // the image.
                    ComposeImageLoader.NetworkImage(
                        modifier = Modifier
                            .width(26.dp)
                            .padding(
                                end = 8.dp
                            ),
                        url = it,
                        contentDescription = "",
                        scale = ContentScale.Fit
                    )
                }

                renderTextView(
                    text = citation.label,
                    fontSize = 16.dpToPx,
                    typeface = Typeface.DEFAULT_BOLD,
                    textColor = colorInt { primary }
                )
            }

            // Comes after every row, the last one included.
            Divider(
                thickness = Dp.Hairline,
                color = color { separatorTertiary }
            )
        }
    }
}
