/*
 * Binds the inline_control_option_select layout, requiring its LinearLayout root to contain an
 * OptionSelectView with id optionSelectView and a TailLinearLayout with id tailLinearLayout. bind
 * checks them in that order and breaks to a single error path at the first absent one, so the
 * reported id is the first missing view. Both inflate overloads inflate unattached and end in
 * bind.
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
import com.zennetec.nowchat.ui.views.OptionSelectView;
import com.zennetec.nowchat.ui.views.TailLinearLayout;

public final class InlineControlOptionSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final OptionSelectView optionSelectView;

  @NonNull
  public final TailLinearLayout tailLinearLayout;

  @NonNull
  public static InlineControlOptionSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InlineControlOptionSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout root. attachToParent true then requires a non-null
    // parent for addView.
    View root = inflater.inflate(R.layout.inline_control_option_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private InlineControlOptionSelectBinding(@NonNull LinearLayout rootView,
      @NonNull OptionSelectView optionSelectView, @NonNull TailLinearLayout tailLinearLayout) {
    this.rootView = rootView;
    this.optionSelectView = optionSelectView;
    this.tailLinearLayout = tailLinearLayout;
  }

  @NonNull
  public static InlineControlOptionSelectBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.optionSelectView;
      OptionSelectView optionSelectView = ViewBindings.findChildViewById(rootView, id);
      if (optionSelectView == null) {
        break missingId;
      }

      // Reached only after optionSelectView is found. If this lookup fails, id is
      // R.id.tailLinearLayout at the break and the message names it.
      id = R.id.tailLinearLayout;
      TailLinearLayout tailLinearLayout = ViewBindings.findChildViewById(rootView, id);
      if (tailLinearLayout == null) {
        break missingId;
      }

      // The root cast comes after both lookups, so missing children are reported before a wrong
      // root type.
      return new InlineControlOptionSelectBinding((LinearLayout) rootView, optionSelectView,
          tailLinearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
