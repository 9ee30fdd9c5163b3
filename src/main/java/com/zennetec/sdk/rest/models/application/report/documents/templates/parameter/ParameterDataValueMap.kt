package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

/**
 * Map of parameter names to their values.
 */
class ParameterDataValueMap : HashMap<String, Any?> {
    constructor() : super()
    /**
     * Copies the entries only; the value objects themselves are shared with the source map.
     */
    constructor(mapToCopy: ParameterDataValueMap) : super(mapToCopy)
}
