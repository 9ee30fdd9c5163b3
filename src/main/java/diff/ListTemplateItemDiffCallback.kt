package diff

import com.zennetec.sdk.rest.models.application.report.documents.templates.calendar.ListTemplateItem

/**
 * Diff of a map template's list items: an item is the same, and unchanged, when it equals its
 * counterpart (location, pin colour, action and the list item fields).
 */
class ListTemplateItemDiffCallback(
    oldItems: List<ListTemplateItem>,
    newItems: List<ListTemplateItem>,
) : ParamDiffCallback<ListTemplateItem>(oldItems, newItems)
