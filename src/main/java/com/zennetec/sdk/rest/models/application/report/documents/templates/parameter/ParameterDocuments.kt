package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel

/**
 * Reading and marking the parameter part of a document: a document whose template is not a
 * parameter template has no parameter data and no sections.
 */
// FullDocumentNetworkModel.getParameterData() stands in ParameterTemplateModel.kt.

@JvmName("parameterDataOf")
fun getParameterData(document: FullDocumentNetworkModel): ParameterData? = document.getParameterData()

/** The sections of every page, in page order. */
fun FullDocumentNetworkModel.getSections(): List<Section>? =
    (content?.template as? ParameterTemplateModel)?.pages?.filterNotNull()?.flatMap { it.sections?.filterNotNull().orEmpty() }

/** Marks the parameter template as changed by the user (or not). */
fun FullDocumentNetworkModel.setModified(modified: Boolean) {
    (content?.template as? ParameterTemplateModel)?.isModified = modified
}
