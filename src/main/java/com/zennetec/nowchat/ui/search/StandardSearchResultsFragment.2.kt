package com.zennetec.nowchat.ui.search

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zennetec.nowchat.ui.color
import com.zennetec.nowchat.ui.colorInt
import com.zennetec.nowchat.ui.models.StandardSearchResult
import com.zennetec.nowchat.utilities.ComposeImageLoader
import com.zennetec.nowchat.utilities.StringUtils
import icons.IconResolver
import widgets.SimpleTextView

@Composable
fun RowIcon(data: SearchResult, modifier: Modifier) {
    // A non-empty image URL takes priority over the icon; an empty string counts as no image and
    // falls back to the icon.
    if (!data.image.isNullOrEmpty()) {
        ComposeImageLoader.NetworkImage(modifier = modifier, url = data.image)
    } else {
        // Falls back to the default icon when none is set or it cannot be resolved
        val icon = remember(data.icon) {
            // Keyed on data.icon so the lookup is redone only when the icon name changes, not on
            // every recomposition.
            data.icon?.let { IconResolver.find(it) } ?: IconResolver.default()
        }
        val text = icon.text.toString()
        val fontFamily = FontFamily(Font(resId = icon.fontRes))

        Text(
            text = text,
            modifier = modifier.drawBehind {
                // 16dp is used as the radius, so the circle is 32dp across and matches the icon
                // width set by SearchResultRow; it is drawn behind the glyph so the glyph stays on
                // top.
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
        // Padding is applied before width, so the 32dp width is an inner width and the icon takes
        // 64dp of the row in total.
        RowIcon(result, Modifier
            .padding(end = 32.dp)
            .width(32.dp)
            .align(Alignment.CenterVertically))

        Column(
            modifier = Modifier.align(Alignment.CenterVertically),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each text line is shown only when its value is non-null and non-empty, so rows can
            // have one to three lines.
            if (!result.identifier.isNullOrEmpty()) {
                SimpleTextView(
                    result.identifier,
                    modifier = Modifier.padding(bottom = 8.dp),
                    textColor = colorInt { textTertiary },
                    typographyStyle = com.zennetec.nowchat.R.style.Caption1,
                )
            }

            if (!result.title.isNullOrEmpty()) {
                SimpleTextView(
                    result.title,
                    modifier = Modifier.padding(bottom = 8.dp),
                    textColor = colorInt { textPrimary },
                    typeface = Typeface.DEFAULT_BOLD,
                    typographyStyle = com.zennetec.nowchat.R.style.Headline,
                )
            }

            val description = result.description
            // Copied to a local so the null check smart-casts it for the call below.
            if (!description.isNullOrEmpty()) {
                SimpleTextView(
                    description,
                    maxLines = 3,
                    ellipsize = TextUtils.TruncateAt.END,
                    textColor = colorInt { textSecondary },
                    typographyStyle = com.zennetec.nowchat.R.style.Subhead2
                )
            }
        }
    }

    // The divider sits outside the Row and the click modifier, so tapping it does not trigger
    // onClick.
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
        items(list.size) { index ->
            val result = list[index]
            SearchResultRow(
                SearchResult(
                    title = result.propValues<String>("title")?.let { StringUtils.stripHtml(it) },
                    description = result.propValues<String>("summary")?.let { StringUtils.stripHtml(it) },
                    icon = result.propValues<String>("icon"),
                    image = result.propValues<String>("imageURL")
                ),
                Modifier.clickable { onClick(result) }
            )
        }
    }
}
