package app.chart2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.github.mikephil.charting.data.Entry
import com.zennetec.sdk.rest.models.clp.chart.line.ChartCategory
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener

class ChartSelectionViewModel() : OnChartValueSelectedListener {

    private val _selectedEntry = MutableLiveData<Pair<Entry?, Highlight?>?>()
    val selectedEntry: LiveData<Pair<Entry?, Highlight?>?> get() = _selectedEntry

    private val _categories = MutableLiveData<List<ChartCategory>>()
    val categories: LiveData<List<ChartCategory>> get() = _categories

    private var _selectedLabel: String? = null
    val selectedLabel: String?
        get() = _selectedLabel

    /**
     * A null entry leaves the previous label in place, so selectedLabel can outlast the selection
     * it came from. The label is the placeholder of the first EntryInfo in the entry's data. Data
     * of another type, or an empty list, sets it to null.
     */
    override fun onValueSelected(e: Entry?, h: Highlight?) {
        // The label is only updated when an entry is selected
        if (e != null) {
            val fields = e.data as? MutableList<EntryInfo>
            _selectedLabel = fields?.firstOrNull()?.placeholder
        }
        // postValue delivers on the main thread later, unlike the direct assignment in onNothingSelected.
        _selectedEntry.postValue(Pair(e, h))
    }

    override fun onNothingSelected() {
        _selectedEntry.value = null
    }

    fun setCategories(categories: List<ChartCategory>) {
        _categories.value = categories
    }
}
