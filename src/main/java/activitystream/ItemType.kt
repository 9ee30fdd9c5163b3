/*
 * Maps the integer codes 0 to 8 to item kinds, and fromValue turns a stored code back into its
 * enum constant. Any code outside 1 to 8, including 0 and negative numbers, falls back to ItemNone
 * rather than failing.
 */
package activitystream

internal enum class ItemType private constructor(val value: Int) {

    ItemNone(0),
    ItemNote(1),
    ItemAttachmentImage(2),
    ItemAttachmentVideo(3),
    ItemAttachmentOther(4),
    ItemFieldChange(5),
    ItemCollabChatDiscussion(6),
    ItemCollabChatTextMessage(7),
    ItemCollabChatMessageRich(8);


    companion object {

        fun fromValue(value: Int): ItemType {
            return when (value) {
                1 -> ItemNote
                2 -> ItemAttachmentImage
                3 -> ItemAttachmentVideo
                4 -> ItemAttachmentOther
                5 -> ItemFieldChange
                6 -> ItemCollabChatDiscussion
                7 -> ItemCollabChatTextMessage
                8 -> ItemCollabChatMessageRich
                else -> ItemNone
            }
        }
    }
}
