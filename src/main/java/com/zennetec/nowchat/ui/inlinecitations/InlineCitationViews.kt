/*
 * Renders a chat response whose text holds citation tokens, each a bracketed digit between
 * zero-width spaces. ResponseWithInlineCitation first maps the message's citation mappings to a
 * positional list with createInlineCitationList. On a chosen dispatcher, createInline then appends
 * labels after inline-citation tokens, parses the result as HTML or Markdown through a
 * RichTextState, colours the labelled spans and attaches inline-content annotations so each token
 * draws as a numbered circle or a type icon. A token numbered n always looks up entry n-1 of that
 * list. List paragraphs carry a marker indent from the rich text config, which is swapped for
 * fixed indents before the text reaches ExpandableText.
 */
package com.zennetec.nowchat.ui.inlinecitations

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.R
import com.zennetec.nowchat.helpers.AnnotatedStringHelper
import com.zennetec.nowchat.ui.color
import com.zennetec.nowchat.ui.colorInt
import com.zennetec.nowchat.ui.viewmodeltransformers.InlineCitationMapping
import com.zennetec.nowchat.ui.viewmodeltransformers.SynthesizedCitation
import com.zennetec.nowchat.utilities.compose.ExpandableText
import com.zennetec.nowchat.utilities.compose.Link

import textview.renderTextView

import theming.LocalTextStyles

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import com.mohamedrejeb.richeditor.model.RichTextState
import com.mohamedrejeb.richeditor.model.rememberRichTextState

/**
 * Marker indent assigned to the rich text config as listIndent. replaceTextIndentPlaceholder later
 * rewrites every paragraph whose first-line and rest-line indents are both exactly 3.sp, so any
 * other paragraph with that exact indent would be rewritten too.
 */
const val RICH_TEXT_LIST_INDENT_PLACEHOLDER = 3

/**
 * Matches one token: a zero-width space, a single bracketed digit captured as group 1, then
 * another zero-width space. Only one digit is allowed, so "[12]" never matches, and "[0]" matches
 * but looks up index -1 and finds no citation.
 */
const val CITATION_TOKEN_PATTERN = "\\u200b\\[(\\d)]\\u200b"

/**
 * Picks the full or faded link colour from the citation's isEnabled flag; processInlineCitations
 * makes the same choice for label text, using colours passed in.
 */
@Composable
fun inlineCitationLinkColor(citation: SynthesizedCitation) : Color {
    return if (citation.isEnabled) {
        inlineCitationLinkColor()
    } else {
        inlineCitationDisabledLinkColor()
    }
}

@Composable
fun inlineCitationLinkColor(): Color {
    // In a Compose preview (inspection mode) this returns plain red instead of the theme's
    // linkPrimary.
    return if (LocalInspectionMode.current) Color.Red else color { linkPrimary }
}

@Composable
fun inlineCitationDisabledLinkColor() : Color {
    // At runtime the disabled colour is linkPrimary at 25% alpha, so enabled and disabled
    // citations differ only in opacity; previews use plain gray.
    return if (LocalInspectionMode.current) Color.Gray else color { linkPrimary }.copy(alpha = 0.25f)
}

/**
 * Draws a tinted, clickable icon for an inline citation. The description is set through semantics
 * on the image because the Image's own contentDescription is null.
 */
@Composable
fun CitationIcon(
        citationType: SynthesizedCitation.CitationType,
        color: Color = inlineCitationLinkColor(),
        modifier: Modifier = Modifier,
        contentDescription: String = "",
        onClick: () -> Unit,
) {
    Row(
            modifier = modifier,
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
    ) {
        // Conversational-inline and skill citations get the chat icon; every other type, including
        // non-conversational inline, gets the page icon. The square aspect ratio plus fill width
        // and height makes the icon take the size of its container, which is the 20sp placeholder
        // when used inline.
        Image(
                painter = painterResource(
                        if (citationType == SynthesizedCitation.CitationType.CONVERSATIONAL_INLINE || citationType == SynthesizedCitation.CitationType.SKILL) {
                            R.drawable.ic_chat
                        } else {
                            R.drawable.ic_pencil_page
                        },
                ),
                contentDescription = null,
                modifier = Modifier
                        .aspectRatio(1f, false)
                        .fillMaxWidth()
                        .fillMaxHeight()
                        .alignByBaseline()
                        .padding(start = 4.dp, end = 4.dp)
                        .clickable(onClick = onClick)
                        .semantics { this.contentDescription = contentDescription },
                contentScale = ContentScale.Fit,
                colorFilter = ColorFilter.tint(color),
        )
    }
}

