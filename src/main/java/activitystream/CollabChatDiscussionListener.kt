/*
 * Callback contract through which a selected collab chat discussion model reaches its handler.
 */
package activitystream

import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.CollabChatDiscussionModel

interface CollabChatDiscussionListener {
    fun onCollabChatDiscussionSelected(collabChatDiscussionModel: CollabChatDiscussionModel)
}
