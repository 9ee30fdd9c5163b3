package com.zennetec.storage

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Installs [FakeAndroidKeyStore] in every Robolectric sandbox before the application is created:
 * the manifest's application opens its storage (keys in "AndroidKeyStore") in onCreate, as on a
 * device whose platform provides that key store. Registered in META-INF/services.
 */
class FakeAndroidKeyStorePlugin : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        FakeAndroidKeyStore.install()
    }
}
