package com.zennetec.sdk.rest.models.application.report.documents.filters;

import com.google.gson.annotations.SerializedName;

/**
 * How a filter is shown, each with the filter class it is read as. UNKNOWN, also given to a filter
 * without a display type, is read as a plain FiltersModel.
 */
public enum DisplayType {
    @SerializedName("text") TEXT_FILTER(TextFilter.class),
    @SerializedName("box") BOX_FILTER(BoxFilter.class),
    @SerializedName("slider") SLIDER_FILTER(SliderFilter.class),
    @SerializedName("date") DATE_FILTER(DateFilter.class),
    @SerializedName("duration") DURATION_FILTER(DurationFilter.class),
    @SerializedName("boolean") BOOLEAN_FILTER(BooleanFilter.class),
    @SerializedName("choice_list") CHOICE_LIST_FILTER(ListFilter.class),
    @SerializedName("reference_list") REFERENCE_LIST_FILTER(ListFilter.class),
    UNKNOWN(FiltersModel.class);

    private final Class<? extends FiltersModel> classOf;

    DisplayType(Class<? extends FiltersModel> classOf) {
        this.classOf = classOf;
    }

    public Class<? extends FiltersModel> getClassOf() {
        return classOf;
    }
}
