/*
 * Describes an error by a summary string resource ID plus optional detail text, cause and stack
 * trace, and carries it across a Parcel. getSummary and getFullMessage resolve text against
 * Resources only when called, so an instance holds no Resources of its own. writeToParcel and
 * DetailedErrorCreator.createFromParcel must handle the same fields in the same order, including
 * the null flag written before the stack trace. equals, hashCode and toString compare, hash and
 * print the stack trace array by content.
 */
package com.zennetec.mobilesky.ui.error

import android.content.res.Resources
import android.os.Parcel
import android.os.Parcelable
import app.res.ResourceIds2
import logging.Logger

class DetailedError(
    private val summaryResId: Int,
    private val hasAdditionalDetails: Boolean = false,
    private val detailTitle: String = "",
    private val detailMessage: String = "",
    private val detailCause: String? = null,
    private val stackTrace: Array<StackTraceElement>? = null
) : Parcelable {

    fun getDetailTitle(): String = detailTitle

    /**
     * Returns detailMessage with the formatted cause text appended, or detailMessage alone when
     * detailCause is null.
     */
    fun getFullMessage(resources: Resources): String {
        var detailErrorMsg = ""
        detailCause?.let {
            detailErrorMsg = resources.getString(ResourceIds2.error_cause, it)
        }
        return detailMessage + detailErrorMsg
    }

    fun hasAdditionalDetails(): Boolean = hasAdditionalDetails

    /**
     * If summaryResId names no string, the NotFoundException is logged and an empty summary is
     * returned instead of thrown.
     */
    fun getSummary(resources: Resources): String = try {
        resources.getString(summaryResId)
    } catch (ignore: Resources.NotFoundException) {
        Logger.e(ignore)
        ""
    }

    /** Android Parcelable standard implementation.  */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.let {
            it.writeInt(summaryResId)
            // The Boolean goes in as 1 or 0 and is read back as nonzero means true.
            it.writeInt(if (hasAdditionalDetails) 1 else 0)
            it.writeString(detailTitle)
            it.writeString(detailMessage)
            it.writeString(detailCause)
            // A leading 0/1 flag tells the reader whether any count and elements follow, so a null
            // array and an empty array stay distinct: null writes 0, while two elements write 1, 2
            // and then both elements.
            if (stackTrace == null) {
                it.writeInt(0)
            } else {
                it.writeInt(1)
                it.writeInt(stackTrace.size)
                for (stackTraceElement in stackTrace) {
                    it.writeSerializable(stackTraceElement)
                }
            }
        }
    }

    override fun describeContents(): Int = 0

    /** Android Parcelable Creator.  */
    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<DetailedError> = DetailedErrorCreator()

    }

    class DetailedErrorCreator : Parcelable.Creator<DetailedError> {

        override fun createFromParcel(parcel: Parcel): DetailedError {
            return parcel.let {
                val summaryResId = it.readInt()
                val hasAdditionalDetails = it.readInt() != 0
                // The cast throws if the parcel held a null string here; writeToParcel writes the
                // non-null title and message into these slots.
                val detailTitle = it.readString() as String
                val detailMessage = it.readString() as String
                val detailCause = it.readString()
                // The flag, then the size, then that many elements must be read back in the order
                // writeToParcel wrote them.
                val stackTrace = if (it.readInt() == 0) {
                    null
                } else {
                    val stackTraceSize = it.readInt()
                    Array<StackTraceElement>(stackTraceSize) { _ ->
                        it.readSerializable() as StackTraceElement
                    }
                }

                DetailedError(
                    summaryResId,
                    hasAdditionalDetails,
                    detailTitle,
                    detailMessage,
                    detailCause,
                    stackTrace
                )
            }
        }

        override fun newArray(size: Int): Array<DetailedError?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Gives outside code read access to the private stack trace array.
     */
    val stackTrace_: Array<StackTraceElement>?
        get() =
            stackTrace
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as DetailedError

        if (summaryResId != other.summaryResId) return false
        if (hasAdditionalDetails != other.hasAdditionalDetails) return false
        if (detailTitle != other.detailTitle) return false
        if (detailMessage != other.detailMessage) return false
        if (detailCause != other.detailCause) return false
        // Arrays compare by identity under !=, so the trace is compared element by element, and
        // two null traces count as equal.
        if (stackTrace != null) {
            if (other.stackTrace == null) return false
            if (!stackTrace.contentEquals(other.stackTrace)) return false
        } else if (other.stackTrace != null) return false

        return true
    }

    override fun hashCode(): Int {
        // Each field is folded in with the usual 31 multiplier, and contentHashCode hashes the
        // trace by content, so objects equal under equals get the same hash.
        var result = summaryResId
        result = 31 * result + hasAdditionalDetails.hashCode()
        result = 31 * result + detailTitle.hashCode()
        result = 31 * result + detailMessage.hashCode()
        result = 31 * result + (detailCause?.hashCode() ?: 0)
        result = 31 * result + (stackTrace?.contentHashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DetailedError(summaryResId=$summaryResId, hasAdditionalDetails=$hasAdditionalDetails, detailTitle=$detailTitle, detailMessage=$detailMessage, detailCause=$detailCause, stackTrace=${stackTrace.contentToString()})"
    }

}
