/*
 * Keeps two debug-drawer flags, whether the drawer is on and whether its icon is shown, persisted
 * in their own SharedPreferences file and mirrored in LiveData for observers. The icon flag flips
 * only through a hidden tap gesture counted by TapCounter, a single object shared by every
 * instance of this class. Each change writes the preference with apply and posts the new value, so
 * observers see it asynchronously.
 */
package app.debugdrawer

import android.content.SharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.logging.logError
import com.zennetec.storage.SharedPreferenceProvider
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.core.Observable

class DebugDrawerState @javax.inject.Inject constructor(
	preferenceProvider: SharedPreferenceProvider
) {
	private val drawerOnKey = "is_debug_drawer_on_key"
	private val drawerShownOnKey = "is_debug_drawer_shown_on_key"

	private val preferences: SharedPreferences = preferenceProvider.getSharedPreferences("debug_drawer_preferences")

	var isDrawerOn: Boolean = preferences.getBoolean(drawerOnKey, false)
		private set
	private var isDrawerShown: Boolean = preferences.getBoolean(drawerShownOnKey, false)
	private val drawerOnLiveData = MutableLiveData(isDrawerOn)
	private val drawerShownLiveData = MutableLiveData(isDrawerShown)
	private val tapCounter = TapCounter

	val drawerOnState: LiveData<Boolean>
		get() = drawerOnLiveData

	val drawerShownState: LiveData<Boolean>
		get() = drawerShownLiveData

	fun toggleDrawerOn() {
		isDrawerOn = !isDrawerOn
		preferences
			.edit()
			.putBoolean(drawerOnKey, isDrawerOn)
			.apply()

		drawerOnLiveData.postValue(isDrawerOn)
	}

	fun tryToggleDrawerShown(): Boolean {
		// five taps, each within a second of the previous one, toggle the drawer icon
		when {
			// Example: taps at 0, 0.6, 1.4, 2.1 and 2.9 seconds each come within a second of the
			// one before, so the fifth returns 5 and toggles; a gap of over a second lets the
			// timer reset the count to 0 first.
			tapCounter.registerTap() >= 5 -> {
				tapCounter.resetCount() // reset, so further taps don't repeat this action
				// if they turned the drawer on and are now turning the drawer icon off, then turn the drawer off too
				if (isDrawerShown && isDrawerOn) toggleDrawerOn()
				isDrawerShown = !isDrawerShown
				preferences
					.edit()
					.putBoolean(drawerShownOnKey, isDrawerShown)
					.apply()
				drawerShownLiveData.postValue(isDrawerShown)

				return true
			}
			else -> return false
		}
	}

	/**
	 * Clears every key in the drawer preferences file, not only the two flags.
	 */
	fun reset() {
		preferences.edit().clear().apply()

		isDrawerOn = false
		isDrawerShown = false
		drawerOnLiveData.postValue(false)
		drawerShownLiveData.postValue(false)
	}

	companion object {}

	private object TapCounter {
		private var timer: io.reactivex.rxjava3.disposables.Disposable? = null
		private var count = 0

		/**
		 * Each tap cancels the previous one-second timer and starts a new one, whose firing resets
		 * the count.
		 */
		fun registerTap(): Int {
			count++
			disposeTimer()
			timer = Observable.timer(1000, TimeUnit.MILLISECONDS).subscribe(
				ResetCountConsumer,
				ErrorLogConsumer
			)

			return count
		}

		fun resetCount() {
			count = 0
		}

		private fun disposeTimer() {
			timer?.dispose()
		}

		private object ResetCountConsumer : io.reactivex.rxjava3.functions.Consumer<Long> {
			override fun accept(it: Long) = resetCount()
		}

		private object ErrorLogConsumer : io.reactivex.rxjava3.functions.Consumer<Throwable> {
			override fun accept(it: Throwable) {
				logError(it)
			}
		}
	}
}
