/*
 * Shows report filters in a RecyclerView and picks one of nine row layouts from each filter's
 * concrete class. viewTypeOf maps a filter to a type constant, and both onCreateViewHolder and
 * onBindViewHolder use that mapping, so each holder receives the filter class it expects. Each
 * holder copies the filter into its data-binding layout and wires input listeners. Those listeners
 * write selections back into the filter model and call the hosting context when it implements
 * FilterHost. The filter list and the server properties live in the companion, so every adapter
 * instance reads and replaces the same state. Each bind is wrapped in a trace-metadata send and a
 * render-trace send, and then tells the host whether any filter in the shared list has a
 * selection.
 */
package app.filter

import android.content.Context
import android.content.res.ColorStateList
import android.text.InputType
import android.text.TextWatcher
import android.text.format.DateFormat
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.view.AccessibilityDelegateCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.jaygoo.widget.OnRangeChangedListener
import com.jaygoo.widget.RangeSeekBar
import com.jaygoo.widget.SeekBar
import com.zennetec.mobilesky.utils.DateTimeUtils
import com.zennetec.nowchat.R
import com.zennetec.sdk.mam.ui.views.EditText
import com.zennetec.sdk.properties.ServerPropertiesStore
import com.zennetec.sdk.rest.models.application.report.documents.filters.BooleanFilter
import com.zennetec.sdk.rest.models.application.report.documents.filters.BoxFilter
import com.zennetec.sdk.rest.models.application.report.documents.filters.CellFilter
import com.zennetec.sdk.rest.models.application.report.documents.filters.DataType
import com.zennetec.sdk.rest.models.application.report.documents.filters.DateFilter
import com.zennetec.sdk.rest.models.application.report.documents.filters.DurationFilter
import com.zennetec.sdk.rest.models.application.report.documents.filters.FiltersModel
import com.zennetec.sdk.rest.models.application.report.documents.filters.ItemSorting
import com.zennetec.sdk.rest.models.application.report.documents.filters.ListFilter
import com.zennetec.sdk.rest.models.application.report.documents.filters.SliderFilter
import com.zennetec.sdk.rest.models.application.report.documents.filters.TextFilter
import com.zennetec.sdk.utils.AccessibilityUtils
import app.databinding.BooleanFilterBinding
import app.databinding.BoxFilterBinding
import app.databinding.DateFilterBinding
import app.databinding.DurationFilterBinding
import app.databinding.FiltersBinding
import app.databinding.ItemSortingBinding
import app.databinding.ListFilterBinding
import app.databinding.SliderFilterBinding
import app.databinding.TextFilterEditorBindingBase
import app.debugdrawer.PerformanceTraceReporter
import diff.ParamDiffCallback
import javax.inject.Provider
import java.text.DecimalFormat
import java.text.NumberFormat
import java.text.ParseException
import java.util.Currency
import java.util.Locale
import kotlin.math.abs
import logging.Logger
import obrelia.TimeFormatSettings
import app.model.ThemeColors
import pdfpreview.CellFilterListener
import res.DrawableIds
import app.di.LayoutIds
import app.di.StringIds
import app.trace.Trace2
import app.trace.TraceMetadataFactory

/**
 * themeColorsProvider is read again on every bind. context supplies resources and is also cast to
 * FilterHost when a holder needs to report a change.
 */
