/*
 * Declares ContextualOperationActionModelKt, a class with no members or behavior.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.action

class ContextualOperationActionModelKt {
}
