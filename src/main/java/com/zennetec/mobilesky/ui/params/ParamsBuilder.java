package com.zennetec.mobilesky.ui.params;

import com.zennetec.sdk.rest.models.application.report.params.values.BooleanParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.StringParamValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects the param values of a write-back, one per field id, in the order they are put.
 */
public class ParamsBuilder {

    private final List<ParamValue<?>> params = new ArrayList<>();

    public ParamsBuilder putString(String fieldId, String value) {
        params.add(new StringParamValue(fieldId, value));
        return this;
    }

    public ParamsBuilder putBoolean(String fieldId, boolean value) {
        params.add(new BooleanParamValue(fieldId, value));
        return this;
    }

    public List<ParamValue<?>> build() {
        return params;
    }
}
