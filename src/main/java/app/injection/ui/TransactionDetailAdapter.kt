/*
 * Lays out one transaction's timing as a fixed number of sections. Each section is a legend
 * followed by key/value rows that the formatter builds. Whether the transaction is a web one
 * decides both the section count, two or three, and which binder fills each position. Rows are
 * added by inflating bindings into the item's container. They are themed from the ThemeColors
 * value read at bind time, so later changes to that LiveData are not picked up.
 */
package app.injection.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageTitleBinding
import app.databinding.ItemHeaderBinding
import app.debugdrawer.TransactionDetailFormatter
import app.model.ThemeColors
import app.res.IdResources
import app.res.ResourceIdsMain
import app.res.StringResources
import com.zennetec.sdk.ApiVersion

/**
 * Shows the timing of a transaction in [RecyclerView] rows, each made of a legend and its
 * key/value pairs: network, server and details, or start time and details for web transactions.
 */
class TransactionDetailAdapter(
  private val transactionDetailWrapper: TransactionDetailFormatter,
  private val apiVersion: ApiVersion,
  private val themeColorsLiveData: LiveData<ThemeColors>
) : RecyclerView.Adapter<TransactionDetailAdapter.DetailViewHolder>() {
  override fun onBindViewHolder(holder: DetailViewHolder, position: Int) {
    // The !! expects the item layout to contain detail_container; if it is missing, binding
    // throws.
    val layout = holder.itemView.findViewById<LinearLayout>(IdResources.detail_container)!!

    if(transactionDetailWrapper.transactionDetail.isWebTransaction) bindAlternateRows(position, layout)
    else bindPrimaryRows(position, layout)

  }

  /**
   * For web transactions, position 0 is the start time with its color and position 1 is details
   * with no color. Any other position adds nothing.
   */
  private fun bindAlternateRows(position: Int, linearLayoutContainer: LinearLayout) {
    when(position) {
      0 -> {
        addLegend(linearLayoutContainer, StringResources.legend_start_time, themeColorsLiveData.value?.startTimeColor)
        addKeyValueRows(linearLayoutContainer, transactionDetailWrapper.buildStartTimeRows())
      }
      1 -> {
        addLegend(linearLayoutContainer, StringResources.legend_details, null)
        addKeyValueRows(linearLayoutContainer, transactionDetailWrapper.buildDetailRows())
      }
    }
  }

  /**
   * Position 0 is network, 1 is server and 2 is details; only network and server get a legend
   * color.
   */
  private fun bindPrimaryRows(position: Int, linearLayoutContainer: LinearLayout) {
    when (position) {
      0 -> {
        addLegend(linearLayoutContainer, StringResources.legend_network, themeColorsLiveData.value?.networkColor)
        addKeyValueRows(linearLayoutContainer, transactionDetailWrapper.buildNetworkRows())
      }
      1 -> {
        addLegend(linearLayoutContainer, StringResources.legend_server, themeColorsLiveData.value?.serverColor)
        addKeyValueRows(linearLayoutContainer, transactionDetailWrapper.buildServerRows())
      }
      2 -> {
        addLegend(linearLayoutContainer, StringResources.legend_details, null)
        addKeyValueRows(linearLayoutContainer, transactionDetailWrapper.buildDetailRows())
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DetailViewHolder {
    val view = LayoutInflater.from(parent.context).inflate(ResourceIdsMain.item_transaction_detail, parent, false)
    return DetailViewHolder(view)
  }

  /**
   * Must match the positions the two binders handle: 2 for web transactions and 3 otherwise.
   */
  override fun getItemCount(): Int {
    return if(transactionDetailWrapper.transactionDetail.isWebTransaction) 2 else 3
  }


  /**
   * Add each key/value pair into the parent [container].
   */
  private fun addKeyValueRows(
    container: LinearLayout,
    keyValList: List<Pair<String, String>>?
  ) {
    // A null list adds no rows; each pair becomes one row with the key as title and the value as
    // subtitle.
    keyValList?.forEach { pair ->
      val rowBinding = DataBindingUtil.inflate<ItemHeaderBinding>(
        LayoutInflater.from(container.context),
        ResourceIdsMain.item_header,
        container,
        false
      )
      rowBinding.title = pair.first
      rowBinding.subtitle = pair.second
      // If the theme LiveData has no value yet, the row gets a null theme.
      rowBinding.item = themeColorsLiveData.value
      container.addView(rowBinding.root)
    }
  }

  /**
   * Add a title for a chunk of time in the transaction, with a colored circle when a
   * [legendColor] is given.
   */
  private fun addLegend(
    container: LinearLayout,
    @StringRes legendTextResId: Int,
    @ColorRes legendColor: Int?
  ) {
    val legendBinding = DataBindingUtil.inflate<ImageTitleBinding>(
      LayoutInflater.from(container.context),
      ResourceIdsMain.image_title,
      container,
      false
    )
    // The theme is read once, when the legend is built, and is not observed.
    legendBinding.theme = themeColorsLiveData.value
    legendBinding.title = container.context.getString(legendTextResId)

    // With no color, the icon is removed from the layout rather than left blank.
    if(legendColor == null) {
      legendBinding.iconView.visibility = View.GONE
    } else {
      legendBinding.iconRes = legendColor
    }
    container.addView(legendBinding.root)
  }

  class DetailViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
