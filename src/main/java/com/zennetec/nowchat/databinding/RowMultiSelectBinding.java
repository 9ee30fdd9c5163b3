/*
 * Binds a multi-select row: a root LinearLayout containing an AppCompatCheckBox, an inner
 * rowLayout, the rowTitle text and a separator view. Instances come only from bind, which resolves
 * the four children in a fixed order and fails with the first missing id. Every public field is
 * therefore non-null once an instance exists.
 */
package com.zennetec.nowchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zennetec.nowchat.R;
import com.zennetec.sdk.mam.ui.views.TextView;

public final class RowMultiSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatCheckBox checkbox;

  @NonNull
  public final LinearLayout rowLayout;

  @NonNull
  public final TextView rowTitle;

  @NonNull
  public final View separator;

  @NonNull
  public static RowMultiSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // A row made this way has no parent at inflation, so the root's layout params are left to
    // whatever container adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RowMultiSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    int _layoutId = R.layout.row_multi_select;
    View view = inflater.inflate(_layoutId, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static RowMultiSelectBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.checkbox;
      AppCompatCheckBox checkbox = ViewBindings.findChildViewById(rootView, id);
      if (checkbox == null) {
        break missingId;
      }

      // rowLayout is found among the root's descendants, so it is a separate view from rootView
      // even though both are LinearLayouts.
      id = R.id.rowLayout;
      LinearLayout rowLayout = ViewBindings.findChildViewById(rootView, id);
      if (rowLayout == null) {
        break missingId;
      }

      id = R.id.rowTitle;
      TextView rowTitle = ViewBindings.findChildViewById(rootView, id);
      if (rowTitle == null) {
        break missingId;
      }

      id = R.id.separator;
      // separator is typed as a plain View, so any view with this id will do.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      return new RowMultiSelectBinding((LinearLayout) rootView, checkbox, rowLayout, rowTitle,
          separator);
    }
    // For example, a layout lacking both rowTitle and separator reports only rowTitle, because the
    // search stops at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  private RowMultiSelectBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatCheckBox checkbox, @NonNull LinearLayout rowLayout,
      @NonNull TextView rowTitle, @NonNull View separator) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.rowLayout = rowLayout;
    this.rowTitle = rowTitle;
    this.separator = separator;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }
}
