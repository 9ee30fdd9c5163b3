package app.filter

import com.zennetec.sdk.rest.models.application.report.documents.filters.BoxFilter
import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter
import com.zennetec.sdk.rest.models.application.report.documents.filters.DataType
import com.zennetec.sdk.rest.models.application.report.documents.filters.DateFilter
import com.zennetec.sdk.rest.models.application.report.documents.filters.DurationFilter
import com.zennetec.sdk.rest.models.application.report.documents.filters.ListFilter
import com.zennetec.sdk.rest.models.application.report.documents.filters.SliderFilter
import com.zennetec.sdk.rest.models.application.report.documents.filters.TextFilter
import java.math.BigDecimal

/**
 * Checks if selectedValues for a BoxFilter is empty
 */
fun BoxFilter.isBoxEmpty(): Boolean {
    val rawValues = this.selectedValues
    // Only values whose text is non-blank after trimming count. Null pairs and whitespace-only
    // values are treated as empty.
    if(rawValues.isNotEmpty() && rawValues.size > 0 ) {
        rawValues.forEach {
            if(it?.first?.trim()?.isNotEmpty() == true) {
                return false
            }
        }
    }
    return true
}
/**
 * Checks if selectedValues for a CellFilter is empty
 */
fun CellFilter.isEmpty(): Boolean {
 // Types not listed count as empty only when selectedValues has no entries.
 return when(this){
        is DurationFilter -> {this.isDurationEmpty()}
        is BoxFilter -> {this.isBoxEmpty()}
        is TextFilter -> {this.isTextEmpty()}
        is ListFilter -> {this.isListEmpty()}
        is DateFilter -> {this.isDateEmpty()}
        is SliderFilter -> {this.isSliderEmpty()}
        else-> {
            (this.selectedValues.size == 0)
        }
    }

}
/**
 * Checks if selectedValues for a DateFilter is empty
 */
fun DateFilter.isDateEmpty(): Boolean {
    val rawValues = this.selectedValues
    if(rawValues.isNotEmpty() && rawValues.size > 0 ) {
        val from = rawValues[0]?.first ?: ""
        var to = ""
        // A range with both bounds set is non-empty. A from value on its own is still enough.
        if(this.isRange()) {
            to = rawValues[1]?.first ?: ""
            if(from.trim().isNotEmpty() && to.trim().isNotEmpty()) {
                return false
            }
        }
        if(from.trim().isNotEmpty())return false
    }
    return true
}
/**
 * Checks if selectedValues for a DurationFilter is empty
 */
fun DurationFilter.isDurationEmpty(): Boolean {
    val rawValues = this.selectedValues
    if(rawValues.isNotEmpty() && rawValues.size > 0 ) {
        rawValues.forEach {
            if(it?.first?.trim()?.isNotEmpty() == true) {
                return false
            }
        }
    }
    return true
}
/**
 * Checks if selectedValues for a ListFilter is empty
 */
fun ListFilter.isListEmpty(): Boolean {
    val rawValues = this.selectedValues
    if(rawValues.isNotEmpty() && rawValues.size > 0 ) {
        rawValues.forEach {
            if(it?.first?.trim()?.isNotEmpty() == true) {
                return false
            }
        }
    }
    return true
}
/**
 * Checks if selectedValues for a SliderFilter is empty
 */
fun SliderFilter.isSliderEmpty(): Boolean {
    val rawValues = this.selectedValues
    // Fewer than two values means empty. Both bounds must be non-empty here, and whitespace is not
    // trimmed.
    if(rawValues.isNotEmpty() && rawValues.size > 1 ) {
        val from = rawValues[0]?.first?: ""
        val to =  rawValues[1]?.first?: ""
        if(from.isNotEmpty() && to.isNotEmpty()) {
            return false
        }
    }
    return true
}
/**
 * Checks if selectedValues for a TextFilter is empty
 */
fun TextFilter.isTextEmpty(): Boolean {
    val rawValues = this.selectedValues
    if(rawValues.isNotEmpty() && rawValues.size > 0 ) {
        val from = rawValues[0]?.first ?: ""
        if(from.trim().isNotEmpty()) {
            return false
        }
    }
    return true
}

/**
 * Conducts validations to type check and compare a string to another string
 * @param from The lower bound string
 * @param to The upper bound string
 * @param dataType The data type represented by the strings
 */
fun isRangeInverted(from: String, to: String, dataType : DataType) : Boolean{
    // Text that doesn't parse, and data types not listed, never count as inverted.
    try {
        when (dataType) {
            DataType.INTEGER -> {
                return from.toInt() > to.toInt()
            }
            DataType.FLOATING_POINT -> {
                return from.toFloat() > to.toFloat()
            }
            DataType.DOUBLE -> {
                return from.toDouble() > to.toDouble()
            }
            DataType.LONG -> {
                return from.toLong() > to.toLong()
            }
            DataType.CURRENCY, DataType.PRICE, DataType.DECIMAL -> {
                // compareTo ignores scale, so "1.0" and "1.00" are equal and not inverted.
                return BigDecimal(from).compareTo(BigDecimal(to)) > 0
            }
            else -> {}
        }
    }catch (ignored: NumberFormatException){}
    return false
}
/**
 * Checks if selectedValues for a BoxFilter is valid
 */
fun BoxFilter.isBoxInvalid(): Boolean {
    // Returns true (acceptable) when there are fewer than two values or either bound is empty.
    // False means the range is inverted or a bound is a lone sign.
    if (selectedValues.isNotEmpty() && selectedValues.size > 1) {
        val a = selectedValues[0]?.first ?: ""
        val b = selectedValues[1]?.first ?: ""
       // && binds tighter than ||. So either bound being exactly "." or "-" is enough.
       if (a.count() == 1 && Regex("[.-]").matches(a) || b.count() == 1 && Regex("[.-]").matches(b)) return false
         if (a == "-." || b == "-.") return false
        if (a.isNotEmpty() && b.isNotEmpty()) {
            // Thousands separators are dropped before parsing, e.g. "1,000" becomes "1000".
            val cleanA = a.replace(",", "")
            val cleanB = b.replace(",", "")

            return !(isRangeInverted(cleanA, cleanB, dataType))
        }
    }
    return true
}

/**
 * Checks if selectedValues for a CellFilter is valid
 */
fun CellFilter.isFilterValid():Boolean{
    // Only duration and box filters are checked. Every other type always passes.
    return when(this){
        is DurationFilter -> {
            this.isDurationValid()
        }
        is BoxFilter -> {
            this.isBoxInvalid()
        }
        else-> true
    }
}
/**
 * Checks if selectedValues for a DurationFilter is valid
 */
fun DurationFilter.isDurationValid(): Boolean {
    // Fewer than two values, or an empty bound, counts as valid.
    if (this.selectedValues.isNotEmpty() && this.selectedValues.size > 1) {
        val a = this.selectedValues[0]?.first ?: ""
        val b = this.selectedValues[1]?.first?: ""

        if (a.isNotEmpty() && b.isNotEmpty()) {
            val first = DurationParser.toMillis(a)
            val second = DurationParser.toMillis(b)
            return (first <= second)
        }
    }
    return true
}
