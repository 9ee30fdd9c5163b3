/*
 * Card-sheet callback that, once the sheet reaches state 3 (STATE_EXPANDED), makes the fragment's
 * card sheet non-hideable and then removes itself, so it acts once.
 */
package com.zennetec.mobilesky.ui.documents.templates.map;

import app.wiring.StateChangeCallback;

class NonHideableSheetCallback extends StateChangeCallback {

    final MapTemplateFragment fragment;

    NonHideableSheetCallback(MapTemplateFragment fragment) {
        super();

        this.fragment = fragment;
    }

    @Override
    public void onStateChanged(int i) {
        if (i != 3) {
            return;
        }
        this.fragment.cardSheetBehavior.setHideable(false);
        this.fragment.cardSheetBehavior.removeBottomSheetCallback(this);
    }
}
