/*
 * Tallies actions per normalized description and hands the tallies to an optional tracker.
 * recordAction builds the description key and increments its count, except for the first GET after
 * construction or after a report. reportAndReset sends only the positive counts, then re-arms that
 * GET skip and empties the map.
 */
package com.zennetec.sdk.analytics

import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.InputType
import javax.inject.Inject
import java.util.Locale

/**
 * Counts the number of actions performed on a view.
 *
 * The first get operation after each report is not counted.
 */
class ActionCounter @Inject
constructor(
    private val tracker: AppseeAnalyticsTracker?
) {
    // A linked map keeps descriptions in first-recorded order, and the report is built in that
    // order.
    private val actionCounts: MutableMap<String, Int> = linkedMapOf()
    private var skipInitialGet = true

    fun recordAction(operation: PreferenceOperation, inputType: InputType) {
        // For example, an operation whose string form is GET and an input value of "date" give
        // "get value date", then "Get Value Date".
        val actionDescription = "$operation Value ${inputType.value}"
            .lowercase()
            .split(" ")
            .joinToString(" ") { it.capitalizeFirst() }
        val count = actionCounts[actionDescription] ?: 0
        // Only a GET consumes the skip. Other operations recorded before it are counted and leave
        // the flag set.
        if (operation == PreferenceOperation.GET && skipInitialGet) {
            skipInitialGet = false
            return
        }
        actionCounts[actionDescription] = count + 1
    }

    fun reportAndReset(
        screenId: String,
        screenName: String?,
        actionId: String,
        isFailed: Boolean,
        errorMessage: String?
    ) {
        // filter builds a new map, so the tracker's copy is not emptied by the reset below.
        tracker?.trackActionCounts(screenId, screenName, actionId, isFailed, errorMessage, actionCounts.filter { it.value > 0 }.toMap())
        skipInitialGet = true
        reset()
    }

    private fun reset() {
        actionCounts.clear()
    }

    private fun String.capitalizeFirst(): CharSequence {
        return if (this.isNotEmpty()) {
            // Only the first character is uppercased. An empty piece from doubled spaces is
            // returned unchanged.
            this[0].toString().uppercase(Locale.ROOT) + this.substring(1)
        } else this
    }

}
