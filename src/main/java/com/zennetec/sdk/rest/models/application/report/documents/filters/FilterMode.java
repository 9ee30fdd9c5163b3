/*
 * Chooses how selected cell filters combine; INTERSECTION is the default.
 */
package com.zennetec.sdk.rest.models.application.report.documents.filters;

public enum FilterMode {
    INTERSECTION, UNION;

    public static FilterMode getDefault() {
        return INTERSECTION;
    }
}
