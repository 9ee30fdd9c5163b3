/*
 * Displays recorded HTTP calls in a RecyclerView, one row per OKHttpRecord showing its URL,
 * elapsed time and status code. setRecords replaces the whole list and redraws it. Each bind reads
 * the record at its position, colors the status code from a range map built from the theme colors,
 * and reports taps to the listener. The theme LiveData is read at construction to build that map
 * and again on every bind.
 */
package com.zennetec.mobilesky.ui.debug

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.sdk.OKHttpRecord
import app.databinding.RestCallHistoryItemBinding
import app.res.ResourceIds2
import app.model.ThemeColors
import app.injection.ui.RestCallHistoryViewHolder

class RestCallHistoryAdapter(
    private val restCallHistorySelectedListener: OnRestCallSelectedListener,
    private val themeColorsLiveData: LiveData<ThemeColors>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows are drawn from this list; addAll copies the caller's elements in, so later changes to
     * the caller's list don't reach the display.
     */
    private val records = arrayListOf<OKHttpRecord>()
    /**
     * Built only in init, and only when the theme LiveData already holds a value at that moment.
     */
    private lateinit var mapStatusCodeToColors: Map<List<Int>, Int>

    init {
        themeColorsLiveData.value?.let {
            // Ranges are inclusive, so 308 counts as success and 511 as error; a 304 falls in
            // 200..308 and gets the success color.
            mapStatusCodeToColors =
                mapOf(
                    (100..103).toList() to it.infoColor, // Informational
                    (200..308).toList() to it.successColor, // Successful and redirection
                    (400..511).toList() to it.errorColor, // Client/Server Error
                )
        }
    }

    interface OnRestCallSelectedListener {
        fun onRestCallSelected(restCall: OKHttpRecord)
    }

    /**
     * Every row's binding gets the same theme LiveData, so all rows read colors from one shared
     * source.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RestCallHistoryViewHolder {
        val baseBinding =
            RestCallHistoryItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        baseBinding.setThemeColors(themeColorsLiveData)
        return RestCallHistoryViewHolder(baseBinding)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setRecords(records: List<OKHttpRecord>) {
        // Clearing first makes this a full replacement; an empty list leaves zero rows.
        this.records.clear()
        this.records.addAll(records)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return records.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val record = records[position]
        // The cast holds because onCreateViewHolder only creates RestCallHistoryViewHolder.
        val restCallHistoryHolder = holder as RestCallHistoryViewHolder

        // Elapsed time is set only when the record has a duration, converted to Long before
        // formatting.
        record.duration?.toLong()?.let {
            restCallHistoryHolder.binding.setElapsedTime(restCallHistoryHolder.itemView.resources.getString(ResourceIds2.restCallElapsedTime, it))
        }

        restCallHistoryHolder.binding.setRequestUrl(record.url)
        // Reset on each bind, so a recycled row reports the record it currently shows.
        restCallHistoryHolder.itemView.setOnClickListener {
            restCallHistorySelectedListener.onRestCallSelected(record)
        }
        restCallHistoryHolder.binding.setStatusCode(record.response?.code.toString())

        themeColorsLiveData.value?.let {
            // Scans for the list containing the response code; 404 matches 400..511 and yields the
            // error color, while a null code or 600 matches nothing.
            val statusColorEntry =
                mapStatusCodeToColors.entries.find { entry -> entry.key.contains(record.response?.code) }?.value

            // Unmatched codes get the theme's text color only; matched codes get white text on the
            // range's color.
            if (statusColorEntry == null) {
                restCallHistoryHolder.binding.statusCodeText.setTextColor(it.textColor)
            } else {
                restCallHistoryHolder.binding.statusCodeText.setTextColor(Color.WHITE)
                restCallHistoryHolder.binding.statusCodeText.setBackgroundColor(statusColorEntry)
            }
        }
    }
}
