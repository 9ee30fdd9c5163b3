/*
 * Turns a single string param value, or the string members of a grouped value, into labelled
 * editable rows, and reports each user edit to a listener. submitStringValue and
 * submitGroupedValues build StringParamValueItem lists and hand them to submitList. Each item is
 * tagged with the selectedId current at that moment, so setSelectedId must be called before
 * submitting. ValueViewHolder fills its row from an item and forwards text changes for the item it
 * is currently bound to. setListener must be called before the first edit, because the lateinit
 * listener throws if it is read before it is set.
 */
package com.zennetec.mobilesky.ui.params

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SearchBinding
import app.model.ThemeColors
import app.di.LayoutIds
import app.di.StringIds
import com.zennetec.sdk.rest.models.application.report.params.values.GroupedParamValue
import com.zennetec.sdk.rest.models.application.report.params.values.StringParamValue

/**
 * Shows the string values of multi-entry and grouped field types.
 */
class MultiEntryParamAdapter(private val themeColorsLiveData: LiveData<ThemeColors?>) :
  ListAdapter<StringParamValueItem, MultiEntryParamAdapter.ValueViewHolder>(DIFF_CALLBACK) {

  /**
   * Read on every text change, so an edit that arrives before setListener throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var multiEntryParamValueListener: MultiEntryParamValueListener
  /**
   * Stays -1 until setSelectedId is called; it is copied into items at submit time, so later
   * changes leave items already submitted unchanged.
   */
  private var selectedId: Int = -1

  /**
   * Keeps one watcher instance for its whole life, so bind can detach and reattach that same
   * instance on each reuse.
   */
  inner class ValueViewHolder(private val binding: SearchBinding) : RecyclerView.ViewHolder(binding.root) {
    /**
     * Replaced on every bind; the watcher reads it, so edits are reported against whichever item
     * is bound now.
     */
    lateinit var stringParamValueItem: StringParamValueItem
    private val textWatcher = ValueTextWatcher()

    fun bind(stringParamValueItem: StringParamValueItem) {
      this.stringParamValueItem = stringParamValueItem
      binding.setItemLiveData(themeColorsLiveData)
      // Detaching before setText keeps the text set by the code (value or placeholder) from being
      // reported as a user edit on every bind.
      binding.searchInput.removeTextChangedListener(textWatcher)
      binding.titleView.text = stringParamValueItem.label
      // An empty value puts the placeholder string into the field as real text: "" shows the
      // placeholder, while "abc" shows "abc".
      binding.searchInput.setText(
          stringParamValueItem.stringParamValue.value.takeIf { it.isNotEmpty() } ?: itemView.resources.getString(StringIds.param_value_placeholder))
      // Colors change only once theme colors are loaded; until then a recycled row keeps the text
      // color from its previous bind.
      themeColorsLiveData.value?.let {
        // Real values get the title color and placeholder text gets the hint color, matching the
        // choice made for the text above.
        val textColor = if (stringParamValueItem.stringParamValue.value.isNotEmpty()) {
          it.titleTextColor
        } else {
          it.hintTextColor
        }
        if (textColor != null) {
          binding.searchInput.setTextColor(textColor)
        }
      }
      // Reattached last, so only edits made after binding reach the listener.
      binding.searchInput.addTextChangedListener(textWatcher)
    }


    inner class ValueTextWatcher : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
      override fun afterTextChanged(s: Editable) {
        // Sends the whole current text, not the changed part, together with the bound item; the
        // item itself is not modified here.
        multiEntryParamValueListener.onStringParamValueUpdated(stringParamValueItem, s.toString())
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MultiEntryParamAdapter.ValueViewHolder {
    return ValueViewHolder(
        DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            LayoutIds.search,
            parent,
            false))
  }

  override fun onBindViewHolder(holder: MultiEntryParamAdapter.ValueViewHolder, position: Int) {
    holder.bind(getItem(position))
  }

  fun setListener(listener: MultiEntryParamValueListener) {
    multiEntryParamValueListener = listener
  }

  fun setSelectedId(id: Int) {
    selectedId = id
  }

  /**
   * Only StringParamValue entries become rows; other entry kinds are skipped. For example, two
   * string entries plus one other entry give two rows, each labelled by the grouped field with the
   * same id, or "" when no field matches.
   */
  fun submitGroupedValues(param: Param?, groupedParamValue: GroupedParamValue) {
    val values: List<StringParamValueItem> = mutableListOf<StringParamValueItem>().apply {
      groupedParamValue.value.forEach { groupedValue ->
        if (groupedValue is StringParamValue) {
          val strVal = groupedValue
          val label = param?.paramField?.groupedFields?.find { it.id == strVal.id }?.visualization?.title.orEmpty()
          add(
              StringParamValueItem(
                  paramValueWrapperId = selectedId,
                  label,
                  strVal))
        }
      }
    }
    // Replaces the whole list; ListAdapter diffs it against the previous list using DIFF_CALLBACK.
    submitList(values)
  }

  fun submitStringValue(param: Param?, stringParamValue: StringParamValue) {
    // A matching grouped field decides the label; only without one the param's own title is used
    val label = param?.let { param ->
      val groupedField = param.paramField?.groupedFields?.find { field -> field.id == stringParamValue.id }
      // An id that matches a grouped field takes that field's title; otherwise the param's own
      // title is used, and a null param gives "".
      if (groupedField != null) groupedField.visualization else param.paramField?.visualization
    }?.title.orEmpty()

    val value = StringParamValueItem(
        paramValueWrapperId = selectedId,
        label,
        stringParamValue)
    // Always a single row, which replaces any grouped rows shown before.
    submitList(listOf(value))
  }

  companion object {
    /**
     * Both checks use data class equality, so an item whose value changed counts as a different
     * item and is removed and inserted rather than updated in place.
     */
    private val DIFF_CALLBACK: DiffUtil.ItemCallback<StringParamValueItem> =
      object : DiffUtil.ItemCallback<StringParamValueItem>() {
        override fun areItemsTheSame(oldItem: StringParamValueItem, newItem: StringParamValueItem): Boolean {
          return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: StringParamValueItem, newItem: StringParamValueItem): Boolean {
          return oldItem == newItem
        }
      }
  }
}
