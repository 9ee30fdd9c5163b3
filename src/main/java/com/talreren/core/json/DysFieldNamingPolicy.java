package com.talreren.core.json;

/**
 * How field names are written in JSON. The constants are those of Gson's FieldNamingPolicy, to
 * which the parser maps them by name.
 */
public enum DysFieldNamingPolicy {
    IDENTITY,
    UPPER_CAMEL_CASE,
    UPPER_CAMEL_CASE_WITH_SPACES,
    UPPER_CASE_WITH_UNDERSCORES,
    LOWER_CASE_WITH_UNDERSCORES,
    LOWER_CASE_WITH_DASHES,
    LOWER_CASE_WITH_DOTS
}
