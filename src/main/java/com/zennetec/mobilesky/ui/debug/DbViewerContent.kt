/*
 * Reads the viewer state from a StateFlow and draws every table as items of one lazy column: a
 * title item, a bold header item, then one item per record. The column re-reads the state on each
 * emission, so a new snapshot of tables replaces the old list.
 */
package com.zennetec.mobilesky.ui.debug

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.injection.ui.LocalDbViewerViewModel
import kotlinx.coroutines.flow.StateFlow

/**
 * The local database viewer: each table under its name, a row of its column names, then one row
 * per record, the cells in column order.
 */
@Composable
fun DbViewerContent(state: StateFlow<LocalDbViewerViewModel.LocalDbViewerViewState>) {
    // collectAsState recomposes this content whenever the flow emits a new view state.
    val viewState by state.collectAsState()
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // Each table entry is destructured by position: its first three components are taken as
        // name, column names and rows.
        viewState.tables.forEach { (table, columns, rows) ->
            item {
                Text(text = table, style = MaterialTheme.typography.h6, modifier = Modifier.padding(8.dp))
            }
            item {
                DbViewerRow(columns, FontWeight.Bold)
            }
            items(rows) { row ->
                DbViewerRow(row, null)
            }
        }
    }
}

@Composable
private fun DbViewerRow(cells: List<Any?>, fontWeight: FontWeight?) {
    Row(modifier = Modifier.padding(horizontal = 8.dp)) {
        cells.forEach { cell ->
            Text(text = cell.toString(), fontWeight = fontWeight, modifier = Modifier.width(120.dp))
        }
    }
}
