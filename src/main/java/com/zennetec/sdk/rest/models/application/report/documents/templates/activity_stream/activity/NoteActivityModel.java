/*
 * An activity-stream entry that holds a note's text, read by Gson from the Value key, on top of
 * the inherited activity fields; equality and hashing extend the parent's with that text.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

import org.parceler.Parcel;

/**
 * A note, work note or additional comment of an activity stream: the activity with the note's
 * text.
 */
@Parcel
public class NoteActivityModel extends ActivityModel {
    @SerializedName("Value") String value;

    public NoteActivityModel() {
        super();
    }

    public String getValue() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        NoteActivityModel that = (NoteActivityModel) o;
        // Objects.equals treats two null texts as equal.
        return Objects.equals(value, that.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), value);
    }
}
