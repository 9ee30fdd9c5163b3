/*
 * Contract that turns an input and parameter-screen writeback data into ReservationData, reporting
 * problems through Result.
 */
package injectors.reservation

import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.Input

import app.parameter.ParameterContract

import reservation.ReservationData

interface ReservationDataFactory {
    fun create(input: Input, parameterScreenWritebackData: ParameterContract): Result<ReservationData>
}
