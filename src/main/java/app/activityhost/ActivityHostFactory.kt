package app.activityhost

import android.app.Activity
import app.action2.PopupManager

/**
 * Supplies a PopupManager bound to a given Activity class.
 */
interface ActivityHostFactory {

	/**
	 * Creates a host for the given Activity class
	 *
	 * @param host An Activity subclass
	 * @return The created host
	 */
	fun create(host: Class<out Activity>): PopupManager
}
