package app.firebase

import com.zennetec.mobilesky.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The first step of AppInitializer: the Firebase component, whose FirebaseApp takes its options
 * from the app's google-services string resources.
 */
@RunWith(RobolectricTestRunner::class)
class FirebaseComponentTest {
    @Test
    fun buildsFirebaseAppFromResourcesOnce() {
        val application = RuntimeEnvironment.getApplication()
        val component = DaggerFirebaseComponent.builder()
            .application(application)
            .config(FirebaseComponent.Config("http://127.0.0.1:8080", "app", "agent"))
            .enabled(true)
            .build()

        val firebaseApp = component.firebaseApp()
        assertEquals(application.getString(R.string.google_app_id), firebaseApp.options.applicationId)
        assertEquals(application.getString(R.string.project_id), firebaseApp.options.projectId)
        // Scoped: the remote config helper and later reads share the one app.
        assertSame(firebaseApp, component.firebaseApp())
    }
}
