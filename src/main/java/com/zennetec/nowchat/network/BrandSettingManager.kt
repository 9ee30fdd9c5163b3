/*
 * Serves branding strings, taking each one from the injected BrandingSettings when it is non-empty
 * and otherwise from DefaultColorsAndStrings. The settings are fetched once, on the first getter
 * call, and then reused for the life of the instance.
 */
package com.zennetec.nowchat.network

import com.zennetec.nowchat.NowChatLog
import com.zennetec.nowchat.NowChatScope
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Provider

@NowChatScope
class BrandSettingManager @Inject constructor(
  private val brandingSettingsProvider: Provider<BrandingSettings>,
  private val defaultValues: DefaultColorsAndStrings,
) {
  /**
   * The first getter call blocks its caller until the provider returns on the io scheduler. A null
   * result is logged and replaced by a default-constructed BrandingSettings.
   */
  private val brandSettings by lazy {
    Single.fromCallable {
      brandingSettingsProvider.get() ?: run {
        NowChatLog.e("$TAG}: Unable to get branding settings, will resort to using defaults")
        BrandingSettings()
      }
    }.subscribeOn(Schedulers.io()).blockingGet()
  }

  /**
   * Turns both null and empty into null so the elvis operator picks the default, so an empty
   * supportEmail yields defaultValues.supportEmail.
   */
  private val String?.ifNotEmpty: String?
    get() = takeIf { it.isNullOrEmpty().not() }

  fun getHeaderLabel(): String = brandSettings.headerLabel.ifNotEmpty
    ?: defaultValues.headerLabel

  fun getSupportEmail(): String = brandSettings.supportEmail.ifNotEmpty
    ?: defaultValues.supportEmail

  fun getSupportEmailLabel(): String = brandSettings.supportEmailLabel.ifNotEmpty
    ?: defaultValues.supportEmailLabel

  fun getSupportHours(): String = brandSettings.supportHours.ifNotEmpty
    ?: defaultValues.supportHours

  fun getSupportHoursLabel(): String = brandSettings.supportHoursLabel.ifNotEmpty
    ?: defaultValues.supportHoursLabel

  fun getSupportPhone(): String = brandSettings.supportPhone.ifNotEmpty
    ?: defaultValues.supportPhone

  fun getSupportPhoneLabel(): String = brandSettings.supportPhoneLabel.ifNotEmpty
    ?: defaultValues.supportPhoneLabel

  companion object {
    const val TAG = "BrandSettingManager"
  }
}
