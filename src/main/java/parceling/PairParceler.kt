/*
 * Parcels collections of Pair as an Int count followed by each Pair wrapped with Parcels.wrap. The
 * Parceler itself reads and writes the list form. The TreeSet helpers use the same layout, so
 * output from either writer can be read by either reader.
 */
package parceling

import kotlinx.parcelize.Parceler
import android.os.Parcel
import android.os.Parcelable
import com.zennetec.sdk.utils.parcelable.Pair
import org.parceler.Parcels
import java.util.TreeSet

object PairParceler : Parceler<List<Pair>> {
    internal fun Parcel.readPair(): Pair? {
        return Parcels.unwrap(readParcelable<Parcelable>(Pair::class.java.classLoader))
    }

    /**
     * Elements are added to a TreeSet, so they come back sorted by Pair's ordering, and elements
     * that compare equal are kept only once.
     */
    internal fun Parcel.readPairTreeSet(): TreeSet<Pair> {
        val treeSet = TreeSet<Pair>()

        val size = readInt()
        @Suppress("LoopWithTooManyJumpStatements")
        for (i in 0 until size) {
            readPair()?.let { treeSet.add(it) }
        }

        return treeSet
    }

    internal fun Parcel.readPairList(): List<Pair> {
        val list = mutableListOf<Pair>()

        // Elements that read back as null are skipped, so the list can be shorter than the count.
        val size = readInt()
        @Suppress("LoopWithTooManyJumpStatements")
        for (i in 0 until size) {
            readPair()?.let { list.add(it) }
        }

        return list
    }

    internal fun Pair?.writePair(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeParcelable(Parcels.wrap(this), flags)
    }

    internal fun List<Pair>.writePairList(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeInt(size)
        forEach { pair ->
            pair.writePair(parcel, flags)
        }
    }

    internal fun TreeSet<Pair>.writePairTreeSet(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeInt(size)
        forEach { pair ->
            pair.writePair(parcel, flags)
        }
    }

    override fun create(parcel: Parcel): List<Pair> {
        return parcel.readPairList()
    }

    override fun List<com.zennetec.sdk.utils.parcelable.Pair>.write(
        parcel: Parcel,
        flags: Int,
    ) {
        writePairList(parcel, flags)
    }
}
