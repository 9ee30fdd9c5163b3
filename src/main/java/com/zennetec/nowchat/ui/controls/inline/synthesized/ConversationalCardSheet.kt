/*
 * Shows one synthesized citation in a full-height modal bottom sheet: a header with a close
 * button, then either a person profile or a generic card body, and an outlined action button drawn
 * over the bottom of the body. The citation's category picks the layout. String keys in the
 * cardOption's cardData map supply the header, image, alt text, description and button labels.
 * Taps that act on the citation call triggerAction and then dismissCard, so the sheet closes once
 * the action has been triggered. The action button is shifted up by the sheet's current offset so
 * it stays in view while the sheet is only partly open.
 */
package com.zennetec.nowchat.ui.controls.inline.synthesized

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.PaddingValues

import com.zennetec.nowchat.R
import com.zennetec.nowchat.ui.LocalNowChatTextStyle
import com.zennetec.nowchat.ui.color
import com.zennetec.nowchat.ui.colorInt
import com.zennetec.nowchat.ui.controls.inline.outputCard.CardOption
import com.zennetec.nowchat.ui.viewmodeltransformers.SynthesizedCitation
import com.zennetec.nowchat.utilities.ComposeImageLoader

import textview.renderTextView
import markdown.rememberMarkdownBuilder

