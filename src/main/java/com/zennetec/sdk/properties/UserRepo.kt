/*
 * Keeps the current user's profile fields for one environment as separate preference keys, and
 * getCurrentUser rebuilds a UserModel from them. saveUser and saveResetPinUser run their writes on
 * the IO scheduler and log failures through private handlers. The returned disposables are
 * dropped, so a started save can't be cancelled. The LiveData from observeUser is refreshed when a
 * saved user differs from the stored one, and again after clearUser.
 */
package com.zennetec.sdk.properties

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.zennetec.sdk.rest.models.general.UserModel
import com.zennetec.sdk.utils.CrashReporter
import com.zennetec.sdk.utils.PreferenceStore
import com.zennetec.storage.SharedPreferenceProvider
import errors.ErrorHandler
import io.reactivex.schedulers.Schedulers
import io.reactivex.Completable
import io.reactivex.functions.Consumer
import javax.inject.Inject

/**
 * Persists the user data in preferences
 */
class UserRepo @Inject constructor(
    preferenceProvider: SharedPreferenceProvider,
    private val crashlyticsUtils: CrashReporter,
    private val environmentUrl: String
) : PreferenceStore(preferenceProvider, "user_repo", environmentUrl) {

    companion object {
        private const val USER_SYS_ID = "user_sys_id"
        private const val USER_NAME = "user_name"
        private const val USER_DISPLAY_NAME = "user_display_name"
        private const val USER_INITIALS = "user_initials"
        private const val USER_AVATAR = "user_avatar"
        private const val USER_EXT = "user_ext"
        private const val USER_DOMAIN = "user_domain"
        private const val USER_DOMAIN_LINEAGE_IDS = "user_domain_lineage_ids"
        private const val RESET_PIN_USER_SYS_ID = "reset_pin_user_sys_id"
        private const val INSTANCE_SESSION_LANGUAGE_CODE = "instance_session_language_code"
        private const val TIMESTAMP_ENABLED = "timestamp_enabled"
    }

    /**
     * Built from the stored user on first access, so it starts with whatever an earlier session
     * saved.
     */
    private val userLiveData: MutableLiveData<UserModel> by lazy(LazyThreadSafetyMode.NONE) {
        MutableLiveData(getCurrentUser())
    }

    fun getResetPinUserSysId(): String? = preferences.getString(RESET_PIN_USER_SYS_ID, null)

    fun getUserAvatar(): String? = preferences.getString(USER_AVATAR, null)

    fun getUserDisplayName(): String? = preferences.getString(USER_DISPLAY_NAME, null)

    fun getUserDomain(): String = preferences.getString(USER_DOMAIN, "") ?: ""

    fun getUserDomainLineageIds(): String = preferences.getString(USER_DOMAIN_LINEAGE_IDS, "") ?: ""

    fun getUserSysId(): String? = preferences.getString(USER_SYS_ID, null)

    fun getUserInitials(): String? = preferences.getString(USER_INITIALS, null)

    fun observeUser(): LiveData<UserModel> = userLiveData

    fun getUserName(): String? = preferences.getString(USER_NAME, null)

    fun isUserExt(): Boolean = preferences.getBoolean(USER_EXT, false)

    /** Whether activity stream entries show their time; on unless turned off. */
    fun isTimestampEnabled(): Boolean = preferences.getBoolean(TIMESTAMP_ENABLED, true)

    /**
     * Removes every field getCurrentUser reads, plus the reset-PIN id, but keeps
     * TIMESTAMP_ENABLED. The posted model then holds nulls, empty strings and false.
     */
    fun clearUser() {
        remove(USER_SYS_ID)
        remove(USER_NAME)
        remove(USER_DISPLAY_NAME)
        remove(USER_INITIALS)
        remove(USER_AVATAR)
        remove(USER_EXT)
        remove(USER_DOMAIN)
        remove(USER_DOMAIN_LINEAGE_IDS)
        remove(RESET_PIN_USER_SYS_ID)
        remove(INSTANCE_SESSION_LANGUAGE_CODE)

        userLiveData.postValue(getCurrentUser())
    }

    @SuppressLint("CheckResult")
    fun saveUser(user: UserModel) {
        createSaveUserAction(user)
            .subscribeOn(Schedulers.io())
            .subscribe(::onUserSaved, UserSaveErrorHandler)
    }

    @SuppressLint("CheckResult")
    fun saveResetPinUser(user: UserModel, success: Runnable) {
        createResetPinAction(user)
            .subscribeOn(Schedulers.io())
            .doOnComplete { success.run() }
            .subscribe(::onResetPinSaved, UserResetPinErrorHandler)
    }

    /**
     * Deferred: nothing is written until the Completable is subscribed, so callers can chain or
     * schedule it themselves.
     */
    fun createSaveUserAction(user: UserModel): Completable {
        return Completable.fromAction { persistUser(user) }
    }

    fun createResetPinAction(user: UserModel): Completable {
        return Completable.fromAction { persistResetPinUser(user) }
    }

    /**
     * A null model is ignored and the stored user stays as it was.
     */
    private fun persistUser(model: UserModel?) {
        if (model == null) {
            return
        }

        // Read before any write, so the later comparison is against the previously stored user.
        val currentUser = getCurrentUser()

        putString(USER_SYS_ID, model.id)
        putString(USER_NAME, model.name)
        // A null display name is stored as an empty string, so after a save getUserDisplayName
        // returns empty rather than null.
        putString(USER_DISPLAY_NAME, model.displayName ?: "")

        putString(USER_INITIALS, model.initials)

        putString(USER_AVATAR, model.avatar)
        putBoolean(USER_EXT, model.isUserExt)
        putString(USER_DOMAIN, model.domainName)
        putString(USER_DOMAIN_LINEAGE_IDS, model.domainIdsLineage)
        putString(
            INSTANCE_SESSION_LANGUAGE_CODE,
            model.instanceSessionLanguageCode
        )

        // Tags the crash reporter with this environment's URL on every save.
        crashlyticsUtils.setInstanceName(environmentUrl)

        // Uses UserModel's equality, so saving the same user again posts nothing.
        if (currentUser != model) {
            userLiveData.postValue(model)
        }
    }

    /**
     * Stores only the id under the reset-PIN key and leaves the regular user fields untouched.
     */
    private fun persistResetPinUser(model: UserModel?) {
        if (model == null) return
        putString(RESET_PIN_USER_SYS_ID, model.id)
    }

    private fun onUserSaved() {}
    private fun onResetPinSaved() {}

    fun getInstanceSessionLanguageCode(): String {
        return preferences.getString(INSTANCE_SESSION_LANGUAGE_CODE, "") ?: ""
    }

    /**
     * The arguments are positional, so their order must follow UserModel's constructor. Absent
     * strings come back as null or empty depending on the getter.
     */
    fun getCurrentUser() = UserModel(
        getUserAvatar(),
        getUserSysId(),
        getUserName(),
        getUserDisplayName(),
        getUserInitials(),
        isUserExt(),
        getUserDomain(),
        getUserDomainLineageIds(),
        getInstanceSessionLanguageCode()
    )

    /**
     * Both handlers only log a failed save; the caller hears nothing else, and saveResetPinUser's
     * success callback is skipped.
     */
    private object UserSaveErrorHandler : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            ErrorHandler.logError(t)
        }
    }

    private object UserResetPinErrorHandler : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            ErrorHandler.logError(t)
        }
    }
}
