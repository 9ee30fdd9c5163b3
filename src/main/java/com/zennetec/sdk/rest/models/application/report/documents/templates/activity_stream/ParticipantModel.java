package com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * Who took part in an activity of an activity stream: the name, the initials shown when there is
 * no avatar, and the avatar's URL.
 */
@Parcel
public class ParticipantModel {

    @SerializedName("Name")
    String name;

    @SerializedName("Initials")
    String initials;

    @SerializedName("ImageURL")
    String imageUrl;

    public String getName() {
        return name;
    }

    public String getInitials() {
        return initials;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
