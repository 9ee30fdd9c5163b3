/*
 * Maps the activity type strings found in JSON to a constant and to the model class that carries
 * that kind of activity; the parcel converters use that class to choose a class loader.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity;

import android.text.TextUtils;

public enum ActivityType {

    BASE("", ActivityModel.class),
    NOTE("Note", NoteActivityModel.class),
    WORK_NOTE("WorkNote", NoteActivityModel.class),
    ADDITIONAL_COMMENT("AdditionalComment", NoteActivityModel.class),
    ATTACHMENT("Attachment", AttachmentActivityModel.class),
    FIELD_CHANGES("FieldChanges", FieldChangesActivityModel.class),
    COLLAB_CHAT_DISCUSSION("CollabChatDiscussion", CollabChatDiscussionModel.class),
    COLLAB_CHAT_MESSAGE_POST("CollabChatMessagePost", CollaborationChatMessagePostModel.class);

    private Class<? extends ActivityModel> classOf;
    /**
     * The JSON type string, which is separate from Enum.name(): getName returns this, while name()
     * returns the constant, for example WorkNote versus WORK_NOTE.
     */
    private String name;

    ActivityType(String name, Class<? extends ActivityModel> clazz) {
        this.name = name;
        this.classOf = clazz;
    }

    /**
     * Matching ignores case, so "fieldchanges" gives FIELD_CHANGES; null or empty input gives
     * BASE, and any text that matches nothing falls back to NOTE.
     */
    public static ActivityType parse(String name) {
        if (TextUtils.isEmpty(name)) {
            return BASE;
        }
        for (ActivityType activityType : ActivityType.values()) {
            if (activityType.name.toLowerCase().equals(name.toLowerCase())) {
                return activityType;
            }
        }
        return NOTE;
    }

    public Class getClassOf() {
        return classOf;
    }

    public String getName() {
        return name;
    }

}
