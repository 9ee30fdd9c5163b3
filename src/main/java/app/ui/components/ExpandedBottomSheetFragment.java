/*
 * Keeps this bottom sheet pinned in one state. Each onResume looks up the sheet's behavior from
 * the dialog window, turns off hiding and sets state 3. A registered callback then resets state 3
 * whenever the state changes to 1.
 */
package app.ui.components;

import android.app.Dialog;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import safeargs.SafeArgsBottomSheet;

public class ExpandedBottomSheetFragment extends SafeArgsBottomSheet {

	@Override
	public void onResume() {
		super.onResume();
		if (getDialog() != null) {
			BottomSheetBehavior behavior = setupBottomSheet(getDialog());
			behavior.setHideable(false);
			behavior.setState(3);
		}
	}

	private BottomSheetBehavior setupBottomSheet(final Dialog dialog) {
		// Assumes the dialog window contains the Material design_bottom_sheet view; a new callback
		// is added each time this runs, which happens on every resume.
		BottomSheetBehavior behavior = BottomSheetBehavior.from(dialog.getWindow().getDecorView().findViewById(com.google.android.material.R.id.design_bottom_sheet));
		behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
			@Override
			public void onStateChanged(View view, int i) {
				// Force the sheet back to state 3 whenever a drag starts
				if(i == 1){
					behavior.setState(3);
				}
			}

			@Override
			public void onSlide(View view, float v) {}
		});
		return behavior;
	}
}
