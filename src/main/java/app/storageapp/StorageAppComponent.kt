package app.storageapp

import location.LocationComponent

/**
 * Component that the storage component depends on; it takes no inputs.
 */
interface StorageAppComponent : LocationComponent {

    companion object {
        /**
         * Assigned in AppInitializer.initialize, before the storage component is built.
         */
        lateinit var globalComponent: StorageAppComponent
    }
}
