/*
 * Shows tabular string data as a vertical list with dividers, where each row is a horizontal
 * LinearLayout of equal-width TextViews. addRows hands the rows to the inner RowAdapter and sets
 * the truncation flag, which the adapter reads for item count, view type and styling. When columns
 * have names, rows[0] is the header row. In truncated mode at most seven rows are shown and
 * odd-indexed columns are shaded on every row. In full mode the first row is unshaded, and a named
 * header fills its row height with 16sp text.
 */
package com.zennetec.nowchat.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.nowchat.R
import com.zennetec.nowchat.utilities.dpToPx
import com.zennetec.sdk.mam.ui.views.TextView

class OutputTableView : RecyclerView {

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // The constructor sets a vertical layout and row dividers, so callers only need addRows.
        layoutManager = LinearLayoutManager(context)
        addItemDecoration(
            DividerItemDecoration(context, LinearLayoutManager.VERTICAL)
        )
    }

    companion object {
        /**
         * The adapter position of the header row.
         */
        const val COLUMN_NAMES = 0

        // Truncate the rows if there are more than this.
        const val TRUNCATE_ROW_SIZE = 7

        const val VIEW_TYPE_FULL_SCREEN_COLUMN_NAME = 1
        const val VIEW_TYPE_NORMAL = 2
    }

    /**
     * The inner adapter reads this flag in getItemCount, getItemViewType and while binding.
     */
    private var truncateData = true
    private val rowAdapter = RowAdapter()

    var rows: List<List<Any?>> = ArrayList()
    var columnTitles: List<String> = ArrayList()

    /**
     * @param truncateData determines whether the computed String representation of the rows
     * should be truncated to a max of 7 rows or expanded to show all.
     */
    fun addRows(
        columnsHaveNames: Boolean,
        rows: List<List<String>>,
        truncateData: Boolean = true
    ) {
        rowAdapter.columnsHaveNames = columnsHaveNames
        rowAdapter.rows = rows
        adapter = rowAdapter
        this.truncateData = truncateData
    }

    class RowViewHolder(val rowContainer: LinearLayout) : ViewHolder(rowContainer)

    inner class RowAdapter : Adapter<RowViewHolder>() {
        var rows: List<List<String>> = emptyList()
        var columnsHaveNames = true
        /**
         * Each container holds one cell per column; turning off baseline alignment stops cells
         * with different line counts from shifting vertically.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder {
            val rowContainer = LinearLayout(parent.context).apply {
                layoutParams =
                    LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                orientation = LinearLayout.HORIZONTAL
                isBaselineAligned = false
            }
            return RowViewHolder(rowContainer)
        }

        @SuppressLint("ResourceAsColor")
        override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
            // With named columns, rows[0] doubles as the header, so every bound row can look up
            // its column names.
            val row = rows[position]
            val columnNames = ArrayList<String>()
            if (columnsHaveNames) {
                columnNames.addAll(rows[0])
            }

            // Recycled containers still hold the previous row's cells, so they are cleared before
            // new cells are added.
            holder.rowContainer.removeAllViews()

            row.forEachIndexed { index, colString ->
                val row = TextView(holder.itemView.context).apply {
                    val height: Int = 39.dpToPx
                    // A zero width with weight 1 splits the row evenly; for example, four columns
                    // each get a quarter of the width.
                    val width = LinearLayout.LayoutParams(0, height, 1f)

                    isFocusableInTouchMode = true
                    isFocusable = true
                    val paddingBottom = 2.dpToPx
                    val paddingLeft = 16.dpToPx
                    val paddingRight = 4.dpToPx
                    // A full-mode header cell takes the row's full height instead of the fixed
                    // 39dp.
                    if (getItemViewType(position) == VIEW_TYPE_FULL_SCREEN_COLUMN_NAME) {
                        width.height = ViewGroup.LayoutParams.MATCH_PARENT
                    }
                    setPadding(paddingLeft, 0, paddingRight, paddingBottom)
                    // Header cells are centred vertically, while data cells sit at the bottom.
                    gravity = if (position == 0 && columnsHaveNames)
                        Gravity.CENTER_VERTICAL
                    else
                        Gravity.BOTTOM
                    // Text longer than two lines is cut off with a trailing ellipsis.
                    maxLines = 2
                    ellipsize = TextUtils.TruncateAt.END
                    text = colString?.toString() ?: ""
                    setTextColor(context.getColor(R.color.nowchat_table_text))
                    layoutParams = width
                }
                // A screen reader hears the row number, the column name and the text, for example
                // "row 2 Name Bob". A header cell matches its own name, so it keeps its plain
                // text.
                var rowDescription: CharSequence = row.text
                if (columnsHaveNames) {
                    if (columnNames[index % 4] != row.text) {
                        rowDescription =
                            "row $position ${columnNames[index % 4]} ${row.text}"
                    }
                }
                row.contentDescription = rowDescription
                // Index % 2 == 1 shades the second, fourth and later even-numbered columns.
                if (position != 0 || truncateData) {
                    if (index % 2 == 1) {
                        row.setBackgroundResource(R.color.nowchat_table_alternate_column)
                    }
                }
                if (position == 0 && columnsHaveNames) {
                    row.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
                    if (!truncateData) {
                        row.textSize = 16f
                    }
                }
                holder.rowContainer.addView(row)
            }
        }

        override fun getItemCount(): Int {
            // With truncation on, 10 rows show as 7 and 5 rows stay 5, and the header counts among
            // the seven. With truncation off, all 10 show.
            return if (truncateData && rows.size > TRUNCATE_ROW_SIZE) {
                TRUNCATE_ROW_SIZE
            } else {
                rows.size
            }
        }

        override fun getItemViewType(position: Int): Int {
            // Only the header row in full mode gets its own view type.
            return if (position == COLUMN_NAMES && columnsHaveNames && !truncateData) {
                VIEW_TYPE_FULL_SCREEN_COLUMN_NAME
            } else {
                VIEW_TYPE_NORMAL
            }
        }
    }
}
