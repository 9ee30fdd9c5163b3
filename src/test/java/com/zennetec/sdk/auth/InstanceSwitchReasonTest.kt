package com.zennetec.sdk.auth

import android.os.Parcel
import com.zennetec.sdk.auth.environments.EnvironmentModel
import com.zennetec.sdk.rest.responces.PreAuthResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InstanceSwitchReasonTest {

    private val model = EnvironmentModel(
        "1", "Acme", "https://acme.example.test", null, "7.0.0",
        false, null, null, false, false, null,
    )

    @Test
    fun silentSelectionKeepsTheEnvironmentAndItsData() {
        val silent = InstanceSwitchReason.InstanceSelected(model, true)
        assertTrue(silent.keepsEnvironment())
        assertFalse(silent.shouldClearData())
        assertFalse(silent.isNewInstance)

        val fresh = InstanceSwitchReason.InstanceSelected(model, false)
        assertFalse(fresh.keepsEnvironment())
        assertTrue(fresh.shouldClearData())
        assertTrue(fresh.isNewInstance)
    }

    @Test
    fun selectionWithPreAuthIsNewByDefaultAndDropsThePreAuthWhenParcelled() {
        val preAuth = PreAuthResponse()
        val selected = InstanceSwitchReason.InstanceSelected(model, preAuth)
        assertTrue(selected.isNewInstance)
        assertSame(preAuth, selected.preAuthResponse)

        val parcel = Parcel.obtain()
        try {
            parcel.writeParcelable(selected, 0)
            parcel.setDataPosition(0)
            val read = parcel.readParcelable<InstanceSwitchReason.InstanceSelected>(
                InstanceSwitchReason::class.java.classLoader
            )!!
            assertEquals(model, read.environmentModel)
            assertFalse(read.isSilent)
            assertNull(read.preAuthResponse)
        } finally {
            parcel.recycle()
        }
    }
}
