/*
 * Accessibility delegate for the hint text on the geolocation screen. The activity creates a new
 * instance each time the tracking-time label changes, and each instance makes the view announce
 * itself as a button whose text is the manual-tracking title followed by that label, with a click
 * action.
 */
package com.zennetec.mobilesky.ui.location;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import app.res.ResourceIds2;

class LabelAccessibilityDelegate extends AccessibilityDelegateCompat {

    @NonNull final GeolocationSettingsActivity activity;
    @NonNull final String label;

    LabelAccessibilityDelegate(@NonNull GeolocationSettingsActivity activity, @NonNull String label) {
        this.activity = activity;
        this.label = label;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, @NonNull AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);

        info.setRoleDescription(Button.class.getSimpleName());
        // Resolves the title through the activity when the node is built, so the string follows
        // the activity's resources.
        info.setText(String.format("%s, %s", activity.getString(ResourceIds2.manualTracking), label));
        info.addAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
    }
}
