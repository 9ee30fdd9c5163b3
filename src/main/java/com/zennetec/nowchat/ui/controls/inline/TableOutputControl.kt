/*
 * Renders table output inline as a preview table, plus a "see all" link that opens the full table
 * in a bottom sheet. bind sets the title and shows the link only when there are more than seven
 * rows. It then builds the inline table and the dialog from the same rows. The view model's
 * dialogIsShowing flag holds the sheet's open state across rebinds, so a rebound holder reopens a
 * sheet that was open. theme must run before bind, because bind and configureDialog read the
 * lateinit themingManager.
 */
package com.zennetec.nowchat.ui.controls.inline

import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.LayoutInflater
import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zennetec.nowchat.R
import com.zennetec.nowchat.databinding.BottomSheetVaTableBinding
import com.zennetec.nowchat.databinding.InlineControlContainerBinding
import com.zennetec.nowchat.databinding.InlineControlTableOutputBinding
import com.zennetec.nowchat.network.ThemingManager
import com.zennetec.nowchat.ui.InflatedLayoutInlineControlViewHolder
import com.zennetec.nowchat.ui.models.InlineViewModel
import com.zennetec.nowchat.ui.models.TableOutputViewModel
import com.zennetec.nowchat.utilities.DisplayUtils
import javax.inject.Inject

class TableOutputControl @Inject constructor() : InlineControl {

    override fun configure(
        inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView
    ): TableOutputViewHolder {
        return TableOutputViewHolder(inlineControlContainerBinding, composeView)
    }

    inner class TableOutputViewHolder(
        val inlineControlContainerBinding: InlineControlContainerBinding,
        composeView: ComposeView
    ) :
        InflatedLayoutInlineControlViewHolder(
            inlineControlContainerBinding,
            R.layout.inline_control_table_output,
            composeView
        ) {
        /**
         * Only theme sets this, so reading it in bind before theme is called throws
         * UninitializedPropertyAccessException.
         */
        lateinit var themingManager: ThemingManager

        private val binding: InlineControlTableOutputBinding =
            InlineControlTableOutputBinding.bind(holderView)

        /**
         * The header row goes first so the table can read row 0 as column names; for example, 3
         * data rows plus column names give a 4-entry list.
         */
        private fun configureTable(viewModel: TableOutputViewModel, rows: List<List<String>>) {
            val list = mutableListOf<List<String>>()
            if (viewModel.hasColumnNames()) {
                list.add(viewModel.columnNames!!)
            }

            rows.forEach { row -> list.add(row) }

            // The first argument tells the table whether row 0 is a header, and toList hands over
            // a read-only copy.
            binding.outputTable.addRows(viewModel.hasColumnNames(), list.toList())
        }

        /**
         * Every bind builds a new dialog, and the "see all" click listener set in the latest bind
         * is the one that shows it.
         */
        private fun configureDialog(viewModel: TableOutputViewModel, rows: List<List<String>>) {
            val dialog = BottomSheetDialog(itemView.context)
            // The peek height is three quarters of the screen, so a 2000 px tall screen gives 1500
            // px.
            dialog.behavior.peekHeight = (DisplayUtils.screenHeight * 0.75).toInt()
            val sheetBinding: BottomSheetVaTableBinding =
                BottomSheetVaTableBinding.inflate(
                    LayoutInflater.from(itemView.context),
                    inlineControlContainerBinding.root,
                    false
                )
            dialog.setContentView(sheetBinding.root)
            val toolbar = sheetBinding.toolbar
            themingManager.themeTableToolbar(toolbar)
            val list = mutableListOf<List<String>>()
            if (viewModel.hasColumnNames()) {
                list.add(viewModel.columnNames!!)
            }

            rows.forEach { row -> list.add(row) }

            // Unlike the inline call, this passes an extra false, whose effect is decided by the
            // table view's addRows.
            sheetBinding.table.addRows(viewModel.hasColumnNames(), list, false)

            sheetBinding.toolbar.title = viewModel.title
            sheetBinding.toolbar.navigationIcon?.colorFilter =
                PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN)
            sheetBinding.toolbar.setNavigationOnClickListener {
                dialog.dismiss()
                viewModel.dialogIsShowing = false
            }

            // This also catches dismissals that skip the navigation button, such as back presses
            // or taps outside the sheet, so the flag is cleared in every case.
            dialog.setOnDismissListener {
                viewModel.dialogIsShowing = false
            }

            // If the flag is still set from an earlier bind, for example after the holder was
            // rebound while the sheet was open, the new dialog is shown straight away.
            if(viewModel.dialogIsShowing) {
                dialog.show()
                viewModel.dialogIsShowing = true
            }

            binding.seeAllTextview.setOnClickListener {
                dialog.show()
                viewModel.dialogIsShowing = true
            }
        }

        override fun bind(
            inlineViewModel: InlineViewModel?,
            recyclerView: RecyclerView,
            onClick: () -> Unit
        ) {
            // This is a hard cast, so a null model or a non-table model throws here.
            val viewModel = inlineViewModel as TableOutputViewModel

            binding.tableNameTextview.text = viewModel.title

            // When rows is null, neither the table nor the dialog is configured, and the link
            // keeps whatever visibility an earlier bind gave it.
            viewModel.rows?.let { rows ->
                if (viewModel.rows!!.size > 7) {
                    // With more than seven rows, for example 8, the link is shown and its text
                    // includes the full count; with seven or fewer it is hidden.
                    binding.seeAllTextview.visibility = View.VISIBLE

                    binding.seeAllTextview.text = itemView.context.getString(
                        R.string.see_all_table,
                        viewModel.rows!!.size
                    )
                    binding.seeAllTextview.apply {
                        themingManager.themeTextViewAsButton(this)
                    }
                } else {
                    binding.seeAllTextview.visibility = View.GONE
                }
                configureTable(viewModel, rows)
                configureDialog(viewModel, rows)
            }
        }

        override fun theme(themingManager: ThemingManager) {
            this.themingManager = themingManager
        }
    }
}
