/*
 * Marks feedback identifiers that can be ordered against one another.
 */
package com.zennetec.nowchat.ui.menu

interface FeedbackId : Comparable<FeedbackId>
