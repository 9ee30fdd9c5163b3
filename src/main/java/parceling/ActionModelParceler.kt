/*
 * Lets a parcelize class carry an ActionModel by wrapping it into a Parcelable with the Parceler
 * library's Parcels.wrap and unwrapping it on read.
 */
package parceling

import kotlinx.parcelize.Parceler
import android.os.Parcel
import android.os.Parcelable
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel
import org.parceler.Parcels

object ActionModelParceler : Parceler<ActionModel?> {
    override fun create(parcel: Parcel): ActionModel? {
        return Parcels.unwrap(parcel.readParcelable<Parcelable>(ActionModel::class.java.classLoader))
    }

    override fun ActionModel?.write(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeParcelable(Parcels.wrap(this), flags)
    }
}
