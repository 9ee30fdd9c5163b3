/*
 * Holds a section's item display settings, copied from the section model so that view code can
 * read them without the model. As a data class, two instances holding the same six values are
 * equal.
 */
package navigation.items

import com.zennetec.sdk.rest.models.clp.sections.AlpNavigationSectionModel
import com.zennetec.sdk.rest.models.clp.sections.DisplayType
import com.zennetec.sdk.rest.models.clp.sections.SectionOrientation

/**
 * Display configuration of the items of a navigation section.
 */
data class NavigationItemDisplay(
    val displayType: DisplayType,
    val orientation: SectionOrientation,
    val shouldDisplayCount: Boolean,
    val isTiles: Boolean,
    val columnCount: Int,
    val wideScreenColumnCount: Int
) {
    companion object {
        /**
         * The section's isDisplayFeedCount flag becomes shouldDisplayCount; the other five fields
         * keep their names.
         */
        fun fromSectionModel(sectionModel: AlpNavigationSectionModel): NavigationItemDisplay {
            return NavigationItemDisplay(
                sectionModel.displayType,
                sectionModel.orientation,
                sectionModel.isDisplayFeedCount,
                sectionModel.isTiles,
                sectionModel.columnCount,
                sectionModel.wideScreenColumnCount
            )
        }
    }
}
