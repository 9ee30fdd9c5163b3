/*
 * Orders notification items newest first by swapping the compareValues arguments on sentOn, so
 * null dates sort last.
 */
package com.zennetec.mobilesky.repository

import java.util.Comparator

class SentOnComparator : Comparator<PushNotificationItem> {
    override fun compare(p0: PushNotificationItem, p1: PushNotificationItem) = compareValues(p1.pushNotificationWrapper.sentOn, p0.pushNotificationWrapper.sentOn)
}
