/*
 * A section entry that holds its section type plus a mutable genius results template model.
 */
package com.zennetec.mobilesky.ui.search

import com.zennetec.mobilesky.ui.search.SectionItem2.SectionType
import com.zennetec.sdk.rest.models.application.report.documents.templates.search.GeniusResultsTemplateModel

class GeniusResultsItem(
    type: SectionType,
    var geniusResults: GeniusResultsTemplateModel
) : SectionItem2(type)
