/*
 * Extensions that turn a TimeSpanCondition's epoch-millisecond start and end into local dates in
 * the system default time zone.
 */
@file:JvmName("QueryParametersKt")

package com.zennetec.sdk.rest.bodies

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.ZonedDateTime

/**
 * The resulting date depends on the device's zone, so an instant near midnight can land on
 * different days.
 */
fun TimeSpanCondition.startLocalDate(): LocalDate = ZonedDateTime.ofInstant(
    Instant.ofEpochMilli(startDate),
    ZoneId.systemDefault(),
).toLocalDate()

fun TimeSpanCondition.endLocalDate(): LocalDate = ZonedDateTime.ofInstant(
    Instant.ofEpochMilli(endDate),
    ZoneId.systemDefault(),
).toLocalDate()
