package com.zennetec.mobilesky.ui.core.mentions

import android.graphics.Typeface
import android.text.style.StyleSpan
import com.zennetec.sdk.rest.models.general.Mention

/**
 * Marks the text of one inserted mention, shown in bold, and keeps the mention it stands for so the
 * text watcher can report it when the text is edited away.
 */
class MentionSpan(val mention: Mention) : StyleSpan(Typeface.BOLD)
