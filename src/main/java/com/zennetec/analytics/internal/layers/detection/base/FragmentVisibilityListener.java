/*
 * Acts as a global layout listener that turns one fragment's hidden or visible state into
 * onFragmentHidden and onFragmentShown calls on FragmentTracker. wasHidden remembers that a hide
 * was reported, so a show is reported only after a hide.
 */
package com.zennetec.analytics.internal.layers.detection.base;

import com.zennetec.analytics.constants.ConstantStrings;
import android.view.ViewTreeObserver;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zennetec.analytics.internal.utils.AnalyticsLogger2;

/**
 * Reports fragment visibility changes on global layout.
 *
 */
final class FragmentVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {
  final FragmentTracker tracker;
  final Fragment fragment;
  final FragmentManager fragmentManager;
  boolean wasHidden;

  FragmentVisibilityListener(FragmentTracker tracker, Fragment fragment, FragmentManager fragmentManager) {
    this.tracker = tracker;
    this.fragment = fragment;
    this.fragmentManager = fragmentManager;
    wasHidden = false;
  }

  @Override
  public void onGlobalLayout() {
    try {
      // A fragment that is visible from its first layout reports nothing, because wasHidden starts
      // false.
      if (fragment.isVisible() && wasHidden) {
        wasHidden = false;
        tracker.onFragmentShown(fragmentManager, fragment);
      }
      // Fires on every layout pass while the fragment stays hidden, not only on the first one.
      if (fragment.isHidden()) {
        wasHidden = true;
        tracker.onFragmentHidden(fragmentManager, fragment);
      }
    } catch (Exception e) {
      // Logs the error and does not rethrow, so layout dispatch goes on.
      AnalyticsLogger2.logError(e , ConstantStrings.decodeString(""));
    }
  }
}
