/*
 * Holds one entry of an activity stream as read from JSON through Gson field names, and subclasses
 * add fields for each kind of activity. The raw type string feeds getType through
 * ActivityType.parse. The nested converters use that same type to pick a class loader when a
 * model, or a list of models, is written to and read back from a Parcel. equals and hashCode cover
 * the same seven fields, including the local isModifiedOffline flag.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity;

import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.ParticipantModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;

import org.parceler.Parcel;
import org.parceler.Parcels;

import org.parceler.ParcelConverter;

@Parcel
public class ActivityModel {

    public static final String KEY_TYPE = "Type";

    @SerializedName(KEY_TYPE) String type;
    @SerializedName("Title") String title;
    @SerializedName("Color") String color;
    /**
     * Milliseconds since the epoch, because getDate passes it straight to the Date constructor; 0
     * gives the epoch itself.
     */
    @SerializedName("Date") long date;
    @SerializedName("Participant") ParticipantModel participant;
    @SerializedName("CollaborationChatMessagePost") CollaborationChatMessagePostModel collabChatMessagePost;
    /**
     * A local flag with no SerializedName, changed through setModifiedOffline; because it takes
     * part in equals and hashCode, flipping it changes a model's equality.
     */
    boolean isModifiedOffline;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Using getClass rather than instanceof keeps a base model from equalling a subclass
        // instance that has the same shared fields.
        if (o == null || getClass() != o.getClass()) return false;
        ActivityModel that = (ActivityModel) o;
        return date == that.date &&
                isModifiedOffline == that.isModifiedOffline &&
                Objects.equals(participant, that.participant) &&
                Objects.equals(collabChatMessagePost, that.collabChatMessagePost) &&
                Objects.equals(color, that.color) &&
                Objects.equals(title, that.title) &&
                Objects.equals(type, that.type);
    }

    public CollaborationChatMessagePostModel getCollabChatMessagePost() {
        return collabChatMessagePost;
    }

    public String getColorRaw() {
        return color;
    }

    /**
     * Returns a new Date on each call, so changing the returned object leaves the stored value
     * untouched.
     */
    public Date getDate() {
        return new Date(date);
    }

    public ParticipantModel getParticipant() {
        return participant;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Parsed on every call; a null or empty type gives BASE, an unrecognised one gives NOTE, and
     * the result is never null.
     */
    public ActivityType getType() {
        return ActivityType.parse(type);
    }

    @Override
    public int hashCode() {
        return Objects.hash(participant, date, color, collabChatMessagePost, title, type, isModifiedOffline);
    }

    public boolean isModifiedOffline() {
        return isModifiedOffline;
    }

    public void setModifiedOffline(boolean isModifiedOffline) {
        this.isModifiedOffline = isModifiedOffline;
    }

    // The raw type is written ahead of the wrapped model so the right class loader can be picked on read.
    static class ActivityModelConverter implements ParcelConverter<ActivityModel> {
        @Override
        public void toParcel(ActivityModel model, android.os.Parcel parcel) {
            parcel.writeString(model.type);
            parcel.writeParcelable(Parcels.wrap(model), 0);
        }

        @Override
        public ActivityModel fromParcel(android.os.Parcel parcel) {
            // readString runs as an argument before readParcelable, which keeps the read order the
            // same as the write order. For example, a stored type of "worknote" parses to
            // WORK_NOTE and is read with NoteActivityModel's class loader.
            return Parcels.unwrap(parcel.readParcelable(
                    ActivityType.parse(parcel.readString()).getClassOf().getClassLoader()));
        }
    }

    // A size of -1 marks a null list; each entry is preceded by its enum constant name.
    public static class ActivityModelListConverter implements ParcelConverter<List<ActivityModel>> {
        @Override
        public void toParcel(List<ActivityModel> activityModels, android.os.Parcel parcel) {
            if (activityModels == null) {
                parcel.writeInt(-1);
            }
            else {
                parcel.writeInt(activityModels.size());
                for (ActivityModel model : activityModels) {
                    // Writes the enum constant name, not the type string, because fromParcel looks
                    // it up with valueOf, which throws on an unknown name; entries must be
                    // non-null because getType is called on each one.
                    parcel.writeString(model.getType().name());
                    parcel.writeParcelable(Parcels.wrap(model), 0);
                }
            }
        }

        @Override
        public List<ActivityModel> fromParcel(android.os.Parcel parcel) {
            int size = parcel.readInt();
            if (size == -1) {
                return null;
            }
            else {
                // An empty list comes back as an empty ArrayList rather than null, since only -1
                // marks null.
                List<ActivityModel> models = new ArrayList<>(size);
                for (int i = 0; i < size; i++) {
                    models.add(Parcels.unwrap(parcel.readParcelable(
                            ActivityType.valueOf(parcel.readString()).getClassOf().getClassLoader())));
                }
                return models;
            }
        }
    }

}
