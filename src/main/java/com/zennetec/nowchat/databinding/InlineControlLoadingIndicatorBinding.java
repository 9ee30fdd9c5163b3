/*
 * Binds the inline_control_loading_indicator layout, whose LinearLayout root must contain a
 * LinearLayout with the spinner_container id. Both inflate overloads end in bind. bind either
 * returns a binding holding the root and that container or throws, so callers never receive a
 * binding with a missing field.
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

public final class InlineControlLoadingIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout spinnerContainer;

  @NonNull
  public static InlineControlLoadingIndicatorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static InlineControlLoadingIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the layout root itself, as bind expects. addView then needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.inline_control_loading_indicator, parent, false);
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

  private InlineControlLoadingIndicatorBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout spinnerContainer) {
    this.rootView = rootView;
    this.spinnerContainer = spinnerContainer;
  }

  @NonNull
  public static InlineControlLoadingIndicatorBinding bind(@NonNull View rootView) {
    // A missing required child view breaks out to the error below.
    int id;
    missingId: {
      id = R.id.spinner_container;
      LinearLayout spinnerContainer = ViewBindings.findChildViewById(rootView, id);
      if (spinnerContainer == null) {
        break missingId;
      }

      return new InlineControlLoadingIndicatorBinding((LinearLayout) rootView, spinnerContainer);
    }
    // The field is spinnerContainer, but the id looked up is spinner_container, and the message
    // reports that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