/** 
 * Full-screen conversational card bottom sheet for citation details.
 * 
 * Shows expanded card details with actions.
 */

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConversationalCardSheet(
    citation: SynthesizedCitation,
    nassStyling: Boolean,
    dismissCard: () -> Unit,
    triggerAction: () -> Unit,
) {
    // With skipPartiallyExpanded set to false, the sheet can rest half open; its offset is read
    // below to keep the button visible.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = false)
    
    val cardOption = citation.cardOption
    // Uses the same value as PERSON_CATEGORY; any other category, including null, takes the
    // default layout.
    val isPersonProfile = citation.category == "person"
    
    // dragHandle is empty, so the sheet has no handle; the header's close button and
    // onDismissRequest both go to dismissCard.
    ModalBottomSheet(
        onDismissRequest = dismissCard,
        modifier = Modifier.fillMaxHeight(),
        sheetState = sheetState,
        shape = RoundedCornerShape(topStart = 12.dp, topEnd = 12.dp, bottomStart = 0.dp, bottomEnd = 0.dp),
        containerColor = color { backgroundPrimary },
        contentColor = color { backgroundPrimary },
        dragHandle = {},
    ) {
        // BottomEnd alignment places the action button on top of the lower end of the column
        // instead of after it in the flow.
        Box(
            Modifier
                .fillMaxHeight()
                .padding(start = 16.dp, end = 16.dp),
            contentAlignment = Alignment.BottomEnd
        ) {
            // Bottom system-bar height in pixels, subtracted together with the sheet offset so the
            // button sits above the navigation bar.
            val bottomInset = WindowInsets.systemBars.getBottom(LocalDensity.current)
            
            Column(
                modifier = Modifier
                    .background(color { backgroundPrimary })
                    .fillMaxWidth()
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                SheetHeader(
                    onClose = dismissCard,
                    modifier = Modifier.padding(bottom = 8.dp)
                )
                
                // The same flag is checked again below to choose which button to draw.
                if (isPersonProfile) {
                    PersonProfileContent(
                        citation = citation, 
                        triggerAction = triggerAction,
                        dismissCard = dismissCard
                    )
                } else {
                    DefaultContent(
                        citation = citation, 
                        cardOption = cardOption, 
                    )
                }
            }
            
            if (isPersonProfile) {
                // Button - Sticky
                OutlinedButton(
                    onClick = {
                        triggerAction()
                        dismissCard()
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(48.dp)
                        .offset {
                            // requireOffset is the sheet's distance from the top of its container
                            // in pixels, read here at placement time. For example, an offset of
                            // 800 px and an inset of 48 px lift the button by 848 px, near the
                            // visible bottom of a partly open sheet.
                            IntOffset(0, -sheetState.requireOffset().toInt() - bottomInset)
                        },
                    shape = RoundedCornerShape(24.dp),
                    colors = ButtonDefaults.outlinedButtonColors(
                        contentColor = color { primary },
                        containerColor = color { backgroundPrimary },
                    ),
                    border = BorderStroke(1.dp, color { primary })
                ) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        Text("")
                    }
                }
            } else {
                // Action Button
                val primary = if (citation.isEnabled)  {
                    color { primary }
                } else {
                    // A disabled citation draws its text and border in primary at 25% alpha.
                    color { primary }.copy(alpha = 0.25f)
                }
                // Only these two types read actionLabel from cardData.
                val isConversational = citation.type == SynthesizedCitation.CitationType.CONVERSATIONAL_INLINE ||
                                     citation.type == SynthesizedCitation.CitationType.SKILL
                // Conversational types start from actionLabel; a missing or non-string value
                // yields an empty label, which the check below sends to the fallback. Other types
                // start at null.
                var label = if (isConversational) {
                    cardOption?.cardData?.let { it["actionLabel"] as? String } ?: ""
                } else {
                    null
                }
                
                // Set when the label falls back to the link label or the open-link text
                var usesLinkLabel = false
                // Examples: CONVERSATIONAL_INLINE with actionLabel "Book" keeps "Book" and gets a
                // border. SKILL without an actionLabel ends as null, so no button is drawn. Any
                // other type uses linkLabel, else the open-link string when href is non-empty,
                // else null.
                if (!isConversational || label.isNullOrEmpty()) {
                    if (citation.type != SynthesizedCitation.CitationType.SKILL) {
                        label = cardOption?.cardData?.let { it["linkLabel"] as? String } ?: 
                               if (!citation.href.isNullOrEmpty()) {  stringResource(R.string.open_link)} else { null }
                        // Set even when the fallback yields null; it only affects the border when
                        // a label exists.
                        usesLinkLabel = true
                    } else {
                        label = null
                    }
                }
                // With nassStyling the corners are 8 dp; otherwise 24 dp, half of the 48 dp
                // height, which makes a pill.
                val cornerRadius = if (nassStyling) 8.dp else 24.dp
                
                // With no label, no action button is drawn.
                if (label != null) {
                    OutlinedButton(
                        onClick = {
                            if (citation.isEnabled) {
                                // isEnabled is checked here as well as through enabled, so a
                                // disabled citation neither triggers nor dismisses.
                                triggerAction()
                                dismissCard()
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(48.dp)
                            .offset {
                                IntOffset(0, -sheetState.requireOffset().toInt() - bottomInset)
                            },
                        enabled = citation.isEnabled,
                        shape = RoundedCornerShape(cornerRadius),
                        colors = ButtonDefaults.outlinedButtonColors(
                            containerColor = color { backgroundPrimary },
                            contentColor = primary
                        ),
                        border = if (!nassStyling && usesLinkLabel) {
                            // Buttons that use a link label have no border unless nassStyling is
                            // on; every other labelled button gets a 1 dp border in the current
                            // primary.
                            null
                        } else {
                            BorderStroke(1.dp, primary)
                        }
                    ) {
                        Text(text = label)
                    }
                }
            }
        }
    }
}

/**
 * Draws the sheet title and a close button in one row; the title's weight gives it all the width
 * the 30 dp button leaves.
 */
@Composable
private fun SheetHeader(
    onClose: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            renderTextView(
                stringResource(R.string.view_details),
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 4.dp),
                textStyle = R.style.Headline,
                textColor = colorInt { textPrimary }
            )
            
            // A Material 2 button that is 30 dp square with 15 dp corners, which makes it a
            // circle; zero elevation keeps it flat, and zero padding lets its content use the
            // whole circle.
            androidx.compose.material.Button(
                onClick = onClose,
                modifier = Modifier.size(30.dp),
                shape = RoundedCornerShape(15.dp),
                colors = androidx.compose.material.ButtonDefaults.buttonColors(
                    backgroundColor = color { backgroundTertiary },
                    contentColor = color { textPrimary }
                ),
                contentPadding = PaddingValues(0.dp),
                elevation = androidx.compose.material.ButtonDefaults.elevation(
                    defaultElevation = 0.dp,
                    pressedElevation = 0.dp
                )
            ) {
                Text("")
            }
        }
    }
}

/**
 * Lays out a person citation: a 60 dp round avatar beside the name and header, a divider, then one
 * labelled row for each recognised field, in the order of the fields list.
 */
