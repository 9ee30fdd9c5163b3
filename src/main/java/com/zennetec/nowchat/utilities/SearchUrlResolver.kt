/*
 * Turns a search result action into a relative URL path. A table name and sys id are formatted
 * into a per-table template; otherwise the payload's own url is returned, and null when neither is
 * present.
 */
package com.zennetec.nowchat.utilities

import javax.inject.Inject

class SearchUrlResolver @Inject constructor() {
    private val urlMap =
        mapOf(
            "sys_attachment" to "sys_attachment.do?sys_id=%s",
            "sc_cat_item" to "mesp?id=sc_cat_item&sys_id=%s",
            "kb_knowledge" to "mesp?id=me_kb_view&sys_kb_id=%s",
            "sc_cat_item_guide" to "mesp?id=sc_cat_item_guide&sys_id=%s",
            "sys_user" to "mesp?id=emp_profile_overview_mobile&sys_id=%s",
        )

    suspend fun resolve(action: Map<String, Any>?): String? {
        val actionPayload = action.getNestedValue("actionPayload") as? Map<String, Any?> ?: return null
        val table = (actionPayload.getNestedValue("table") as? String)?.lowercase()
        val sysId = actionPayload.getNestedValue("sysId") as? String
        val url = actionPayload.getNestedValue("url") as? String

        // Table plus sysId takes priority over url. For example, table "KB_Knowledge" with sysId
        // "abc" gives "mesp?id=me_kb_view&sys_kb_id=abc", and unmapped tables use the generic form
        // path.
        return if (!table.isNullOrEmpty() && !sysId.isNullOrEmpty()) {
            val tableUrl = urlMap[table] ?: "mesp?id=form&table=$table&sys_id=%s"
            String.format(tableUrl, sysId)
        } else {
            url?.takeIf { it.isNotEmpty() }
        }
    }
}