/**
 * Preview of both citation renderings: a numbered circle showing 1 in a 20dp square box, and an
 * inline icon in a 20dp-tall box.
 */
@Composable
@Preview(showBackground = true)
private fun CitationItemPreview() {
    Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
    ) {
        Box(
                modifier = Modifier
                        .height(20.dp)
                        .width(20.dp),
                contentAlignment = Alignment.TopStart,
        ) {
            // A NumberCitation with displayNumber 1 renders the circle branch of
            // InlineCitationItem.
            InlineCitationItem(
                    citation = CitationType.NumberCitation(
                            1,
                            SynthesizedCitation(
                                    "test",
                                    "test",
                                    null,
                                    SynthesizedCitation.CitationType.NUMBERED,
                                    null,
                                    null,
                                    true,
                                    "category",
                                    SynthesizedCitation.Person(
                                            listOf(
                                                    SynthesizedCitation.Person.Field(
                                                            "1",
                                                            "Field 1",
                                                            "Value 1"
                                                    )
                                            ),
                                            "Header",
                                            "iconId",
                                            "table",
                                            "sysId",
                                            "source"
                                    )
                            )
                    )) { }
        }
        Box(
                modifier = Modifier
                        .height(20.dp),
                contentAlignment = Alignment.TopStart,
        ) {
            // An InlineCitation with label "Test" renders the icon branch, with "Test" as its
            // description.
            InlineCitationItem(
                    citation = CitationType.InlineCitation(
                            "Test",
                            SynthesizedCitation(
                                    "test",
                                    "test",
                                    null,
                                    SynthesizedCitation.CitationType.CONVERSATIONAL_INLINE,
                                    null,
                                    null,
                                    true,
                                    "category",
                                    SynthesizedCitation.Person(
                                            listOf(
                                                    SynthesizedCitation.Person.Field(
                                                            "1",
                                                            "Field 1",
                                                            "Value 1"
                                                    )
                                            ),
                                            "Header",
                                            "iconId",
                                            "table",
                                            "sysId",
                                            "source"
                                    )
                            )
                    )) { }
        }
    }
}

/**
 * Preview of full responses. The four mappings point at citations of types NUMBERED,
 * CONVERSATIONAL_INLINE, NON_CONVERSATIONAL_INLINE and NUMBERED, so tokens [1] to [4] become
 * circle 1, two icons, then circle 2.
 */
