/*
 * Checks that PostNotificationPermissionHandler, wrapped around a PermissionController over a real
 * Robolectric activity, requests POST_NOTIFICATIONS and records that it asked.
 */
package app.notifications2

import android.Manifest
import androidx.appcompat.app.AppCompatActivity
import app.permission.PermissionController
import app.permission.PermissionFacade
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PostNotificationPermissionHandlerTest {

    @Test
    fun asksForPostNotificationsWithTheAskCodeWhenNoRationaleIsDue() {
        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The AppCompat theme has to be set before setup(), because an AppCompatActivity refuses
        // to be created without one.
        controller.get().setTheme(androidx.appcompat.R.style.Theme_AppCompat)
        val activity = controller.setup().get()
        val handler = PostNotificationPermissionHandler(PermissionController(PermissionFacade(activity)))
        assertFalse(handler.isAskedForNotificationPermission)

        // This fresh activity has had no earlier request, so no rationale is due and the call
        // should go straight to a permission request.
        handler.checkPostNotificationPermission(activity)

        // API 35 has the runtime permission, so the request goes out with the plain ask code.
        val request = shadowOf(activity).lastRequestedPermission
        // lastRequestedPermission holds the code and the permissions from the latest
        // requestPermissions call on this activity.
        assertEquals(248896, request.requestCode)
        assertArrayEquals(arrayOf(Manifest.permission.POST_NOTIFICATIONS), request.requestedPermissions)
        assertTrue(handler.isAskedForNotificationPermission)
    }
}
