package com.zennetec.sdk.rest.models.general.signature

import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * What a redirection asks of the user before it runs. The "Type" key picks the class: a
 * [Signature] for SIGNATURE, [Credentials] for any other type.
 */
abstract class Sign : Parcelable {
    abstract val type: SignType?

    companion object {
        const val TYPE_KEY = "Type"

        @JvmStatic
        fun classOf(type: SignType?): Class<out Sign> =
            if (type == SignType.SIGNATURE) Signature::class.java else Credentials::class.java
    }
}