@Composable
@Preview(showBackground = true)
private fun CitationSheetPreview() {
    val citationsMappingList = listOf(
            InlineCitationMapping("citation", 0),
            InlineCitationMapping("citation", 1),
            InlineCitationMapping("citation", 2),
            InlineCitationMapping("citation", 3),
    )

    val citations = listOf(
            SynthesizedCitation(
                    "test",
                    "test",
                    null,
                    SynthesizedCitation.CitationType.NUMBERED,
                    null,
                    null,
                    true,
                    "category",
                    SynthesizedCitation.Person(
                            listOf(
                                    SynthesizedCitation.Person.Field(
                                            "1",
                                            "Field 1",
                                            "Value 1"
                                    )
                            ),
                            "Header",
                            "iconId",
                            "table",
                            "sysId",
                            "source"
                    )
            ),
            SynthesizedCitation(
                    "ABCD",
                    "test",
                    null,
                    SynthesizedCitation.CitationType.CONVERSATIONAL_INLINE,
                    null,
                    null,
                    true,
                    "category",
                    SynthesizedCitation.Person(
                            listOf(
                                    SynthesizedCitation.Person.Field(
                                            "1",
                                            "Field 1",
                                            "Value 1"
                                    )
                            ),
                            "Header",
                            "iconId",
                            "table",
                            "sysId",
                            "source"
                    )
            ),
            SynthesizedCitation(
                    "MEH MEH",
                    "test",
                    null,
                    SynthesizedCitation.CitationType.NON_CONVERSATIONAL_INLINE,
                    0,
                    null,
                    true,
                    "category",
                    SynthesizedCitation.Person(
                            listOf(
                                    SynthesizedCitation.Person.Field(
                                            "1",
                                            "Field 1",
                                            "Value 1"
                                    )
                            ),
                            "Header",
                            "iconId",
                            "table",
                            "sysId",
                            "source"
                    )
            ),
            SynthesizedCitation(
                    "MEH MEH",
                    "test",
                    null,
                    SynthesizedCitation.CitationType.NUMBERED,
                    0,
                    null,
                    true,
                    "category",
                    SynthesizedCitation.Person(
                            listOf(
                                    SynthesizedCitation.Person.Field(
                                            "1",
                                            "Field 1",
                                            "Value 1"
                                    )
                            ),
                            "Header",
                            "iconId",
                            "table",
                            "sysId",
                            "source"
                    )
            )

    )

    Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
    ) {
        // Sentences with at least a single inline citation
        val messageWithCitation =
                MessageWithCitation(
                        "<h3>What is Spam?</h3><p>Spam refers to unsolicited commercial email (UCE) or unsolicited bulk email (UBE) on the Internet. \u200b[1]\u200b It can include phishing scams, foreign bank scams, pyramid schemes, and ads for pornographic websites, among others \u200b[2]\u200b.</p><p>To reduce the amount of spam you receive, consider the following:</p><ul><li>This is an item \u200b[3]\u200b.</li><li>Be cautious when releasing your email address and know how it will be used. \u200b[4]\u200b</li><li>Be proactive in adjusting your web browser's security settings. </li></ul><p>If you receive unsolicited spam of a sexual nature, IT can reassure concerned parties that spammers do not wait to be asked; they are in the business of aggressive marketing. \u200b</p><p>Relevant Catalog Item:</p><ul><li>Now Assist Show Notification \u200b</li></ul><p>This catalog item will display all actionable notifications that are pending to be seen, which could potentially include notifications related to spam management   \u200b[1]\u200b \u200b[2]\u200b \u200b[3]\u200b \u200b[4]\u200b.</p>",
                        TextType.HTML,
                        citationsMappingList,
                        citations,
                        listOf(),
                        true,
                )
        // The same mappings and citations are reused for an HTML message and then a Markdown
        // message, so both parsing branches of createInline appear in one preview.
        ResponseWithInlineCitation(messageWithCitation, isExpanded = true) { }

        Spacer(modifier = Modifier.padding(20.dp))

        // Sentences with at least a single inline and a single numbered citation
        val messageWithCitationNumbered =
                MessageWithCitation("- To update your laptop, if you are using Mac OS X, you can use the Software Update feature to download and install updates or access the Mac App Store for full releases and other software \u200b[1]\u200b.  \n" +
                        "- For ordering a new laptop, here are some options based on your Sales department:  \n" +
                        "  - **Sales Laptop**: Acer Aspire NX, a corporate standard laptop for sales employees \u200b[2]\u200b.  \n" +
                        "  - **Standard Laptop**: Lenovo x1 Carbon, ideal for most computing tasks \u200b[3]\u200b.  \n" +
                        "  - **Development Laptop (PC)**: Dell XPS 13, high-performance processing and storage \u200b[4]\u200b.  \n" +
                        "  - **Order a Windows laptop for new employees**: Help new employees get a new Windows laptop.\n" +
                        "  - **Order a Macbook for new employees**: Help new employees get a new Macbook",
                        TextType.MARKDOWN,
                        citationsMappingList,
                        citations,
                        listOf(),
                        true,
                )

        ResponseWithInlineCitation(messageWithCitationNumbered, isExpanded = true) { }
    }
}

/**
 * Renders one resolved citation. A NumberCitation becomes a grey circle with its number; an
 * InlineCitation becomes a CitationIcon; null renders nothing.
 */
