/*
 * Renders a chat output card in Jetpack Compose from one CardValues bundle, including header,
 * description, image, label-value fields, footer link, citations, feedback icons and a footer
 * button. DefaultCard is the entry point: it either hands off to the compact synthesized view,
 * wraps the content in a clickable Material Card, or places it in a full-size scrollable box.
 * DefaultCardContent then picks the compact or the expanded body, and either the synthesized
 * button section or the regular footer. Every tap inside the card reaches actionOnClickListener as
 * a CardAction, while a tap on the card itself reaches onCardClicked. The companion builders turn
 * raw property maps into FooterButton and Citation values before a card is built.
 */
package com.zennetec.nowchat.ui.controls.inline.outputCard

import android.graphics.Typeface
import android.text.TextUtils
import android.view.Gravity
import androidx.annotation.DrawableRes
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import textview.renderTextView
import com.zennetec.nowchat.R
import com.zennetec.nowchat.ui.color
import com.zennetec.nowchat.ui.colorInt
import com.zennetec.nowchat.ui.controls.inline.synthesized.SynthesizedCardState
import com.zennetec.nowchat.ui.controls.inline.synthesized.SynthesizedState
import com.zennetec.nowchat.ui.controls.inline.synthesized.compose.SynthesizedCardButtonSection
import com.zennetec.nowchat.ui.controls.inline.synthesized.compose.SynthesizedCardCompact
import com.zennetec.nowchat.ui.controls.inline.synthesized.compose.SynthesizedCardCompactTopSection
import com.zennetec.nowchat.ui.controls.inline.synthesized.isDisableOrSelected
import com.zennetec.nowchat.ui.controls.inline.synthesized.isSelected
import com.zennetec.nowchat.ui.menu.feedback.FeedbackType
import com.zennetec.nowchat.ui.menu.feedback.FeedbackUIHandler
import com.zennetec.nowchat.utilities.AccessibilityStateMonitor
import com.zennetec.nowchat.utilities.AccessibilityStatus
import com.zennetec.nowchat.utilities.ComposeImageLoader
import com.zennetec.nowchat.utilities.dpToPx
import com.zennetec.nowchat.utilities.getNestedValue
import com.zennetec.sdk.mam.ui.views.TextView
import com.squareup.moshi.JsonClass
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.ui.semantics.CustomAccessibilityAction
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview

object DefaultCard {
    /**
     * Chooses how a footer button is drawn: SOLID gives a filled button, OUTLINE gives a bordered
     * button with 8dp rounded corners, and OUTLINE_POINTY gives a bordered button with
     * PointedCornerShape.
     */
    enum class ButtonBackground {
        SOLID,
        OUTLINE,
        OUTLINE_POINTY
    }

    /**
     * Image source for the header prefix and the description image. DefaultCardImage turns each
     * subtype into a composable: a URL goes through ComposeImageLoader, and a drawable id is drawn
     * with an optional tint filter.
     */
    sealed class CardImage {
        data class NetworkImage(
            val url: String,
            val contentDescription: String? = null
        ) : CardImage()

        data class DrawableImage(
            @DrawableRes val resId: Int,
            val contentDescription: String? = null,
            val colorFilter: ColorFilter? = null
        ) : CardImage()
    }

    /**
     * Immutable input for one card. Null text or list fields hide their sections. A null
     * descriptionMaxLines means the description is never truncated. showMoreEnabled only matters
     * once the description is actually ellipsized. scrollable switches between the compact Card
     * and the full-size expanded layout. The buttonActionLabel, buttonLinkLabel and buttonLinkHref
     * fields drive the accessibility click. cardState decides whether the card is clickable and
     * whether it gets a selection border.
     */
    data class CardValues(
        val actionOnClickListener: (action: CardAction) -> Unit,
        val onCardClicked: (cardValues: CardValues) -> Unit,
        val headerSubtitle: CharSequence? = null,
        val headerSubtitlePrefixImage: CardImage? = null,
        val headerTitle: CharSequence? = null,
        val description: CharSequence? = null,
        val descriptionMaxLines: Int? = null,
        val showMoreEnabled: Boolean = false,
        val image: CardImage? = null,
        val fields: List<Pair<String, String>>? = null,
        val footerButton: FooterButton? = null,
        val footerPrefix: String? = null,
        val footerLinkText: String? = null,
        val footerLink: String? = null,
        val citations: List<Citation>? = null,
        val scrollable: Boolean = false,
        val stringRepresentation: String? = null,
        val feedbackType: FeedbackType? = null,
        val buttonActionLabel: String? = null,
        val buttonLinkLabel: String? = null,
        val buttonLinkHref: String? = null,
        val collapseDescription: Boolean = false,
        val cardState: SynthesizedCardState
    )

