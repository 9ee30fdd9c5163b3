/*
 * Models a parameter's input values, variable values, attachments and additional input data as a
 * Gson-mapped Parcelable. prepareForWritebackAction builds a writeback form once. That form is a
 * copy whose input values are reduced to plain values, with attachments cleared and a flag set so
 * later calls return it unchanged. The companion Parceler stores the whole object as one JSON
 * string and rebuilds it with the same Gson instance.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.parameter

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.zennetec.sdk.EnvironmentManager
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap

@Keep
@Parcelize
data class ParameterData(

    @SerializedName("Id")
    var id: String? = null,

    @SerializedName("InputValues")
    var inputValues: ParameterDataValueMap? = ParameterDataValueMap(),

    @SerializedName("VariableValues")
    var variableValues: ParameterDataValueMap? = ParameterDataValueMap(),

    @SerializedName("Attachments")
    var attachments: Map<String, List<AttachedFile>>? = null,

    @Transient
    var isReadyForWriteback: Boolean = false,

    @SerializedName("AdditionalInputData")
    var additionalInputData: ConcurrentHashMap<String, AdditionalInputData>? = ConcurrentHashMap()
) : Parcelable {

    /**
     * Reference selections are held as [ReferenceListSelection] objects and ChoiceList selections
     * as [Choice] objects, both of which carry the display value as well as the actual value.
     * Date inputs are converted to a supported String format and numbers to their precise value.
     *
     * Consequently, we strip away the display values and only keep the actual values. The copy
     * has no attachments and is marked as ready for writeback.
     */
    fun prepareForWritebackAction(allInputs: List<Input>?) = if (isReadyForWriteback) {
        // Already prepared: the receiver itself is returned, so the caller gets this instance
        // rather than a copy.
        this
    } else {
        // The data-class copy is shallow, so clearing attachments and setting the flag affect only
        // the new object, while variableValues and additionalInputData stay shared with the
        // original.
        this.copyAndStripReferenceAndChoiceListDisplayValues(allInputs).apply {
            attachments = null
            isReadyForWriteback = true
        }
    }

    private fun copyAndStripReferenceAndChoiceListDisplayValues(allInputs: List<Input>?): ParameterData {
        val modifiedInputValues = ParameterDataValueMap()
        inputValues?.forEach { entry ->
            val entryKey = entry.key
            // A null value becomes an empty string, which then goes through the String branch,
            // fails to parse and is stored as empty.
            var entryVal = entry.value ?: ""
            when (entryVal) {
                is ReferenceListSelection -> {
                    entryVal = entryVal.value ?: ""
                }
                is List<*> -> {
                    // ReferenceListSelection is tested first, so a mixed list keeps only its
                    // selections' values and drops other elements; a list with neither type is
                    // kept as is.
                    when {
                        entryVal.any { it is ReferenceListSelection } -> {
                            entryVal = entryVal.filterIsInstance<ReferenceListSelection>().map {
                                it.value
                            }
                        }
                        entryVal.any { it is Choice } -> {
                            entryVal = entryVal.filterIsInstance<Choice>().map { it.value }
                        }
                    }
                }
                is String -> {
                    // The first Input with the same name decides the timezone style; with no match
                    // the plain style is used.
                    val input = allInputs?.find { it.name == entryKey }
                    val inputFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                    val outputFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
                    inputFormat.timeZone = TimeZone.getTimeZone("UTC")

                    try {
                        val stringDate = entryVal

                        val date = inputFormat.parse(stringDate)
                        // Parsed as UTC, then printed in the device zone by either branch: on a
                        // device at UTC+2, 10:00:00 becomes 12:00:00, or 12:00:00.000+0200 with
                        // the timezone style.
                        inputFormat.timeZone = TimeZone.getDefault()
                        entryVal = if (input != null &&
                            input.attributes?.includeTimezone == true
                        ) {
                            outputFormat.format(date)
                        } else {
                            inputFormat.format(date)
                        }
                    } catch (pe: ParseException) {
                        // Not a parsable date: the original string is kept as it is.
                    }
                }
                is Date -> {
                    val input = allInputs?.find { it.name == entryKey }
                    val outputFormat = if (input?.attributes?.includeTimezone == true) {
                        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US)
                    } else {
                        SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                    }

                    outputFormat.timeZone = TimeZone.getDefault()
                    entryVal = outputFormat.format(entryVal)
                }
                is Number -> {
                    entryVal = ParameterNumberItemUtils.getPreciseFloatValue(entryVal.toString())
                }
            }

            modifiedInputValues[entryKey] = entryVal
        }
        // Only inputValues is replaced; the copy keeps the original's attachments and flag until
        // the caller's apply block changes them.
        return this.copy(inputValues = modifiedInputValues)
    }

    companion object : Parceler<ParameterData> {
        /**
         * Fetched on the first parcel operation, so EnvironmentManager must be set up before any
         * ParameterData is parcelled or unparcelled.
         */
        val gson: Gson by lazy { EnvironmentManager.getInstance().appComponent.gson() }

        override fun create(parcel: Parcel): ParameterData {
            val jsonString = parcel.readString()
            return gson.fromJson(jsonString, ParameterData::class.java)
        }

        override fun ParameterData.write(dest: Parcel, flags: Int) {
            // The entire object is written as a single string, which create reads back.
            dest.writeString(gson.toJson(this))
        }
    }
}
