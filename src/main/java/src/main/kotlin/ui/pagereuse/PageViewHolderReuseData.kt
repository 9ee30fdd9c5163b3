/*
 * Holds the page, possibly null, that ReuseEligibility.canReuse inspects.
 */
package ui.pagereuse

import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Page

data class PageViewHolderReuseData(val page: Page?)
