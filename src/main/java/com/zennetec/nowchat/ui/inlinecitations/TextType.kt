/*
 * Records whether a message's text is HTML or Markdown, as MessageWithCitation.messageType uses
 * it.
 */
package com.zennetec.nowchat.ui.inlinecitations

enum class TextType {
    HTML,
    MARKDOWN
}
