/*
 * Builds every dependency-injection component in a fixed order and stores each one in its
 * companion's globalComponent slot, so later components can be built from objects taken from
 * earlier ones. Firebase comes first because the remote logger, analytics, remote config and crash
 * reporter it provides feed GlobalComponent, MamComponent and StorageComponent. Theming must
 * precede Barcode, and StorageAppComponent must precede StorageComponent. ApplicationComponent is
 * built last from all the others, so initialize must finish before anything reads those slots.
 */
package app.di2

import android.app.Application
import com.zennetec.mobilesky.R
import app.barcode.BarcodeComponent
import app.barcode.DaggerBarcodeComponent
import app.di2.ComponentFactory as DaggerGlobalComponent
import app.datetime.DaggerDateTimeComponent
import app.datetime.DateTimeComponent
import app.firebase.DaggerFirebaseComponent
import app.firebase.FirebaseComponent
import app.mam.DaggerMamComponent
import app.mam.MamComponent
import app.storageapp.DaggerStorageAppComponent
import app.storageapp.StorageAppComponent
import app.di6.DaggerAppComponent as DaggerThemingComponent
import app.theming.ThemingComponent
import app.workmanager.DaggerWorkManagerComponent
import app.workmanager.WorkManagerComponent
import com.zennetec.storage.StorageComponent

object AppInitializer {
    /**
     * Reads three string resources into the Firebase config; getString throws
     * Resources.NotFoundException if an id has no value.
     */
    private fun buildConfig(application: Application): FirebaseComponent.Config {
        val url = application.getString(R.string.url)
        val appName = application.getString(R.string.app_name)
        val userAgent = application.getString(R.string.user_agent)
        return FirebaseComponent.Config(url, appName, userAgent)
    }

    @JvmStatic
    fun initialize(application: Application) {
        // The local only aliases the companion object, so the assignment writes the shared static
        // slot that later steps read back.
        val graphqlProvider = FirebaseComponent
        graphqlProvider.globalComponent =
            DaggerFirebaseComponent.builder()
                .application(application)
                .config(buildConfig(application))
                .enabled(true)
                .build()

        // Needs the Firebase component's remote logger, so it must come after the Firebase
        // assignment above.
        val remoteLogComponent = GlobalComponent
        remoteLogComponent.globalComponent =
            DaggerGlobalComponent.factory().create(application, graphqlProvider.globalComponent.remoteLogger())

        // Takes credentials and logger from GlobalComponent and analytics from Firebase, so both
        // must already be assigned.
        val speechComponent = MamComponent
        speechComponent.globalComponent =
            DaggerMamComponent.builder()
                .dataWiper(remoteLogComponent.globalComponent.getCredentials())
                .eventMarker(remoteLogComponent.globalComponent.getLogger())
                .analytics(graphqlProvider.globalComponent.analytics())
                .application(application)
                .build()

        val themingComponent = ThemingComponent
        themingComponent.globalComponent = DaggerThemingComponent.factory().create(application)

        // The theme supplier comes from the theming component built just above; swapping these two
        // steps would read an unset slot.
        val barcodeComponent = BarcodeComponent
        barcodeComponent.globalComponent =
            DaggerBarcodeComponent.builder()
                .context(application)
                .themeProvider(themingComponent.globalComponent.supplier())
                .build()

        val storageAppComponent = StorageAppComponent
        storageAppComponent.globalComponent = DaggerStorageAppComponent.create()

        // The database is named from the Firebase remote config id, keyed by the crash reporter,
        // configured by StorageAppComponent and placed in the app's private files directory.
        StorageComponent.globalComponent =
            StorageComponent.builder()
                .context(application)
                .configModule(storageAppComponent.globalComponent)
                .databaseName(graphqlProvider.globalComponent.remoteConfig().getFirebaseId())
                .keyProvider(graphqlProvider.globalComponent.crashReporter())
                .databaseFile(application.filesDir)
                .build()
        val workManagerComponent = WorkManagerComponent
        workManagerComponent.globalComponent = DaggerWorkManagerComponent.factory().create(application)

        val dateTimeComponent = DateTimeComponent
        dateTimeComponent.globalComponent = DaggerDateTimeComponent.create()
        // Receives every component assembled above, so it has to stay the final build step.
        val applicationComponent = DaggerApplicationComponent.factory()
            .create(
                application = application,
                themingComponent = themingComponent.globalComponent,
                barcodeComponent = barcodeComponent.globalComponent,
                firebaseComponent = graphqlProvider.globalComponent,
                mamComponent = speechComponent.globalComponent,
                workManagerComponent = workManagerComponent.globalComponent,
                dateTimeComponent = dateTimeComponent.globalComponent,
                applicationMAMComponent = remoteLogComponent.globalComponent
            )
        // Assigned only after all other slots are filled, so anything reading ApplicationComponent
        // can rely on the other components being set.
        ApplicationComponent.globalComponent = applicationComponent
    }
}
