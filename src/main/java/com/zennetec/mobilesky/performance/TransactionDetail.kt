/*
 * Holds one timed transaction, made up of its path, duration, web flag and an optional id and
 * details, so it can be passed between Android components as a Parcelable or copied on its own.
 * writeToParcel and CREATOR.createFromParcel must handle the five fields in the same order and
 * with the same types.
 */
package com.zennetec.mobilesky.performance

import android.os.Parcel
import android.os.Parcelable
import com.zennetec.sdk.rest.models.TransactionInformation

data class TransactionDetail(
   val path: String,
   val duration: Long,
   val isWebTransaction: Boolean = false,
   val transactionId: String? = null,
   var transactionInformation: TransactionInformation? = null
) : Parcelable {

   /**
    * Passes the nested information through its own deepCopy rather than sharing the reference;
    * every other field is a val of an immutable type.
    */
   fun deepCopy(): TransactionDetail {
      return TransactionDetail(
         path = path,
         duration = duration,
         isWebTransaction = isWebTransaction,
         transactionId = transactionId,
         transactionInformation?.deepCopy()
      )
   }

   override fun describeContents(): Int = 0

   override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.apply {
         writeString(path)
         writeLong(duration)
         // The Boolean is stored as 1 or 0, and the reader treats any nonzero int as true.
         writeInt(if (isWebTransaction) 1 else 0)
         writeString(transactionId)
         writeParcelable(transactionInformation, flags)
      }
   }

   companion object CREATOR : Parcelable.Creator<TransactionDetail> {
      /**
       * path is read with !!, so a parcel whose first string is null throws here.
       */
      override fun createFromParcel(parcel: Parcel): TransactionDetail = TransactionDetail(
                  path = parcel.readString()!!,
                  duration = parcel.readLong(),
                  isWebTransaction = parcel.readInt() != 0,
                  transactionId = parcel.readString(),
                  transactionInformation = parcel.readParcelable(TransactionDetail::class.java.classLoader)
      )

      override fun newArray(size: Int): Array<TransactionDetail?> = arrayOfNulls(size)
   }
}
