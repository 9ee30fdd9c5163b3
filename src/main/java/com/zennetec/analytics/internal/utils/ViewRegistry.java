package com.zennetec.analytics.internal.utils;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Keeps two lists of weakly held views; {@link ViewSnapshot} copies both.
 */
final class ViewRegistry {
    final List<WeakReference<View>> firstViews = new ArrayList<>();
    final List<WeakReference<View>> secondViews = new ArrayList<>();
}
