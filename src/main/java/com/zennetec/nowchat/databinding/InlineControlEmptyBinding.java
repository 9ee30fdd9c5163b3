/*
 * Wraps the root of the inline_control_empty layout, which exposes no child views, so a binding
 * holds only the root ConstraintLayout. Both inflate overloads end in bind, where the only checks
 * happen.
 */
package com.zennetec.nowchat.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.zennetec.nowchat.R;

public final class InlineControlEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public static InlineControlEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InlineControlEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root rather than parent, which bind needs. With
    // attachToParent true, addView then requires a non-null parent.
    View root = inflater.inflate(R.layout.inline_control_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private InlineControlEmptyBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static InlineControlEmptyBinding bind(@NonNull View rootView) {
    // There are no child lookups that could fail first, so null is checked explicitly here. A root
    // that is not a ConstraintLayout throws ClassCastException below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new InlineControlEmptyBinding((ConstraintLayout) rootView);
  }
}
