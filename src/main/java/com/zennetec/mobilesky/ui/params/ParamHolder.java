package com.zennetec.mobilesky.ui.params;

import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;

/**
 * What the params screen may do to the form's current values: put an edited value in place of the
 * value of the param with the same id.
 */
public interface ParamHolder extends ParamChangeListener {

    void updateValue(ParamValue<?> paramValue);

    /** A value edited in the params list goes into the form's values. */
    @Override
    default void onParamValueChanged(ParamValue<?> paramValue) {
        updateValue(paramValue);
    }
}
