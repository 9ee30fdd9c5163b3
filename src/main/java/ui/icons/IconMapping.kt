/*
 * Maps icon names from server-side metadata to a mobile font and glyph character. Both lookups
 * lowercase the given name before reading the fixed map and return null for an unknown name, while
 * DEFAULT_ICON is exposed separately for callers that want a fallback.
 */
package ui.icons

import app.model.ActivityComponent

/**
 * Mapping between icons specified in server-side metadata and the corresponding mobile ones.
 */
object IconMapping {

    /**
     * Every key is lowercase, which the lowercase() lookups need; a key with an uppercase letter
     * could never be found. The names document-blank-outline and document-outline map to equal
     * Icon values.
     */
    private val ICONS: Map<String, Icon> = mapOf(
        "document-template-outline" to Icon(ActivityComponent.secondaryFont, '\ue908'),
        "document-excel-outline" to Icon(ActivityComponent.secondaryFont, '\ue922'),
        "document-powerpoint-outline" to Icon(ActivityComponent.secondaryFont, '\ue924'),
        "document-code-outline" to Icon(ActivityComponent.secondaryFont, '\ue91e'),
        "clipboard-outline" to Icon(ActivityComponent.primaryFont, '\uf328'),
        "pencil-page-outline" to Icon(ActivityComponent.secondaryFont, '\ue92c'),
        "arrow-up-down-outline" to Icon(ActivityComponent.primaryFont, '\ue901'),
        "wrench-outline" to Icon(ActivityComponent.primaryFont, '\ue93a'),
        "building-outline" to Icon(ActivityComponent.primaryFont, '\ue933'),
        "document-blank-outline" to Icon(ActivityComponent.primaryFont, '\uf15c'),
        "user-group-outline" to Icon(ActivityComponent.primaryFont, '\ue932'),

        "circle-exclamation-outline" to Icon(ActivityComponent.secondaryFont, '\ue904'),
        "document-outline" to Icon(ActivityComponent.primaryFont, '\uf15c'),
        "triangle-exclamation-outline" to Icon(ActivityComponent.secondaryFont, '\ue92d'),
        "square-question-outline" to Icon(ActivityComponent.primaryFont, '\uf059'),
        "bundle-outline" to Icon(ActivityComponent.primaryFont, '\ue914'),
        "arrow-down-rectangle" to Icon(ActivityComponent.primaryFont, '\ue91b'),
        "vehicle-forklift" to Icon(ActivityComponent.primaryFont, '\ue91c'),
        "scanner" to Icon(ActivityComponent.primaryFont, '\ue91d'),

        "chart-dependency-outline" to Icon(ActivityComponent.secondaryFont, '\ue93b')
    )

    /**
     * Has the same font and character as the document-template-outline entry, so the two are equal
     * under data-class equality; neither lookup returns it.
     */
    val DEFAULT_ICON = Icon(ActivityComponent.secondaryFont, '\ue908')

    /**
     * font holds an Int taken from ActivityComponent; as a data class, Icon compares by font and
     * character.
     */
    data class Icon(val font: Int, val character: Char)

    /**
     * Returns metadata's icon mapping to mobile.
     */
    fun getIcon(webIcon: String): Icon? {
        // Kotlin's lowercase() uses the root locale, so "Scanner" finds the scanner entry; the
        // name is not trimmed, so " scanner" returns null.
        return ICONS[webIcon.lowercase()]
    }

    /**
     * Returns metadata's icon mapping to mobile.
     */

    fun String.findIcon(): Icon? {
        // Performs the same lowercase lookup as getIcon, written as a String extension declared
        // inside the object.
        return ICONS[this.lowercase()]
    }

}
