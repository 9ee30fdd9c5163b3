/*
 * Plain value holder for one link entry: context, action, description, label.
 */
package com.zennetec.nowchat.ui.models

data class MultiLinkItem(
    val context: String,
    val action: String,
    val description: String,
    val label: String
)
