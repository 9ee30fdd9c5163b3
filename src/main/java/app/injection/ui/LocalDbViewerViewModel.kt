/*
 * Reads every user table of the environment's local SQLite database once, when the view model is
 * built. It publishes each table's name, column names and row values through a state flow. Each
 * query returns a JSON object whose rowData array holds one object per row.
 */
package app.injection.ui

import androidx.lifecycle.ViewModel
import com.zennetec.sdk.EnvironmentManager
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONObject

class LocalDbViewerViewModel : ViewModel() {

  data class LocalDbViewerViewState(
    val tables: List<Triple<String, List<String>, List<List<Any?>>>>
  )

  private val tableState = MutableStateFlow(
    LocalDbViewerViewState(
      tables = listOf()
    )
  )
  val state: StateFlow<LocalDbViewerViewState> get() = tableState


  init {
    // Creating the view model throws when the environment manager has no local database.
    val db = EnvironmentManager.getInstance().localDatabase?: throw Exception("No environment")
    // The name filter leaves out SQLite's own internal tables.
    val tables = db.query(
      "select name from sqlite_schema where type = 'table' and name not like 'sqlite_%';"
    ).getJSONArray("rowData").run {
      (0 until length()).map { (get(it) as JSONObject).getString("name") }
    }.map { table ->
      val data = db.query("select * from $table").getJSONArray("rowData")
      val columns = db.query("PRAGMA table_info($table)").getJSONArray("rowData").let {
        (0 until it.length()).map { i -> (it.get(i) as JSONObject).getString("name") }
      }


      val rowsData = (0 until data.length()).map { i ->
        val row = data.get(i) as JSONObject
        columns.map { row.get(it) }
      }

      Triple(table, columns, rowsData)
    }

    tableState.value = LocalDbViewerViewState(
      tables = tables
    )
  }


}
