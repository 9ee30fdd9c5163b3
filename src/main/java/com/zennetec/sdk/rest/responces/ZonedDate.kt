/*
 * A Date subclass built from epoch milliseconds, giving Gson adapters a distinct type to bind.
 */
package com.zennetec.sdk.rest.responces

import java.util.Date

class ZonedDate(
    date: Long
): Date(date)
