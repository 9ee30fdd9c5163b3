/*
 * Inflates three view-binding types from a context and toggles a progress view on a
 * BaseMapScreenBinding; the class holds no state, so its methods can be called in any order.
 */
package app.indoormap.reservation

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.databinding.BaseMapScreenBinding
import app.databinding.EmptyBinding
import databinding.CustomMapBinding
import app.databinding.ThemeColorsBinding

class LayoutBinder {
    fun inflateMapBinding(context: Context): ThemeColorsBinding {
        return ThemeColorsBinding.inflate(LayoutInflater.from(context))
    }

    fun inflateListBinding(context: Context): EmptyBinding {
        return EmptyBinding.inflate(LayoutInflater.from(context))
    }

    fun inflateSheetBinding(context: Context): CustomMapBinding {
        return CustomMapBinding.inflate(LayoutInflater.from(context))
    }

    /**
     * GONE rather than INVISIBLE, so a hidden progress view takes no layout space.
     */
    fun setProgressVisible(binding: BaseMapScreenBinding, value: Boolean) {
        binding.progressView.visibility = if (value) View.VISIBLE else View.GONE
    }
}
