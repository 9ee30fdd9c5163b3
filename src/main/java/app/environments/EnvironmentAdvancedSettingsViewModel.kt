/*
 * Holds one EnvironmentAdvancedSettings value in LiveData for observers. setSettings seeds it, and
 * each other setter replaces it with a copy that changes one field.
 */
package app.environments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.zennetec.mobilesky.ui.environments.EnvironmentAdvancedSettings
import javax.inject.Inject

class EnvironmentAdvancedSettingsViewModel @Inject constructor() : ViewModel() {

    private val settings = MutableLiveData<EnvironmentAdvancedSettings>()

    fun getSettings(): LiveData<EnvironmentAdvancedSettings> = settings

    fun setSettings(environmentAdvancedSettings: EnvironmentAdvancedSettings) {
        settings.value = environmentAdvancedSettings
    }

    fun setHopTaskNumber(hopTaskNumber: String) {
        // If setSettings has not run yet, the value stays null and the change is dropped, so
        // setSettings must be called first.
        settings.value = settings.value?.copy(hopTaskNumber = hopTaskNumber)
    }

    fun setMobileHop(isChecked: Boolean) {
        settings.value = settings.value?.copy(mobileHop = isChecked)
    }

    fun setReadWriteMode(isChecked: Boolean) {
        settings.value = settings.value?.copy(readWriteMode = isChecked)
    }
}
