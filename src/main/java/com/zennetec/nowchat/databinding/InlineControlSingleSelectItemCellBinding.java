/*
 * Wraps the single-select item cell layout, whose root is itself a MaterialButton. No child lookup
 * happens, and both fields refer to that one button.
 */
package com.zennetec.nowchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.zennetec.nowchat.R;

public final class InlineControlSingleSelectItemCellBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  @NonNull
  public final MaterialButton itemButton;

  private InlineControlSingleSelectItemCellBinding(@NonNull MaterialButton rootView,
      @NonNull MaterialButton itemButton) {
    this.rootView = rootView;
    this.itemButton = itemButton;
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  @NonNull
  public static InlineControlSingleSelectItemCellBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a button that is not attached to any parent; the caller places getRoot() wherever
    // the cell belongs.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InlineControlSingleSelectItemCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.inline_control_single_select_item_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static InlineControlSingleSelectItemCellBinding bind(@NonNull View rootView) {
    // This checks the argument directly instead of looking up children. A null root fails here
    // with the message "rootView" rather than later at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a MaterialButton throws ClassCastException. itemButton and getRoot()
    // return the same object.
    MaterialButton itemButton = (MaterialButton) rootView;

    return new InlineControlSingleSelectItemCellBinding((MaterialButton) rootView, itemButton);
  }
}
