/*
 * Names the screens of the parameter entry flow, one constant each, with no data attached.
 */
package com.zennetec.mobilesky.ui.params;

public enum ParamsScreen {
    PARAMS_FRAGMENT,
    PARAMS_MULTI_ENTRY_FRAGMENT,
    PARAMS_MULTI_ENTRY_REVIEW_FRAGMENT,
    PARAM_INPUT_LIST_FRAGMENT,
    PARAM_INPUT_SEARCH_LIST_FRAGMENT,
    PARAM_INPUT_EDIT_TEXT_FRAGMENT,
    PARAM_INPUT_SIGNATURE_FRAGMENT,

}
