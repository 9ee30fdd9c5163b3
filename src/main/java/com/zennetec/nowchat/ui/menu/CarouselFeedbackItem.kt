/*
 * A feedback item that may also point at one card by index.
 */
package com.zennetec.nowchat.ui.menu

interface CarouselFeedbackItem : FeedbackItem {
    val cardIndex: Int?
}