@Composable
private fun InlineCitationItem(
        citation: CitationType?,
        onCitationClick: (citation: CitationType) -> Unit,
) {
    if (citation is CitationType.NumberCitation) {
        // Preview mode swaps the theme's highlightGray for red, as the link colour helpers do.
        val circleColor = if (LocalInspectionMode.current) Color.Red else color { highlightGray }
        // The spoken description is built from the display number and the label, with an empty
        // string when the label is null.
        val citationDescription = stringResource(
                R.string.now_assist_citation_number,
                citation.displayNumber,
                citation.citation.label ?: ""
        )
        // mergeDescendants makes the circle and its number text one accessibility node read with
        // citationDescription.
        Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                        .fillMaxWidth()
                        .background(circleColor, CircleShape)
                        .clickable(onClick = { onCitationClick(citation) })
                        .semantics(mergeDescendants = true) {
                            contentDescription = citationDescription
                        },
        ) {
            renderTextView(
                    text = citation.displayNumber.toString(),
                    textStyle = R.style.Caption1,
                    textColor = colorInt { textPrimary },
            )
        }
    } else if (citation is CitationType.InlineCitation) {
        // The tint follows the citation's own enabled state, so disabled inline citations show a
        // faded icon.
        val linkColor = inlineCitationLinkColor(citation.citation)
        CitationIcon(
                citationType = citation.citation.type,
                color = linkColor,
                contentDescription = citation.text
        ) {
            onCitationClick(citation)
        }
    }
}

/**
 * Shows a message with citations inside an ExpandableText. The text starts empty and is filled
 * asynchronously once the parsing effect finishes.
 */
@Composable
fun ResponseWithInlineCitation(
        message: MessageWithCitation,
        isExpanded: Boolean = false,
        maxLines: Int = 6,
        onExpandedChange: ((Boolean) -> Unit)? = null,
        onClick: (() -> Unit)? = null,
        onLinkClick: ((Link) -> Unit)? = null,
        onCitationClick: (citation: CitationType) -> Unit,
) {
    // Filled by the LaunchedEffect keyed on message; until then an empty string is rendered.
    var textToRenderAnnotatedString by remember { mutableStateOf(AnnotatedString("")) }
    // Keys are "[n]", matching the annotation values written by addInlineContentStringAnnotations.
    var inlineContent by remember { mutableStateOf(mapOf<String, InlineTextContent>()) }
    // Because remember has no key, isExpanded only seeds the state on first composition; later
    // changes come from ExpandableText's onExpandClick.
    var expanded by remember { mutableStateOf(isExpanded) }

    val richTextState = rememberRichTextState()
    val textscommon = LocalTextStyles.current
    // A fixed 22.sp line height with bottom alignment and no trimming keeps lines evenly spaced
    // around the 20sp citation placeholders.
    val textStyle = textscommon.body.copy(
            lineHeight = 22.sp,
            lineHeightStyle = LineHeightStyle(
                    alignment = LineHeightStyle.Alignment.Bottom,
                    trim = LineHeightStyle.Trim.None
            )
    )

    val isPreview = LocalInspectionMode.current
    // Colours are read during composition, where composable calls are allowed, and then handed
    // into the non-composable parsing code.
    val inlineCitationDisabledColor = inlineCitationDisabledLinkColor()
    val inlineCitationColor = inlineCitationLinkColor()

    // Runs once per RichTextState. It sets the marker list indent and link colour before HTML or
    // Markdown is parsed into the state.
    LaunchedEffect(richTextState) {
        richTextState.config.listIndent = RICH_TEXT_LIST_INDENT_PLACEHOLDER
        richTextState.config.linkColor = inlineCitationColor
    }

    // Keyed on message, so a new message rebuilds both the text and the inline content. Callbacks
    // and colours are those captured when the effect starts for that message.
    LaunchedEffect(message) {
        // The citation list is built from the message's mappings; citationIndex supplies the
        // citations the mapping indexes point at.
        val inlineCitationsList = createInlineCitationList(
                message.citationsMappingList,
                message.citationIndex,
                message.inlineCitationsEnabled
        )

        // Previews parse on Dispatchers.Main; otherwise parsing moves to Dispatchers.Default.
        val result = createInline(
                richTextState,
                source = message.message,
                textType = message.messageType,
                citations = inlineCitationsList,
                onCitationClick = onCitationClick,
                inlineCitationColor = inlineCitationColor,
                inlineCitationDisabledColor = inlineCitationDisabledColor,
                dispatcher = if (isPreview) Dispatchers.Main else Dispatchers.Default
        )
        // Indent markers are replaced only after parsing has run, so ExpandableText never sees the
        // 3.sp marker.
        textToRenderAnnotatedString = replaceTextIndentPlaceholder(result.first)
        inlineContent = result.second
    }

    Column(
            modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, bottom = 12.dp)
                    .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
    ) {
        // Toggling updates the local expanded state first, then reports the new value to
        // onExpandedChange when one is given.
        ExpandableText(
                richTextState = richTextState,
                text = textToRenderAnnotatedString,
                expanded = expanded,
                modifier = Modifier.fillMaxWidth(),
                onExpandClick = {
                    expanded = it
                    onExpandedChange?.invoke(expanded)
                },
                color = color { textSecondary },
                textAlign = TextAlign.Start,
                textStyle = textStyle,
                inlineContent = inlineContent,
                lineLimit = maxLines,
                onLongClick = onClick,
                onLinkClick = onLinkClick,
        )
    }
}

