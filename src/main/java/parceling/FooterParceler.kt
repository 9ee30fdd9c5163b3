/*
 * Parcelize adapter for an optional Footer: it is written as a wrapper from Parcels.wrap, then
 * read back with Footer's class loader and unwrapped.
 */
package parceling

import kotlinx.parcelize.Parceler
import android.os.Parcel
import android.os.Parcelable
import com.zennetec.sdk.rest.models.application.report.documents.Footer
import org.parceler.Parcels

object FooterParceler : Parceler<Footer?> {
    override fun create(parcel: Parcel): Footer? {
        return Parcels.unwrap(parcel.readParcelable<Parcelable>(Footer::class.java.classLoader))
    }

    override fun Footer?.write(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeParcelable(Parcels.wrap(this), flags)
    }
}
