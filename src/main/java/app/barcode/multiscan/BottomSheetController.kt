package app.barcode.multiscan

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ActivityBannerBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The multi-scan bottom sheet: puts the scan row and review lists on their recycler views and
 * reports each state change of the sheet.
 */
class BottomSheetController {

    /**
     * A null layout manager gives the scan list a vertical LinearLayoutManager; the review list
     * always gets its own.
     */
    fun setUp(
        binding: ActivityBannerBinding,
        scanLayoutManager: RecyclerView.LayoutManager?,
        scanAdapter: InputAdapter,
        reviewAdapter: InputGroupAdapter,
        bottomSheetStateCallback: (Any?) -> Unit
    ) {
        val context = binding.root.context
        binding.scanLayout.scanRecyclerView.layoutManager = scanLayoutManager ?: LinearLayoutManager(context)
        binding.scanLayout.scanRecyclerView.adapter = scanAdapter
        binding.scanLayout.reviewRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.scanLayout.reviewRecyclerView.adapter = reviewAdapter
        BottomSheetBehavior.from(binding.scanLayout.bottomSheet)
            .addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    bottomSheetStateCallback(newState)
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
    }

    /**
     * The form the parameter rows use: both lists share the page's view pool, and the callback
     * gets the sheet's new state.
     */
    fun setUp(
        binding: ActivityBannerBinding,
        sharedRecycledViewPool: RecyclerView.RecycledViewPool?,
        scanInputAdapter: InputAdapter,
        groupInputAdapter: InputGroupAdapter,
        onStateChanged: (Int) -> Unit
    ) {
        binding.scanLayout.scanRecyclerView.setRecycledViewPool(sharedRecycledViewPool)
        binding.scanLayout.reviewRecyclerView.setRecycledViewPool(sharedRecycledViewPool)
        setUp(binding, null as RecyclerView.LayoutManager?, scanInputAdapter, groupInputAdapter) { onStateChanged(it as Int) }
    }
}
