// Stand-in for com.mohamedrejeb.richeditor (compose-rich-editor), which no registry here serves:
// the rich text state as a converter from markdown or HTML to styled text, with the list indent
// and link colour of its config.
package com.mohamedrejeb.richeditor.model

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.BulletSpan
import android.text.style.StyleSpan
import android.text.style.URLSpan
import android.text.style.UnderlineSpan
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ParagraphStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextIndent
import androidx.compose.ui.unit.sp
import androidx.core.text.HtmlCompat
import org.intellij.markdown.IElementType
import org.intellij.markdown.MarkdownElementTypes
import org.intellij.markdown.MarkdownTokenTypes
import org.intellij.markdown.ast.ASTNode
import org.intellij.markdown.ast.getTextInNode
import org.intellij.markdown.flavours.commonmark.CommonMarkFlavourDescriptor
import org.intellij.markdown.parser.MarkdownParser

class RichTextConfig {
    /** Indent (sp) of list paragraphs. */
    var listIndent: Int = 38

    var linkColor: Color = Color.Blue
}

/** What the text holds at a position: a link (with its address) or plain styled text. */
sealed interface RichSpanStyle {
    data class Link(val url: String) : RichSpanStyle

    object Default : RichSpanStyle
}

/**
 * This stub only turns markdown or HTML into styled read-only text, unlike the library's
 * RichTextState, which is an editable editor state with a selection and calls that toggle styles,
 * lists and links.
 */
class RichTextState {
    val config = RichTextConfig()

    /** The links of the current text, by their range in annotatedString. */
    private val links = mutableListOf<Pair<IntRange, String>>()

    /** The link at the start of the range, or [RichSpanStyle.Default]. */
    fun getRichSpanStyle(textRange: TextRange): RichSpanStyle =
        links.firstOrNull { textRange.min in it.first }?.let { RichSpanStyle.Link(it.second) } ?: RichSpanStyle.Default

    var annotatedString: AnnotatedString = AnnotatedString("")
        private set