    /**
     * A url that is null or empty makes a tap send CardAction.Action; any other url sends
     * CardAction.LinkAction with that url.
     */
    data class FooterButton(
        val text: String,
        val url: String?,
        val background: ButtonBackground
    ) {
        companion object {

            /**
             * Creates default fallback button for showing on card
             *
             * @param cardValues map of properties to custom card
             * @return object of [FooterButton] or null
             */
            fun buildDefaultOutlineButton(cardValues: Map<String, Any?>): FooterButton? {
                // A value that is missing or not a String becomes null through the safe cast, so
                // non-text JSON values never produce a button.
                val buttonLabel: String? = cardValues.getNestedValue("actionLabel") as? String
                val buttonLinkLabel: String? = cardValues.getNestedValue("linkLabel") as? String

                // An action label takes priority over a link. For example, {actionLabel: "Book"}
                // gives a pointy outline button with no url, even if a link is present.
                // {linkLabel: "Open", linkHref: "h"} gives a rounded outline button that opens
                // "h". A link label without an href gives null.
                return if ((!buttonLabel.isNullOrEmpty()) || (!buttonLinkLabel.isNullOrEmpty())) {
                    if (!buttonLabel.isNullOrEmpty()) {
                        return FooterButton(
                            text = buttonLabel,
                            url = null,
                            background = ButtonBackground.OUTLINE_POINTY
                        )
                    } else {
                        // The href is only read when there is no action label, because the link
                        // variant needs both a label and a target.
                        val buttonHref: String? = cardValues.getNestedValue("linkHref") as? String
                        return if (!buttonHref.isNullOrEmpty() && !buttonLinkLabel.isNullOrEmpty()) {
                            FooterButton(
                                text = buttonLinkLabel,
                                url = buttonHref,
                                background = ButtonBackground.OUTLINE
                            )
                        } else {
                            return null
                        }
                    }
                } else {
                    return null
                }
            }
        }
    }

    /**
     * Moshi generates a JSON adapter for this class at build time, so the constructor parameters
     * must stay serializable property types.
     */
    @JsonClass(generateAdapter = true)
    data class Citation(
        val icon: String?,
        val label: String,
        val url: String
    ) {
        companion object {

            /**
             * Builds citations from raw maps, skipping entries without a label or link
             *
             * @param input list of citation property maps
             * @return list of [Citation] or null when input is null
             */
            internal fun buildList(input: List<Map<String, Any?>>?): List<Citation>? {
                // A null input stays null rather than becoming an empty list, which lets callers
                // tell apart "no citations given" and "all citations dropped".
                if (input == null) return null
                return input.mapNotNull { item ->
                    val icon = item.getNestedValue("icon") as? String
                    // The label is trimmed before the emptiness check, so a label of only spaces
                    // such as "  " is treated as missing and the entry is dropped.
                    val label: String? =
                        (
                                item.getNestedValue(
                                    "citationLabel"
                                ) as? String
                                )?.trim()
                    val url = item.getNestedValue("citationHref") as? String
                    // Only entries with both a non-empty label and a non-empty href survive; the
                    // icon is optional. For example, [{citationLabel: " A ", citationHref: "u"},
                    // {citationLabel: "B"}] yields one Citation(null, "A", "u").
                    val citation = if (!label.isNullOrEmpty() && !url.isNullOrEmpty()) {
                        Citation(icon, label, url)
                    } else {
                        null
                    }
                    citation
                }
            }
        }
    }

