/*
 * Parses markdown with the IntelliJ CommonMark parser and walks the tree into one
 * AnnotatedString.Builder. appendNode recurses by node type; styled appends a node's children
 * without their delimiter tokens, then spans the added range. Successive appendMarkdown calls join
 * with no separator.
 */
package markdown

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import org.intellij.markdown.MarkdownElementTypes
import org.intellij.markdown.MarkdownTokenTypes
import org.intellij.markdown.ast.ASTNode
import org.intellij.markdown.ast.getTextInNode
import org.intellij.markdown.flavours.commonmark.CommonMarkFlavourDescriptor
import org.intellij.markdown.parser.MarkdownParser

/**
 * Builds styled text from markdown: bold, italic, code spans, links (their text, underlined) and
 * headings (bold); paragraphs are separated by a blank line. Each appendMarkdown adds to the text
 * built so far.
 */
class MarkdownBuilder {
    /**
     * Shared by every call, so toAnnotatedString returns all text appended so far.
     */
    private val builder = AnnotatedString.Builder()

    fun appendMarkdown(markdown: String) {
        val tree = MarkdownParser(CommonMarkFlavourDescriptor()).buildMarkdownTreeFromString(markdown)
        // Node offsets point into this markdown string, so the same string must go along as
        // source.
        appendNode(tree, markdown)
    }

    fun toAnnotatedString(): AnnotatedString = builder.toAnnotatedString()

    private fun appendNode(node: ASTNode, source: String) {
        when (node.type) {
            // Top-level EOL tokens are never appended; a blank line goes in only between two
            // non-EOL children that sit next to each other.
            MarkdownElementTypes.MARKDOWN_FILE -> node.children.forEachIndexed { index, child ->
                if (index > 0 && child.type != MarkdownTokenTypes.EOL && node.children[index - 1].type != MarkdownTokenTypes.EOL) {
                    builder.append("\n\n")
                }
                if (child.type != MarkdownTokenTypes.EOL) appendNode(child, source)
            }
            // For "**a**" the STRONG node's EMPH delimiter tokens are filtered out, leaving just
            // "a" in bold.
            MarkdownElementTypes.STRONG -> styled(SpanStyle(fontWeight = FontWeight.Bold), node, source, MarkdownTokenTypes.EMPH)
            MarkdownElementTypes.EMPH -> styled(SpanStyle(fontStyle = FontStyle.Italic), node, source, MarkdownTokenTypes.EMPH)
            MarkdownElementTypes.CODE_SPAN -> styled(SpanStyle(fontFamily = FontFamily.Monospace), node, source, MarkdownTokenTypes.BACKTICK)
            MarkdownElementTypes.ATX_1, MarkdownElementTypes.ATX_2, MarkdownElementTypes.ATX_3,
            MarkdownElementTypes.ATX_4, MarkdownElementTypes.ATX_5, MarkdownElementTypes.ATX_6 ->
                styled(SpanStyle(fontWeight = FontWeight.Bold), node, source, MarkdownTokenTypes.ATX_HEADER)
            // Only the bracketed text is kept, underlined; the destination is dropped, and a link
            // with no LINK_TEXT adds nothing.
            MarkdownElementTypes.INLINE_LINK -> {
                val linkText = node.children.firstOrNull { it.type == MarkdownElementTypes.LINK_TEXT }
                if (linkText != null) {
                    styled(SpanStyle(textDecoration = TextDecoration.Underline), linkText, source,
                        MarkdownTokenTypes.LBRACKET, MarkdownTokenTypes.RBRACKET)
                }
            }
            MarkdownTokenTypes.EOL -> builder.append("\n")
            // Trimming strips the space after the marker, so "# Title" adds "Title".
            MarkdownTokenTypes.ATX_CONTENT, MarkdownTokenTypes.SETEXT_CONTENT ->
                builder.append(node.getTextInNode(source).toString().trim())
            else -> if (node.children.isEmpty()) {
                // A leaf adds its raw source text.
                builder.append(node.getTextInNode(source).toString())
            } else {
                node.children.forEach { appendNode(it, source) }
            }
        }
    }

    private fun styled(style: SpanStyle, node: ASTNode, source: String, vararg markers: org.intellij.markdown.IElementType) {
        val start = builder.length
        node.children.filter { it.type !in markers }.forEach { appendNode(it, source) }
        // The span covers only what this call appended; with nothing appended the range is empty.
        builder.addStyle(style, start, builder.length)
    }
}

/** A builder kept across recompositions of the calling composable. */
@Composable
fun rememberMarkdownBuilder(): MarkdownBuilder = remember { MarkdownBuilder() }