/**
 * Matches an inline-citation span as written by insertInlineCitationText, preceded by one
 * character matched by the leading class. That span is two zero-width spaces, the bracketed digit
 * as group 1, a zero-width space, the label as group 2 (lazy) and a closing zero-width space.
 */
const val INLINE_CITATION_TOKEN_PATTERN = "[^]\\\\]\\u200b\\u200b\\[(\\d)]\\u200b(.*?)\\u200b"
/**
 * Both regexes are compiled once at file level and reused for every message.
 */
private val InlineCitationTokenRegex = INLINE_CITATION_TOKEN_PATTERN.toRegex()
private val CitationTokenRegex = CITATION_TOKEN_PATTERN.toRegex()


/**
 * Turns mappings into a list aligned by position with the mappings, so token [n] resolves to entry
 * n-1. Example: mappings 0..3 over citations NUMBERED, CONVERSATIONAL_INLINE,
 * NON_CONVERSATIONAL_INLINE, NUMBERED give number 1, inline, inline, then 3-2+1 = 2.
 */
private fun createInlineCitationList(
        citationsList: List<InlineCitationMapping>,
        citations: List<SynthesizedCitation>? = null,
        inlineCitationsEnabled: Boolean,
): List<CitationType?> {
    // Counts inline citations so that numbered citations after them keep consecutive numbers
    var prevIndex = 0
    // Every mapping yields one entry, null included, so positions stay aligned even for carousel,
    // unknown or unresolved mappings.
    return citationsList.map { mapping ->
        when (mapping.type) {
            "citation" -> {
                // A null mapping index is read as 0. An index beyond the citations list, or a null
                // list, gives a null entry.
                citations?.getOrNull(mapping.index ?: 0)?.let {
                    when {
                        // When inlineCitationsEnabled is false, non-numbered citations fall to the
                        // else branch and become numbered circles, and prevIndex stays 0.
                        it.type != SynthesizedCitation.CitationType.NUMBERED && inlineCitationsEnabled -> {
                            prevIndex++
                            val text = it.label ?: ""
                            CitationType.InlineCitation(text = text, citation = it)
                        }

                        else -> {
                            // Subtracting the inline citations seen so far keeps the circle
                            // numbers consecutive. This depends on the map running in list order,
                            // because prevIndex is mutated inside it.
                            CitationType.NumberCitation(citation = it, displayNumber = (mapping.index
                                    ?: 0) - prevIndex + 1)
                        }
                    }
                }
            }

            "carousel" -> null
            else -> null
        }
    }
}

/**
 * Builds the placeholder drawn in place of token n. Resolved citations get a 20sp square aligned
 * to the text bottom; anything else gets a zero-size, empty placeholder, so the token takes no
 * visible space.
 */
