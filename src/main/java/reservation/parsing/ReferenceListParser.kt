/*
 * Parses raw reference-list values into lists of strings and checks that floor values are
 * ReferenceListSelection instances, reporting any other shape as HandleInputParsingError.
 */
package reservation.parsing

import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ReferenceListSelection
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.asReferenceListSelectionList

import model.ReservationDataError

class ReferenceListParser : ReservationDataParser {

    private fun parseCommaSeparated(value: String): Result<Any> {
        // All whitespace is removed before splitting: " a, b " gives [a, b], an empty string gives
        // an empty list, and "a,,b" keeps an empty middle entry.
        val sanitized = value.filterNot { it.isWhitespace() }
        val result = if (sanitized.isEmpty()) emptyList() else sanitized.split(",")
        return Result.success(result)
    }

    override fun parseInput(rawInputValue: Any): Result<Any> {
        if (rawInputValue is String) {
            return parseCommaSeparated(rawInputValue)
        }

        // A single selection carries its values as one comma-separated string
        val multiSelected = if (rawInputValue is ReferenceListSelection) {
            // The return inside let exits parseInput directly, while a null value falls through as
            // null and ends in failure.
            rawInputValue.value?.let { return parseCommaSeparated(it) }
        } else {
            // Null entries are dropped, and a null conversion result leads to failure.
            rawInputValue.asReferenceListSelectionList()?.mapNotNull { it.value }
        }

        return if (multiSelected != null) {
            Result.success(multiSelected)
        } else {
            Result.failure(ReservationDataError.HandleInputParsingError)
        }
    }

    override fun parseFloorInput(rawFloorInputValue: Any): Result<Any> {
        return if (rawFloorInputValue is ReferenceListSelection) {
            Result.success(rawFloorInputValue)
        } else {
            Result.failure(ReservationDataError.HandleInputParsingError)
        }
    }
}
