/*
 * Carries one transaction's server metrics through an Android Parcel, with Parcelable written by
 * hand. writeToParcel puts the 13 nullable values into the parcel in declaration order, and
 * CREATOR reads them back with one readValue per value in that same order. A new field has to go
 * at the same position in both places, or every later value is read into the wrong property.
 */
package com.zennetec.sdk.rest.models

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * The server's timings of one transaction, in milliseconds, with its counts of SQL statements and
 * business rules; each is null when the server did not report it. Shown in the debug drawer.
 */
data class TransactionMetrics(
    @SerializedName("TransactionNumber")
    val transactionNumber: Int? = null,
    @SerializedName("ResponseTime")
    val responseTime: Int? = null,
    @SerializedName("NetworkTime")
    val networkTime: Int? = null,
    @SerializedName("SessionWaitTime")
    val sessionWaitTime: Int? = null,
    @SerializedName("TotalWaitTime")
    val totalWaitTime: Int? = null,
    @SerializedName("TransactionProcessingTime")
    val transactionProcessingTime: Int? = null,
    @SerializedName("SQLTime")
    val sqlTime: Int? = null,
    @SerializedName("SQLCount")
    val sqlCount: Int? = null,
    @SerializedName("BusinessRuleTime")
    val businessRuleTime: Int? = null,
    @SerializedName("BusinessRuleCount")
    val businessRuleCount: Int? = null,
    @SerializedName("CPUTime")
    val cpuTime: Int? = null,
    @SerializedName("ACLTime")
    val aclTime: Int? = null,
    @SerializedName("SemaphoreWaitTime")
    val semaphoreWaitTime: Int? = null,
) : Parcelable {

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    override fun describeContents(): Int = 0

    /** Each value goes with its type, so null reads back as null; the reader keeps this order. */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This list order is the parcel layout; the named arguments in createFromParcel must name
        // the fields in exactly this order.
        listOf(
            transactionNumber, responseTime, networkTime, sessionWaitTime, totalWaitTime,
            transactionProcessingTime, sqlTime, sqlCount, businessRuleTime, businessRuleCount,
            cpuTime, aclTime, semaphoreWaitTime,
        ).forEach { dest.writeValue(it) }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TransactionMetrics> = object : Parcelable.Creator<TransactionMetrics> {
            override fun createFromParcel(source: Parcel): TransactionMetrics {
                // Each call takes the next value. Kotlin evaluates named arguments in the order
                // they are written, so the argument list below fixes the read order. The cast lets
                // null through: responseTime 120 with networkTime null comes back as 120 and null.
                fun next() = source.readValue(Int::class.java.classLoader) as Int?
                return TransactionMetrics(
                    transactionNumber = next(),
                    responseTime = next(),
                    networkTime = next(),
                    sessionWaitTime = next(),
                    totalWaitTime = next(),
                    transactionProcessingTime = next(),
                    sqlTime = next(),
                    sqlCount = next(),
                    businessRuleTime = next(),
                    businessRuleCount = next(),
                    cpuTime = next(),
                    aclTime = next(),
                    semaphoreWaitTime = next(),
                )
            }

            // Gives an array of nulls of the requested size.
            override fun newArray(size: Int): Array<TransactionMetrics?> = arrayOfNulls(size)
        }
    }
}