    /** Bold, italic, underline and links of the HTML; list items are indented paragraphs. */
    fun setHtml(html: String) {
        // Android's HTML parser does the work in this stub, so only bold, italic, underline, links
        // and bullet items come through; the library parses the HTML itself and keeps more, such
        // as strikethrough.
        val spanned = HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_COMPACT)
        val text = spanned.toString().trimEnd()
        val builder = AnnotatedString.Builder(text)
        links.clear()
        fun clip(i: Int) = i.coerceIn(0, text.length)
        spanned.getSpans(0, spanned.length, Any::class.java).forEach { span ->
            val start = clip(spanned.getSpanStart(span))
            val end = clip(spanned.getSpanEnd(span))
            if (start >= end) return@forEach
            when (span) {
                is StyleSpan -> when (span.style) {
                    Typeface.BOLD -> builder.addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, end)
                    Typeface.ITALIC -> builder.addStyle(SpanStyle(fontStyle = FontStyle.Italic), start, end)
                    Typeface.BOLD_ITALIC -> builder.addStyle(SpanStyle(fontWeight = FontWeight.Bold, fontStyle = FontStyle.Italic), start, end)
                }
                is UnderlineSpan -> builder.addStyle(SpanStyle(textDecoration = TextDecoration.Underline), start, end)
                is URLSpan -> {
                    builder.addStyle(SpanStyle(color = config.linkColor, textDecoration = TextDecoration.Underline), start, end)
                    links.add(start until end to span.url)
                }
                is BulletSpan -> builder.addStyle(listParagraph(), start, end)
            }
        }
        annotatedString = builder.toAnnotatedString()
    }

    /** Emphasis, code, links and headings of the markdown; list items are indented paragraphs. */
    fun setMarkdown(markdown: String) {
        val tree = MarkdownParser(CommonMarkFlavourDescriptor()).buildMarkdownTreeFromString(markdown)
        val builder = AnnotatedString.Builder()
        links.clear()
        MarkdownWriter(builder, markdown).blocks(tree)
        annotatedString = builder.toAnnotatedString()
    }

    private fun listParagraph() = ParagraphStyle(textIndent = TextIndent(config.listIndent.sp, config.listIndent.sp))

    private inner class MarkdownWriter(private val out: AnnotatedString.Builder, private val source: String) {

        fun blocks(node: ASTNode) {
            var first = true
            node.children.filter { it.type != MarkdownTokenTypes.EOL && it.type != MarkdownTokenTypes.WHITE_SPACE }.forEach { child ->
                if (!first && child.type != MarkdownElementTypes.UNORDERED_LIST && child.type != MarkdownElementTypes.ORDERED_LIST) out.append("\n")
                first = false
                block(child)
            }
        }

        private fun block(node: ASTNode) {
            when (node.type) {
                MarkdownElementTypes.UNORDERED_LIST, MarkdownElementTypes.ORDERED_LIST -> {
                    var number = 1
                    node.children.filter { it.type == MarkdownElementTypes.LIST_ITEM }.forEach { item ->
                        val start = out.length
                        out.append(if (node.type == MarkdownElementTypes.ORDERED_LIST) "${number++}. " else "• ")
                        item.children.filter { it.type != MarkdownTokenTypes.LIST_BULLET && it.type != MarkdownTokenTypes.LIST_NUMBER }
                            .forEach { inline(it) }
                        out.addStyle(listParagraph(), start, out.length)
                    }
                }
                MarkdownElementTypes.ATX_1, MarkdownElementTypes.ATX_2, MarkdownElementTypes.ATX_3,
                MarkdownElementTypes.ATX_4, MarkdownElementTypes.ATX_5, MarkdownElementTypes.ATX_6 ->
                    styled(SpanStyle(fontWeight = FontWeight.Bold), node, MarkdownTokenTypes.ATX_HEADER)
                else -> inline(node)
            }
        }

        private fun inline(node: ASTNode) {
            when (node.type) {
                MarkdownElementTypes.STRONG -> styled(SpanStyle(fontWeight = FontWeight.Bold), node, MarkdownTokenTypes.EMPH)
                MarkdownElementTypes.EMPH -> styled(SpanStyle(fontStyle = FontStyle.Italic), node, MarkdownTokenTypes.EMPH)
                MarkdownElementTypes.CODE_SPAN -> styled(SpanStyle(fontFamily = FontFamily.Monospace), node, MarkdownTokenTypes.BACKTICK)
                MarkdownElementTypes.INLINE_LINK, MarkdownElementTypes.AUTOLINK -> {
                    val text = node.children.firstOrNull { it.type == MarkdownElementTypes.LINK_TEXT } ?: node
                    val destination = node.children.firstOrNull { it.type == MarkdownElementTypes.LINK_DESTINATION }
                        ?.getTextInNode(source)?.toString()
                        ?: node.getTextInNode(source).toString().removePrefix("<").removeSuffix(">")
                    val start = out.length
                    styled(SpanStyle(color = config.linkColor, textDecoration = TextDecoration.Underline), text,
                        MarkdownTokenTypes.LBRACKET, MarkdownTokenTypes.RBRACKET, MarkdownTokenTypes.LT, MarkdownTokenTypes.GT)
                    links.add(start until out.length to destination)
                }
                MarkdownTokenTypes.ATX_CONTENT -> out.append(node.getTextInNode(source).toString().trim())
                MarkdownTokenTypes.EOL -> out.append("\n")
                else -> if (node.children.isEmpty()) {
                    out.append(node.getTextInNode(source).toString())
                } else {
                    node.children.forEach { inline(it) }
                }
            }
        }

        private fun styled(style: SpanStyle, node: ASTNode, vararg markers: IElementType) {
            val start = out.length
            node.children.filter { it.type !in markers }.forEach { inline(it) }
            out.addStyle(style, start, out.length)
        }
    }
}

@Composable
fun rememberRichTextState(): RichTextState = remember { RichTextState() }
