/*
 * Holds the typed signature text in LiveData, so the dialog can both observe changes and read the
 * latest value on confirm.
 */
package signature

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import javax.inject.Inject

class SignatureViewModel @Inject constructor() : ViewModel() {

    private val signatureLiveData: MutableLiveData<String?> = MutableLiveData()

    /** Whether the signature pad holds no drawing; the pad starts empty. */
    var isSignatureEmpty: Boolean = true

    fun getSignatureLiveData(): LiveData<String?> = signatureLiveData

    fun getSignature(): String? {
        return signatureLiveData.value
    }

    /**
     * postValue delivers later on the main thread, so a getSignature call right after it may still
     * return the previous value.
     */
    fun setSignature(credentials: String?) = signatureLiveData.postValue(credentials)
}
