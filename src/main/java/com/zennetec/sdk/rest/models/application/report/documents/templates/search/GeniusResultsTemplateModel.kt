/*
 * Fixes both type parameters of SGVTemplateModel to SearchGroup of ListTemplateItem and
 * ListTemplateItem, declaring no members of its own.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.search

import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVTemplateModel
import com.zennetec.sdk.rest.models.application.report.documents.templates.SearchGroup
import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem

class GeniusResultsTemplateModel : SGVTemplateModel<SearchGroup<ListTemplateItem>, ListTemplateItem>()
