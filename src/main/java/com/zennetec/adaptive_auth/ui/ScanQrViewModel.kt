package com.zennetec.adaptive_auth.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.auth.networktoken.DeviceRegistrationManager
import com.google.gson.Gson
import kotlinx.coroutines.launch
import model.ClientIdentifier
import javax.inject.Inject

/**
 * ScanQrActivity's state: reads the scanned registration code (the client identifier the
 * instance issued: its one-time secret and client-to-app mapping id, as a ClientIdentifier JSON
 * object) and registers the device with it.
 */
class ScanQrViewModel @Inject constructor(
    private val deviceRegistrationManager: DeviceRegistrationManager,
) : ViewModel() {

    private val scanState = MutableLiveData<ScanState?>()
    private var scannedIdentifier: ClientIdentifier? = null

    fun scanState(): LiveData<ScanState?> = scanState

    /** Back to no state, so the same state is not handled twice. */
    fun resetScanState() {
        scanState.value = null
    }

    fun onQrCodeScanned(qrCode: String) {
        val identifier = runCatching { Gson().fromJson(qrCode, ClientIdentifier::class.java) }.getOrNull()
        if (identifier == null || identifier.secret.isNullOrBlank() || identifier.clientId.isNullOrBlank()) {
            scanState.postValue(ScanState.QR_FORMAT_ERROR)
            return
        }
        scannedIdentifier = identifier
        scanState.postValue(ScanState.QR_FORMAT_GOOD)
    }

    /**
     * Registers the device at [environmentUrl] with the last scanned code; nothing happens before a
     * code was read. A failed registration is reported as NETWORK_ERROR.
     */
    fun registerDevice(environmentUrl: String) {
        val identifier = scannedIdentifier ?: return
        viewModelScope.launch {
            runCatching {
                deviceRegistrationManager.registerDevice(environmentUrl, identifier.secret, identifier.clientId)
            }.onSuccess {
                scanState.value = ScanState.COMPLETE
            }.onFailure {
                scanState.value = ScanState.NETWORK_ERROR
            }
        }
    }
}
