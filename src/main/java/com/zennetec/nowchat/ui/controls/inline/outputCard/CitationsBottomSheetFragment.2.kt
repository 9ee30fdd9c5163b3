package com.zennetec.nowchat.ui.controls.inline.outputCard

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
import com.zennetec.nowchat.utilities.ComposeImageLoader
import com.zennetec.nowchat.utilities.dpToPx

/**
 * Shows a bold title with the source count, then one tappable row per citation that hands its url
 * to onCitationClick.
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
            // argument, so three citations select the "other" form and show 3.
            renderTextView(
                text = pluralStringResource(id = R.plurals.sources_sheet_title, citations.size, citations.size),
                color = colorInt { it.textPrimary },
                textSize = 16.dpToPx,
                typeFace = Typeface.DEFAULT_BOLD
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
                // Citations without an icon get no placeholder, so their label starts flush at the
                // row's left edge instead of after the 26 dp slot.
                citation.icon?.let {
                    ComposeImageLoader.NetworkImage(
                        modifier = Modifier
                            .width(26.dp)
                            .padding(
                                end = 8.dp
                            ),
                        url = it,
                        contentDescription = "",
                        contentScale = ContentScale.Fit
                    )
                }

                renderTextView(
                    text = citation.label,
                    textSize = 16.dpToPx,
                    typeFace = Typeface.DEFAULT_BOLD,
                    color = colorInt { it.primary }
                )
            }

            // Drawn after every citation, including the last, so the list always ends with a
            // hairline separator.
            Divider(
                thickness = Dp.Hairline,
                color = color { it.separatorTertiary }
            )
        }
    }
}