    /**
     * The caller's modifier goes straight to whichever image is drawn, so size and padding are
     * decided by the caller. The header prefix passes none, so it takes the image's own size.
     */
    @Composable
    fun DefaultCardImage(cardImage: CardImage, modifier: Modifier = Modifier) {
        when (cardImage) {
            is CardImage.NetworkImage -> {
                ComposeImageLoader.NetworkImage(
                    modifier = modifier,
                    url = cardImage.url,
                    contentDescription = cardImage.contentDescription
                )
            }
            is CardImage.DrawableImage -> {
                Image(
                    painter = painterResource(id = cardImage.resId),
                    contentDescription = cardImage.contentDescription,
                    modifier = modifier,
                    colorFilter = cardImage.colorFilter
                )
            }
        }
    }

    /**
     * Draws the thumbs-up and thumbs-down icons for the given feedback type. It reports which one
     * was tapped; it does not change the type itself.
     */
    @Composable
    private fun FeedbackButtons(
        type: FeedbackType,
        modifier: Modifier = Modifier,
        onFeedback: (FeedbackType) -> Unit
    ) {
        Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The pair's first icon is used for thumbs-up at index 0 and its second icon for
            // thumbs-down at index 1. The pair comes from the current type, so the icons can show
            // the current choice.
            val icons = FeedbackUIHandler.getIcons(type)
            // Index 0 is always the accept control and index 1 the reject control. The
            // description, padding and reported FeedbackType all branch on this same index, so
            // they must stay in step.
            for (i in 0..1) {
                val itemIcon = if (i == 0) {
                    icons.first
                } else {
                    icons.second
                }
                val itemDesc = if (i == 0) {
                    R.string.menu_thumbs_up
                } else {
                    R.string.menu_thumbs_down
                }
                // Each touch target is 44x44dp, and padding shrinks the visible icon. The first
                // icon has no start padding, so it is drawn 32dp wide and 20dp high. The second
                // has 12dp on every side, so it is 20x20dp.
                Image(
                    painter = painterResource(id = itemIcon),
                    contentDescription = stringResource(itemDesc),
                    modifier = Modifier
                        .width(44.dp)
                        .height(44.dp)
                        .padding(
                            start = if (i == 0) {
                                0.dp
                            } else {
                                12.dp
                            },
                            top = 12.dp,
                            end = 12.dp,
                            bottom = 12.dp
                        )
                        .align(Alignment.CenterVertically)
                        .clickable {
                            onFeedback(
                                if (i == 0) {
                                    FeedbackType.Accepted
                                } else {
                                    FeedbackType.Rejected
                                }
                            )
                        },
                    colorFilter = androidx.compose.ui.graphics.ColorFilter.tint(color { primary })
                )
                // The trailing 16dp gap only follows the second icon, which separates the pair
                // from the footer button in the same row.
                if (i == 1) {
                    Spacer(modifier = Modifier.width(16.dp))
                }
            }
        }
    }

    /**
     * Body of a non-scrollable card. In synthesized mode the whole top section is delegated to
     * SynthesizedCardCompactTopSection. Otherwise it draws a header row, a description row, and
     * then one row per field.
     */
    @Composable
    private fun CompactDefaultCardWithImage(
        values: CardValues,
        synthesized: Boolean,
        modifier: Modifier = Modifier
    ) {
        if (synthesized) {
            SynthesizedCardCompactTopSection(values, modifier)
        } else {
            // 1st row : heading
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                values.headerSubtitlePrefixImage?.let { headerSubtitleImage ->
                    DefaultCardImage(headerSubtitleImage)
                }
                values.headerSubtitle?.let { headerSubtitle ->
                    renderTextView(
                        text = headerSubtitle,
                        modifier = Modifier.padding(bottom = 8.dp),
                        textStyle = R.style.Caption1,
                        textColor = colorInt { textSecondary }
                    )
                }
            }

            // 2nd row: description (with/without) description image
            Row(
                modifier = Modifier.padding(bottom = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Weight 1 gives the description column all width left over after the fixed 64dp
                // image, so long text wraps beside the image instead of pushing it off the card.
                Column(
                    modifier = Modifier
                        .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                    content = {
                        ExpandableDescriptionColumn(values)
                    }
                )
                values.image?.let { image ->
                    DefaultCardImage(
                        cardImage = image,
                        modifier = Modifier
                            .padding(2.dp)
                            .width(64.dp)
                    )
                }
            }

            // 3rd section: label-value rows
            values.fields?.forEach { field ->
                FieldRow(field.first, field.second)
            }
        }
    }

    /**
     * Shared body for both card modes. Layout is chosen by values.scrollable, and the footer by
     * synthesized. The 16dp padding is applied before the optional vertical scroll, so the padding
     * stays fixed while the content scrolls.
     */
    @Composable
    private fun DefaultCardContent(
        values: CardValues,
        modifier: Modifier = Modifier,
        synthesized: Boolean = false
    ) {
        val contentModifier = modifier
            .fillMaxWidth()
            .padding(16.dp)
            .then(
                if (values.scrollable) {
                    Modifier.verticalScroll(rememberScrollState())
                } else {
                    Modifier
                }
            )
        Column(
            modifier = contentModifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = {

                if (values.scrollable) {
                    // Scrollable cards always use the expanded layout, even when synthesized is
                    // true, so synthesized mode only changes their footer.
                    ExpandedDefaultCardWithImage(values)
                } else {
                    CompactDefaultCardWithImage(values, synthesized)
                }

                if (synthesized) {
                    Spacer(modifier = Modifier.height(8.dp))
                    SynthesizedCardButtonSection(values = values)
                } else {
                    // The footer line only appears when footerPrefix is set. A link without a
                    // prefix is never drawn here and gets no accessibility action either.
                    values.footerPrefix?.let { footerPrefix ->
                        DefaultCardFooterPrefix(
                            text = footerPrefix,
                            url = values.footerLink,
                            linkText = values.footerLinkText,
                            onLinkClick = {
                                values.footerLink?.let { link ->
                                    values.actionOnClickListener.invoke(
                                        CardAction.LinkAction(link)
                                    )
                                }
                            }
                        )
                    }
                    // An empty citations list hides the entry just like null. The entry's text is
                    // footerPrefix when it is set, otherwise the view-sources string, and a tap
                    // sends the whole list in OpenCitations.
                    values.citations?.takeIf { it.isNotEmpty() }?.let {
                        DefaultCardCitations(onClick = {
                            values.actionOnClickListener.invoke(
                                CardAction.OpenCitations(values.citations)
                            )
                        }, text = values.footerPrefix)
                    }
                    // The weighted spacer takes the free height of the column, pushing the
                    // feedback and button row to the bottom of a card that has a bounded height.
                    Spacer(modifier = Modifier.weight(1f))
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.Top
                    ) {
                        // The state is remembered without a key, so the card keeps its own
                        // feedback selection after taps. A later change to values.feedbackType is
                        // not picked up while this composition is alive.
                        val feedbackType = remember { mutableStateOf(values.feedbackType) }
                        feedbackType.value?.let { type ->
                            FeedbackButtons(type) {
                                // The new type is worked out from the current type and the tapped
                                // one. It is stored first so the icons redraw, and then reported
                                // as CardAction.Feedback.
                                val newType = FeedbackUIHandler.calculateNewFeedbackType(
                                    type,
                                    it
                                )
                                feedbackType.value = newType
                                values.actionOnClickListener.invoke(
                                    CardAction.Feedback(
                                        newType
                                    )
                                )
                            }
                        }
                        // The button's url takes priority: a non-empty url sends LinkAction, and a
                        // null or empty url sends the plain Action.
                        values.footerButton?.let {
                            DefaultCardFooterButton(button = it, onClick = {
                                val action = it.url?.takeIf { it.isNotEmpty() }?.let { url ->
                                    CardAction.LinkAction(url)
                                } ?: CardAction.Action

                                values.actionOnClickListener.invoke(action)
                            })
                        }
                    }
                }
            }
        )
    }

    /**
     * Full-height layout for scrollable cards. The fields come directly under the description, and
     * the image is placed last at full size instead of beside the text.
     */
    @Composable
    private fun ExpandedDefaultCardWithImage(values: CardValues, modifier: Modifier = Modifier) {
        // 1st row : heading
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            values.headerSubtitlePrefixImage?.let { headerSubtitleImage ->
                DefaultCardImage(headerSubtitleImage)
            }
            // The subtitle here uses a fixed 12-unit font size converted with dpToPx, while the
            // compact layout uses the Caption1 style.
            values.headerSubtitle?.let { headerSubtitle ->
                renderTextView(
                    text = headerSubtitle,
                    modifier = Modifier.padding(bottom = 8.dp),
                    fontSize = 12.dpToPx,
                    textColor = colorInt { textSecondary }
                )
            }
        }

        // 2nd row: description (with/without) description image
        Column(
            modifier = Modifier
                .padding(bottom = 8.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            content = {
                ExpandableDescriptionColumn(values)

                // 3rd section: label-value rows
                values.fields?.forEach { field ->
                    FieldRow(field.first, field.second)
                }

                values.image?.let { image ->
                    DefaultCardImage(
                        cardImage = image,
                        modifier = Modifier
                            .padding(top = 8.dp)
                            .padding(2.dp)
                            .fillMaxSize()
                    )
                }
            }
        )
    }

    /**
     * Draws the title and description, and adds a show more / show less toggle when the collapsed
     * description is truncated. Both flags are remembered per composition, so they reset when the
     * card leaves the composition.
     */
    @Composable
    private fun ExpandableDescriptionColumn(values: CardValues) {
        val isExpandedState = remember {
            mutableStateOf(false)
        }

        // Once set to true this flag is never cleared. When the text is expanded and no longer
        // ellipsized, the toggle stays visible so the user can collapse it again.
        val isDescriptionOverflown = remember {
            mutableStateOf(false)
        }

        val titleColor = colorInt { textPrimary }
        values.headerTitle?.let { headerTitle ->
            renderTextView(
                text = headerTitle,
                modifier = Modifier
                    .padding(bottom = 8.dp),
                textStyle = R.style.Headline,
                textColor = titleColor
            )
        }

        // The description is cut at descriptionMaxLines only while collapsed. Expanding lifts the
        // limit to Int.MAX_VALUE, and animateContentSize animates the height change.
        values.description?.let { description ->
            renderTextView(
                text = description,
                modifier = Modifier
                    .animateContentSize(),
                textStyle = R.style.Subhead2,
                maxLines = if (isExpandedState.value) {
                    Int.MAX_VALUE
                } else {
                    values.descriptionMaxLines ?: Int.MAX_VALUE
                },
                overflow = TextUtils.TruncateAt.END,
                textColor = colorInt { textSecondary },
                onTextSet = { textView ->
                    // Offer "show more" only when the last visible line got ellipsized
                    textView.layout?.let {
                        val lines = it.lineCount
                        if (lines > 0 && it.getEllipsisCount(lines - 1) > 0) {
                            if (values.showMoreEnabled) {
                                isDescriptionOverflown.value = true
                            }
                        }
                    }
                }
            )
            // The toggle text shows the opposite of the current state. A tap only flips
            // isExpandedState, and the new maxLines is applied on recomposition.
            if (isDescriptionOverflown.value) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                    content = {
                        Spacer(modifier = Modifier.weight(1f))
                        renderTextView(
                            text = if (isExpandedState.value) {
                                stringResource(R.string.show_less)
                            } else {
                                stringResource(R.string.show_more)
                            },
                            onClick = {
                                isExpandedState.value = isExpandedState.value.not()
                            },
                            fontSize = 14.dpToPx,
                            typeface = Typeface.DEFAULT_BOLD,
                            textColor = colorInt { primary }
                        )
                    }
                )
            }
        }
    }

    /**
     * Draws the label and value side by side with no gap between them. The label uses the
     * secondary color and Subhead2, and the value uses Subhead1; value is shown with toString().
     */
    @Composable
    private fun FieldRow(label: String, value: Any) {
        val color = colorInt { textSecondary }
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            renderTextView(
                text = label,
                textStyle = R.style.Subhead2,
                textColor = color
            )
            renderTextView(
                text = value.toString(),
                textStyle = R.style.Subhead1
            )
        }
    }

    /**
     * Draws the footer prefix text, followed by a link when url is set. An empty or null linkText
     * falls back to the raw url as the visible link text.
     */
    @Composable
    private fun DefaultCardFooterPrefix(
        text: String,
        url: String?,
        linkText: String?,
        modifier: Modifier = Modifier,
        onLinkClick: (TextView) -> Unit
    ) {
        Row(
            modifier = modifier
                .padding(top = 8.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            val textSecondaryColor = colorInt {
                textSecondary
            }
            renderTextView(
                text = text,
                fontSize = 14.dpToPx,
                textColor = textSecondaryColor
            )

            url?.let { link ->
                val linkTextValue = linkText?.takeIf { description ->
                    description.isNotEmpty()
                } ?: link
                renderTextView(
                    text = linkTextValue,
                    fontSize = 14.dpToPx,
                    textColor = colorInt { primary },
                    onClick = onLinkClick
                )
            }
        }
    }

    /**
     * The ripple is unbounded and the padding comes after clickable, so the 10dp padding on top,
     * end and bottom is part of the touch area.
     */
    @Composable
    private fun DefaultCardCitations(text: String?, modifier: Modifier = Modifier, onClick: () -> Unit) {
        val value = text ?: stringResource(id = R.string.view_sources)
        val interactionSource = remember { MutableInteractionSource() }
        val citationsModifier = modifier
            .clickable(interactionSource, ripple(bounded = false)) { onClick() }
            .padding(top = 10.dp, end = 10.dp, bottom = 10.dp)
        renderTextView(
            text = value,
            modifier = citationsModifier,
            textColor = colorInt { primary },
            fontSize = 14.dpToPx
        )
    }

    /**
     * SOLID goes to the filled button. Every other value goes to the outline button, which maps
     * each value to its shape.
     */
    @Composable
    private fun DefaultCardFooterButton(
        button: FooterButton,
        modifier: Modifier = Modifier,
        onClick: () -> Unit
    ) {
        if (button.background == ButtonBackground.SOLID) {
            SolidFooterButton(
                title = button.text,
                modifier = modifier,
                onClick = onClick
            )
        } else {
            OutlineFooterButton(
                title = button.text,
                background = button.background,
                modifier = modifier,
                onClick = onClick
            )
        }
    }

    @Composable
    private fun SolidFooterButton(
        title: String,
        onClick: () -> Unit,
        modifier: Modifier = Modifier
    ) {
        // An empty title returns before any button is composed, so the footer row shows no button
        // at all.
        if (title.isEmpty()) {
            return
        }

        val shape = RoundedCornerShape(8.dp)
        Button(
            onClick = { onClick() },
            modifier = modifier.fillMaxWidth(),
            shape = shape,
            colors = ButtonDefaults.buttonColors(
                backgroundColor = color { primary },
                contentColor = color { textActionable }
            )
        ) {
            renderTextView(
                text = title,
                textColor = colorInt { textActionable },
                gravity = Gravity.CENTER
            )
        }
    }

    @Composable
    private fun OutlineFooterButton(
        title: String,
        background: ButtonBackground,
        onClick: () -> Unit,
        modifier: Modifier = Modifier
    ) {
        if (title.isEmpty()) {
            return
        }
        // The else branch is only reached for SOLID, which DefaultCardFooterButton never sends
        // here. It falls back to the theme's small shape.
        val shape = when (background) {
            ButtonBackground.OUTLINE -> {
                RoundedCornerShape(
                    8.dp
                )
            }
            ButtonBackground.OUTLINE_POINTY -> {
                PointedCornerShape()
            }
            else -> {
                MaterialTheme.shapes.small
            }
        }
        OutlinedButton(
            onClick = { onClick() },
            modifier = modifier.fillMaxWidth(),
            shape = shape,
            border = BorderStroke(1.dp, color { primary }),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = Color.Transparent,
                contentColor = color { primary }
            )
        ) {
            renderTextView(
                title,
                gravity = Gravity.CENTER,
                textColor = colorInt { primary }
            )
        }
    }

    /**
     * Entry point for drawing a card. state chooses the view-all compact card, the synthesized
     * card, or the regular card. It needs an AccessibilityStateMonitor supplier in the
     * composition, because the !! below throws without one.
     */
    @Composable
    internal fun DefaultCard(
        cardValues: CardValues,
        modifier: Modifier = Modifier,
        containerColor: Color = MaterialTheme.colors.surface,
        state: SynthesizedState = SynthesizedState.None
    ) {
        // The view-all state skips all of the logic below. It also ignores the caller's modifier
        // and containerColor, passing a fresh Modifier instead.
        if (state == SynthesizedState.ViewAll) {
            SynthesizedCardCompact(cardValues, Modifier, true, true)
            return
        }
        val isSynthesized = state == SynthesizedState.Synthesized
        val cardState = cardValues.cardState
        // This is collected as lifecycle-aware state, so a change in accessibility status
        // recomposes the card and swaps its click behavior.
        val accessibilityStatus = AccessibilityStateMonitor.LocalAccessibilitySupplier.current!!.accessibilityStatus
            .collectAsStateWithLifecycle()
        if (!cardValues.scrollable) {
            val content = @Composable {
                DefaultCardContent(cardValues, synthesized = isSynthesized)
            }

            // The modifiers are applied in order: full width, merged semantics with custom
            // actions, then outer padding, then the click. Because padding comes before clickable,
            // the margin (16dp on all sides, or 16dp horizontal and 6dp vertical when synthesized)
            // is not part of the touch target.
            Card(
                modifier = modifier
                    .fillMaxWidth()
                    .then(createAccessibleCardActions(cardValues, modifier))
                    .then(
                        if (isSynthesized) {
                            Modifier.padding(horizontal = 16.dp, vertical = 6.dp)
                        } else {
                            Modifier.padding(16.dp)
                        }
                    )
                    .then(
                        if (!cardState.isDisableOrSelected()) {
                            if (accessibilityStatus.value is AccessibilityStatus.Active) {
                                createAccessibleActionClick(cardValues)
                            } else {
                                Modifier.clickable {
                                    cardValues.onCardClicked.invoke(cardValues)
                                }
                            }
                        } else {
                            Modifier
                        }
                    ),
                shape = RoundedCornerShape(8.dp),
                backgroundColor = containerColor,
                border = if (cardState.isSelected()) {
                    BorderStroke(2.dp, color { primary })
                } else {
                    null
                },
                elevation = 2.dp,
                content = content
            )
        } else {
            // Scrollable cards skip the Card wrapper entirely, so they get no elevation, border,
            // click handler or custom accessibility actions. The same modifier is passed both to
            // the box and to the content.
            Box(
                modifier = modifier
                    .background(containerColor)
                    .fillMaxSize(),
                contentAlignment = Alignment.TopStart,
                content = {
                    DefaultCardContent(cardValues, modifier, isSynthesized)
                }
            )
        }
    }
}

