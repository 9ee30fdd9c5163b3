/*
 * Lists conversation statuses; the three in-progress states use hyphenated JSON names and are
 * resumable, the others are not.
 */
package com.zennetec.nowchat.repo

import com.squareup.moshi.Json

enum class ConversationStatus(val isResumable: Boolean) {
  @Json(name = "AUTO-PILOT")
  AUTO_PILOT(true),
  
  @Json(name = "IN-PROGRESS")
  VIRTUAL_AGENT_IN_PROGRESS(true),
  
  @Json(name = "CHAT-PROGRESS")
  LIVE_AGENT_IN_PROGRESS(true),
  
  COMPLETED(false),
  CANCELED(false),
  ERROR(false),
  UNKNOWN(false)
}
