/*
 * Pairs a synthesized citation with how it shows in the text, either as inline text or as a
 * display number.
 */
package com.zennetec.nowchat.ui.inlinecitations

import com.zennetec.nowchat.ui.viewmodeltransformers.SynthesizedCitation

sealed class CitationType(val citation: SynthesizedCitation) {
    class InlineCitation(val text: String, citation: SynthesizedCitation) : CitationType(citation)
    class NumberCitation(val displayNumber: Int, citation: SynthesizedCitation) : CitationType(citation)
}
