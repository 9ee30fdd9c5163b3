package com.zennetec.mobilesky.ui.params;

import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;

/**
 * The parent (fragment or activity) of a param dialog: the signature and string param dialogs
 * hand it the value the user entered.
 */
public interface ParamListener {
    void onParameterSelected(ParamValue param);
}
