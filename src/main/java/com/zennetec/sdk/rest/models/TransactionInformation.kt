/*
 * Holds a transaction id and its optional metrics as read from JSON, and moves them across Android
 * parcels or duplicates them. Writer and reader must keep the same order: the id string, then a
 * presence flag, then the metrics payload only when that flag is 1.
 */
package com.zennetec.sdk.rest.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class TransactionInformation(
        
        @SerializedName("TransactionId")
        val transactionId: String?,
        
        @SerializedName("Metrics")
        val transactionMetrics: TransactionMetrics?
) : Parcelable {
    /**
     * The id string is reused as is; the metrics are replaced by the result of their copy(), and
     * null metrics stay null.
     */
    fun deepCopy(): TransactionInformation {
        return TransactionInformation(
                transactionId,
                transactionMetrics?.copy()
        )
    }
    
    override fun describeContents(): Int {
        return 0
    }
    
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(transactionId)
        if (transactionMetrics == null) {
            writeInt(0)
        } else {
            writeInt(1)
            transactionMetrics!!.writeToParcel(this, flags)
        }
    }
    
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransactionInformation> = object : Parcelable.Creator<TransactionInformation> {
            // Reads in the write order, so the flag is read before the metrics payload is parsed.
            override fun createFromParcel(source: Parcel): TransactionInformation = with(source) {
                TransactionInformation(
                        readString(),
                        if (readInt() == 0) null else TransactionMetrics.CREATOR.createFromParcel(this)
                )
            }
            
            override fun newArray(size: Int): Array<TransactionInformation?> = arrayOfNulls(size)
        }
    }
}
