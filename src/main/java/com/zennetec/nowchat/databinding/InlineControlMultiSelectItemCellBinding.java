/*
 * Binds the inline_control_multi_select_item_cell layout, whose root is itself a MaterialButton
 * exposed both as the root and as itemButton. No child lookups take place; bind only checks for
 * null and casts.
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

public final class InlineControlMultiSelectItemCellBinding implements ViewBinding {
  @NonNull
  private final MaterialButton rootView;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final MaterialButton itemButton;

  @NonNull
  public static InlineControlMultiSelectItemCellBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InlineControlMultiSelectItemCellBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Unattached inflation returns the button itself. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.inline_control_multi_select_item_cell, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public MaterialButton getRoot() {
    return rootView;
  }

  private InlineControlMultiSelectItemCellBinding(@NonNull MaterialButton rootView,
      @NonNull MaterialButton itemButton) {
    this.rootView = rootView;
    this.itemButton = itemButton;
  }

  @NonNull
  public static InlineControlMultiSelectItemCellBinding bind(@NonNull View rootView) {
    // There is no lookup that could fail first, so null is checked explicitly. A null view throws
    // NullPointerException with the message rootView.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of another type throws ClassCastException here.
    MaterialButton itemButton = (MaterialButton) rootView;

    return new InlineControlMultiSelectItemCellBinding((MaterialButton) rootView, itemButton);
  }
}
