/*
 * Shows report filter categories as toggle buttons in a RecyclerView and reports taps to the
 * hosting FilterHost. The category list lives in the companion object, so every adapter instance
 * and view holder reads and replaces the same list. updateCategories refills it, sorts it by
 * ordinal and dispatches DiffUtil changes. Each view holder colors its button from the ThemeColors
 * supplied at bind time.
 */
package app.filter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ButtonItemBinding
import app.model.ThemeColors
import app.res.ResourceIds2
import app.res.ResourceIdsMain
import com.zennetec.sdk.rest.models.application.report.documents.filters.Category
import diff.ParamDiffCallback
import javax.inject.Provider

class CategoryAdapter
/**
 * @param themeColors colors to be applied on views at runtime
 */
constructor(private val themeColors: Provider<ThemeColors>, context: Context?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    // Nullable; while it is null, onBindViewHolder returns without binding the holder.
    private var context: Context? = context

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: ButtonItemBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            ResourceIdsMain.button_item, parent, false
        )
        return CategoryViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val ctx = context?: return
        val category = categories[position]
        // Theme colors come from the provider on every bind, not once per adapter.
        val themeColors = this.themeColors.get()
        (holder as CategoryViewHolder).bind(ctx, category, themeColors)
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    // Returns the shared mutable list itself, so later updates show through the returned
    // reference.
    fun getCategoryItems(): List<Category> {
        return categories
    }

    /**
     * function to update list of categories via DiffUtil class
     */
    fun updateCategories(items: List<Category>) {
        // This is the same list object, not a copy, so the diff has to be calculated before
        // clear() replaces its contents.
        val oldCategories = categories
        val diffResult = DiffUtil.calculateDiff(ParamDiffCallback(oldCategories, items))
        categories.clear()
        categories.addAll(items)
        categories.sortWith { a: Category, b: Category -> compareCategories(a, b) }
        diffResult.dispatchUpdatesTo(this)
    }

    class CategoryViewHolder(private val binding: ButtonItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * With a single category the button always uses the selected color, and onItemClick
         * ignores taps on it; with more categories the color follows the selection state.
         */
        fun bind(
            context: Context,
            category: Category,
            themeColors: ThemeColors
        ) {
            binding.item = themeColors
            binding.button.text = category.title
            binding.button.isSelected = category.isSelected
            if (categories.size == 1) {
                binding.button.setTextColor(themeColors.selectedColor)
            } else {
                if (category.isSelected) {
                    binding.button.setTextColor(themeColors.selectedColor)
                } else {
                    binding.button.setTextColor(themeColors.titleTextColor)
                }
            }
            binding.button.setOnClickListener { v -> onItemClick(category, context, v) }
        }

        /**
         * Toggles the category unless it is the one whose id matches the "all" string resource and
         * is already selected, so that one cannot be turned off by tapping it. The listener is
         * told only when a toggle happens and the context is a FilterHost.
         */
        private fun onItemClick(category: Category, context: Context, v: View) {
            if (categories.size > 1) {
                if ((category.id != context.resources.getString(
                        ResourceIds2.all
                    )
                            )
                    || !category.isSelected
                ) {
                    category.isSelected = !category.isSelected
                    v.isSelected = category.isSelected
                    val listener = asListener(context)
                    listener?.onCategorySelected(category)
                }
            }

        }
    }

    companion object Companion {
        /**
         * Shared by all adapters and holders; holders read its size to decide coloring and click
         * handling.
         */
        private val categories: MutableList<Category> = ArrayList()

        /**
         * Sorts by ordinal in ascending order; for example, ordinals 3, 1, 2 become 1, 2, 3.
         */
        private fun compareCategories(o1: Category, o2: Category): Int {
            return o1.getOrdinal()
                .compareTo(o2.getOrdinal())
        }

        /**
         * Null when the context does not implement FilterHost; clicks then change the selection
         * without notifying anyone.
         */
        fun asListener(context: Context): FilterHost? {
            val listener: FilterHost? = context as? FilterHost
            return listener
        }
    }
}
