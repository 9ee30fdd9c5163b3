/*
 * Parcelize adapter for an optional ParamFormNetworkModel: it writes the model as a wrapper from
 * Parcels.wrap, and on read loads that wrapper with the model's class loader and unwraps it.
 */
package parceling

import kotlinx.parcelize.Parceler
import android.os.Parcel
import android.os.Parcelable
import com.zennetec.sdk.rest.models.application.report.params.ParamFormNetworkModel
import org.parceler.Parcels

object ParamFormNetworkParceler : Parceler<ParamFormNetworkModel?> {
    override fun create(parcel: Parcel): ParamFormNetworkModel? =
        Parcels.unwrap(parcel.readParcelable<Parcelable>(ParamFormNetworkModel::class.java.classLoader))

    override fun ParamFormNetworkModel?.write(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeParcelable(Parcels.wrap(this), flags)
    }
}
