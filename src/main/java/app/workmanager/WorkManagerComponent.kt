package app.workmanager

import android.app.Application

/**
 * Component of the work manager set-up, built once per process from the application.
 */
interface WorkManagerComponent {

    interface Factory {
        fun create(application: Application): WorkManagerComponent
    }

    companion object {
        /**
         * Assigned in AppInitializer.initialize; earlier reads throw.
         */
        lateinit var globalComponent: WorkManagerComponent
    }
}
