/*
 * Shows chat sources as a full-screen sheet of numbered, tappable rows. SourcesSheet builds a
 * header with a pluralized count and a close button. Below it, a lazy list turns each entry into a
 * SourceSheetItem followed by a divider. Each row shows its 1-based position in a rounded badge, a
 * 24dp circular icon and a label of up to two lines. Taps and dismissal are not handled here; they
 * go back to the caller through onSourceItemClicked, which gets the tapped SourceItem, and
 * onDismiss.
 */
package com.zennetec.nowchat.ui.chatsources

import android.text.TextUtils
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import textview.renderTextView
import com.zennetec.nowchat.R
import com.zennetec.nowchat.ui.color
import com.zennetec.nowchat.ui.colorInt
import com.zennetec.nowchat.utilities.ComposeImageLoader

/**
 * Draws the position number inside a pill with 20dp rounded corners. The 20dp minimum width keeps
 * a single digit from giving a narrower badge, and wrapContentSize lets the badge widen for longer
 * numbers.
 */
@Composable
private fun IndexedSourceSheet(index: Int = 1) {

    Box(
        contentAlignment = Alignment.BottomCenter,
        modifier = Modifier
            .background(color { highlightGray }, shape = RoundedCornerShape(20.dp))
            .wrapContentSize()
    ) {
        renderTextView(
            text = index.toString(),
            modifier = Modifier
                .defaultMinSize(minWidth = 20.dp)
                .padding(vertical = 2.dp)
                .wrapContentSize()
                .align(Alignment.Center),
            textColor = colorInt { textPrimary },
            textStyle = R.style.Caption1,
        )
    }

}

/**
 * Lays out one source row: badge, 8dp gap, circular icon, then label. The SourceItem passed in is
 * handed back unchanged on tap, so the caller decides what a tap does.
 */
@Composable
internal fun SourceSheetItem(
    index: Int,
    item: SourceItem,
    onSourceItemClicked: (SourceItem) -> Unit,
) {
    // clickable comes after the vertical padding in the modifier chain, so it covers only the area
    // inside that padding, not the 16dp above and below.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 48.dp)
            .padding(vertical = 16.dp)
            .clickable {
                onSourceItemClicked(item)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        IndexedSourceSheet(index = index)
        Spacer(modifier = Modifier.width(8.dp))

        Box(
            contentAlignment = Alignment.TopStart,
            modifier = Modifier
                .size(24.dp)
                .clip(CircleShape)
                .background(color { backgroundTertiary }),
        ) {
            // There are three cases. A null iconUrl shows the bundled source indicator, tinted
            // with the primary color. A non-empty URL loads a network image cropped to fill the
            // circle. An empty string matches neither branch, so only the tertiary background
            // circle is drawn.
            if (item.iconUrl == null) {
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_chat_source_indicator),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    tint = color { primary },
                )
            } else if (!item.iconUrl.isNullOrEmpty()) {

                ComposeImageLoader.NetworkImage(
                    modifier = Modifier.fillMaxSize(),
                    url = item.iconUrl,
                    contentDescription = "Source Icon",
                    scale = ContentScale.Crop,
                )
            }
        }
        // A null label is shown as empty text. Long labels stop after two lines and end with an
        // ellipsis.
        renderTextView(
            text = "${item.label ?: ""}",
            modifier = Modifier
                .wrapContentSize(align = Alignment.CenterStart)
                .padding(start = 8.dp),
            textColor = colorInt { primary },
            textStyle = R.style.Headline,
            maxLines = 2,
            overflow = TextUtils.TruncateAt.END,
        )
    }
}

/**
 * When sources is empty, the header still shows the zero-count plural form and the list shows no
 * rows.
 */
@Composable
fun SourcesSheet(
    sources: List<SourceItem>,
    onDismiss: () -> Unit,
    onSourceItemClicked: (SourceItem) -> Unit,
) {
    Column(
        modifier = Modifier
            .background(color { backgroundPrimary })
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.padding(
                bottom = 12.dp,
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {

            // sources.size is passed twice: first to pick the plural form, then as the format
            // argument. For example, with 3 sources the form for 3 is chosen and filled with 3.
            renderTextView(
                text = pluralStringResource(
                    R.plurals.sources_sheet_title,
                    sources.size,
                    sources.size
                ),
                textColor = colorInt { textPrimary },
                textStyle = R.style.Headline,
            )

            // The weighted spacer takes all the width left over, which pushes the close button to
            // the end of the row.
            Spacer(modifier = Modifier.weight(1f))

            // A flat, transparent 48dp button with no padding or elevation. Its content is an
            // empty-text view whose start compound drawable is the close icon, tinted only when
            // closeTint is not null.
            Button(
                onClick = { onDismiss() },
                modifier = Modifier.size(48.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = Color.Transparent,
                    contentColor = color { textPrimary },
                ),
                contentPadding = PaddingValues(0.dp),
                elevation = ButtonDefaults.elevation(
                    defaultElevation = 0.dp,
                    pressedElevation = 0.dp,
                ),
                content = {
                    val closeTint = colorInt { textPrimary }
                    renderTextView(
                        text = "",
                        modifier = Modifier.fillMaxSize(),
                        textColor = closeTint,
                        onTextSet = { textView ->
                            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_icon_close, 0, 0, 0)
                            closeTint?.let { textView.compoundDrawableTintList = android.content.res.ColorStateList.valueOf(it) }
                        },
                    )
                },
            )
        }

        LazyColumn {
            // itemsIndexed gives zero-based indices, so adding 1 makes the first source show 1 in
            // its badge.
            itemsIndexed(sources) { index, item ->
                SourceSheetItem(index + 1, item, onSourceItemClicked)
                // A divider follows every row, the last one included.
                Divider(color = color { separatorTertiary }, thickness = 1.dp)

            }
        }
    }
}
