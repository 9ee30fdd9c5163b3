/*
 * Shows citations in a bottom sheet hosted by the fragment's bottomSheetFrame view. It attaches a
 * one-shot state callback to that frame's BottomSheetBehavior, then uses the child fragment
 * manager to replace the frame's content with a CitationsBottomSheetFragment built from Moshi and
 * the citations.
 */
package com.zennetec.nowchat.ui.controls.inline.outputCard

import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.zennetec.nowchat.R.id as ViewIds
import com.zennetec.nowchat.di.FragmentScope
import com.squareup.moshi.Moshi
import javax.inject.Inject

@FragmentScope
class BottomSheetLauncher @Inject constructor(
    private val moshi: Moshi,
    private val fragment: Fragment
) {
    fun showCitationsBottomSheet(citations: List<DefaultCard.Citation>) {
        // If the fragment has no view yet, or its layout has no such frame, nothing is shown and
        // no callback is added.
        val bottomSheetFrame = fragment.view?.findViewById<View>(ViewIds.bottomSheetFrame) ?: return
        val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetFrame)

        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Detach this callback once the sheet has been hidden
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    bottomSheetBehavior.removeBottomSheetCallback(this)
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {}
        })

        fragment.childFragmentManager
            .beginTransaction()
            .replace(
                ViewIds.bottomSheetFrame,
                CitationsBottomSheetFragment.build(moshi, citations)
            )
            .commit()
    }
}