private fun createInlineTextContent(
        citationNumber: Int,
        citations: List<CitationType?>,
        onCitationClick: (citation: CitationType) -> Unit,
): InlineTextContent {
    // Token numbers are 1-based, so entry n-1 is read; getOrNull turns an out-of-range number into
    // null.
    val citation = citations.getOrNull(citationNumber - 1)
    return if (citation is CitationType.NumberCitation || citation is CitationType.InlineCitation) {
        InlineTextContent(
                Placeholder(
                        20.sp,
                        20.sp,
                        PlaceholderVerticalAlign.Bottom
                )
        ) {
            InlineCitationItem(citation, onCitationClick)
        }
    } else {
        InlineTextContent(
                Placeholder(
                        0.em,
                        0.em,
                        PlaceholderVerticalAlign.Bottom
                )
        ) { }
    }
}

/**
 * Marks each token range with the tag Compose text uses for inline content, and returns the
 * placeholder for each distinct "[n]". Repeated tokens such as two "[1]" share one map entry and
 * one placeholder definition.
 */
private fun addInlineContentStringAnnotations(
        stringBuilder: AnnotatedString.Builder,
        citations: List<CitationType?>,
        onCitationClick: (citation: CitationType) -> Unit
): Map<String, InlineTextContent> {
    val inlineContent = mutableMapOf<String, InlineTextContent>()
    // Matches are found on a snapshot of the builder. Adding annotations never changes the text,
    // so those offsets stay valid for the builder.
    val annotatedString = stringBuilder.toAnnotatedString()

    CitationTokenRegex.findAll(annotatedString).toList().forEach { res ->
        res.groups[1]?.value?.toInt()?.let { citationNumber ->
            inlineContent["[$citationNumber]"] =
                    createInlineTextContent(citationNumber, citations, onCitationClick)
            // The annotated range runs from the token's first character up to, but not including,
            // its last character.
            stringBuilder.addStringAnnotation(
                    tag = "androidx.compose.foundation.text.inlineContent",
                    annotation = "[$citationNumber]",
                    start = res.range.first,
                    end = res.range.last,
            )
        }
    }
    return inlineContent
}

// Appends the label of each inline citation after its token, wrapped in zero-width spaces
private fun insertInlineCitationText(
        source: String,
        citations: List<CitationType?>,
): String {
    // index marks the first source character not yet copied; each match copies from index through
    // the end of its token.
    var index = 0
    // An empty or token-free source folds to "", and the trailing substring then returns the whole
    // source unchanged.
    return CitationTokenRegex.findAll(source).toList()
            .fold(initial = "") { acc, matchResult ->
                val citation = matchResult.groups[1]?.value?.toInt()?.let { citationNumber ->
                    citations.getOrNull(citationNumber - 1)
                }
                // Only the slice ending at the current token is rewritten, so replace touches only
                // this token occurrence. Numbered and unresolved citations are copied as they are.
                val nextPortion = "${
                    source.substring(
                            index,
                            matchResult.range.last + 1
                    )?.let { text ->
                        if (citation is CitationType.InlineCitation) {
                            text.replace(
                                    matchResult.value,
                                    "\u200B${matchResult.value}${citation.text}\u200B",
                                    false
                            )
                        } else {
                            text
                        }
                    }
                }"
                index = matchResult.range.last + 1
                // After the last match, the tail after the final token is appended.
                acc + nextPortion
            } + source.substring(index)
}

/**
 * Colours each inline-citation span and tags it with its citation number under
 * "INLINE_CITATION_CITATION". It runs on the text after parsing, so it relies on the zero-width
 * spaces added by insertInlineCitationText surviving the HTML or Markdown conversion.
 */
private fun processInlineCitations(
        stringBuilder: AnnotatedString.Builder,
        citations: List<CitationType?>,
        inlineCitationColor: Color,
        inlineCitationDisabledColor: Color,
) {
    val annotatedString = stringBuilder.toAnnotatedString()

    // Because the pattern needs one leading character, a span at the very start of the text does
    // not match.
    InlineCitationTokenRegex.findAll(annotatedString).toList().forEach { matchResult ->
        matchResult.groups[1]?.value?.let { inlineCitation ->
            stringBuilder.addStringAnnotation(
                    tag = "INLINE_CITATION_CITATION",
                    annotation = inlineCitation,
                    start = matchResult.range.first,
                    end = matchResult.range.last,
            )
            val inlineCitationInfo =
                    citations.getOrNull(inlineCitation.toInt() - 1)
            // If no citation resolves for the number, the span is treated as enabled and gets the
            // normal link colour.
            val isEnabled = inlineCitationInfo?.citation?.isEnabled ?: true
            val style =
                    SpanStyle(color = if (isEnabled) inlineCitationColor else inlineCitationDisabledColor)
            // The style and annotation cover the match from its first character up to, but not
            // including, its last.
            stringBuilder.addStyle(style, matchResult.range.first, matchResult.range.last)
        }
    }
}

