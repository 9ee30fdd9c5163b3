/*
 * Reads and writes an optional MediaModel directly as a Parcelable, without the Parcels wrapper
 * used elsewhere.
 */
package parceling

import android.os.Parcel
import com.zennetec.sdk.rest.models.general.MediaModel

internal fun Parcel.readMediaModel(): MediaModel? {
    return readParcelable<MediaModel>(MediaModel::class.java.classLoader)
}

internal fun MediaModel?.writeMediaModel(
    parcel: Parcel,
    flags: Int,
) {
    parcel.writeParcelable(this, flags)
}