/**
 * Studio preview of a regular card in a column 600dp tall. The empty citations list shows that the
 * citations entry stays hidden.
 */
@Preview
@Composable
private fun DefaultCardPreview() {
    Column(
        modifier = Modifier.height(600.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        DefaultCard.DefaultCard(
            cardValues = DefaultCard.CardValues(
                {},
                {},
                headerSubtitle = "Header subtitle",
                headerTitle = "Header title",
                description = "Description",
                image = DefaultCard.CardImage.DrawableImage(
                    resId = R.drawable.ic_ai_sparkle
                ),
                fields = listOf("Field 1" to "Value 1", "Field 2" to "Value 2"),
                footerPrefix = "Footer prefix",
                footerLinkText = "Footer link text",
                footerLink = "https://www.company.example",
                citations = emptyList(),
                feedbackType = FeedbackType.Accepted,
                cardState = SynthesizedCardState.Enabled,
                footerButton = DefaultCard.FooterButton(
                    text = "Footer button",
                    url = null,
                    background = DefaultCard.ButtonBackground.SOLID
                )
            ),
            modifier = Modifier.fillMaxHeight()
        )
    }
}

/**
 * Studio preview of the same data in synthesized mode. buttonActionLabel is set so the synthesized
 * button section has a label to show.
 */
@Preview
@Composable
private fun SynthesizedDefaultCardPreview() {
    Column(
        modifier = Modifier.height(600.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        DefaultCard.DefaultCard(
            cardValues = DefaultCard.CardValues(
                {},
                {},
                headerSubtitle = "Header subtitle",
                headerTitle = "Header title",
                description = "Description",
                image = DefaultCard.CardImage.DrawableImage(
                    resId = R.drawable.ic_ai_sparkle
                ),
                fields = listOf("Field 1" to "Value 1", "Field 2" to "Value 2"),
                buttonActionLabel = "Start a request",
                footerPrefix = "Footer prefix",
                footerLinkText = "Footer link text",
                footerLink = "https://www.company.example",
                citations = emptyList(),
                feedbackType = FeedbackType.Accepted,
                cardState = SynthesizedCardState.Enabled,
                footerButton = DefaultCard.FooterButton(
                    text = "Footer button",
                    url = null,
                    background = DefaultCard.ButtonBackground.SOLID
                )
            ),
            modifier = Modifier.fillMaxHeight(),
            state = SynthesizedState.Synthesized
        )
    }
}

// Click action for accessibility: the action button first, otherwise the link button.
@Suppress("CyclomaticComplexMethod")
private fun createAccessibleActionClick(
    cardValues: DefaultCard.CardValues
): Modifier {
    // Picks the target for the accessibility click. For example, buttonActionLabel "Book" gives
    // Action, labelled "Book". If there is no action label but both a link label and an href are
    // set, it gives LinkAction to that href. Otherwise both parts are null.
    val (action, actionLabel) = when {
        !cardValues.buttonActionLabel.isNullOrEmpty() -> {
            CardAction.Action to cardValues.buttonActionLabel
        }
        !cardValues.buttonLinkLabel.isNullOrEmpty() && !cardValues.buttonLinkHref.isNullOrEmpty() -> {
            CardAction.LinkAction(cardValues.buttonLinkHref) to cardValues.buttonLinkLabel
        }
        else -> {
            null to null
        }
    }

    // With no target, an empty Modifier is returned, so the card gets no click at all under
    // accessibility.
    return if (action != null) {
        Modifier.clickable(
            onClickLabel = actionLabel,
            role = Role.Button
        ) {
            cardValues.actionOnClickListener(action)
        }
    } else {
        Modifier
    }
}

/**
 * Builds custom accessibility actions for the card's footer link and footer button. It also merges
 * the card's children into one semantics node, so screen readers announce the card as a single
 * item that offers these actions.
 */
@Suppress("CyclomaticComplexMethod")
private fun createAccessibleCardActions(
    cardValues: DefaultCard.CardValues,
    modifier: Modifier = Modifier
): Modifier {
    val customActions = buildList {
        // The link action is only offered when a prefix exists, which matches the visible footer
        // that needs a prefix to draw the link. With prefix "Source" and linkText "Guide", the
        // label is "Source: Guide". A null linkText puts the raw link in place of "Guide".
        cardValues.footerLink
            ?.takeIf { cardValues.footerPrefix != null }
            ?.let { link ->
                val linkText = cardValues.footerLinkText
                add(
                    CustomAccessibilityAction(
                        label = "${cardValues.footerPrefix}: ${linkText ?: link}"
                    ) {
                        cardValues.actionOnClickListener(CardAction.LinkAction(link))
                        true
                    }
                )
            }

        // The button action uses the same rule as the visible button: a non-empty url opens the
        // link, and anything else sends Action. The action is added even when the button text is
        // empty, although the visible button is then hidden.
        cardValues.footerButton?.let { button ->
            val action = if (!button.url.isNullOrEmpty()) {
                CardAction.LinkAction(button.url)
            } else {
                CardAction.Action
            }

            add(
                CustomAccessibilityAction(
                    label = button.text
                ) {
                    // Returning true tells the accessibility framework that the action was
                    // handled.
                    cardValues.actionOnClickListener(action)
                    true
                }
            )
        }
    }

    // The given modifier comes first, and the merged semantics node is appended after it.
    return modifier then Modifier.semantics(mergeDescendants = true) {
        this.customActions = customActions
    }
}
