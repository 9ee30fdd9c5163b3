package com.zennetec.analytics.internal.utils

import org.robolectric.RuntimeEnvironment
import com.zennetec.analytics.SNAnalyticsTrackingLevel
import com.zennetec.analytics.internal.layers.network.LogUploadMode
import com.zennetec.analytics.internal.layers.network.configs.ConfigPolicy
import com.zennetec.analytics.internal.layers.store.CacheStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PreferenceStoreTest {

    @Before
    fun setUp() {
        AppContextHolder.setContext(RuntimeEnvironment.getApplication())
    }

    @Test
    fun valuesOutliveTheStoreThatWroteThem() {
        val first = PreferenceStore(CacheStore("prefs-test"))
        first.setUserId("user-1")
        first.setTrackingLevel(SNAnalyticsTrackingLevel.values().last())
        first.setOfflineConfigPolicy(ConfigPolicy.REQUIRED)

        val second = PreferenceStore(CacheStore("prefs-test"))
        assertEquals("user-1", second.userId)
        assertEquals(SNAnalyticsTrackingLevel.values().last(), second.trackingLevel)
        assertEquals(ConfigPolicy.REQUIRED, second.offlineConfigPolicy)

        second.clearOfflineConfig()
        second.setUserId(null)
        assertNull(PreferenceStore(CacheStore("prefs-test")).userId)
    }

    @Test
    fun uploadsAreAllowedUntilAPolicyBlocksThem() {
        val store = PreferenceStore(CacheStore("upload-test"))
        assertTrue(store.isUploadAllowed("config-a", "token"))

        store.saveUploadPolicy("config-a", LogUploadMode.BLOCKED, "token")
        assertFalse(store.isUploadAllowed("config-a", "token"))
        assertTrue(store.isUploadAllowed("config-b", "token"))

        store.removeUploadPolicy("config-a", "token")
        assertTrue(store.isUploadAllowed("config-a", "token"))
    }
}
