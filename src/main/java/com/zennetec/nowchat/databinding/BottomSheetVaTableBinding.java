/*
 * Binds the bottom_sheet_va_table layout, a LinearLayout root containing an OutputTableView and a
 * ThemedToolbar. Callers inflate through either inflate method or pass an existing root to bind,
 * which looks up the table before the toolbar and throws NullPointerException naming the first id
 * it cannot find.
 */
package com.zennetec.nowchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetec.nowchat.R;
import com.zennetec.nowchat.ui.views.OutputTableView;
import com.zennetec.nowviews.ThemedToolbar;

public final class BottomSheetVaTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Refers to the root view itself, so container and getRoot return the same LinearLayout.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final OutputTableView table;

  @NonNull
  public final ThemedToolbar toolbar;

  private BottomSheetVaTableBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
      @NonNull OutputTableView table, @NonNull ThemedToolbar toolbar) {
    this.rootView = rootView;
    this.container = container;
    this.table = table;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomSheetVaTableBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetVaTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here; attaching happens separately below, at most
    // once.
    View root = inflater.inflate(R.layout.bottom_sheet_va_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomSheetVaTableBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Casting the root first means a root of another type fails with ClassCastException before
      // any lookup.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.table;
      OutputTableView table = ViewBindings.findChildViewById(rootView, id);
      if (table == null) {
        break missingId;
      }

      // Only reached after the table was found; if the toolbar is missing, id holds R.id.toolbar
      // when the break runs.
      id = R.id.toolbar;
      ThemedToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new BottomSheetVaTableBinding((LinearLayout) rootView, container, table, toolbar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
