/*
 * Contract for parsing raw reservation input and floor values into Result-wrapped objects.
 */
package reservation.parsing

interface ReservationDataParser {
    fun parseInput(rawInputValue: Any): Result<Any>
    fun parseFloorInput(rawFloorInputValue: Any): Result<Any>
}