internal class FilterAdapter(
  private val themeColorsProvider: Provider<ThemeColors>,
  private var context: Context,
  private val performanceTraceRepository: PerformanceTraceReporter,
  private val serverPropertiesRepo: ServerPropertiesStore?,
  private val filterPropertyProvider: TimeFormatSettings,
  private val dateFilterTimeFormat: DateTimeFormatter2,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  /**
   * Receives onFilterSelected when a date, list, sorting or generic row is tapped. It stays null
   * until setListener is called, and each tap handler skips the callback while it is null.
   */
  private var listener: CellFilterListener<CellFilter>? = null

  init {
    // Runs for each new adapter and overwrites the companion value, including with null. The
    // locale getter and the duration suffix lookups read that value on every call.
    FilterHelper.serverPropertiesRepo = serverPropertiesRepo
  }

  private fun getFilterListener(context: Context): FilterHost? {
    // Returns the context only when it implements FilterHost and null otherwise. Callers then skip
    // the host notifications.
    return context as? FilterHost
  }

  fun refresh() {
    // Rebinds every row without a diff. Use it after filter objects have changed in place, where
    // the list itself is the same.
    notifyDataSetChanged()
  }

  fun setListener(listener: CellFilterListener<CellFilter>) {
    this.listener = listener
  }

  override fun getItemCount(): Int {
    // Counts the companion list, which all adapters share.
    return cellFilters.size
  }

  override fun getItemViewType(position: Int): Int {
    // The view type comes from the class of the filter at this position. onBindViewHolder uses the
    // same mapping, so its holder casts match what onCreateViewHolder built.
    val filtersModel = cellFilters[position]
    return FilterHelper.viewTypeOf(filtersModel)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // The provider is queried once per bind. The `!!` below makes a null result throw before any
    // view is touched.
    val theme = themeColorsProvider.get()
    val filter = cellFilters[position]
    // Dispatches on viewTypeOf again rather than on holder.itemViewType. Each cast therefore
    // relies on the filter at this position still having the class it had when the holder was
    // created. The holders for date, list, duration, sorting and generic rows also receive the tap
    // listener.
    when (FilterHelper.viewTypeOf(filter)) {
      TYPE_TEXT -> (holder as TextFilterViewHolder).bind((filter as TextFilter), theme!!, context, performanceTraceRepository)
      TYPE_DATE -> (holder as DateFilterViewHolder).bind((filter as DateFilter), listener, theme!!, context, performanceTraceRepository, filterPropertyProvider, dateFilterTimeFormat)
      TYPE_SLIDER -> (holder as SliderFilterViewHolder).bind((filter as SliderFilter), theme!!, context, getFilterListener(context), performanceTraceRepository)
      TYPE_BOX -> (holder as BoxFilterViewHolder).bind((filter as BoxFilter), theme!!, context, performanceTraceRepository)
      TYPE_LIST -> (holder as ListFilterViewHolder).bind((filter as ListFilter), listener, theme!!, getFilterListener(context), context, performanceTraceRepository)
      TYPE_DURATION -> (holder as DurationFilterViewHolder).bind((filter as DurationFilter), listener, theme!!, context, performanceTraceRepository)
      TYPE_BOOLEAN -> (holder as BooleanFilterViewHolder).bind((filter as BooleanFilter), theme!!, context, performanceTraceRepository)
      TYPE_SORTING -> (holder as ItemSortingViewHolder).bind((filter as ItemSorting), listener, theme!!, getFilterListener(context), context, performanceTraceRepository)
      else -> (holder as CellFilterViewHolder).bind(filter, listener, theme!!, performanceTraceRepository)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (viewType) {
      // Every branch inflates with attachToRoot false, as RecyclerView requires. Unknown types
      // fall through to the generic filters layout.
      TYPE_TEXT -> TextFilterViewHolder(DataBindingUtil.inflate<TextFilterEditorBindingBase>(LayoutInflater.from(parent.context), LayoutIds.text_filter_item, parent, false))
      TYPE_DATE -> DateFilterViewHolder(DataBindingUtil.inflate<DateFilterBinding>(LayoutInflater.from(parent.context), LayoutIds.date_filter, parent, false))
      TYPE_SLIDER -> SliderFilterViewHolder(DataBindingUtil.inflate<SliderFilterBinding>(LayoutInflater.from(parent.context), LayoutIds.slider_filter, parent, false))
      TYPE_BOX -> BoxFilterViewHolder(DataBindingUtil.inflate<BoxFilterBinding>(LayoutInflater.from(parent.context), LayoutIds.box_filter, parent, false))
      TYPE_LIST -> ListFilterViewHolder(DataBindingUtil.inflate<ListFilterBinding>(LayoutInflater.from(parent.context), LayoutIds.list_filter, parent, false))
      TYPE_DURATION -> DurationFilterViewHolder(DataBindingUtil.inflate<DurationFilterBinding>(LayoutInflater.from(parent.context), LayoutIds.duration_filter, parent, false))
      TYPE_BOOLEAN -> BooleanFilterViewHolder(DataBindingUtil.inflate<BooleanFilterBinding>(LayoutInflater.from(parent.context), LayoutIds.boolean_filter, parent, false))
      TYPE_SORTING -> ItemSortingViewHolder(DataBindingUtil.inflate<ItemSortingBinding>(LayoutInflater.from(parent.context), LayoutIds.item_sorting, parent, false))
      else -> CellFilterViewHolder(DataBindingUtil.inflate<FiltersBinding>(LayoutInflater.from(parent.context), LayoutIds.filters, parent, false))
    }
  }

  fun setItems(filterItems: List<CellFilter>) {
    // The diff is computed against the old contents before the list is cleared. The updates are
    // then dispatched after the new items are in place, so the notifications describe the final
    // list.
    val diff = DiffUtil.calculateDiff(ParamDiffCallback(cellFilters, filterItems))
    cellFilters.clear()
    cellFilters.addAll(filterItems)
    diff.dispatchUpdatesTo(this)
  }

  class TextFilterViewHolder(private val binding: TextFilterEditorBindingBase) : RecyclerView.ViewHolder(binding.root) {
    fun bind(textFilter: TextFilter, themeColors: ThemeColors, context: Context, performanceTraceRepository: PerformanceTraceReporter) {
      // The trace metadata carries the filter's display type name and id. stopTrace at the end of
      // bind sends the matching render trace.
      FilterHelper.startTrace(performanceTraceRepository, textFilter.getDisplayType().name, textFilter.getId())
      binding.setFilter(textFilter)
      binding.setResult(themeColors)
      binding.setHintText(textFilter.operator?.getPlaceholder())
      binding.editText.setContentDescription(textFilter.getTitle())
      // Shows the first selected value. The text watcher is attached only while the field has
      // focus, so this setText runs with no watcher from this bind.
      binding.editText.setText(textFilter.getSelectedItemPosition(0))
      binding.editText.setOnFocusChangeListener(View.OnFocusChangeListener { v: View, hasFocus: Boolean ->
        if (hasFocus) {
          // The watcher created for position 0 saves edits through saveFilterValue, which clears
          // the text filter and stores the new text as its only selected value.
          binding.editText.addTextChangedListener(
            FilterHelper.createTextWatcher(context, textFilter, 0, themeColors)
          )
        } else {
          binding.editText.removeTextChangedListener(
            FilterHelper.createTextWatcher(context, textFilter, 0, themeColors)
          )
        }
      })

      val filterListener = FilterHelper.toFilterListener(context)
      // Tells the host whether any filter in the shared list, not just this one, has a non-empty
      // selected value.
      if (filterListener != null) filterListener.setLoading(FilterHelper.isAnyValueSelected())
      FilterHelper.stopTrace(performanceTraceRepository)
    }
  }

  class DateFilterViewHolder(private val binding: DateFilterBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(dateFilter: DateFilter, listener: CellFilterListener<CellFilter>?, themeColors: ThemeColors, context: Context, performanceTraceRepository: PerformanceTraceReporter, filterPropertyProvider: TimeFormatSettings, dateFilterTimeFormat: DateTimeFormatter2) {
      FilterHelper.startTrace(performanceTraceRepository, dateFilter.getDisplayType().name, dateFilter.getId())
      binding.setDateFilter(dateFilter)
      // The checked state mirrors isRange, so the layout can show a single date or a start and end
      // pair.
      binding.setChecked(dateFilter.isRange)
      binding.setItem(themeColors)
      binding.setLabel("--none")
      // Fills the footer and the time fields before the click listeners are attached.
      bindDateText(context, dateFilter, dateFilterTimeFormat)
      binding.contentLayout.setOnClickListener(View.OnClickListener { v: View ->
        if (listener != null) {
          listener.onFilterSelected(dateFilter)
        }
      })
      // Tapping the start field asks the host to edit the start value (true), and tapping
      // valueText edits the end value (false). The 24-hour flag follows the device setting only
      // when shouldHonorDeviceTimeFormat is on; otherwise it is always true.
      binding.startDateText.setOnClickListener(View.OnClickListener { v: View ->
        val filterListener = FilterHelper.toFilterListener(context)
        if (filterListener != null) {
          filterListener.updateFilter(
            dateFilter, true, if (filterPropertyProvider.shouldHonorDeviceTimeFormat()) DateFormat.is24HourFormat(
              context
            ) else true
          )
        }
      })
      binding.valueText.setOnClickListener(View.OnClickListener { v: View ->
        val filterListener = FilterHelper.toFilterListener(context)
        if (filterListener != null) {
          filterListener.updateFilter(
            dateFilter, false, if (filterPropertyProvider.shouldHonorDeviceTimeFormat()) DateFormat.is24HourFormat(
              context
            ) else true
          )
        }
      })
      // Only DATE_TIME filters show the time action row; pure dates hide it completely with GONE.
      if (dateFilter.getDataType() === DataType.DATE_TIME) {
        binding.actionLayout.setVisibility(View.VISIBLE)
      } else {
        binding.actionLayout.setVisibility(View.GONE)
      }

      val filterListener = FilterHelper.toFilterListener(context)
      if (filterListener != null) {
        filterListener.setLoading(FilterHelper.isAnyValueSelected())
      }
      FilterHelper.stopTrace(performanceTraceRepository)
    }

    private fun bindDateText(context: Context, dateFilter: DateFilter, dateFilterTimeFormat: DateTimeFormatter2) {
      // Starts from the empty-string resource. The same resource is compared at the end to decide
      // whether anything was selected.
      var dateText: CharSequence = context.getResources().getString(StringIds.empty)
      if (dateFilter.selectedValues.isNotEmpty()) {
        val builder = StringBuilder()
        // The first element is the start timestamp and the last is the end. A one-element range
        // therefore uses the same timestamp for both ends.
        val selectedDateInLong = dateFilter.selectedDateInLong
        val pattern = dateFilter.format.formatString
        var formattedPatterns: List<String>? = null
        // The format pattern is split on spaces. The first token is the date pattern, and the time
        // pattern comes from dateFilterTimeFormat given all tokens. For example, "dd/MM/yyyy
        // HH:mm" yields the date pattern "dd/MM/yyyy".
        if (pattern.length > 0) {
          formattedPatterns =
            pattern.split(" ")
        }
        var timeFormatPair: Array<String?>? = null
        // With an empty pattern timeFormatPair stays null, so null patterns are passed to
        // DateTimeUtils for both date and time.
        if (formattedPatterns != null && !formattedPatterns.isEmpty()) {
          timeFormatPair = arrayOfNulls(2)
          timeFormatPair[0] = formattedPatterns[0]
          timeFormatPair[1] = dateFilterTimeFormat.formatTime(formattedPatterns, context)
        }
        val startTimeFormatted: String?
        builder.append(DateTimeUtils.formatDate(selectedDateInLong[0], timeFormatPair?.get(0)))
        startTimeFormatted = DateTimeUtils.formatTime(selectedDateInLong[0], timeFormatPair?.get(1))
        binding.startDateText.setText(startTimeFormatted)
        binding.startDateText.setContentDescription(String.format(
          "%s, %s",
          itemView.getResources().getString(StringIds.startDate), startTimeFormatted
        ))
        // For a range the footer becomes "start - end", and the end time goes into valueText with
        // its own spoken label.
        if (dateFilter.isRange) {
          builder.append(" - ")
          builder.append(
            DateTimeUtils.formatDate(selectedDateInLong[selectedDateInLong.size - 1], timeFormatPair?.get(0))
          )
          val endTimeFormatted =
            DateTimeUtils.formatTime(selectedDateInLong[selectedDateInLong.size - 1], timeFormatPair?.get(1))
          binding.valueText.setText(endTimeFormatted)
          binding.valueText.setContentDescription(String.format(
            "%s, %s",
            itemView.getResources().getString(StringIds.endDate), endTimeFormatted
          ))
        }
        dateText = builder.toString()
      }
      // Falls back to the empty resource text when the built string is empty.
      binding.footerText.setText(if (dateText.isNotEmpty()) dateText else context.getResources()
        .getString(StringIds.empty))
      // With no selection, the time fields are cleared, their descriptions are reset to the bare
      // start and end labels, and highlighting is removed. Otherwise the row is highlighted.
      if (dateText == context.getResources().getString(StringIds.empty)) {
        binding.setHighlighted(false)
        binding.startDateText.setText("")
        binding.valueText.setText("")
        binding.startDateText.setContentDescription(itemView.getResources().getString(StringIds.startDate))
        binding.valueText.setContentDescription(itemView.getResources().getString(StringIds.endDate))
      } else {
        binding.setHighlighted(true)
      }
    }
  }

  class BoxFilterViewHolder(private val binding: BoxFilterBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(boxFilter: BoxFilter, themeColors: ThemeColors, context: Context, performanceTraceRepository: PerformanceTraceReporter) {
      FilterHelper.startTrace(performanceTraceRepository, boxFilter.getDisplayType().name, boxFilter.getId())
      binding.setFilter(boxFilter)
      binding.setItem(themeColors)

      // Floating, currency, price, double and decimal data accept a decimal point and a sign.
      // Every other data type accepts signed whole numbers only.
      when (boxFilter.getDataType()) {
        DataType.FLOATING_POINT, DataType.CURRENCY, DataType.PRICE, DataType.DOUBLE, DataType.DECIMAL -> {
          binding.searchBoxMin.setInputType(
            InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
          )
          binding.searchBoxMax.setInputType(
            InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL or InputType.TYPE_NUMBER_FLAG_SIGNED
          )
        }
        else -> {
          binding.searchBoxMin.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED)
          binding.searchBoxMax.setInputType(InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_SIGNED)
        }
      }

      // The min field shows the first selected value and the max field shows the second, each
      // passed through the filter's number pattern.
      binding.searchBoxMin.setText(FilterHelper.formatDecimalValue(boxFilter.getSelectedItemPosition(0), boxFilter))
      binding.searchBoxMax.setText(FilterHelper.formatDecimalValue(boxFilter.getSelectedItemPosition(1), boxFilter))
      // There is one watcher per field, for positions 0 and 1. A new pair is created on each bind
      // and captured by the focus handlers below.
      val minBoxWatcher = BoxFilterCell(context, boxFilter, 0, themeColors, binding)
      val maxBoxWatcher = BoxFilterCell(context, boxFilter, 1, themeColors, binding)

      // On focus the text is first unformatted to a plain number and only then is the watcher
      // attached, so the unformat is not saved as an edit. On blur the watcher is detached before
      // reformatting, for the same reason.
      fun onMinFocusChanged(v: View, hasFocus: Boolean) {
        if (hasFocus) {
          formatDisplay(binding.searchBoxMin, boxFilter)
          binding.searchBoxMin.addTextChangedListener(minBoxWatcher)
        } else {
          binding.searchBoxMin.removeTextChangedListener(minBoxWatcher)
          formatInput(binding.searchBoxMin, boxFilter)
        }
      }

      binding.searchBoxMin.setOnFocusChangeListener { v: View, hasFocus: Boolean ->
        onMinFocusChanged(v, hasFocus)
      }

      fun onMaxFocusChanged(v: View, hasFocus: Boolean) {
        if (hasFocus) {
          formatDisplay(binding.searchBoxMax, boxFilter)
          binding.searchBoxMax.addTextChangedListener(maxBoxWatcher)
        } else {
          binding.searchBoxMax.removeTextChangedListener(maxBoxWatcher)
          formatInput(binding.searchBoxMax, boxFilter)
        }
      }

      binding.searchBoxMax.setOnFocusChangeListener { v: View, hasFocus: Boolean ->
        onMaxFocusChanged(v, hasFocus)
      }
      // Both currency labels show the same symbol and are shown or hidden together. A blank symbol
      // hides both.
      if (!boxFilter.getFormat().getCurrencySymbol().isBlank()) {
        binding.currencyRight.setText(boxFilter.getFormat().getCurrencySymbol())
        binding.currencyLeft.setText(boxFilter.getFormat().getCurrencySymbol())
        binding.currencyRight.setVisibility(View.VISIBLE)
        binding.currencyLeft.setVisibility(View.VISIBLE)
      } else {
        binding.currencyRight.setVisibility(View.GONE)
        binding.currencyLeft.setVisibility(View.GONE)
      }

      val filterListener = FilterHelper.toFilterListener(context)
      if (filterListener != null) {
        filterListener.setLoading(FilterHelper.isAnyValueSelected())
      }
      FilterHelper.stopTrace(performanceTraceRepository)
    }

    private fun formatInput(editText: EditText, boxFilter: BoxFilter) {
      // Reformats only when the filter holds a selected value; otherwise the typed text stays as
      // it is. For example, "1234.5" with pattern "#,##0.00" becomes "1,234.50" in a
      // comma-grouping locale.
      if (!boxFilter.getSelectedValues().isEmpty()) {
        val formattedValue =
          FilterHelper.formatDecimalValue(editText.getText().toString(), boxFilter)
        editText.setText(formattedValue)
      }
    }

    private fun formatDisplay(editText: EditText, boxFilter: BoxFilter) {
      // Always converts the shown text back to a plain number string for editing. For example,
      // "1,234.50" becomes "1234.5", and text that fails to parse is kept.
      val displayValue =
        FilterHelper.unformatValue(editText.getText().toString(), boxFilter)
      editText.setText(displayValue)
    }
  }

  class ListFilterViewHolder(private val binding: ListFilterBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(
      listFilter: ListFilter,
      listener: CellFilterListener<CellFilter>?,
      themeColors: ThemeColors,
      filterListener: FilterHost?,
      context: Context,
      performanceTraceRepository: PerformanceTraceReporter,
    ) {
      FilterHelper.startTrace(performanceTraceRepository, listFilter.getDisplayType().name, listFilter.getId())
      binding.setFilter(listFilter)
      binding.setItem(themeColors)
      // Shows the joined selected items when the filter reports a selection, and the no-selection
      // string otherwise.
      binding.selectedItems.setVisibility(View.VISIBLE)
      binding.selectedItems.setText(if (listFilter.isSelected()) listFilter.getSelectedItemsString("") else context.getString(
        StringIds.no_selection
      ))
      // Tapping anywhere on the row hands the filter to the listener, which opens the list choice
      // elsewhere.
      binding.getRoot().setOnClickListener(View.OnClickListener { v ->
        if (listener != null) {
          listener.onFilterSelected(listFilter)
        }
      })
      if (filterListener != null) filterListener.setLoading(FilterHelper.isAnyValueSelected())
      FilterHelper.stopTrace(performanceTraceRepository)
    }
  }

  class ItemSortingViewHolder(private val binding: ItemSortingBinding) : RecyclerView.ViewHolder(binding.getRoot()) {
    fun bind(
      itemSorting: ItemSorting,
      listener: CellFilterListener<CellFilter>?,
      themeColors: ThemeColors,
      filterListener: FilterHost?,
      context: Context,
      performanceTraceRepository: PerformanceTraceReporter,
    ) {
      // Sorting rows send an empty display type to the trace.
      FilterHelper.startTrace(performanceTraceRepository, "", itemSorting.getId())
      // The label is always the fixed sort string, whatever the sorting's contents.
      binding.setLabel(context.getString(StringIds.sort))
      binding.setFilter(itemSorting)
      binding.setItem(themeColors)
      binding.sortingLabel.setVisibility(View.VISIBLE)
      binding.getRoot().setOnClickListener(View.OnClickListener { v ->
        if (listener != null) {
          listener.onFilterSelected(itemSorting)
        }
      })
      if (filterListener != null) filterListener.setLoading(FilterHelper.isAnyValueSelected())
      FilterHelper.stopTrace(performanceTraceRepository)
    }
  }

  class DurationFilterViewHolder(private val binding: DurationFilterBinding) : RecyclerView.ViewHolder(binding.getRoot()) {
    fun bind(
      durationFilter: DurationFilter,
      listener: CellFilterListener<CellFilter>?,
      themeColors: ThemeColors,
      context: Context,
      performanceTraceRepository: PerformanceTraceReporter,
    ) {
      FilterHelper.startTrace(
        performanceTraceRepository,
        durationFilter.getDisplayType().name,
        durationFilter.getId(),
      )
      binding.setFilter(durationFilter)
      binding.setItem(themeColors)
      // The first selected value is formatted. When it is blank, formatDuration returns null and
      // the range's from default is used instead, so startValue may still end up null.
      var startValue = formatDuration(durationFilter.getSelectedItemPosition(0), context)
      startValue = if (startValue != null) startValue else (if (durationFilter.getRange() != null && durationFilter.getRange()
          ?.from != null) durationFilter.getRange()?.from?.defaultValue else null)
      // The end value works the same way, using the second selected value and the range's to
      // default.
      var endValue = formatDuration(durationFilter.getSelectedItemPosition(1), context)
      endValue = if (endValue != null) endValue else (if (durationFilter.getRange() != null && durationFilter.getRange()
          ?.to != null) durationFilter.getRange()?.to?.defaultValue else null)
      binding.startValue.setText(startValue)
      binding.endValue.setText(endValue)
      // The duration fields reuse the start-date and end-date labels for their spoken
      // descriptions.
      binding.startValue.setContentDescription(String.format(
        "%s, %s",
        itemView.getResources().getString(StringIds.startDate), startValue
      ))
      binding.endValue.setContentDescription(String.format(
        "%s, %s",
        itemView.getResources().getString(StringIds.endDate), endValue
      ))

      // Screen readers get the title, start and end as one node text built from the dual label
      // format. The delegate captures the values computed in this bind.
      ViewCompat.setAccessibilityDelegate(
        binding.rootLayout,
        object : AccessibilityDelegateCompat() {
          override fun onInitializeAccessibilityNodeInfo(host: View, info: AccessibilityNodeInfoCompat) {
            super.onInitializeAccessibilityNodeInfo(host, info)
            info.setText(
              String.format(
                Locale.getDefault(),
                context.getString(StringIds.dual_label_text),
                durationFilter.getTitle(),
                startValue,
                endValue
              )
            )
          }
        }
      )

      // The host receives a clone of the filter rather than the bound instance, with true for the
      // start field and false for the end field.
      binding.startValue.setOnClickListener(View.OnClickListener { v: View? ->
        val filterListener = FilterHelper.toFilterListener(context)
        filterListener?.setFilterChecked(durationFilter.clone(), true)
      })
      binding.endValue.setOnClickListener(View.OnClickListener { v: View? ->
        val filterListener = FilterHelper.toFilterListener(context)
        filterListener?.setFilterChecked(durationFilter.clone(), false)
      })

      val filterListener = FilterHelper.toFilterListener(context)
      if (filterListener != null) filterListener.setLoading(FilterHelper.isAnyValueSelected())

      // The cell helper for position 0 is built and refreshed after the host has been told about
      // the selection state.
      DurationFilterCell(context, durationFilter, 0, themeColors, binding).refresh()

      FilterHelper.stopTrace(performanceTraceRepository)
    }

    private fun formatDuration(value: String, context: Context): String? {
      // Blank input returns null so that bind can fall back to the range default.
      if (value.isBlank()) return null

      val stringBuilder = StringBuilder()

      // Days
      val days = DurationParser.getDayPart(value)
      if (days != null) {
        stringBuilder.append(days)

        // Values above 9 take the plural label from server properties, and 0 to 9 take the
        // singular one. Both fall back to the same string resource when there is no repository or
        // the property is null.
        if (days.toInt() > 9) {
          val daysSuf = serverPropertiesRepo?.formattingDaysPrefix ?: context.resources.getString(
            StringIds.day
          )
          stringBuilder.append(daysSuf)
        } else {
          val daySuf = serverPropertiesRepo?.formattingDayPrefix ?: context.resources.getString(
            StringIds.day
          )
          stringBuilder.append(daySuf)
        }
      } else {
        return "0"
      }

      // Hours
      val hours = DurationParser.getHourPart(value)
      if (hours != null) {
        // Parts are joined with " | ". For example, days "12", hours "3" and minutes "45" give
        // "12" plus the plural day label, " | 3" plus the singular hour label, then " | 45" plus
        // the plural minute label.
        stringBuilder.append(" | ")
          .append(hours)

        if (hours.toInt() > 9) {
          val hoursSuf = serverPropertiesRepo?.formattingHoursPrefix ?: context.resources.getString(
            StringIds.hr
          )
          stringBuilder.append(hoursSuf)
        } else {
          val hourSuf = serverPropertiesRepo?.formattingHourPrefix ?: context.resources.getString(
            StringIds.hr
          )
          stringBuilder.append(hourSuf)
        }
      } else {
        return "0"
      }

      // Minutes
      val minutes = DurationParser.getMinutePart(value)
      if (minutes != null) {
        stringBuilder.append(" | ")
          .append(minutes)

        if (minutes.toInt() > 9) {
          val minutesSuf = serverPropertiesRepo?.formattingMinutesPrefix ?: context.resources.getString(
            StringIds.unit_min
          )
          stringBuilder.append(minutesSuf)
        } else {
          val minuteSuf = serverPropertiesRepo?.formattingMinutePrefix ?: context.resources.getString(
            StringIds.unit_min
          )
          stringBuilder.append(minuteSuf)
        }
      } else {
        return "0"
      }
      return stringBuilder.toString()
    }
  }

  class BooleanFilterViewHolder(private val binding: BooleanFilterBinding) : RecyclerView.ViewHolder(binding.root) {
    fun bind(booleanFilter: BooleanFilter, themeColors: ThemeColors, context: Context, performanceTraceRepository: PerformanceTraceReporter) {
      FilterHelper.startTrace(performanceTraceRepository, booleanFilter.getDisplayType().name, booleanFilter.getId())
      binding.title.setText(booleanFilter.getTitle())
      binding.setItem(themeColors)
      // The three buttons stand for no selection, yes and no. onRadioChecked maps them to "",
      // "true" and "false" by their position in the group.
      binding.radio0.setText(binding.getRoot().getContext().getString(StringIds.no_selection))
      binding.radio1.setText(binding.getRoot().getContext().getString(StringIds.yes))
      binding.radio2.setText(binding.getRoot().getContext().getString(R.string.no))
      // The check state comes from the first selected value: "" checks radio0, "true" checks
      // radio1 and "false" checks radio2. With no selected values, radio0 is checked.
      if (booleanFilter.selectedValues.size != 0) {
        binding.radio0.setChecked(
          booleanFilter.selectedValues[0]?.first.equals("")
        )
        binding.radio1.setChecked(
          booleanFilter.selectedValues[0]?.first.equals("true")
        )
        binding.radio2.setChecked(
          booleanFilter.selectedValues[0]?.first.equals("false")
        )
      } else {
        binding.radio0.setChecked(true)
      }
      // Text colours depend on the checked state, so they are applied after the checks above are
      // set.
      applyRadioColors(binding, themeColors)

      applyTintList(binding, themeColors)

      // The change listener is set after the initial checks, and it captures this bind's filter
      // and colours.
      binding.radioGroup1.setOnCheckedChangeListener { radioGroup: RadioGroup, id: Int ->
        onRadioChecked(booleanFilter, this, context, themeColors, radioGroup, id)
      }
      val filterListener = FilterHelper.toFilterListener(context)
      if (filterListener != null) filterListener.setLoading(FilterHelper.isAnyValueSelected())
      FilterHelper.stopTrace(performanceTraceRepository)
    }

    /**
     * Recolours all three buttons. onRadioChecked calls this again after every change so that the
     * newly unchecked button loses the selected colour.
     */
    fun applyRadioColors(binding: BooleanFilterBinding, themeColors: ThemeColors) {
      applyRadioColor(binding.radio0, themeColors)
      applyRadioColor(binding.radio1, themeColors)
      applyRadioColor(binding.radio2, themeColors)
    }

    fun applyRadioColor(radioButton: RadioButton, themeColors: ThemeColors) {
      if (radioButton.isChecked) {
        radioButton.setTextColor(ColorStateList.valueOf(themeColors.selectedTextColor))
      } else {
        radioButton.setTextColor(ColorStateList.valueOf(themeColors.titleTextColor))
      }
    }

    fun applyTintList(binding: BooleanFilterBinding, themeColors: ThemeColors) {
      // The first state set is "not checked" (a negated attribute) and the second is "checked".
      // Each is paired with the colour at the same index.
      val states = arrayOf(
        intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked)
      )
      val colors =
        intArrayOf(themeColors.dialogBackgroundColor, themeColors.positiveButtonColor)
      val colorList = ColorStateList(states, colors)
      binding.radio0.setBackgroundTintList(colorList)
      binding.radio1.setBackgroundTintList(colorList)
      binding.radio2.setBackgroundTintList(colorList)
    }

    companion object {
      /**
       * Maps the checked id to "", "true" or "false" and saves it at position 0. saveFilterValue
       * clears the boolean filter and adds only a non-empty value, so "no selection" leaves the
       * selection empty.
       */
      private fun onRadioChecked(
        booleanFilter: BooleanFilter,
        holder: BooleanFilterViewHolder,
        context: Context,
        themeColors: ThemeColors,
        radioGroup: RadioGroup,
        i: Int,
      ) {
        FilterHelper.saveFilterValue(
          booleanFilter,
          FilterHelper.selectedValueOf(i, holder.binding.radioGroup1),
          "",
          0,
          context,
        )
        holder.applyRadioColors(holder.binding, themeColors)
      }
    }
  }

  class SliderFilterViewHolder(private val binding: SliderFilterBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * leftPos and rightPos are the snapped thumb positions that snapToStep moves from. They are
     * reset from the filter on bind and at each touch start.
     */
    var leftPos = 0f
    var rightPos = 0f
    /**
     * Records which thumb moved last. Touch start sets it, and the key listener sets it through
     * sliderListener before each programmatic move.
     */
    var changedLeft = false
    /**
     * Range changes are saved only while this is true. It is set by focus gain or touch start, and
     * cleared on focus loss.
     */
    var seekingActive = false
    private val sliderListener: OnLeftChangedListener = object : OnLeftChangedListener {
      override fun onLeftChanged(onLeft: Boolean) {
        changedLeft = onLeft
      }
    }

    fun bind(sliderFilter: SliderFilter, themeColors: ThemeColors, context: Context, filterListener: FilterHost?, performanceTraceRepository: PerformanceTraceReporter) {
      FilterHelper.startTrace(performanceTraceRepository, sliderFilter.getDisplayType().name, sliderFilter.getId())
      binding.setFilter(sliderFilter)
      binding.setItem(themeColors)
      binding.rangeSeekBar.setProgressColor(themeColors.positiveButtonColor)
      // The filter id is stored as a tag, and range callbacks whose view tag differs from the
      // captured filter's id are ignored.
      binding.rangeSeekBar.setTag(sliderFilter.getId())

      // The range is set only when min is below max; otherwise the bar keeps whatever range it
      // already had.
      if (sliderFilter.min < sliderFilter.max) {
        binding.rangeSeekBar.setRange(sliderFilter.min, sliderFilter.max)
      }
      leftPos = sliderFilter.getLeftProgress()
      rightPos = sliderFilter.getRightProgress()
      binding.rangeSeekBar.setProgress(sliderFilter.getLeftProgress(), sliderFilter.getRightProgress())
      binding.rangeSeekBar.setSteps(sliderFilter.getSliderStepSize())
      updateRangeText(sliderFilter)
      // A click requests focus so that the focus listener below activates seeking and marks the
      // left thumb active.
      binding.rangeSeekBar.setOnClickListener(View.OnClickListener { v: View -> v.requestFocus() })

      // The thumb drawable id is also the state the key listener reads to decide which thumb arrow
      // keys move. Focus loss marks both thumbs inactive.
      fun onSeekBarFocusChanged(v: View, hasFocus: Boolean) {
        if (hasFocus) {
          seekingActive = true
          binding.rangeSeekBar.getLeftSeekBar().setThumbDrawableId(DrawableIds.thumb_active)
        } else {
          seekingActive = false
          binding.rangeSeekBar.getLeftSeekBar().setThumbDrawableId(DrawableIds.thumb_inactive)
          binding.rangeSeekBar.getRightSeekBar().setThumbDrawableId(DrawableIds.thumb_inactive)
        }
      }

      binding.rangeSeekBar.setOnFocusChangeListener { v: View, hasFocus: Boolean ->
        onSeekBarFocusChanged(v, hasFocus)
      }

      // The key step equals the range's slider step, or 0 when there is none, in which case arrow
      // keys do not move either thumb.
      val handler = RangeSeekBarKeyListener(
        binding.rangeSeekBar,
        sliderListener,
        sliderFilter.range?.sliderStepSize?.toFloat() ?: 0f
      )
      binding.rangeSeekBar.setOnKeyListener(handler)

      binding.rangeSeekBar.setOnRangeChangedListener(object : OnRangeChangedListener {
        // When a touch ends and an accessibility service is on, the value of the thumb that moved
        // last is announced.
        override fun onStopTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
          if (AccessibilityUtils.isAccessibilityServiceEnabled(context)) {
            if (changedLeft) {
              AccessibilityUtils.announce(context, formatLeftProgress(sliderFilter))
            } else {
              AccessibilityUtils.announce(context, formatRightProgress(sliderFilter))
            }
          }
        }

        override fun onRangeChanged(view: RangeSeekBar?, leftValue: Float, rightValue: Float, isFromUser: Boolean) {
          if (view != null) {
            // Forwards only changes for this filter while seeking is active, so setProgress calls
            // made during bind do not write back.
            if ((view.getTag() == sliderFilter.getId()) && seekingActive) {
              this@SliderFilterViewHolder.onRangeChanged(sliderFilter, leftValue, rightValue, filterListener, changedLeft)
            }
          }
        }

        override fun onStartTrackingTouch(view: RangeSeekBar?, isLeft: Boolean) {
          // Snapshots both positions from the filter so that snapping starts from the saved
          // values, not stale ones.
          leftPos = sliderFilter.getLeftProgress()
          rightPos = sliderFilter.getRightProgress()
          changedLeft = isLeft
          seekingActive = true
        }
      })

      if (filterListener != null) filterListener.setLoading(FilterHelper.isAnyValueSelected())
      FilterHelper.stopTrace(performanceTraceRepository)
    }

    fun onRangeChanged(sliderFilter: SliderFilter, leftValue: Float, rightValue: Float, filterListener: FilterHost?, isOnLeftChanged: Boolean) {
      val min = sliderFilter.min
      val max = sliderFilter.max
      val stepSize = sliderFilter.range?.sliderStepSize?.toDouble() ?: 0.0
      // Only the thumb that moved is snapped; the other side is re-read from the filter. For
      // example, with step 10 and leftPos 20, a left value of 26 is 6 away, which is at least half
      // a step, so left becomes 30.
      val left = if (isOnLeftChanged) snapToStep(
        leftValue,
        stepSize.toFloat(),
        true
      ) else sliderFilter.getValue()
      val right = if (!isOnLeftChanged) snapToStep(
        rightValue,
        stepSize.toFloat(),
        false
      ) else sliderFilter.getValue(false)

      // The filter is cleared and refilled with exactly two values: left, then right. A left at or
      // below min is stored as min and a right at or above max as max.
      sliderFilter.clear()
      val leftStr =
        if (left <= min) min.toString() else left.toString()
      val rightStr =
        if (right >= max) max.toString() else right.toString()

      sliderFilter.addValue(leftStr)
      sliderFilter.addValue(rightStr)
      if ((leftValue > min) || (rightValue < max)) {
        sliderFilter.selectValue(leftStr)
        sliderFilter.selectValue(rightStr)
      }

      sliderFilter.selectValue(leftStr)
      sliderFilter.selectValue(rightStr)

      // The host is told about the filter and the overall selection state before the range text is
      // redrawn.
      if (filterListener != null) filterListener.toggleFilter(sliderFilter)
      if (filterListener != null) filterListener.setLoading(FilterHelper.isAnyValueSelected())

      updateRangeText(sliderFilter)
    }

    private fun snapToStep(value: Float, stepSize: Float, isLeft: Boolean): Float {
      // A zero step returns the raw value, so the slider moves freely.
      if (stepSize == 0f) return value

      // Each call moves the stored position by at most one step toward the value, and only once
      // the value is at least half a step away. A jump of several steps in one callback still
      // advances one step.
      return if (isLeft) {
        if (abs(value - leftPos) >= stepSize / 2) {
          leftPos = if (value > leftPos) leftPos + stepSize
          else if (value < leftPos) leftPos - stepSize
          else leftPos
        }
        leftPos
      } else {
        if (abs(rightPos - value) >= stepSize / 2) {
          rightPos = if (value > rightPos) rightPos + stepSize
          else if (value < rightPos) rightPos - stepSize
          else rightPos
        }
        rightPos
      }
    }

    private fun updateRangeText(sliderFilter: SliderFilter) {
      // Uses the server locale with the filter's indicator pattern. An invalid pattern is logged
      // and replaced by DEFAULT_DECIMAL_FORMAT, for which 1234.5 gives "1,234.5" in a
      // comma-grouping locale.
      var df = NumberFormat.getNumberInstance(currentLocale)
      try {
        (df as DecimalFormat).applyPattern(sliderFilter.getIndicatorTextDecimalFormat())
      } catch (e: IllegalArgumentException) {
        df = DecimalFormat(DEFAULT_DECIMAL_FORMAT)
        Logger.forest.e(e)
      }
      // A non-empty currency code is applied to the formatter. Currency.getInstance throws
      // IllegalArgumentException for a code it does not recognise.
      if (sliderFilter.getFormat().getCurrencyCode().length > 0) {
        (df as DecimalFormat).setCurrency(
          Currency.getInstance(sliderFilter.getFormat().getCurrencyCode())
        )
      }
      val format = df as DecimalFormat
      val left = format.format(sliderFilter.getLeftProgress()) ?: sliderFilter.getLeftProgress()
        .toString()
      val right = format.format(sliderFilter.getRightProgress()) ?: sliderFilter.getRightProgress()
        .toString()
      // The result is shown as "left - right" using the filter's stored progress, not the raw
      // thumb values.
      binding.rangeText.setText("$left - $right")
    }

    /**
     * Uses the same formatter setup as updateRangeText, but returns only the left value for spoken
     * announcements.
     */
    private fun formatLeftProgress(sliderFilter: SliderFilter): String {
      var df = NumberFormat.getNumberInstance(currentLocale)
      try {
        (df as DecimalFormat).applyPattern(sliderFilter.getIndicatorTextDecimalFormat())
      } catch (e: IllegalArgumentException) {
        df = DecimalFormat(DEFAULT_DECIMAL_FORMAT)
        Logger.forest.e(e)
      }
      if (sliderFilter.getFormat().getCurrencyCode().length > 0) {
        (df as DecimalFormat).setCurrency(
          Currency.getInstance(sliderFilter.getFormat().getCurrencyCode())
        )
      }
      return (df as DecimalFormat).format(sliderFilter.getLeftProgress()) ?: sliderFilter.getLeftProgress()
        .toString()
    }

    /**
     * Uses the same formatter setup, but returns only the right value for spoken announcements.
     */
    private fun formatRightProgress(sliderFilter: SliderFilter): String {
      var df = NumberFormat.getNumberInstance(currentLocale)
      try {
        (df as DecimalFormat).applyPattern(sliderFilter.getIndicatorTextDecimalFormat())
      } catch (e: IllegalArgumentException) {
        df = DecimalFormat(DEFAULT_DECIMAL_FORMAT)
        Logger.forest.e(e)
      }
      if (sliderFilter.getFormat().getCurrencyCode().length > 0) {
        (df as DecimalFormat).setCurrency(
          Currency.getInstance(sliderFilter.getFormat().getCurrencyCode())
        )
      }
      return (df as DecimalFormat).format(sliderFilter.getRightProgress()) ?: sliderFilter.getRightProgress()
        .toString()
    }
  }

  /**
   * The active thumb is the one whose drawable id is thumb_active. Focus changes and this listener
   * move that marker between the two seek bars.
   */
  private class RangeSeekBarKeyListener(private val rangeSeekBar: RangeSeekBar, private val sliderListener: OnLeftChangedListener, private val stepSize: Float) : View.OnKeyListener {
    private val leftSeekBar: SeekBar = rangeSeekBar.getLeftSeekBar()
    private val rightSeekBar: SeekBar = rangeSeekBar.getRightSeekBar()

    override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
      val action = event.getAction()
      when (keyCode) {
        // On press of code 19, a right-active bar switches the marker to the left thumb. Otherwise
        // focus is cleared, and the focus listener then deactivates both thumbs. The key is always
        // consumed.
        19 -> {
          if (action == KeyEvent.ACTION_DOWN) {
            if (rightSeekBar.getThumbDrawableId() == DrawableIds.thumb_active) {
              leftSeekBar.setThumbDrawableId(DrawableIds.thumb_active)
              rightSeekBar.setThumbDrawableId(DrawableIds.thumb_inactive)

              //update view
              rangeSeekBar.invalidate()
              rangeSeekBar.invalidate()
            } else {
              rangeSeekBar.clearFocus()
            }
          }
          return true
        }

        // Code 20 leaves the when and reaches the block after it, which switches left to right or
        // clears focus like code 61.
        20 -> {}
        KeyEvent.KEYCODE_DPAD_LEFT -> {
          if (action == KeyEvent.ACTION_DOWN) {
            // If the left thumb is active it moves down by one step; otherwise the right thumb
            // moves. The move is skipped if it would go below the bar's minimum.
            if (leftSeekBar.getThumbDrawableId() == DrawableIds.thumb_active) {
              // moving left thumb
              val newLeftValue = leftSeekBar.getProgress() - stepSize

              if (rangeSeekBar.getMinProgress() <= newLeftValue) {
                // The moved side is reported before setProgress, so onRangeChanged snaps the
                // correct thumb. The change is saved only while seekingActive is true.
                sliderListener.onLeftChanged(true)
                rangeSeekBar.setProgress(newLeftValue, rightSeekBar.getProgress())
              }
            } else {
              // moving right thumb
              val newRightValue = rightSeekBar.getProgress() - stepSize

              if (rangeSeekBar.getMinProgress() <= newRightValue) {
                sliderListener.onLeftChanged(false)
                rangeSeekBar.setProgress(leftSeekBar.getProgress(), newRightValue)
              }
            }
          }
          return true
        }

        KeyEvent.KEYCODE_DPAD_RIGHT -> {
          if (action == KeyEvent.ACTION_DOWN) {
            if (leftSeekBar.getThumbDrawableId() == DrawableIds.thumb_active) {
              // moving left thumb
              val newLeftValue = leftSeekBar.getProgress() + stepSize

              // This mirrors the left key: the active thumb moves up by one step unless that would
              // pass the bar's maximum.
              if (rangeSeekBar.getMaxProgress() >= newLeftValue) {
                sliderListener.onLeftChanged(true)
                rangeSeekBar.setProgress(newLeftValue, rightSeekBar.getProgress())
              }
            } else {
              // moving right thumb
              val newRightValue = rightSeekBar.getProgress() + stepSize

              if (rangeSeekBar.getMaxProgress() >= newRightValue) {
                sliderListener.onLeftChanged(false)
                rangeSeekBar.setProgress(leftSeekBar.getProgress(), newRightValue)
              }
            }
          }
          return true
        }

        // On press of code 61, a left-active bar passes the marker to the right thumb. From the
        // right thumb it clears focus, so the key moves between thumbs and then out of the bar.
        61 -> {
          if (action == KeyEvent.ACTION_DOWN) {
            if (leftSeekBar.getThumbDrawableId() == DrawableIds.thumb_active) {
              leftSeekBar.setThumbDrawableId(DrawableIds.thumb_inactive)
              rightSeekBar.setThumbDrawableId(DrawableIds.thumb_active)

              //update view
              rangeSeekBar.invalidate()
              rangeSeekBar.invalidate()
            } else {
              rangeSeekBar.clearFocus()
            }
          }
          return true
        }

        else -> return false
      }

      if (action == KeyEvent.ACTION_DOWN) {
        if (leftSeekBar.getThumbDrawableId() == DrawableIds.thumb_active) {
          leftSeekBar.setThumbDrawableId(DrawableIds.thumb_inactive)
          rightSeekBar.setThumbDrawableId(DrawableIds.thumb_active)

          //update view
          rangeSeekBar.invalidate()
          rangeSeekBar.invalidate()
        } else {
          rangeSeekBar.clearFocus()
        }
      }
      return true
    }
  }

  class CellFilterViewHolder(private val binding: FiltersBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * The fallback row for filters of no known type. The cast throws for a CellFilter that is not
     * a FiltersModel. This row does not report selection state to the host.
     */
    fun bind(filtersModel: CellFilter, listener: CellFilterListener<CellFilter>?, themeColors: ThemeColors, performanceTraceRepository: PerformanceTraceReporter) {
      FilterHelper.startTrace(
        performanceTraceRepository,
        "UNKNOWN",
        filtersModel.getId(),
      )
      binding.setFilters(filtersModel as FiltersModel)
      binding.setItem(themeColors)
      binding.setSearchText("--none")
      binding.getRoot().setOnClickListener(View.OnClickListener { v ->
        if (listener != null) {
          listener.onFilterSelected(filtersModel)
        }
      })
      FilterHelper.stopTrace(performanceTraceRepository)
    }
  }

  companion object FilterHelper {
    /**
     * Used whenever a filter's own number pattern is rejected by DecimalFormat.
     */
    private const val DEFAULT_DECIMAL_FORMAT = "#,##0.#"
    /**
     * The nine view type constants are distinct. TYPE_BASE is the type for any filter viewTypeOf
     * does not match, and it selects the generic holder.
     */
    const val TYPE_BASE: Int = 8
    const val TYPE_TEXT: Int = 0
    const val TYPE_DATE: Int = 1
    const val TYPE_SLIDER: Int = 2
    const val TYPE_BOX: Int = 3
    const val TYPE_LIST: Int = 4
    const val TYPE_DURATION: Int = 5
    const val TYPE_BOOLEAN: Int = 6
    const val TYPE_SORTING: Int = 7

    // Shared by all adapter instances; replaced by setItems().
    private val cellFilters = ArrayList<CellFilter>()

    // Set by the most recently created adapter; used for locale and duration labels.
    private var serverPropertiesRepo: ServerPropertiesStore? = null

    /**
     * Scans the shared list. Every matched filter type counts if any selected pair has a non-empty
     * first value, while unmatched TYPE_BASE filters never count. For example, a single boolean
     * filter set to "true" makes this true.
     */
    private fun isAnyValueSelected(): Boolean {
      for (filter in cellFilters) {
        when (viewTypeOf(filter)) {
          TYPE_TEXT, TYPE_BOX, TYPE_BOOLEAN, TYPE_DATE, TYPE_DURATION, TYPE_SLIDER, TYPE_LIST, TYPE_SORTING -> for (value in filter.getSelectedValues()) {
            val selectedValue = value?.first
            if (selectedValue != null && selectedValue.isNotEmpty()) {
              return true
            }
          }
        }
      }
      return false
    }

    private fun formatDecimalValue(inputValue: String, filtersModel: FiltersModel): String {
      // Empty input or an empty format pattern returns the input unchanged.
      if (inputValue.isEmpty() || filtersModel.getFormat().getFormatString()
          .isEmpty()
      ) {
        return inputValue
      }

      var number: Number?
      try {
        // The parse uses the default-locale parser, which reads the longest leading number, so
        // "12abc" parses to 12. A ParseException is logged and the input is returned unchanged.
        number = NumberFormat.getNumberInstance().parse(inputValue)
      } catch (e: ParseException) {
        Logger.forest.e(e)
        return inputValue
      }

      // The DecimalFormat currency sign is removed from the pattern, since the currency labels
      // show the symbol separately. For example, a currency-prefixed "#,##0.00" pattern formats
      // 1234.5 as "1,234.50".
      val formatStringWithoutCurrencySymbol =
        filtersModel.getFormat().getFormatString().replace("\u00a4", "")
      var decimalFormatter: NumberFormat = NumberFormat.getNumberInstance(currentLocale)
      try {
        (decimalFormatter as DecimalFormat).applyPattern(formatStringWithoutCurrencySymbol.trim())
      } catch (e: IllegalArgumentException) {
        decimalFormatter = DecimalFormat(DEFAULT_DECIMAL_FORMAT)
        Logger.forest.e(e)
      }

      // Format the number.
      var formattedValue: String? = null
      if (number != null) {
        formattedValue = (decimalFormatter as DecimalFormat).format(number)
      }

      // Use the formatted value if it's not null.
      return formattedValue ?: inputValue
    }

    private val currentLocale: Locale
      get() {
        // Server language and country are both required; if either is null or empty, the device
        // default locale is used.
        val properties = serverPropertiesRepo
        if (properties == null) {
          return Locale.getDefault()
        }
        val languageCode = properties.formattingLocaleLanguageCode ?: ""
        val countryCode = properties.formattingLocaleCountryCode ?: ""

        return if (languageCode.isNotEmpty() && countryCode.isNotEmpty()) {
          Locale(languageCode, countryCode)
        } else {
          Locale.getDefault()
        }
      }

    private fun viewTypeOf(filtersModel: CellFilter): Int {
      // The first match wins, in the order Box, Slider, Text, List, Date, Duration, Boolean,
      // Sorting. Anything else gets TYPE_BASE.
      return if (filtersModel is BoxFilter) TYPE_BOX else if (filtersModel is SliderFilter) TYPE_SLIDER else if (filtersModel is TextFilter) TYPE_TEXT else if (filtersModel is ListFilter) TYPE_LIST else if (filtersModel is DateFilter) TYPE_DATE else if (filtersModel is DurationFilter) TYPE_DURATION else if (filtersModel is BooleanFilter) TYPE_BOOLEAN else if (filtersModel is ItemSorting) TYPE_SORTING else TYPE_BASE
    }

    private fun startTrace(
      performanceTraceRepository: PerformanceTraceReporter?,
      filterType: String,
      filterId: String,
    ) {
      // Each bind calls this first, sending metadata keyed by the filter type label and id. A null
      // reporter sends nothing.
      performanceTraceRepository?.sendTraceMetadata(
        TraceMetadataFactory.bundleForFilterSelection(filterType, filterId)
      )
    }

    private fun stopTrace(performanceTraceRepository: PerformanceTraceReporter?) {
      // Ends the bracket started by startTrace with the fixed filter-item render trace.
      performanceTraceRepository?.sendPerformanceTrace(Trace2.RenderBackendFilterItemUITrace)
    }

    fun selectedValueOf(id: Int, radioGroup: RadioGroup): String {
      // Compares the id with the first three children of the group in order. An id that matches
      // none of them gives "", the same as "no selection".
      return if (radioGroup.getChildAt(0).getId() == id) {
        ""
      } else if (radioGroup.getChildAt(1).getId() == id) {
        "true"
      } else if (radioGroup.getChildAt(2).getId() == id) {
        "false"
      } else ""
    }

    private fun toFilterListener(context: Context): FilterHost? {
      // The same cast as the adapter's getFilterListener, available to the holders through the
      // companion.
      return context as? FilterHost
    }

    fun unformatValue(formattedValue: String, filtersModel: FiltersModel): String {
      // Return early if the value or the format pattern is empty.
      if (formattedValue.isEmpty() || filtersModel.getFormat().getFormatString()
          .isEmpty()
      ) {
        return formattedValue
      }

      // A value in parentheses such as (100) is a negative number; turn it into -100 before parsing.
      var negativeValueFormat = formattedValue
      if (formattedValue.startsWith("(")) {
        // Only a leading "(" triggers the rewrite, and every parenthesis in the text is then
        // replaced. For example, "(1,234.50)" becomes "-1,234.50".
        negativeValueFormat = formattedValue.replace("(", "-")
          .replace(")", "")
      }
      val formatStringWithoutCurrencySymbol =
        filtersModel.getFormat().getFormatString().replace("\u00a4", "")
      // Parses with the server locale and the filter pattern without the currency sign. An invalid
      // pattern falls back to DEFAULT_DECIMAL_FORMAT.
      var decimalFormatter: NumberFormat = NumberFormat.getNumberInstance(currentLocale)
      try {
        (decimalFormatter as DecimalFormat).applyPattern(formatStringWithoutCurrencySymbol.trim())
      } catch (e: IllegalArgumentException) {
        decimalFormatter = DecimalFormat(DEFAULT_DECIMAL_FORMAT)
        Logger.forest.e(e)
      }

      try {
        val number: Number? = (decimalFormatter as DecimalFormat).parse(
          negativeValueFormat
        )
        if (number != null) {
          // DecimalFormat.parse returns a Long when the value is whole, so "1,234.00" becomes
          // "1234", while "-1,234.50" becomes "-1234.5". A failed parse returns the original text.
          return number.toString()
        }
      } catch (e: ParseException) {
        Logger.forest.e(e)
      }

      return formattedValue
    }

    fun saveFilterValue(
      cellFilter: CellFilter,
      valueToSave: String,
      SecondvalueToSave: String,
      position: Int,
      context: Context,
    ) {
      // For position 0, any selected item at index 0 is removed and valueToSave is selected at
      // index 0. Position 1 saves SecondvalueToSave as the upper bound.
      if (cellFilter is BoxFilter) {
        val boxFilter = cellFilter
        if (position == 0) {
          if (cellFilter.getSelectedValues().size > 0) {
            boxFilter.removeSelectedItem(0)
          }
          boxFilter.addValue(valueToSave)
          boxFilter.selectValueAtPosition(valueToSave, 0)
        }

        // With nothing selected yet, valueToSave is first stored at index 0 so that the upper
        // bound lands second. With one value present it is appended, and with two or more the item
        // at index 1 is replaced.
        if (position == 1) {
          if (cellFilter.getSelectedValues().size == 0) {
            boxFilter.addValue(valueToSave)
            boxFilter.selectValueAtPosition(valueToSave, 0)
          } else if (cellFilter.getSelectedValues().size > 1) {
            boxFilter.removeSelectedItem(1)
          }
          boxFilter.addValue(SecondvalueToSave)
          boxFilter.selectValue(SecondvalueToSave)
        }

        val filterListener = toFilterListener(context)
        filterListener?.toggleFilter(boxFilter)
      } else if (cellFilter is TextFilter) {
        // Text filters keep exactly one selected value, the latest text.
        val textFilter = cellFilter
        cellFilter.clear()
        textFilter.addValue(valueToSave)
        textFilter.selectValue(valueToSave)
        val filterListener = toFilterListener(context)
        filterListener?.toggleFilter(textFilter)
      } else if (cellFilter is BooleanFilter) {
        val booleanFilter = cellFilter
        booleanFilter.clear()
        // Boolean filters are cleared first, and an empty value leaves them with no selection.
        if (valueToSave != "") {
          booleanFilter.addValue(valueToSave)
          booleanFilter.selectValue(valueToSave)
        }
        val filterListener = toFilterListener(context)
        filterListener?.toggleFilter(booleanFilter)
      }
      // Runs for every filter type, including ones none of the branches above changed, so the host
      // always gets a fresh selection state.
      val filterListener = toFilterListener(context)
      if (filterListener != null) filterListener.setLoading(isAnyValueSelected())
    }

    fun createTextWatcher(context: Context, cellFilter: CellFilter, position: Int, themeColors: ThemeColors): TextWatcher {
      // Each call returns a new watcher instance bound to the given filter, position and colours.
      return CellFilterTextWatcher(context, cellFilter, position, themeColors)
    }
  }
}
