/*
 * Converts an activity-stream ActivityModel into the integer value of an ItemType. Note, work note
 * and additional comment all map to one note type. Attachments split on image, then video, then
 * other, and collab-chat message posts split on whether their message type is "rich". Any type not
 * listed yields ItemNone. The only state is a constant string, so one instance can serve any
 * number of calls.
 */
package com.zennetec.mobilesky.ui.documents.templates.activitystream

import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.ActivityModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.ActivityType
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.AttachmentActivityModel
import javax.inject.Inject
import activitystream.ItemType

class ActivityItemTypeResolver @Inject constructor() {

    // Message type of rich collab chat posts
    private val richMessageType = "rich"

    companion object

    /**
     * Returns the value of the matched ItemType constant, not the constant itself.
     */
    fun toItemType(activityModel: ActivityModel): Int {
        return when (activityModel.type) {
            ActivityType.NOTE, ActivityType.WORK_NOTE, ActivityType.ADDITIONAL_COMMENT -> {
                ItemType.ItemNote.value
            }

            ActivityType.ATTACHMENT -> {
                // An ATTACHMENT model must be an AttachmentActivityModel, or this cast throws
                // ClassCastException.
                activityModel as AttachmentActivityModel
                when {
                    // isImage is checked before isVideo, so a model flagged as both resolves to
                    // the image type.
                    activityModel.isImage -> {
                        ItemType.ItemAttachmentImage.value
                    }

                    activityModel.isVideo -> {
                        ItemType.ItemAttachmentVideo.value
                    }

                    else -> {
                        ItemType.ItemAttachmentOther.value
                    }
                }
            }

            ActivityType.FIELD_CHANGES -> {
                ItemType.ItemFieldChange.value
            }

            ActivityType.COLLAB_CHAT_DISCUSSION -> {
                ItemType.ItemCollabChatDiscussion.value
            }

            ActivityType.COLLAB_CHAT_MESSAGE_POST -> {
                // This is exact string equality with "rich"; any other value, including a
                // different letter case, falls through to the plain text type.
                when (activityModel.collabChatMessagePost.messageType) {
                    richMessageType -> {
                        ItemType.ItemCollabChatMessageRich.value
                    }

                    else -> {
                        ItemType.ItemCollabChatTextMessage.value
                    }
                }
            }

            else -> {
                // Types without their own branch still get a valid value here instead of throwing.
                ItemType.ItemNone.value
            }
        }
    }
}
