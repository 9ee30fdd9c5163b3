/*
 * Lets an element type report its string code.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

interface InputElementType {
    fun code(): String
}
