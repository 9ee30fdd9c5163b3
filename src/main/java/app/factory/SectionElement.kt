package app.factory

import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Section

/**
 * Items of a page's section list: sections and titles.
 */
sealed class SectionElement {

    /**
     * Item for a section of the page.
     */
    data class PageSection(val section: Section) : SectionElement() {
        /**
         * Sections are identified by their Section id.
         */
        override val key: String
            get() = section.id.orEmpty()
    }

    /**
     * Item for a section title.
     */
    data class PageTitle(val title: String) : SectionElement() {
        /**
         * A title's key is its text, so two titles with the same text count as the same item to
         * the diff.
         */
        override val key: String
            get() = title
    }

    /**
     * Identifies the element; elements with the same key are the same item.
     */
    abstract val key: String
}
