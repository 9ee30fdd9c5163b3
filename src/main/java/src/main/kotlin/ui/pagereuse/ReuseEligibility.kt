/*
 * Decides whether a page's view holder may be reused by walking the page, its sections and their
 * inputs for a custom map input. Finding one blocks reuse, and otherwise the constant allowReuse
 * decides.
 */
package ui.pagereuse

import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.InputType
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Page
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Section
import javax.inject.Inject

class ReuseEligibility @Inject constructor() {

    private val allowReuse = true

    private fun Input?.hasCustomMapInput(): Boolean {
        if (this == null) return false
        return type == InputType.CUSTOM_MAP
    }

    private fun Section?.hasCustomMap(): Boolean {
        if (this == null) return false
        return inputs?.any { it.hasCustomMapInput() } == true
    }

    /**
     * A null page, sections list, inputs list or input counts as having no custom map, so a null
     * page is reusable.
     */
    private fun Page?.hasCustomMap(): Boolean {
        if (this == null) return false
        return sections?.any { it.hasCustomMap() } == true
    }

    fun canReuse(pageViewHolderReuseData: PageViewHolderReuseData): Boolean {
        // Pages that contain a custom map input are never reused.
        if (pageViewHolderReuseData.page.hasCustomMap()) return false
        return allowReuse
    }
}
