/*
 * Shows each value of a multi-entry parameter as a swipeable row, and each row renders that
 * value's entries in a nested list through a MultiEntryParamAdapter. Every holder gets the
 * caller's listener and the one SwipeLayoutManager the adapter owns. Each bind sends the wrapper's
 * grouped or string value into the nested adapter and wires both row buttons to report the wrapper
 * as chosen. Theme colours reach every row and every nested adapter through the same LiveData.
 */
package com.zennetec.mobilesky.ui.params

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zennetec.sdk.rest.models.application.report.params.values.GroupedParamValue
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValueWrapper
import com.zennetec.sdk.rest.models.application.report.params.values.StringParamValue
import app.databinding.MultiEntryItemBinding
import app.res.ResourceIdsMain
import app.ui.components.SwipeLayoutManager
import app.model.ThemeColors

class MultiEntryReviewAdapter(
    private val param: Param?,
    private val lifecycleOwner: LifecycleOwner,
    private val multiEntryParamValueListener: MultiEntryParamValueListener,
    private val themeColorsLiveData: LiveData<ThemeColors>
) : ListAdapter<ParamValueWrapper, MultiEntryReviewAdapter.ReviewViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: ReviewViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReviewViewHolder {
        return ReviewViewHolder(
            param,
            lifecycleOwner,
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                ResourceIdsMain.multi_entry_item,
                parent,
                false
            ),
            multiEntryParamValueListener,
            swipeLayoutCloser
        )
    }

    /**
     * Inner so that it can read the adapter's themeColorsLiveData; everything else arrives through
     * its own constructor.
     */
    inner class ReviewViewHolder(
        private val param: Param?,
        private val lifecycleOwner: LifecycleOwner,
        private val binding: MultiEntryItemBinding,
        private val multiEntryParamValueListener: MultiEntryParamValueListener,

        private val swipeLayoutCloser: SwipeLayoutManager
    ) : RecyclerView.ViewHolder(binding.root) {

        private val reviewAdapter: MultiEntryParamAdapter

        /**
         * Each holder builds its nested adapter once, so rebinding the holder to another wrapper
         * only swaps the data in the existing adapter.
         */
        init {
            binding.themeColors = themeColorsLiveData
            binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
            // The cast only widens the type argument to nullable; erasure makes it the same
            // object.
            reviewAdapter = MultiEntryParamAdapter(themeColorsLiveData as LiveData<ThemeColors?>).apply {
                setListener(this@ReviewViewHolder.multiEntryParamValueListener)
            }
            binding.recyclerView.adapter = reviewAdapter
        }

        fun bind(paramValueWrapper: ParamValueWrapper) {
            // Reads the adapter back from the RecyclerView, which is the reviewAdapter installed
            // in init.
            binding.recyclerView.adapter.let { it as MultiEntryParamAdapter }.let { adapter ->
                adapter.setSelectedId(paramValueWrapper.id)

                // Values of any other type submit no data here; only the selected id changes.
                if (paramValueWrapper.paramValue is GroupedParamValue) {
                    val groupedParam = paramValueWrapper.paramValue as GroupedParamValue
                    adapter.submitGroupedValues(param, groupedParam)
                } else if (paramValueWrapper.paramValue is StringParamValue) {
                    adapter.submitStringValue(param, paramValueWrapper.paramValue as StringParamValue)
                }
            }

            // The primary and the secondary button both report the same wrapper through
            // onParamValueChosen.
            binding.primaryButton.setOnClickListener {
                multiEntryParamValueListener.onParamValueChosen(paramValueWrapper)
            }

            binding.swipeLayout.addSwipeListener(SwipeLayoutManager.SwipeListenerAdapter(this.swipeLayoutCloser))

            binding.secondaryButton.setOnClickListener {
                multiEntryParamValueListener.onParamValueChosen(paramValueWrapper)
            }
        }
    }

    companion object {
        /**
         * Both checks use equals, so a wrapper whose contents change counts as a different item:
         * DiffUtil removes the old row and inserts a new one instead of rebinding it in place.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<ParamValueWrapper>() {
            override fun areItemsTheSame(
                oldItem: ParamValueWrapper,
                newItem: ParamValueWrapper
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: ParamValueWrapper,
                newItem: ParamValueWrapper
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * One instance is handed to every holder's swipe listener. The initializer runs when the
     * adapter is constructed, so the field is set before onCreateViewHolder reads it.
     */
    private val swipeLayoutCloser: SwipeLayoutManager = SwipeLayoutManager()
}
