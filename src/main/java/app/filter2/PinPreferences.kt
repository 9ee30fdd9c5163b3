package app.filter2

import android.content.SharedPreferences
import com.zennetec.storage.SharedPreferenceProvider

/**
 * Stored state of the PIN lock: the user's choice, the encrypted PIN and whose session it belongs
 * to, the failed attempt counters, the last activity time and the id of the lock manager's
 * session. Kept in the default (non-environment) preferences, so it survives instance switches.
 */
class PinPreferences(private val preferenceProvider: SharedPreferenceProvider) {

    private fun getPreferences(): SharedPreferences = preferenceProvider.getSharedPreferences("pin_lock_prefs")

    fun isPinEnabledByUser(): Boolean = getPreferences().getBoolean(KEY_PIN_ENABLED_BY_USER, false)

    fun setPinEnabledByUser(enabled: Boolean) = getPreferences().edit().putBoolean(KEY_PIN_ENABLED_BY_USER, enabled).apply()

    fun isTouchIdEnabled(): Boolean = getPreferences().getBoolean(KEY_TOUCH_ID_ENABLED, false)

    fun setTouchIdEnabled(enabled: Boolean) = getPreferences().edit().putBoolean(KEY_TOUCH_ID_ENABLED, enabled).apply()

    fun getPinCode(): String? = getPreferences().getString(KEY_PIN_CODE, null)

    fun getPinUserId(): String? = getPreferences().getString(KEY_PIN_USER_ID, null)

    fun clearPinUserId() = getPreferences().edit().remove(KEY_PIN_USER_ID).apply()

    fun getPinInstanceUrl(): String? = getPreferences().getString(KEY_PIN_INSTANCE, null)

    /**
     * Stores the encrypted PIN together with the user and instance it was created for.
     */
    fun savePinSession(pinCode: String?, userId: String?, userName: String?, instance: String?) =
        getPreferences().edit()
            .putString(KEY_PIN_CODE, pinCode)
            .putString(KEY_PIN_USER_ID, userId)
            .putString(KEY_PIN_USER_NAME, userName)
            .putString(KEY_PIN_INSTANCE, instance)
            .apply()

    fun getPinAttempts(): Int = getPreferences().getInt(KEY_PIN_ATTEMPTS, 0)

    /**
     * Counts one more failed PIN entry and returns the new count.
     */
    fun incrementPinAttempts(): Int {
        val attempts = getPinAttempts() + 1
        getPreferences().edit().putInt(KEY_PIN_ATTEMPTS, attempts).apply()
        return attempts
    }

    fun clearPinAttempts() = getPreferences().edit().remove(KEY_PIN_ATTEMPTS).apply()

    fun getFingerprintAttempts(): Int = getPreferences().getInt(KEY_FINGERPRINT_ATTEMPTS, 0)

    fun incrementFingerprintAttempts() =
        getPreferences().edit().putInt(KEY_FINGERPRINT_ATTEMPTS, getFingerprintAttempts() + 1).apply()

    fun clearFingerprintAttempts() = getPreferences().edit().remove(KEY_FINGERPRINT_ATTEMPTS).apply()

    /**
     * Time of the last activity on the lock manager's clock; 0 when none is stored.
     */
    fun getLastActivity(): Long = getPreferences().getLong(KEY_LAST_ACTIVITY, 0L)

    fun setLastActivity(time: Long) = getPreferences().edit().putLong(KEY_LAST_ACTIVITY, time).apply()

    fun clearLastActivity() = getPreferences().edit().remove(KEY_LAST_ACTIVITY).apply()

    fun getPinManagerUuid(): String? = getPreferences().getString(KEY_PIN_MANAGER_UUID, null)

    fun setPinManagerUuid(uuid: String?) = getPreferences().edit().putString(KEY_PIN_MANAGER_UUID, uuid).apply()

    /**
     * Removes the whole stored PIN state.
     */
    fun clearAll() = getPreferences().edit().clear().apply()

    companion object {
        private const val KEY_PIN_ENABLED_BY_USER = "pin_enabled_by_user"
        private const val KEY_TOUCH_ID_ENABLED = "touch_id_enabled"
        private const val KEY_PIN_CODE = "pin_code"
        private const val KEY_PIN_USER_ID = "pin_user_id"
        private const val KEY_PIN_USER_NAME = "pin_user_name"
        private const val KEY_PIN_INSTANCE = "pin_instance"
        private const val KEY_PIN_ATTEMPTS = "pin_attempts"
        private const val KEY_FINGERPRINT_ATTEMPTS = "fingerprint_attempts"
        private const val KEY_LAST_ACTIVITY = "last_activity"
        private const val KEY_PIN_MANAGER_UUID = "pin_manager_uuid"
    }
}
