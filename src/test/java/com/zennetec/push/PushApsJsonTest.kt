/*
 * Pins PushAps JSON handling with plain Moshi. It covers the "thread-id" key, skipped extras such
 * as "badge", an absent alert defaulting to an empty PushAlert, and an explicit null alert being
 * rejected.
 */
package com.zennetec.push

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

class PushApsJsonTest {
    private val aps = Moshi.Builder().build().adapter(PushAps::class.java)

    @Test
    fun readsTheAlertAndThreadIdAndDefaultsAMissingAlert() {
        assertEquals(PushAps(PushAlert("New reply", "Open to read"), "INC001"),
            aps.fromJson("""{"alert":{"title":"New reply","body":"Open to read"},"thread-id":"INC001","badge":3}"""))
        // An absent "alert" becomes PushAlert(null, null), and a null "thread-id" reads as null.
        assertEquals(PushAps(PushAlert(null, null), null), aps.fromJson("""{"thread-id":null}"""))
        // A null title and a set body survive a write and read.
        assertEquals(PushAps(PushAlert(null, "b"), "t"), aps.fromJson(aps.toJson(PushAps(PushAlert(null, "b"), "t"))))
    }

    @Test(expected = JsonDataException::class)
    fun refusesANullAlert() {
        // Unlike an absent alert, an explicit null alert throws JsonDataException.
        aps.fromJson("""{"alert":null,"thread-id":"t"}""")
    }
}
