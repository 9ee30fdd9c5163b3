package com.zennetec.sdk.rest.models.application.report.params.field;

import com.google.gson.annotations.SerializedName;

import org.parceler.Parcel;

/**
 * How a report field is shown: its title and the hint shown while it is empty.
 */
@Parcel
public class Visualization {

    @SerializedName(value = "Title")
    String title;

    @SerializedName(value = "Placeholder")
    String placeholder;

    public String getTitle() {
        return title;
    }

    public String getPlaceholder() {
        return placeholder;
    }
}
