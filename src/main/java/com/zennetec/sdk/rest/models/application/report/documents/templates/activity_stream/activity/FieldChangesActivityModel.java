/*
 * An activity model whose content is a list of field changes, each a title and description pair
 * mapped from JSON by Gson.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

import org.parceler.Parcel;

@Parcel
public class FieldChangesActivityModel extends ActivityModel {

    @SerializedName("FieldChanges") List<FieldChange> fieldChanges;

    public FieldChangesActivityModel() {
        super();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        FieldChangesActivityModel that = (FieldChangesActivityModel) o;
        // FieldChange defines no equals, so list equality compares its entries by reference, not
        // by title and description.
        return Objects.equals(fieldChanges, that.fieldChanges);
    }

    public List<FieldChange> getFieldChanges() {
        // Returns the stored list itself, which may be null, so changes the caller makes to it
        // alter this model.
        return fieldChanges;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), fieldChanges);
    }

    @Parcel
    public static class FieldChange {

        @SerializedName("Description") String description;
        @SerializedName("Title") String title;

        public String getDescription() {
            return description;
        }

        public String getTitle() {
            return title;
        }

    }

}
