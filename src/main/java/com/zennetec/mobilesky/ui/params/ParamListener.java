package com.zennetec.mobilesky.ui.params;

import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;

/**
 * The screen a param input dialog reports to: its parent fragment or its activity.
 */
public interface ParamListener {

    /** The user entered a new value for a param, for example in the text dialog. */
    void onParamChanged(ParamValue<?> paramValue);

    /** A capture screen, such as the signature one, submits the value it made. */
    void onParamValueSubmitted(ParamValue<?> paramValue);
}