/**
 * Parses the message and decorates it, returning the final text together with the inline content
 * map that ExpandableText needs to draw placeholders.
 */
private suspend fun createInline(
        richTextState: RichTextState,
        source: String,
        textType: TextType,
        citations: List<CitationType?>,
        onCitationClick: (citation: CitationType) -> Unit,
        inlineCitationColor: Color = Color.Red,
        inlineCitationDisabledColor: Color = Color.Gray,
        dispatcher: CoroutineDispatcher = Dispatchers.Default
): Pair<AnnotatedString, Map<String, InlineTextContent>> {
    return withContext(dispatcher) {
        // Labels are inserted before parsing, so they go through the same HTML or Markdown
        // conversion as the surrounding text.
        val renderableSource = insertInlineCitationText(source, citations)
        // Parsing mutates the shared richTextState, and its annotatedString is read right after,
        // so the result comes from this parse.
        val sourceAnnotatedString = try {
            if (textType == TextType.HTML) {
                richTextState.setHtml(renderableSource)
            } else {
                richTextState.setMarkdown(renderableSource)
            }
            richTextState.annotatedString
        } catch (e: Exception) {
            // On any parse exception the error is logged and the unmodified source is shown as
            // plain text, without inserted labels or markup styling.
            NowChatLog.e("Unable to parse input text", e)
            AnnotatedString(source)
        }

        // The builder starts from the parsed text, so its styles and paragraphs are kept while
        // annotations are added.
        val stringBuilder = AnnotatedString.Builder(sourceAnnotatedString)

        // Label colouring runs first, and the inline-content snapshot taken next includes its
        // annotations; neither step changes the text itself.
        processInlineCitations(stringBuilder, citations, inlineCitationColor, inlineCitationDisabledColor)
        val inlineContent = addInlineContentStringAnnotations(stringBuilder, citations, onCitationClick)

        Pair(stringBuilder.toAnnotatedString(), inlineContent)
    }
}

// Replaces the placeholder list indent with fixed indents
// Handle bullet and numbered list differently
private fun replaceTextIndentPlaceholder(annotatedString: AnnotatedString): AnnotatedString {
    // For each range the helper hands in, the item is cast to ParagraphStyle and only
    // marker-indented paragraphs are changed.
    return AnnotatedStringHelper.amend(annotatedString) { range ->
        val paragraphStyle = range.item as ParagraphStyle
        // Both indents must equal the 3.sp marker, so paragraphs with any other indent, or with
        // none, are passed through unchanged.
        if ((paragraphStyle.textIndent?.firstLine == RICH_TEXT_LIST_INDENT_PLACEHOLDER.sp) &&
                (paragraphStyle.textIndent?.restLine == RICH_TEXT_LIST_INDENT_PLACEHOLDER.sp)) {
            // A paragraph whose text contains a bullet "•" counts as a bullet list item; any other
            // marker-indented paragraph is treated as a numbered item.
            val current =
                    if (annotatedString.subSequence(range.start, range.end).toString()
                                    .contains("•")
                    ) {
                        // Bullets get 12.sp on the first line and 24.sp on wrapped lines.
                        12 to 24
                    } else {
                        // Numbered items get 32.sp on wrapped lines, 8.sp more than bullets, to
                        // leave room for a wider number prefix.
                        12 to 32
                    }
            val (firstLineIdent, restLineIdent) = current

            // Only textIndent is replaced; the rest of the paragraph style and the range bounds
            // stay the same.
            return@amend range.copy(
                    item = (range.item as ParagraphStyle).copy(
                            textIndent = TextIndent(
                                    firstLine = firstLineIdent.sp,
                                    restLine = restLineIdent.sp
                            )
                    )
            )
        } else {
            return@amend range
        }
    }
}
