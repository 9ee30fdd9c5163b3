package com.zennetec.nowchat.ui.chatsources

import com.zennetec.nowchat.ui.viewmodeltransformers.SynthesizedCitation

/**
 * One row of the sources sheet: the citation's label and icon, and the citation itself, so a tap
 * can reach its card option or link.
 */
data class SourceItem(
    val label: String?,
    val iconUrl: String?,
    val citation: SynthesizedCitation,
)
