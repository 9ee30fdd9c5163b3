/*
 * An activity-stream entry that adds a chat URL and a member list, read by Gson from the
 * CollabChatURL and Members keys, on top of the inherited activity fields, and is parcelled
 * through its Parceler wrapper. Equality and hashing combine the parent's result with these two
 * fields.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity;

import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.CollaborationChatMemberModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

import org.parceler.Parcel;

/**
 * An activity that links a collaboration chat discussion: the chat's URL (opened in a web view)
 * and its members (their avatars are shown on the item).
 */
@Parcel
public class CollabChatDiscussionModel extends ActivityModel {
    @SerializedName("CollabChatURL") String collabChatUrl;
    @SerializedName("Members") List<CollaborationChatMemberModel> collaborationChatMembersModel;

    public CollabChatDiscussionModel() {
        super();
    }

    public String getCollabChatUrl() {
        return collabChatUrl;
    }

    public List<CollaborationChatMemberModel> getCollaborationChatMembersModel() {
        return collaborationChatMembersModel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Requires the exact same runtime class, then the parent's equality, then both own fields;
        // two member lists are equal when they hold equal members in the same order.
        if (!super.equals(o)) return false;
        CollabChatDiscussionModel that = (CollabChatDiscussionModel) o;
        return Objects.equals(collabChatUrl, that.collabChatUrl) &&
                Objects.equals(collaborationChatMembersModel, that.collaborationChatMembersModel);
    }

    @Override
    public int hashCode() {
        // The parent's hash is folded in, so models that equals accepts hash alike.
        return Objects.hash(super.hashCode(), collabChatUrl, collaborationChatMembersModel);
    }
}
