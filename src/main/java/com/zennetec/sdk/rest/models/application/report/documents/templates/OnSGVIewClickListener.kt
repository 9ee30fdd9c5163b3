/*
 * Click callback that passes the clicked BaseSGVView subtype with its action button models;
 * because it is contravariant in I, a listener for a broader view type also fits.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates

import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionButtonModel
import com.zennetec.sdk.ui.sgv.views.BaseSGVView

interface OnSGVIewClickListener<in I: BaseSGVView> {
    fun onItemClicked(item: I, actionButtons:List<ActionButtonModel>)
}
