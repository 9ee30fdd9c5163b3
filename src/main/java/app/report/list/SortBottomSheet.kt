/*
 * Shows the sort options as a bottom sheet dialog and passes the chosen SortType to a listener
 * found on the parent fragment or on the host. Dependencies are injected in onAttach, where the
 * listener is also resolved. onCreateDialog then builds the sheet with a SortAdapter whose
 * callback forwards the choice and closes the sheet. The listener receives onDismissed(false) when
 * the dialog is built and onDismissed(true) when it closes.
 */
package app.report.list

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData

import app.databinding.SortBottomSheetBinding
import app.dialog.BaseBottomSheetDialogFragment
import app.favorites.FavoritesViewModel
import app.model.ThemeColors
import app.res.ResourceIdsMain

import com.google.android.material.bottomsheet.BottomSheetDialog

import dagger.android.support.AndroidSupportInjection

import javax.inject.Inject

class SortBottomSheet : BaseBottomSheetDialogFragment() {

    companion object {
        val TAG: String = SortBottomSheet::class.java.simpleName

        fun newInstance(): SortBottomSheet {
            return SortBottomSheet()
        }
    }

    @Inject
    lateinit var themeColors: ThemeColors
    @Inject
    lateinit var isDark: LiveData<Boolean>

    private var listener: SortListener? = null

    interface SortListener {
        fun onSortSelected(sortType: FavoritesViewModel.SortType)
        fun onDismissed(isDismissed: Boolean)
    }

    /**
     * Wraps the outer listener: a tap forwards the sort type and then dismisses the sheet, which
     * in turn triggers onDismiss. The adapter never calls onDismissed, so that override is left
     * empty.
     */
    private fun createAdapter(): SortAdapter {
        return SortAdapter(
            this.themeColors,
            this.isDark
        ).also {
            it.setSortListener(object : SortListener {
                override fun onSortSelected(sortType: FavoritesViewModel.SortType) {
                    listener?.onSortSelected(sortType)
                    dismiss()
                }

                override fun onDismissed(isDismissed: Boolean) {
                }
            })
        }
    }

    override fun onAttach(ctx: Context) {
        // Injection runs before super.onAttach so the injected fields are set before any later
        // lifecycle step reads them.
        AndroidSupportInjection.inject(this)
        super.onAttach(ctx)
        val parent: Fragment? = this.parentFragment
        // A parent fragment that implements SortListener wins over the host context; if neither
        // implements it, attaching fails with a RuntimeException.
        listener = when {
            parent is SortListener -> parent
            ctx is SortListener -> ctx
            else -> throw RuntimeException(SortListener::class.java.simpleName + " not found!")
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without a context, the base class dialog is returned instead, and it has no sort list.
        context?.let { context ->
            val dialog = BottomSheetDialog(context)
            super.applyBackgroundColor(dialog, themeColors, isDark.value)

            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(context),
                ResourceIdsMain.sortBottomSheet,
                null,
                false
            ) as SortBottomSheetBinding

            binding.sortTypeList.apply {
                // createAdapter sets the adapter's listener before the adapter is assigned here,
                // so the rows created afterwards capture it.
                adapter = createAdapter()
            }

            dialog.setContentView(binding.root)

            setupShowListener(dialog)

            listener?.onDismissed(false)
            return dialog
        }

        return super.onCreateDialog(savedInstanceState)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onDismissed(true)
    }
}
