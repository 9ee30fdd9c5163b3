/*
 * Tracks which message ids are expanded, as an insertion-ordered set held by each injected
 * instance; toggleExpanded flips membership and isExpanded reads it.
 */
package com.zennetec.nowchat.ui.controls.inline.synthesized

import com.zennetec.nowchat.NowChatScope
import javax.inject.Inject

@NowChatScope
class ContentExpandedManager @Inject constructor() {
  private val expandedSet: MutableSet<String> = LinkedHashSet()

  /**
   * Returns the backing set itself, so a holder of this value sees later toggles.
   */
  public val expandedContent: Set<String>
    get() = this.expandedSet

  /**
   * A null id is never expanded, and toggleExpanded ignores it.
   */
  public fun isExpanded(messageId: String?): Boolean = if (messageId == null) {
    false
  } else {
    messageId in this.expandedSet
  }

  public fun toggleExpanded(messageId: String?) {
    if (messageId == null) {
      return
    }
    if (this.isExpanded(messageId)) {
      this.expandedSet.remove(messageId)
    } else {
      this.expandedSet.add(messageId)
    }
  }
}
