package com.zennetec.sdk.rest.models.sgv

import android.os.Parcel
import com.zennetec.sdk.rest.models.sgv.views.SGVModel
import kotlinx.parcelize.Parceler

/**
 * Parcelize type parceler for a nullable SGV node list; it writes and reads the list in the same
 * form as SGVModel.SgvModelListConverter, so a null list comes back empty.
 */
object SgvModelListParceler : Parceler<List<SGVModel>?> {
    override fun create(parcel: Parcel): List<SGVModel> =
        SGVModel.SgvModelListConverter.readFromParcel(parcel)

    override fun List<SGVModel>?.write(parcel: Parcel, flags: Int) {
        SGVModel.SgvModelListConverter.writeToParcel(this, parcel)
    }
}
