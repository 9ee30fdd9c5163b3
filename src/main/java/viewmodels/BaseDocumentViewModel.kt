package viewmodels

import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem

/**
 * View model of a list template document whose rows are [T]; the template fragments hand it out
 * through BaseListTemplateFragment.getDocumentViewModel.
 */
interface BaseDocumentViewModel<T : SGVItem>
