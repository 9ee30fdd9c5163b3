package parceling

import android.os.Parcel
import android.os.Parcelable
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue
import kotlinx.parcelize.Parceler

/**
 * Writes a parameter value list through ParamValue's own list wrapper, which records each value's
 * concrete type; null stays null.
 */
object ParamValueListParceler : Parceler<List<ParamValue<*>>?> {
    override fun create(parcel: Parcel): List<ParamValue<*>>? =
        ParamValue.unwrapParcelList(parcel.readParcelable<Parcelable>(ParamValue::class.java.classLoader))

    override fun List<ParamValue<*>>?.write(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(ParamValue.wrapParcelList(this), flags)
    }
}
