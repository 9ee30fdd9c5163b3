package com.zennetec.sdk.rest.models.application.report.documents.filters;

import com.google.gson.annotations.SerializedName;

/**
 * The type of the data a filter filters, which decides how its values are entered, compared and
 * formatted.
 */
public enum DataType {
    @SerializedName("string") STRING,
    @SerializedName("integer") INTEGER,
    @SerializedName("long") LONG,
    @SerializedName("floating_point") FLOATING_POINT,
    @SerializedName("double") DOUBLE,
    @SerializedName("decimal") DECIMAL,
    @SerializedName("currency") CURRENCY,
    @SerializedName("price") PRICE,
    @SerializedName("boolean") BOOLEAN,
    @SerializedName("date") DATE,
    @SerializedName("date_time") DATE_TIME,
    @SerializedName("duration") DURATION,
    @SerializedName("choice_list") CHOICE_LIST,
    @SerializedName("reference_list") REFERENCE_LIST,
    UNKNOWN
}
