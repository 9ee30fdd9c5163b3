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
			// The behavior is looked up again and a new callback is added on each resume, so
			// callbacks pile up over repeated resumes.
			BottomSheetBehavior behavior = setupBottomSheet(getDialog());
			behavior.p0(false);
			behavior.x0(3);
		}
	}

	private BottomSheetBehavior setupBottomSheet(final Dialog dialog) {
		BottomSheetBehavior behavior = BottomSheetBehavior.M(dialog.getWindow().getDecorView().findViewById(c6.g.f));
		behavior.y(new BottomSheetBehavior.g() {
			@Override
			public void onStateChanged(View view, int i) {
				// Force the sheet back to state 3 whenever a drag starts
				if(i == 1){
					behavior.x0(3);
				}
			}

			@Override
			public void onSlide(View view, float v) {}
		});
		return behavior;
	}
}