@Composable
private fun PersonProfileContent(
    citation: SynthesizedCitation,
    triggerAction: () -> Unit,
    dismissCard: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Profile header with large avatar
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = 16.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Avatar
            Box(
                modifier = Modifier
                    .size(60.dp)
                    .clip(CircleShape)
                    .background(color { backgroundTertiary }),
                contentAlignment = Alignment.TopStart
            ) {
                val iconUrl = citation.icon
                // Without an icon URL the avatar stays an empty tertiary-colored circle.
                if (iconUrl != null && iconUrl.isNotEmpty()) {
                    ComposeImageLoader.NetworkImage(
                        url = iconUrl,
                        contentDescription = "Profile picture",
                        scale = ContentScale.Crop,
                        modifier = Modifier.fillMaxSize()
                    )
                }
            }
            
            Spacer(modifier = Modifier.width(16.dp))
            
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Tapping the name acts only for an enabled citation; a null label renders as
                // empty text.
                renderTextView(
                    citation.label ?: "",
                    textStyle = R.style.Headline,
                    onClick = {
                        if (citation.isEnabled) {
                            triggerAction()
                            dismissCard()
                        }
                    },
                    textColor = colorInt { linkPrimary }
                )
                renderTextView(
                    citation.person?.header ?: "",
                    textStyle = R.style.Subhead1,
                    textColor = colorInt { textSecondary }
                )
            }
        }
        
        Divider(color = color { separatorTertiary })
        
        // Fields
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            val fields = citation.person?.fields
            // Only phone, email, manager and location produce rows, and only when the value is a
            // String; other ids or value types add nothing. A null fields list leaves the column
            // empty apart from its padding.
            fields?.forEach { field ->
                when (field.id) {
                    "phone" -> {
                        val value = field.value as? String
                        if (value != null) {
                            InfoRow(
                                label = field.label ?: "",
                                value = value
                            )
                        }
                    }
                    "email" -> {
                        val value = field.value as? String
                        if (value != null) {
                            InfoRow(
                                label = field.label ?: "",
                                value = value,
                                isLink = false,
                                onTap = {
                                    triggerAction()
                                    dismissCard()
                                }
                            )
                        }
                    }
                    "manager" -> {
                        val value = field.value as? String
                        if (value != null) {
                            InfoRow(
                                label = field.label ?: "",
                                value = value
                            )
                        }
                    }
                    "files" -> {
                        if (field.value != null) {
                            val value = field.value
                            val isAwayValue = if (value is List<*>) true else false
                        }
                    }
                    "location" -> {
                        val value = field.value as? String
                        if (value != null) {
                            InfoRow(
                                label = field.label ?: "",
                                value = value
                            )
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws a generic citation from cardData: a header, an optional image, then a markdown
 * description. Each part is skipped when its value is missing or is not a String.
 */
@Composable
private fun DefaultContent(
    citation: SynthesizedCitation,
    cardOption: CardOption?
) {
    // Header
    val header = cardOption?.cardData?.let { (it["header"] as? String) ?: citation.label } ?: citation.label
    // The header comes from cardData's header key and falls back to citation.label when cardData
    // is null or has no string header; if both are absent, nothing is drawn.
    header?.let { headerText ->
        renderTextView(
            headerText,
            modifier = Modifier.padding(bottom = 8.dp),
            textStyle = R.style.Title2,
            textColor = colorInt { textPrimary }
        )
    }
    
    // Image
    val imageUrl = cardOption?.cardData?.let { it["image"] as? String }
    // Any URL that contains "svg" anywhere, such as a path ending in .svg, is not loaded.
    imageUrl?.let { url ->
           if (!url.contains("svg")) {  // SVG images are skipped
            val alt = cardOption?.cardData?.let { (it["alt"] as? String) }
            // Fit scaling inside a full-width, 200 dp tall box keeps the whole image visible; alt
            // from cardData becomes the content description and may be null.
            ComposeImageLoader.NetworkImage(
                url = url,
                contentDescription = alt,
                scale = ContentScale.Fit,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(200.dp)
            )
        }
    }
    
    // Description
    val description = cardOption?.cardData?.let { it["description"] as? String}
    description?.let {
        // The markdown is turned into an annotated string so its formatting shows in a plain Text.
        val builder = rememberMarkdownBuilder()
        builder.appendMarkdown(it)
        val text = builder.toAnnotatedString()
        val typograph = LocalNowChatTextStyle.current
        val style = typograph.toTextStyle()
        val textColor = color { textSecondary }
        Text(
            text = text,
            style = style,
            color = textColor
        )
    }
}

/**
 * Draws a label and a value side by side; the label column is fixed at 90 dp so values line up
 * across rows. isLink switches the value to the link color.
 */
@Composable
private fun InfoRow(
    label: String,
    value: String,
    isLink: Boolean = false,
    onTap: (() -> Unit)? = null
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        renderTextView(
            text = label,
            modifier = Modifier.width(90.dp),
            textStyle = R.style.Subhead2,
            textColor = colorInt { textSecondary }
        )
        
        renderTextView(
            text = value,
            textStyle = R.style.Subhead1,
            textColor = if (isLink) colorInt { linkPrimary } else colorInt { textSecondary }
        )
    }
}


// ──────────────────────────────────────────────────────────────────────────────
// Previews
// ──────────────────────────────────────────────────────────────────────────────

@Preview(
    name = "Header",
    showBackground = true,
    backgroundColor = 0xFFFFFFFF
)
@Composable
fun HeaderPreview() {
    // Renders only the header, with a no-op close handler, for the design preview.
    SheetHeader(onClose = {})
}

/**
 * Holds the same category string that ConversationalCardSheet compares against to choose the
 * person layout.
 */
internal class ConversationalCardSheet {
  public companion object {
    public const val PERSON_CATEGORY: String = "person"
  }
}
