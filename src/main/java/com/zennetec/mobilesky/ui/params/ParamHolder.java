package com.zennetec.mobilesky.ui.params;

import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;

/**
 * What the params screen may do to the form's current values: put an edited value in place of the
 * value of the param with the same id.
 */
public interface ParamHolder {

    void updateValue(ParamValue<?> paramValue);
}
